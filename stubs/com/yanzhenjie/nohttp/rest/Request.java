// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.Request (only the members this app calls).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request for RequestQueue. GET sends the params in the query string, POST as a form body;
 * a subclass turns the response body into its model in parseResponse.
 */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object cancelSign;
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void setCancelSign(Object sign) {
        this.cancelSign = sign;
    }

    public Object getCancelSign() {
        return cancelSign;
    }

    /**
     * Nothing more is delivered for a cancelled request.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    Map<String, String> params() {
        return params;
    }

    /**
     * Turns the body of a 2xx response into the model; an exception makes the request fail.
     */
    public abstract T parseResponse(byte[] responseBody) throws Exception;
}
