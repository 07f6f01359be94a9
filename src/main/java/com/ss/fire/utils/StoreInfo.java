/*
 * Typed access to the consent and permission state, all kept through SPUtils under the three keys
 * below. The permission refusal is stored as a wall-clock time in milliseconds, and
 * isCanRequestPermissionForTime compares it with the current time to allow or block a new request.
 */
package com.ss.fire.utils;

import android.content.Context;

public class StoreInfo {
    static final String KEY_USER_AGREE = "isAgreeUserAgreement";
    static final String KEY_PERMISSION_COMPLETED = "isPermissionCompleted";
    static final String KEY_PERMISSION_REFUSE_TIME = "permissionRefuseTime";

    /**
     * After a refusal the permissions are not asked for again until this much time has passed.
     */
    static final long PERMISSION_REQUEST_INTERVAL = 48 * 60 * 60 * 1000L;

    public static boolean isPermissionCompleted(Context context) {
        return SPUtils.getinstance().getBoolean(KEY_PERMISSION_COMPLETED, false);
    }

    public static void setPermissionCompleted(Context context, boolean completed) {
        SPUtils.getinstance().putBooleanCommit(KEY_PERMISSION_COMPLETED, completed);
    }

    /**
     * -1 until a refusal is saved.
     */
    public static long getPermissionRefuseTime() {
        return SPUtils.getinstance().getLong(KEY_PERMISSION_REFUSE_TIME, -1);
    }

    public static void savePermissionRefuseTime() {
        // Stores the current time with apply.
        SPUtils.getinstance().putLong(KEY_PERMISSION_REFUSE_TIME, Utils.getCurTime());
    }

    public static boolean isCanRequestPermissionForTime() {
        long refuseTime = getPermissionRefuseTime();
        // The value -1 means no refusal was ever saved, which allows a request. Example: refused
        // at t and asked at t + 1 h, the difference is 3,600,000, which is less than 172,800,000,
        // so the result is false.
        return refuseTime == -1 || Utils.getCurTime() - refuseTime >= PERMISSION_REQUEST_INTERVAL;
    }

    /**
     * The user-agreement answer that AgreementUtil saves.
     */
    public static boolean isUserAgree() {
        return SPUtils.getinstance().getBoolean(KEY_USER_AGREE, false);
    }
}
