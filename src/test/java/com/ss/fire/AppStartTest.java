/*
 * Restarts SmoSdkApplication twice as a fresh process would. The first restart has no stored
 * consent, and the second has agreement and completed permissions stored. It checks how far UMeng
 * and ad statistics start each time. The first start should only pre-initialise UMeng. The second
 * should fully initialise it with the manifest key and channel and start ad statistics exactly
 * once.
 */
package com.ss.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.fire.utils.AdStatisticsHelper;
import com.ss.fire.utils.SPUtils;
import com.ss.fire.utils.StoreInfo;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the application again as a new process would: nothing initialised yet. */
    private static void startAgain(SmoSdkApplication app) throws Exception {
        UMConfigure.initialised = false;
        UMConfigure.preInitialised = false;
        // AdStatisticsHelper.init returns early while mContext is set. Clearing it by reflection
        // lets the second start log again.
        Field started = AdStatisticsHelper.class.getDeclaredField("mContext");
        started.setAccessible(true);
        started.set(null, null);
        // Clearing the log makes each count below cover only this start.
        ShadowLog.clear();
        app.onCreate();
    }

    @Test
    public void startFollowsTheEarlierConsentAndPermissionStep() throws Exception {
        SmoSdkApplication app = (SmoSdkApplication) RuntimeEnvironment.getApplication();
        startAgain(app);
        assertTrue(UMConfigure.preInitialised);
        assertFalse(UMConfigure.initialised);
        assertTrue(ShadowLog.getLogsForTag("AdStatisticsHelper").isEmpty());

        // This key is the same as StoreInfo.KEY_USER_AGREE.
        SPUtils.getinstance().putBooleanCommit("isAgreeUserAgreement", true);
        StoreInfo.setPermissionCompleted(app, true);
        startAgain(app);
        assertTrue(UMConfigure.initialised);
        assertEquals("umeng-app-key", UMConfigure.appKey);
        assertEquals("default-channel", UMConfigure.channel);
        assertEquals(1, ShadowLog.getLogsForTag("AdStatisticsHelper").size());
    }
}
