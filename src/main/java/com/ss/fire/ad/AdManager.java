package com.ss.fire.ad;

import android.app.Activity;

/**
 * Keeps the activity that ads are shown over.
 */
public class AdManager {
    private static Activity mActivity;

    public static void Init(Activity activity) {
        mActivity = activity;
    }
}
