/*
 * Plays one full start of the app. It builds LaunchActivity, presses a button in the privacy
 * dialog and runs the main looper. If permissions were requested, it delivers one answer for all
 * of them. It then looks at the next started intent: if that intent targets MainActivity, it
 * builds that activity; otherwise it prints the class of the last dialog and whether it is
 * showing. Each step prints the user's choice or the place reached.
 */
package com.ss.fire;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fire.unitybridge.MainActivity;
import com.ss.fire.activitys.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Starts the app under Robolectric, which plays the phone, and plays the user by the choices given
 * on the command line: -Dprivacy=agree|decline, -Dpermission=grant|deny. Not part of the test run:
 * the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Any value other than exactly "decline", including no property at all, counts as
        // agreeing. For example, -Dprivacy=no still agrees.
        boolean agree = !"decline".equals(System.getProperty("privacy"));
        System.out.println("user: " + (agree ? "agrees" : "declines") + " in the privacy dialog");
        ShadowAlertDialog.getLatestAlertDialog().getButton(
                agree ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work that the click posted before the permission request is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        // No request exists when the flow stopped before the permission step, for example after
        // declining.
        if (request != null) {
            // Only exactly "deny" refuses; a missing property grants.
            boolean grant = !"deny".equals(System.getProperty("permission"));
            System.out.println("user: " + (grant ? "grants " : "denies ") + Arrays.toString(request.requestedPermissions));
            // One result per requested permission, all set to the same answer.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, grant ? PERMISSION_GRANTED : PERMISSION_DENIED);
            // The answer is delivered by calling the activity's callback directly with the
            // request's own code.
            launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }

        Intent next = shadowOf(launch).getNextStartedActivity();
        // Comparing whole components checks both the package and the class of the target.
        if (next != null && new ComponentName(launch, MainActivity.class).equals(next.getComponent())) {
            Robolectric.buildActivity(MainActivity.class, next).setup();
            System.out.println("reached: MainActivity, the game");
        } else {
            System.out.println("reached: LaunchActivity, the flow waits or stopped; last dialog "
                    + ShadowDialog.getLatestDialog().getClass().getSimpleName()
                    + (ShadowDialog.getLatestDialog().isShowing() ? " showing" : " closed"));
        }
    }
}
