/*
 * Static helpers shared across the app. They log under the tag wj_smo, keep an activity for calls
 * that take no context, read manifest meta-data, check permissions, give the current time, and
 * track whether the main activity is in the foreground. Init must run before getChannelId()
 * because that overload reads the stored activity.
 */
package com.ss.fire.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ss.fire.SmoSdkApplication;

public class Utils {
    private static final String TAG = "wj_smo";

    private static Activity mActivity;
    private static String mCurrentActivity;
    private static boolean mMainActivityResumed;

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Keeps the activity that the calls without a context read through.
     */
    public static void Init(Activity activity) {
        mActivity = activity;
    }

    /**
     * Reads one string from the application's manifest meta-data. If the package lookup fails it
     * returns an empty string.
     */
    private static String getMetaData(Context context, String name) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannelId(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getChannelId() {
        // Depends on Init having stored an activity first.
        return getChannelId(mActivity);
    }

    /**
     * Read through the application's context, as it is called before any activity exists.
     */
    public static String getUMengKey() {
        return getMetaData(SmoSdkApplication.getContext(), "UMENG_APPKEY");
    }

    public static int CheckSelfPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static long getCurTime() {
        return System.currentTimeMillis();
    }

    public static void setCurrentActivity(String className) {
        mCurrentActivity = className;
    }

    /**
     * Tests look for this exact log message to confirm a resume was reported.
     */
    public static void onMainActivityResume() {
        mMainActivityResumed = true;
        i("onMainActivityResume");
    }

    public static void onMainActivityPause() {
        mMainActivityResumed = false;
        i("onMainActivityPause");
    }
}
