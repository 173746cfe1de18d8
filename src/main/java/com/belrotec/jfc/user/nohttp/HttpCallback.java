/*
 * Receives a request's outcome; RequestListener forwards its success and failure calls here
 * unchanged, what included.
 */
package com.belrotec.jfc.user.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * Result of a request sent through executeRequest, on the main thread.
 */
public interface HttpCallback<T> {

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
