/*
 * Turns a raw HTTP body into a typed object for the nohttp request queue; exceptions thrown by
 * parseResponse make the request fail.
 */
package com.belrotec.jfc.user.nohttp;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Request whose JSON reply is parsed into clazz. An empty or unparsable reply throws, so the
 * request fails instead of succeeding with null.
 */
public class JsonRequest<T> extends Request<T> {

    /**
     * The class handed to fastjson; it must match T.
     */
    private final Class<T> clazz;

    public JsonRequest(String url, Class<T> clazz) {
        this(url, RequestMethod.GET, clazz);
    }

    public JsonRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    public T parseResponse(byte[] responseBody) throws Exception {
        if (responseBody == null) {
            throw new IOException("empty reply");
        }
        // Decodes the body as UTF-8 whatever charset the server declared, then lets fastjson map
        // it onto clazz; fastjson's parse errors propagate out of this method.
        T result = JSON.parseObject(new String(responseBody, StandardCharsets.UTF_8), clazz);
        if (result == null) {
            throw new IOException("empty reply");
        }
        return result;
    }
}
