/*
 * Blocking HTTP helpers that return a response body as a string. httpGet reads the body line by
 * line and submitPost writes a request body and then reads the reply one char at a time. Both read
 * only when the status is 200 and print errors instead of throwing. AppUpdate calls httpGet from a
 * background thread. cookies_get is static state that getResponseHeader adds to.
 */
package com.dalvilix.wd.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WdHttpUtils {

    /**
     * Process-wide and shared by every caller; it starts empty and grows with each Set-Cookie
     * header that getResponseHeader reads.
     */
    public static String cookies_get = "";

    public static String sendPostRequest(String url, String postData) {
        return submitPost(url, postData, "utf-8");
    }

    public static String httpGet(String url) {
        return httpGet(url, "utf-8");
    }

    /**
     * Returns "" for a non-200 status or any caught exception, never null; readLine strips line
     * breaks, so "a\nb" comes back as "ab".
     */
    public static String httpGet(String url, String encode) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            HttpURLConnection httpConnection = (HttpURLConnection) new URL(url).openConnection();
            httpConnection.setUseCaches(false);// 不使用缓存
            httpConnection.setRequestMethod("GET");// get提交方式
            httpConnection.setRequestProperty("user-agent",
                    "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36");
            // Any other status leaves sb empty, so the caller gets "".
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), encode));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            // The reader exists only when a 200 body was opened.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * 读取返回头信息
     */
    private static String getResponseHeader(HttpURLConnection httpConn) {
        // Loops over header indexes; empty keys, such as the status line's null key, are skipped.
        int size = httpConn.getHeaderFields().size();
        StringBuilder postBuff = new StringBuilder();
        for (int i = 0; i < size; i++) {
            String key = httpConn.getHeaderFieldKey(i);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (key.equalsIgnoreCase("Set-Cookie")) {
                // Newest cookie goes first: reading "a=1" then "b=2" gives "b=2;a=1;".
                cookies_get = httpConn.getHeaderField(i) + ";" + cookies_get;
            }
        }
        return postBuff.toString();
    }

    /**
     * 提交post数据
     *
     * @param encode 为默认的编码方式，一般都采用UTF-8 或者采用GB2312
     */
    public static String submitPost(String posturl, String postcontent, String encode) {

        // Returns null on an exception but "" on a non-200 status, unlike httpGet.
        StringBuffer sb = new StringBuffer();
        String result = null;
        OutputStreamWriter outputStream = null;
        InputStream in = null;
        try {
            HttpURLConnection httpConn = (HttpURLConnection) new URL(posturl).openConnection();
            httpConn.setDoOutput(true);
            // The writer uses the platform default charset; encode only affects reading the reply.
            outputStream = new OutputStreamWriter(httpConn.getOutputStream());
            outputStream.write(postcontent);
            outputStream.flush();

            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = httpConn.getInputStream();
                int numRead;
                BufferedReader bf = new BufferedReader(new InputStreamReader(in, encode));
                // Reading one char at a time keeps line breaks.
                while ((numRead = bf.read()) != -1) {
                    sb.append((char) numRead);
                }
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("url=" + posturl + "?" + postcontent + "\n e=" + e);

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                System.out.println("paramContent=" + postcontent + "|err=" + e);
            }
        }
        return result;
    }

}
