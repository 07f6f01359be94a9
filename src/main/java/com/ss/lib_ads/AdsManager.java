/*
 * A singleton that holds the one ad-statistics callback; setting a new callback replaces the old
 * one.
 */
package com.ss.lib_ads;

public class AdsManager {
    private static final AdsManager mInstance = new AdsManager();

    private IAdStatisticsCallback mAdStatisticsCallback;

    public static AdsManager GetInstance() {
        return mInstance;
    }

    public void setAdStatisticsCallback(IAdStatisticsCallback callback) {
        mAdStatisticsCallback = callback;
    }
}
