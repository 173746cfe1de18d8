// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.Response (only the members this app calls).
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {

    /**
     * The model parsed from the body, null when the request failed.
     */
    T get();
}
