/*
 * Launch screen that shows a splash image from assets, then runs the privacy agreement, the Ali
 * game login and the storage permission request in that order before opening MainActivity.
 * onCreate starts AgreementUtil.checkPrivacy; once privacy is accepted, init logs in through
 * AliHelper (retrying on failure) and then calls init2, which calls initPermissions.
 * initPermissions either requests the permissions or goes straight to initMain, when they are
 * already held or the request interval kept by StoreInfo has not passed.
 * onRequestPermissionsResult then chooses between continuing, a retry dialog and a settings
 * dialog. mIsInitMain makes gotoMain start MainActivity once, and mGotoSettingDetail makes
 * onResume re-run the permission check after the user returns.
 */
package com.ss.fire.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.uc.gamesdk.UCGameSdk;

import com.ess.game.R;
import com.fire.unitybridge.MainActivity;
import com.ss.fire.ad.AdManager;
import com.ss.fire.utils.AdStatisticsHelper;
import com.ss.fire.utils.AgreementUtil;
import com.ss.fire.utils.SPUtils;
import com.ss.fire.utils.StoreInfo;
import com.ss.fire.utils.UMengEvent;
import com.ss.fire.utils.Utils;
import com.ss.fire.views.PermissionsDialog;
import com.ss.gamesdk.aligame.AliHelper;
import com.ss.lib_ads.utils.ADLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.InputStream;

public class LaunchActivity extends Activity  {

    /**
     * Per-permission results indexed like permissionsStr: either a grant result value or -2 for a
     * denial with no rationale to show. initPermissions reallocates it, so every entry restarts at
     * 0, which equals PERMISSION_GRANTED.
     */
    private int[] mPermissions;

    /**
     * Counts permission results handled before the main screen starts; it is compared with
     * permissionLimit to decide when a refusal may still continue.
     */
    private int mPermissionsCount;

    /**
     * Set by either button of the settings dialog; onResume then calls initPermissions again.
     */
    private boolean mGotoSettingDetail = false;

    /**
     * With the default of 0, a refusal can continue only from the second result onward (count 1 >
     * 0), and only when the previously stored refusal time is -1.
     */
    public int permissionLimit = 0;
    public String permissionDesc = "需要您提供以下权限：设备信息、存储信息、位置信息。";
    /**
     * 主界面Activity是否已启动。
     */
    private boolean mIsInitMain;

    private static final int OPEN_SET_REQUEST_CODE = 100;

    private static final String[] permissionsStrFull = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String[] permissionsStrOnly = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Active permission list, assigned from permissionsStrFull in InitPermission; it is static, so
     * all instances share it.
     */
    private static String[] permissionsStr;

    /**
     * Must run before initPermissions or lacksPermission, because both read permissionsStr, which
     * is null until this assignment.
     */
    public void InitPermission() {
        mGotoSettingDetail = false;
        mPermissionsCount = 0;
        permissionsStr = permissionsStrFull;
    }

