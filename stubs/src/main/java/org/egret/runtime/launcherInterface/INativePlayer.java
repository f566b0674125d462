package org.egret.runtime.launcherInterface;

/**
 * Stand-in for Egret's player interface: the handler type of a named external interface.
 */
public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
