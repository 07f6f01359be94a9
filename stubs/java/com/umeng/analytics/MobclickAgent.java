package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the UMeng analytics SDK's page statistics, which is not served here. It keeps the
 * page in front: set on resume, cleared on pause.
 */
public class MobclickAgent {
    public static Context resumed;

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        resumed = null;
    }
}