    /**
     * Shows a non-cancelable dialog built from the dialog_tips layout; with a null listener no
     * button is added, so the user has no way to close it.
     */
    public void ShowDialogTips(String s, String sBt, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        View  v = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
        TextView tips = v.findViewById(R.id.tips);
        if(tips != null)
            tips.setText(""+s);

        if(listener != null)
            builder.setPositiveButton(sBt, listener);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The first time through, marks the permission step completed and starts ad statistics, which
     * SmoSdkApplication starts only when the flag was already set; then opens the main screen.
     */
    private void initMain() {

        if(!StoreInfo.isPermissionCompleted(getApplicationContext())) {
            StoreInfo.setPermissionCompleted(getApplicationContext(), true);
            AdStatisticsHelper.init(getApplicationContext());
        }

        gotoMain();
    }

    private void initPermissions() {
        Utils.i("l initPermissions");

        mIsInitMain = false;
        // Sized from the active list, so the indexes match permissionsStr.
        mPermissions = new int[permissionsStr.length];

        if (lacksPermission()) {
            // If the interval since the last refusal has not passed, the app proceeds without
            // asking again.
            if(StoreInfo.isCanRequestPermissionForTime()) {
                Utils.i("获取权限");
                // 获取基础权限
                ActivityCompat.requestPermissions(this,
                         permissionsStr, OPEN_SET_REQUEST_CODE);
            } else {
                Utils.i("弹窗间隔不到");
                initMain();
            }
        } else {
            Utils.i("已经拥有权限");
            initMain();
        }
    }

    /**
     * Completes UMeng initialisation here once the user agreement is accepted, using the key and
     * channel from Utils.
     */
    private void InitUMeng() {
        Utils.i("activity channel=" + Utils.getChannelId() + " umeng=" + Utils.getUMengKey());
        UMConfigure.init(this, Utils.getUMengKey(), Utils.getChannelId(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMengEvent.Init(this);
    }

    public void init2() {
        Utils.i("l init2");
        initPermissions();
    }

    public boolean bCallInit = false;

    /**
     * Stores privacy acceptance and sets bCallInit so checkSign may act on resume. A failed login
     * calls init again, which restarts the login, until it succeeds or the user exits.
     */
    private void init() {
        SPUtils.getinstance().putBooleanCommit("isAgreePrivacy",true);
        Utils.i("init");
        bCallInit = true;
        if(!AliHelper.isIsLogin()) {
            AliHelper.doLogin(this, new AliHelper.ResultCallback() {
                @Override
                public void onLoginSuccess(String session) {
                    Utils.i("l onLoginSuccess");
                    init2();
                }

                @Override
                public void onLoginFail(int code, String msg) {
                    init();
                }

                @Override
                public void onExit() {
                    exitApp();
                }
            });
        } else {
            init2();
        }
    }

    /**
     * Returns true as soon as any listed permission is not granted; an empty list would return
     * false.
     */
    public boolean lacksPermission() {
        for (String str : permissionsStr) {
            if (Utils.CheckSelfPermission(getApplicationContext(), str) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            boolean granted = false, selectTip = false;

            // Empty results leave granted false, so an interrupted request is handled like a
            // refusal.
            if (grantResults.length > 0) {
                // Copies each result into the slot of the permission with the same name in
                // permissionsStr.
                for (int i=0; i<permissions.length; i++) {
                    for (int j = 0; j < permissionsStr.length; j++) {
                        if (TextUtils.equals(permissions[i], permissionsStr[j])) {
                            this.mPermissions[j] = grantResults[i];
                        }
                    }
                }
                granted = true;
                // This loop uses the position in grantResults to index permissionsStr and
                // mPermissions, so it follows the requested order; a denied permission that shows
                // no rationale is marked -2.
                for (int i=0; i<grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsStr[i])) {
                            this.mPermissions[i] = -2;/** 不再提示的权限*/
                        }
                        granted = false;
                    }
                }
            }

            // Once gotoMain has run, further results are neither handled nor counted.
            if(!mIsInitMain) {
                if (granted) {
                    //权限通过
                    initMain();
                } else {
                    // Read before being overwritten, so the check below sees the value saved by an
                    // earlier refusal, not the one just stored.
                    long lastRefuseTime = StoreInfo.getPermissionRefuseTime();
                    StoreInfo.savePermissionRefuseTime();
                    Utils.i("权限结果  lastRefuseTime=" + lastRefuseTime + ",update=" + StoreInfo.getPermissionRefuseTime());
                    if (lastRefuseTime == -1 && mPermissionsCount > permissionLimit) {
                        initMain();
                    } else {
                        for(int i=0; i<mPermissions.length; i++) {
                            // A denied permission can still be requested in-app. If every
                            // denial is -2, the settings prompt is used instead.
                            if(mPermissions[i] == PackageManager.PERMISSION_DENIED) {
                                //提示重新获取权限
                                selectTip = true;
                                break;
                            }
                        }
                        // The retry dialog's positive button requests the permissions again
                        // through initPermissions; its negative button only dismisses the dialog.
                        if(selectTip) {
                            //提示重新获取权限
                            final PermissionsDialog dialog = new PermissionsDialog(this);
                            dialog.setMessage(permissionDesc)
                                .setImageResId(R.drawable.img_shouquanshezhi)
                                .setTitle("授权设置")
                                .setSingle(true)
                                .setOnClickBottomListener(new PermissionsDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                        initPermissions();
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();

                                    }
                                }).show();
                        } else {
                            //提示跳转设置去加权限
                            final PermissionsDialog dialog = new PermissionsDialog(this);
                            dialog.setMessage(permissionDesc)
                                .setImageResId(R.drawable.img_shouquanshezhi)
                                .setTitle("授权设置")
                                .setSingle(true).setOnClickBottomListener(new PermissionsDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                    // Makes onResume call initPermissions when the user comes back
                                    // from the app details settings; the negative button sets it
                                    // too.
                                    mGotoSettingDetail = true;
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegtiveClick() {
                                    dialog.dismiss();
                                    mGotoSettingDetail = true;
                                }
                            }).show();
                        }
                    }
                }

                // Incremented after handling, so the first refusal sees a count of 0.
                mPermissionsCount ++;
            }
        }
    }

    /**
     * Called on every resume; repeats the Ali login only after init has run and AliHelper reports
     * that sign-in is needed.
     */
    private void checkSign() {
        ADLog.d("AliHelper","checkSign bCallInit:" + bCallInit);
        if(bCallInit && AliHelper.isNeedSignin()) {
            ADLog.d("AliHelper","checkSign: login");
            AliHelper.login();
        } else {
            ADLog.d("AliHelper","checkSign: not login");
        }
    }

    //启动逻辑
    public RelativeLayout rootView;
    public ImageView lancherImageView;
    /**
     * Loads launcherRes/launcher-land.jpg from assets and stretches it over rootView; if the file
     * is missing or cannot be decoded, only the plain layout remains.
     */
    private void initLauncher()
    {
        setContentView(R.layout.launcher_activity_splash);
        rootView = findViewById(R.id.rootView);
        try (InputStream in = getAssets().open("launcherRes"+ File.separator +"launcher-land.jpg")) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            if(bmp!=null) {
                lancherImageView = new ImageView(this.getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                lancherImageView.setImageBitmap(bmp);
                lancherImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                rootView.addView(lancherImageView, params);

            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitPermission();
        setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        initLauncher();
        Utils.Init(this);
        // init ad manager
        AdManager.Init(this);
        // 授权和友盟
        AgreementUtil.checkPrivacy(this, new AgreementUtil.AgreementCallback() {
            @Override
            public void finishAgreement(boolean isAgreePrivacy, boolean isAgreeUserAgreement) {
                // Declining privacy stops the flow at the launcher; the user agreement only
                // decides whether UMeng starts here, and init runs either way.
                if (isAgreePrivacy){
                    if (isAgreeUserAgreement) { //同意用户协议
                        InitUMeng();
                    }
                    init();
                }

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        ADLog.d("onBackPressed");
        exitGame();
    }

    /**
     * Hands exit to the UC game SDK's exit flow; if that call throws, the app exits directly.
     */
    private void exitGame() {
        try {
            UCGameSdk.defaultSdk().exit(this, null);
        } catch (Exception ex) {
            ADLog.d("exit ex:" + ex.toString());
            exitApp();
        }
    }

    /**
     * Finishes this activity, sends the user to the home screen, then kills the process.
     */
    private void exitApp() {
        ADLog.d("exitApp");
        finish();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onResume() {
        super.onResume();
        checkSign();

        // Once gotoMain has started MainActivity, a later resume of this screen finishes it.
        if(mIsInitMain)
            this.finish();

        if(mGotoSettingDetail)
            initPermissions();
        Utils.i("isCanRequestPermission refuseTimes= onResume mGotoSettingDetail=" + mGotoSettingDetail);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the first call starts MainActivity; later calls just log that the main screen was
     * already started.
     */
    private void gotoMain() {
        Utils.i("l gotoMain");
        if(!mIsInitMain) {
            mIsInitMain = true;
            Utils.i("LaunchActivity gotoMain");
            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            Utils.i("LaunchActivity mIsInitMain=" + mIsInitMain);
        }
    }
}
