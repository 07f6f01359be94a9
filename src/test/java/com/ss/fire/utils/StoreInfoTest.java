/*
 * Walks the permission-refusal timer through its three states. It checks that nothing is stored at
 * first, that a request is blocked right after a refusal, and that a request is allowed again once
 * the refusal is older than the interval.
 */
package com.ss.fire.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest {

    @Test
    public void aRefusalBlocksRequestsUntilTheIntervalHasPassed() {
        assertEquals(-1, StoreInfo.getPermissionRefuseTime());
        assertTrue(StoreInfo.isCanRequestPermissionForTime());
        StoreInfo.savePermissionRefuseTime();
        assertFalse(StoreInfo.isCanRequestPermissionForTime());
        // Backdates the refusal to one millisecond past the limit: now minus (now − 172,800,000 −
        // 1) gives 172,800,001, which is at least the interval, so a request is allowed.
        SPUtils.getinstance().putLong(StoreInfo.KEY_PERMISSION_REFUSE_TIME,
                Utils.getCurTime() - StoreInfo.PERMISSION_REQUEST_INTERVAL - 1);
        assertTrue(StoreInfo.isCanRequestPermissionForTime());
    }
}
