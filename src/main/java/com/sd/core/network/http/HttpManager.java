/*
 * Turns a URL and optional RequestParams into one synchronous OkHttp call through a single shared
 * client. get appends the text fields as query parameters, and post sends them as a form-encoded
 * body. Both hand the built request to execute, which returns the reply body as a string or throws
 * HttpException. Only the text fields of RequestParams are read here.
 */
package com.sd.core.network.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP client: get sends the params as a query string, post as form fields. Both return
 * the reply body and must not run on the main thread.
 */
public class HttpManager {

    private static HttpManager httpManager;
    /**
     * One client for every call, so connections and its thread pools are reused across requests.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpManager getInstance() {
        if (httpManager == null) {
            httpManager = new HttpManager();
        }
        return httpManager;
    }

    public String get(String url, RequestParams params) throws HttpException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse gives null for anything that is not an http or https URL, for example a
        // relative path; this turns that into an HttpException up front.
        if (httpUrl == null) {
            throw new HttpException("bad url: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                // addQueryParameter percent-encodes key and value, so "a b" is sent as "a%20b".
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return execute(new Request.Builder().url(builder.build()).build());
    }

    public String post(String url, RequestParams params) throws HttpException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new HttpException("bad url: " + url);
        }
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return execute(new Request.Builder().url(httpUrl).post(body.build()).build());
    }

    private String execute(Request request) throws HttpException {
        // try-with-resources closes the response and frees its connection on every path, including
        // the non-2xx throw.
        try (Response response = client.newCall(request).execute()) {
            // isSuccessful holds only for codes 200 to 299; a 500 reply, for example, becomes
            // HttpException("HTTP 500") and its body is dropped.
            if (!response.isSuccessful()) {
                throw new HttpException("HTTP " + response.code());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }
}
