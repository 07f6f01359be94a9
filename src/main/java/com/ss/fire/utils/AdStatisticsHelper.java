package com.ss.fire.utils;

import android.content.Context;

import com.ss.lib_ads.utils.ADLog;

public class AdStatisticsHelper {
    /**
     * Set once the statistics are started; later calls do nothing.
     */
    private static Context mContext;

    public static void init(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        ADLog.d("AdStatisticsHelper", "ad statistics started");
    }
}
