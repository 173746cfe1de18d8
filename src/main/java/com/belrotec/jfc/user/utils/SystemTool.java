/*
 * Reads this app's own version name and code from the package manager.
 */
package com.belrotec.jfc.user.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemTool {

    /**
     * The versionName of the app, "" if unknown.
     */
    public static String getAppVersion(Context context) {
        try {
            // The lookup is for the running app's own package, so the checked exception has to be
            // handled but the app is always installed while this runs.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The versionCode of the app, 0 if unknown.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
