package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Cocos2d-x's helper: the running activity, and one thread that stands for the GL
 * thread.
 */
public class Cocos2dxHelper {

    static Activity sActivity;

    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "GLThread");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static Activity getActivity() {
        return sActivity;
    }

    /**
     * A daemon executor stands in here for the engine's render thread queue.
     */
    public static void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }
}
