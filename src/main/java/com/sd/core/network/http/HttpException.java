/*
 * Checked exception for every failed request, carrying either a message such as "HTTP 404" or an
 * IOException cause.
 */
package com.sd.core.network.http;

/**
 * Thrown by the blocking HTTP client on a transport error or a non-2xx reply, and by
 * BaseAction.jsonToBean when a reply cannot be parsed.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
