package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the UMeng analytics SDK's configuration, which is not served here. It only keeps
 * what it was given, so that the app's choice (full init or pre-init only) can be seen.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean initialised;
    public static boolean preInitialised;
    public static String appKey;
    public static String channel;

    public static void preInit(Context context, String appKey, String channel) {
        preInitialised = true;
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialised = true;
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
