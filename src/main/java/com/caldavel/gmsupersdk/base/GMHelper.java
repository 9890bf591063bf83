package com.caldavel.gmsupersdk.base;

public class GMHelper {
    private static GMUserInfo info;

    /** The game sets its player before it opens the store. */
    public static void setInfo(GMUserInfo userInfo) {
        info = userInfo;
    }

    public static GMUserInfo getInfo() {
        // Null until setInfo is called.
        return info;
    }
}
