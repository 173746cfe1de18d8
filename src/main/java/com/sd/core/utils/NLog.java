/*
 * Writes msg to Logcat at error level under the given tag.
 */
package com.sd.core.utils;

import android.util.Log;

public class NLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
