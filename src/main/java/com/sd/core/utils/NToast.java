/*
 * Shows msg as a short Toast on the given context; it has to be called on a thread with a looper,
 * normally the main one.
 */
package com.sd.core.utils;

import android.content.Context;
import android.widget.Toast;

public class NToast {

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
