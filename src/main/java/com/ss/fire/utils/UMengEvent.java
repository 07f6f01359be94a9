package com.ss.fire.utils;

import android.content.Context;

public class UMengEvent {
    private static Context mContext;

    /**
     * Readies event reporting; called once the user has agreed.
     */
    public static void Init(Context context) {
        mContext = context.getApplicationContext();
    }
}
