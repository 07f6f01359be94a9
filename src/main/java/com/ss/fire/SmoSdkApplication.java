/*
 * Loads the native "unity-core" library, hands the base context and the asset manager to native
 * code, and tracks whether the app is in the foreground by counting started activities. The
 * counter nCount rises in onActivityStarted and falls in onActivityStopped. When it drops to zero,
 * the background time is stored in nNotActiveTime; when it rises from zero, the splash in
 * MainActivity may be reopened. onCreate then sets up ads and analytics, but only in the process
 * whose name equals the package name: it registers an ad statistics callback, reads the channel,
 * and either fully initialises UMeng or only pre-initialises it, depending on stored user consent.
 */
package com.ss.fire;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.fire.unitybridge.GameLoader;
import com.fire.unitybridge.MainActivity;
import com.ss.fire.utils.AdStatisticsHelper;
import com.ss.fire.utils.ProcessUtils;
import com.ss.fire.utils.StoreInfo;
import com.ss.fire.utils.UMengEvent;
import com.ss.fire.utils.Utils;
import com.ss.lib_ads.AdsManager;
import com.ss.lib_ads.IAdStatisticsCallback;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class SmoSdkApplication extends Application {

    /**
     * Number of activities currently started; zero means no activity is visible, which is treated
     * as the app being in the background.
     */
    private int nCount = 0;
    /**
     * Native overload of onCreate, called from the Java onCreate with this application and its
     * assets; it can only be bound after the static initialiser has loaded the library.
     */
    private native void onCreate(Application application, AssetManager assetManager);

    private static SmoSdkApplication mInstance;
    private static Context mContext;
    private static Context mCbContext;
    /**
     * Time from Utils.getCurTime() when the app last went to the background; onCreate also sets
     * it, so it does not keep its zero default once the application is created.
     */
    private static long nNotActiveTime = 0;

    /**
     * On API 28 and later, fetches the current ActivityThread by reflection and sets its
     * hidden-API warning flag to true, so the warning counts as already shown; any reflection
     * failure is only printed.
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown =
                    clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the base context stored in attachBaseContext, so it is null before that callback
     * runs.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Assigned in onCreate, so it is null if called before the application has been created.
     */
    public static SmoSdkApplication getInstance() {
        return mInstance;
    }

    private void initGlobeActivity() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                Utils.i("onActivityStopped:" + SmoSdkApplication.this.nCount + " activity=" + activity) ;
                // Clamped at zero so an unmatched stop callback cannot push the count negative and
                // delay the next foreground detection.
                SmoSdkApplication.this.nCount--;
                if(SmoSdkApplication.this.nCount < 0)
                    SmoSdkApplication.this.nCount = 0;

                if(SmoSdkApplication.this.nCount == 0) {
                    Utils.i("切到后台");
                    SmoSdkApplication.nNotActiveTime = Utils.getCurTime();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                String className = activity.getClass().getName();
                Utils.setCurrentActivity(className);
                Utils.i("onActivityStarted:" + SmoSdkApplication.this.nCount + " activity=" + activity + " className=" + className) ;

                // Checked before the increment, so this runs only for the first activity started
                // after none were visible; for example, returning from the home screen with a
                // count of 0 shows the splash when MainActivity is started and GameLoader.bShow is
                // set.
                if(SmoSdkApplication.this.nCount == 0) {
                    Utils.i("切到前台");
                    if(className.equals("com.fire.unitybridge.MainActivity") && GameLoader.bShow) {
                    	MainActivity.ShowSplash();
                    }
                }

                SmoSdkApplication.this.nCount++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String className = activity.getClass().getName();
                Utils.setCurrentActivity(className);
                Utils.i("onActivityResumed:" + className+ ","+MainActivity.class.getCanonicalName());
                // Resume matching compares the fully qualified class name, while pause matching
                // below compares the simple name; both ignore case.
                if(className.equalsIgnoreCase(MainActivity.class.getCanonicalName())) {
                    Utils.onMainActivityResume();
                }
            }
            @Override
            public void onActivityPaused(Activity activity) {
                Utils.i("onActivityPaused:" + activity);
                String className = activity.getClass().getSimpleName();
                if(className.equalsIgnoreCase(MainActivity.class.getSimpleName())) {
                    Utils.onMainActivityPause();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    static {
        // Runs at class load, before attachBaseContext, so the native methods of this class are
        // bound before their first call.
        System.loadLibrary("unity-core");
    }

    private native void attachBContext(Context context);

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Native code receives the context right after the framework attaches it and before
        // MultiDex is installed.
        attachBContext(base);

        this.mContext = base;

        // Installs the secondary dex files; classes that live in them can be loaded only after
        // this line.
        MultiDex.install(base);
    }

    /**
     * Channel id read in onCreate; it stays empty in any process other than the main one.
     */
    private static String mChannel ="";
    @Override
    public void onCreate() {
        super.onCreate();
        // Calls the native two-argument overload, not this method again, because the parameter
        // lists differ.
        onCreate(this, getAssets());
        disableAPIDialog();
        mInstance = this;
        nNotActiveTime = Utils.getCurTime();

        initGlobeActivity();

        // 所有的初始化代码都要放在这个判断中。
        if (ProcessUtils.getProcessName(this).equals(this.getPackageName())) {
            // 设置广告统计回调
            AdsManager.GetInstance().setAdStatisticsCallback(new IAdStatisticsCallback() {
                @Override
                public void onAdLoadEvent(AdStatisInfo adStatisInfo) {
                }

                @Override
                public void onAdLoadFailEvent(AdStatisInfo adStatisInfo) {
                }

                @Override
                public void onAdShowEvent(AdStatisInfo adStatisInfo) {
                }

                @Override
                public void onAdClickEvent(AdStatisInfo adStatisInfo) {
                }

                @Override
                public void onAdRewardEvent(AdStatisInfo adStatisInfo) {
                }

                @Override
                public void onAdCloseEvent(AdStatisInfo adStatisInfo) {
                }
            });

            mChannel = Utils.getChannelId(this);
            // Ad statistics start here only if the permission step was completed on an earlier
            // launch; otherwise LaunchActivity.initMain starts them when it first marks that step
            // done.
            if(StoreInfo.isPermissionCompleted(getApplicationContext()))
                AdStatisticsHelper.init(getApplicationContext());

            String umkey = Utils.getUMengKey();
            // With consent, UMeng is fully initialised and its event helper is set up; without it
            // only preInit runs, and LaunchActivity.InitUMeng completes initialisation once the
            // user agrees.
            if (StoreInfo.isUserAgree()) {
                Utils.i("app channel=" + mChannel + " umeng=" + umkey);
                UMConfigure.init(this, umkey, mChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
                UMConfigure.setLogEnabled(false);
                UMengEvent.Init(this);
            } else {
                UMConfigure.preInit(this, umkey, mChannel);
            }
        }
    }
}
