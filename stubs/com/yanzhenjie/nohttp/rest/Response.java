// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.Response (only the members this app calls).
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {

    /**
     * The model parsed from the body, null when the request failed.
     */
    T get();

    /**
     * Why the request failed, null when it succeeded.
     */
    Exception getException();

    /**
     * The HTTP status code, 0 when no response arrived.
     */
    int responseCode();

    boolean isSucceed();

    Request<T> request();
}
