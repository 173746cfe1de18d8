/*
 * Subclasses build a URL with getURL, use the shared clients for the transfer, and convert reply
 * text with jsonToBean, so every parse problem reaches callers as the same checked HttpException.
 */
package com.belrotec.jfc.user.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrotec.jfc.user.utils.SyncHttpManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.network.http.HttpManager;

/**
 * Base of the request actions: the two HTTP clients, the URL of a path and the JSON parser.
 */
public class BaseAction {

    /**
     * Blocking client; get and post return the reply body.
     */
    protected HttpManager httpManager;
    /**
     * Callback client for the uploads.
     */
    protected SyncHttpManager syncHttpManager;

    public BaseAction(Context context) {
        // Both clients are shared singletons, so every action uses the same instances.
        httpManager = HttpManager.getInstance();
        syncHttpManager = SyncHttpManager.getInstance();
    }

    /**
     * URLs.DOMAIN is read on every call, so it can be changed at run time.
     */
    public String getURL(String path) {
        // Nothing is inserted between the two parts, so if DOMAIN does not end with a slash, path
        // must start with one.
        return URLs.DOMAIN + path;
    }

    /**
     * A null reply or one that is not JSON of cls throws HttpException.
     */
    public <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
        if (json == null) {
            throw new HttpException("empty reply");
        }
        try {
            // fastjson signals bad JSON with runtime exceptions, which are wrapped below so
            // callers handle a single checked type.
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            throw new HttpException(e);
        }
    }
}
