/*
 * Shared OkHttp client that sends GET requests asynchronously and hands each answer or failure to
 * the caller's callback.
 */
package com.dalvilix.wd.adpld.utils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求
 */
public class HttpUtils {

    private static final HttpUtils INSTANCE = new HttpUtils();

    private final OkHttpClient mClient = new OkHttpClient();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 异步GET请求
     */
    public void sendGETRequest(String url, Callback callback) {
        // enqueue returns at once; OkHttp runs the call on its dispatcher threads, so the callback
        // is not on the main thread.
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
