/*
 * Logs the arguments of two listener-creation calls through Utils.i and creates no listener; the
 * TAG field is not used by either call.
 */
package com.cynotia;

import android.content.Context;

import com.ss.fire.utils.Utils;

public class AfUnityHelper {
    private static String TAG = "AppsFlyerUnityHelper";

    public static void createConversionDataListener(Context context, String p1) {
        Utils.i("createConversionDataListener p1="+p1);
    }

    public static void createValidateInAppListener(Context context, String unity_class_name, String callback_success, String callback_failed) {
        Utils.i("createValidateInAppListener p1="+unity_class_name+" p2="+callback_success+" p3="+callback_failed);
    }

}
