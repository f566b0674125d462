package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Unity's player (the engine is not rebuilt): a message meant for a script's
 * GameObject is written as one line to standard output and kept in {@link #messages}.
 */
public class UnityPlayer {

    /**
     * Each message as "object method json".
     */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Unlike Unity, no script method is ever called here.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        String line = obj + " " + method + " " + msg;
        messages.add(line);
        System.out.println("UnitySendMessage " + line);
    }
}
