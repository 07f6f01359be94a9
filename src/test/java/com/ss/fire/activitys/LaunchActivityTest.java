/*
 * Drives LaunchActivity under Robolectric through its start-up steps. These are the privacy
 * dialog, login to the game SDK, the storage permission request and its answers, the explanation
 * dialog after a denial, and the hand-off to MainActivity. Each test starts from a newly built and
 * resumed activity. It plays the user by clicking dialog buttons or by calling
 * onRequestPermissionsResult directly with request code 100. Results are read from the activity's
 * shadow (requested permissions, started intents and shown dialogs) and from the SDK and UMeng
 * state.
 */
package com.ss.fire.activitys;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSdk;

import com.ess.game.R;
import com.fire.unitybridge.MainActivity;
import com.ss.fire.utils.StoreInfo;
import com.ss.gamesdk.aligame.AliHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * The order matters: assertArrayEquals compares this array with the request element by
     * element.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * One result for each entry of STORAGE, both refused.
     */
    private static final int[] DENIED = {PERMISSION_DENIED, PERMISSION_DENIED};

    private ActivityController<LaunchActivity> controller;
    private LaunchActivity activity;

    @Before
    public void startApp() {
        // Each test is a new process: nobody is logged in to the game SDK, UMeng is not initialised.
        UCGameSdk.defaultSdk().logout();
        UMConfigure.initialised = false;
        // setup() creates, starts and resumes the activity, so the privacy dialog is already up
        // when a test body begins.
        controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Running the main looper after the click lets the steps that follow consent finish before the
     * test asserts.
     */
    private void answerPrivacy(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the newest dialog, which after a denial is the permissions
     * explanation.
     */
    private void clickPermissionsDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
    }

    /**
     * getNextStartedActivity takes the oldest started intent off the queue, so successive calls
     * see successive intents.
     */
    private void assertGameStarted() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void showsTheLaunchImage() {
        assertSame(activity.rootView, activity.lancherImageView.getParent());
        assertNotNull(activity.lancherImageView.getDrawable());
    }

    @Test
    public void reportsPageResumeAndPause() {
        assertSame(activity, MobclickAgent.resumed);
        controller.pause();
        assertNull(MobclickAgent.resumed);
    }

    /**
     * One positive click runs the whole chain: UCGameSdk.login calls onLoginSucc directly, so the
     * login is finished before the assertions.
     */
    @Test
    public void agreeInitsUMengLogsInAndAsksForStorageAndIsNotAskedAgain() {
        answerPrivacy(BUTTON_POSITIVE);
        assertTrue(UMConfigure.initialised);
        assertTrue(AliHelper.isIsLogin());
        assertTrue(ShadowLog.getLogsForTag("AliHelper").stream()
                .anyMatch(item -> item.msg.startsWith("login success session=")));
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // A second launch should show no new dialog because consent is stored, yet still request
        // the permissions because none were answered.
        int dialogs = ShadowDialog.getShownDialogs().size();
        LaunchActivity later = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNotNull(shadowOf(later).getLastRequestedPermission());
    }

    @Test
    public void declineStopsTheFlow() {
        answerPrivacy(BUTTON_NEGATIVE);
        assertFalse(AliHelper.isIsLogin());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grantStartsTheGameOnce() {
        answerPrivacy(BUTTON_POSITIVE);
        // Both results granted: the step marks permissions completed and starts the game.
        activity.onRequestPermissionsResult(100, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertGameStarted();
        assertTrue(StoreInfo.isPermissionCompleted(activity));
        // Clearing the queue makes the null check below see only what the repeated result starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(100, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void denialThatMayBeAskedAgainRunsThePermissionStepAgain() {
        answerPrivacy(BUTTON_POSITIVE);
        for (String permission : STORAGE) {
            // With a rationale allowed, a denial can be asked again; without one, as in the next
            // test, the denial is treated as final.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        activity.onRequestPermissionsResult(100, STORAGE, DENIED);
        clickPermissionsDialog();
        // The refusal was just saved, so the step goes on to the game without asking again.
        assertGameStarted();
    }

    @Test
    public void denialForGoodOpensTheAppSettingsAndChecksAgainOnReturn() {
        answerPrivacy(BUTTON_POSITIVE);
        activity.onRequestPermissionsResult(100, STORAGE, DENIED);
        clickPermissionsDialog();
        // After a final denial, the explanation dialog's positive button opens this app's settings
        // page.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.ess.game", settings.getDataString());
        // Coming back from settings, the resume checks the permissions again and goes on to the
        // game.
        controller.pause().resume();
        assertGameStarted();
    }

    @Test
    public void backPressGoesHomeAndEndsTheProcess() {
        answerPrivacy(BUTTON_POSITIVE);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving goes through a home intent, and the process is also killed.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void logoutInTheSdkLogsInAgainOnResume() {
        answerPrivacy(BUTTON_POSITIVE);
        // Logout reaches AliHelper's listener, which sets the need-sign-in flag that the next
        // resume acts on.
        UCGameSdk.defaultSdk().logout();
        assertTrue(AliHelper.isNeedSignin());
        // The resume logs in again; the synchronous success clears the flag.
        controller.pause().resume();
        assertTrue(AliHelper.isIsLogin());
        assertFalse(AliHelper.isNeedSignin());
    }

    @Test
    public void tipsDialogShowsTheTextAndAButtonOnlyWithAListener() {
        activity.ShowDialogTips("网络异常", "重试", (dialog, which) -> { });
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络异常", ((TextView) tips.findViewById(R.id.tips)).getText().toString());
        assertEquals("重试", tips.getButton(BUTTON_POSITIVE).getText().toString());

        // Without a listener the positive button is hidden.
        activity.ShowDialogTips("网络异常", "重试", null);
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).getVisibility());
    }
}
