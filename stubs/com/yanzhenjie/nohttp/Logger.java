// Stand-in for NoHttp's com.yanzhenjie.nohttp.Logger (only the members this app calls).
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    public static void d(Object msg) {
        Log.d("NoHttp", String.valueOf(msg));
    }
}
