package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Egret's native runtime (the engine is not rebuilt). It keeps the handlers a script
 * can call by name in {@link #externalInterfaces}, and writes each call to the script as one line
 * to standard output, kept in {@link #calls}.
 */
public class EgretNativeAndroid {

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public int loadingTimeout;
    }

    public final Config config = new Config();
    public final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
    /**
     * Each call to the script as "name value".
     */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public String url;
    public boolean running;
    private final FrameLayout mRootFrameLayout;

    public EgretNativeAndroid(Context context) {
        mRootFrameLayout = new FrameLayout(context);
    }

    /**
     * Always true here, unlike Egret, which checks the device's OpenGL ES support.
     */
    public boolean checkGlEsVersion() {
        return true;
    }

    /**
     * Only stores the url and no game loads, unlike Egret.
     */
    public boolean initialize(String url) {
        this.url = url;
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return mRootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        externalInterfaces.put(name, nativeInterface);
    }

    public void callExternalInterface(String name, String value) {
        calls.add(name + " " + value);
        System.out.println("callExternalInterface " + name + " " + value);
    }

    /**
     * Only sets running here, and no engine resumes.
     */
    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }
}
