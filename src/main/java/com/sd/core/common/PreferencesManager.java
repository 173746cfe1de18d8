/*
 * Reads and writes string settings in the private "preferences" file, which is separate from
 * CacheManager's "cache" file. It uses the same scheme as CacheManager: getInstance rebuilds the
 * single instance whenever it is handed a different application object.
 */
package com.sd.core.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in SharedPreferences.
 */
public class PreferencesManager {

    private static PreferencesManager instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PreferencesManager(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application object.
     */
    public static PreferencesManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PreferencesManager(appContext);
        }
        return instance;
    }

    /**
     * Returns "" when the key is absent.
     */
    public String get(String key) {
        // Passes "" as the default, so an absent key and a stored empty string look the same to
        // the caller.
        return get(key, "");
    }

    public String get(String key, String def) {
        return preferences.getString(key, def);
    }

    public void put(String key, String value) {
        // apply saves in the background; a get right after put in the same process already returns
        // the new value.
        preferences.edit().putString(key, value).apply();
    }
}
