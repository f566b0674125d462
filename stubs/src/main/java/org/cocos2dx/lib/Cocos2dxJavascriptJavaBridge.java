package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Cocos2d-x's script bridge: a script to evaluate is written as one line to standard
 * output and kept in {@link #scripts}.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

    public static void evalString(String value) {
        scripts.add(value);
        System.out.println("evalString " + value + " [" + Thread.currentThread().getName() + "]");
    }
}
