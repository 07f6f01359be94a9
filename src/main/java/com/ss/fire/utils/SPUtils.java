/*
 * A singleton wrapper around the SharedPreferences file "game_settings". Every call looks the file
 * up again through SmoSdkApplication's static context, so that context must exist before any read
 * or write.
 */
package com.ss.fire.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.fire.SmoSdkApplication;

/**
 * One SharedPreferences file of the app, reached without a context argument.
 */
public class SPUtils {
    private static final String FILE_NAME = "game_settings";
    private static final SPUtils mInstance = new SPUtils();

    public static SPUtils getinstance() {
        return mInstance;
    }

    private SharedPreferences preferences() {
        return SmoSdkApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Written at once (commit), before the caller goes on.
     */
    public void putBooleanCommit(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        // apply updates the in-memory value at once and writes it to disk in the background,
        // unlike the commit in putBooleanCommit.
        preferences().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }
}
