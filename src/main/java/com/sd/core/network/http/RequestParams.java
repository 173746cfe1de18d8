/*
 * Gathers one request's text fields and files into two concurrent maps that callers may fill from
 * several threads. A repeated key replaces the earlier value.
 */
package com.sd.core.network.http;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Text fields and files of one request. Null keys and values are left out.
 */
public class RequestParams {

    /**
     * ConcurrentHashMap throws NullPointerException on a null key or value, which is why both put
     * methods check first.
     */
    private final ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<String, String>();
    private final ConcurrentHashMap<String, FileWrapper> fileParams = new ConcurrentHashMap<String, FileWrapper>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /**
     * Each file goes under its own key: key + index, e.g. "imgFiles0", "imgFiles1".
     */
    public void put(String key, List<File> files) {
        if (key == null || files == null) {
            return;
        }
        // Suffixes follow list positions, so a null entry leaves a gap: [a, null, b] under "img"
        // gives "img0" and "img2".
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i) != null) {
                fileParams.put(key + i, new FileWrapper(files.get(i)));
            }
        }
    }

    public ConcurrentHashMap<String, String> getUrlParams() {
        return urlParams;
    }

    public ConcurrentHashMap<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    public static class FileWrapper {
        public File file;

        public FileWrapper(File file) {
            this.file = file;
        }
    }
}
