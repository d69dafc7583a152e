/*
 * Holds three permission-name strings as public constants in a nested holder class; the outer
 * final class declares nothing else.
 */
package com.sk.weichat;

public final class PushPermissions {
    public static final class PermissionConstants {
        public static final String C2D_MESSAGE_PERMISSION =
                "com.douxin98979695.app.permission.C2D_MESSAGE";
        public static final String MESSAGE_PERMISSION =
                "com.douxin98979695.app.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION =
                "com.douxin98979695.app.permission.MIPUSH_RECEIVE";
    }
}
