/*
 * Keeps one shared OkHttpClient behind a lazily created instance and builds unexecuted Calls from
 * it: plain GET, JSON POST and a multipart file upload, each with a variant that adds a "token"
 * header. Every builder first passes its URL through toServer, which moves the two listed numeric
 * hosts and api.weixin.qq.com onto the host named by the magazine.server system property when it
 * is set. The caller decides whether to execute or enqueue the returned Call.
 */
package com.telmerel.magazine.utils;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkhttpUtil {
    private static OkhttpUtil okhttpUtil;
    private OkHttpClient client;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkhttpUtil() {
        client = new OkHttpClient();
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance and one client.
     */
    public static synchronized OkhttpUtil getInstance() {
        if (okhttpUtil == null) {
            okhttpUtil = new OkhttpUtil();
        }
        return okhttpUtil;
    }

    /**
     * 服务器地址：系统属性 magazine.server 有值时，203.0.113.10 与 203.0.113.1 换成该主机（端口不变），
     * api.weixin.qq.com 换成 http://该主机:8000（路径和参数不变）；没有值时地址不变。
     */
    public static String toServer(String url) {
        // Read on every call, so setting the property later takes effect for URLs built after
        // that.
        String server = System.getProperty("magazine.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int s = url.indexOf("://");
        if (s < 0) {
            return url;
        }
        int hostStart = s + 3;
        int hostEnd = hostStart;
        while (hostEnd < url.length() && url.charAt(hostEnd) != ':' && url.charAt(hostEnd) != '/'
                && url.charAt(hostEnd) != '?' && url.charAt(hostEnd) != '#') {
            hostEnd++;
        }
        String host = url.substring(hostStart, hostEnd);
        if (host.equals("203.0.113.10") || host.equals("203.0.113.1")) {
            return url.substring(0, hostStart) + server + url.substring(hostEnd);
        }
        if (host.equals("api.weixin.qq.com")) {
            int pathStart = hostEnd;
            if (pathStart < url.length() && url.charAt(pathStart) == ':') {
                while (pathStart < url.length() && url.charAt(pathStart) != '/' && url.charAt(pathStart) != '?') {
                    pathStart++;
                }
            }
            return "http://" + server + ":8000" + url.substring(pathStart);
        }
        return url;
    }

    /**
     * Returns the Call without running it.
     */
    public Call get(String url) {
        Request request = new Request.Builder()
                .url(toServer(url))
                .get()
                .build();
        return client.newCall(request);
    }

    public Call get1(String url, String token) {
        Request request = new Request.Builder()
                .url(toServer(url))
                .addHeader("token", token)
                .get()
                .build();
        return client.newCall(request);
    }

    public Call post(String url, String json) {
        // The string is sent as-is with the JSON media type; no validation is done here.
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(toServer(url))
                .post(body)
                .build();
        return client.newCall(request);
    }

    public Call post1(String url, String json, String token) {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(toServer(url))
                .addHeader("token", token)
                .post(body)
                .build();
        return client.newCall(request);
    }

    //上传文件（头像），表单字段 file
    public Call file_submit1(String filePath, String url, String fileName, String token) {
        File file = new File(filePath);
        // Sent as generic binary whatever the file's type; the server sees fileName as the part's
        // file name, not the file's own name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .build();
        Request request = new Request.Builder()
                .url(toServer(url))
                .addHeader("token", token)
                .post(body)
                .build();
        return client.newCall(request);
    }
}
