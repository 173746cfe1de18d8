/*
 * Holds the push-message permission name as a constant so code can reference it without repeating
 * the literal.
 */
package com.belrotec.jfc.user;

/**
 * 该类包含应用程序清单文件中定义的权限的字符串常量。
 */

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.belrotec.jfc.user.permission.JPUSH_MESSAGE";
    }
}
