package com.ss.gamesdk.aligame;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import com.ss.lib_ads.utils.ADLog;

/**
 * Login through the channel's game SDK. The activity and callback of the last doLogin are kept for
 * the SDK's later reports and for login().
 */
public class AliHelper {

    public interface ResultCallback {
        void onLoginSuccess(String session);

        void onLoginFail(int code, String msg);

        void onExit();
    }

    private static boolean mIsLogin;
    private static boolean mNeedSignin;
    private static Activity mActivity;
    private static ResultCallback mCallback;

    private static final UCGameSdk.Listener mListener = new UCGameSdk.Listener() {
        @Override
        public void onLoginSucc(String sid) {
            ADLog.d("AliHelper", "login success session=" + sid);
            mIsLogin = true;
            mNeedSignin = false;
            mCallback.onLoginSuccess(sid);
        }

        @Override
        public void onLoginFailed(String desc) {
            ADLog.d("AliHelper", "login failed: " + desc);
            mCallback.onLoginFail(-1, desc);
        }

        @Override
        public void onExit() {
            mCallback.onExit();
        }

        @Override
        public void onLogout() {
            ADLog.d("AliHelper", "logout");
            mIsLogin = false;
            mNeedSignin = true;
        }
    };

    public static boolean isIsLogin() {
        return mIsLogin;
    }

    /**
     * True after the user logged out in the SDK, until the next login succeeds.
     */
    public static boolean isNeedSignin() {
        return mNeedSignin;
    }

    public static void doLogin(Activity activity, ResultCallback callback) {
        mActivity = activity;
        mCallback = callback;
        UCGameSdk.defaultSdk().registerListener(mListener);
        login();
    }

    public static void login() {
        UCGameSdk.defaultSdk().login(mActivity, null);
    }
}
