// Stand-in for com.tencent.bugly.crashreport.CrashReport (Bugly SDK): crash reporting is an
// outside service, so setting the user id does nothing here.
package com.tencent.bugly.crashreport;

public class CrashReport {

    public static void setUserId(String userId) {
    }
}
