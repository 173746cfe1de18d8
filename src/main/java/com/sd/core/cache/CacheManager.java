/*
 * Persists objects as fastjson JSON strings in the private "cache" preferences file, each keyed by
 * the object's fully qualified class name. It also stores plain boolean and string values under
 * keys the caller chooses. getInstance shares one instance and rebuilds it when handed a different
 * application object, so reads always go to that application's file.
 */
package com.sd.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * Small persistent cache in SharedPreferences. An object is kept as JSON under its class name,
 * so one object per class.
 */
public class CacheManager {

    private static CacheManager instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private CacheManager(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application object.
     */
    public static CacheManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Compared by identity, so any other application object replaces the held instance instead
        // of reusing one bound to the old one.
        if (instance == null || instance.appContext != appContext) {
            instance = new CacheManager(appContext);
        }
        return instance;
    }

    public void saveObject(Object object) {
        // A second object of the same class overwrites the first; apply writes to disk in the
        // background, but later reads in this process see the new value at once.
        preferences.edit().putString(object.getClass().getName(), JSON.toJSONString(object)).apply();
    }

    /**
     * Returns the object saved for cls, or null when there is none.
     */
    public Object readObject(Class<?> cls) {
        String json = preferences.getString(cls.getName(), null);
        if (json == null) {
            return null;
        }
        // fastjson builds a new cls instance from the stored text, so the caller gets an equal
        // copy, not the object that was saved.
        return JSON.parseObject(json, cls);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
