/*
 * Debug logging; the one-argument form logs under the default tag "ADLog".
 */
package com.ss.lib_ads.utils;

import android.util.Log;

public class ADLog {
    private static final String TAG = "ADLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
