/*
 * Receives one call for each ad event (load, load failure, show, click, reward and close), each
 * with an AdStatisInfo describing that event.
 */
package com.ss.lib_ads;

public interface IAdStatisticsCallback {

    /**
     * What one ad event is about.
     */
    class AdStatisInfo {
    }

    void onAdLoadEvent(AdStatisInfo adStatisInfo);

    void onAdLoadFailEvent(AdStatisInfo adStatisInfo);

    void onAdShowEvent(AdStatisInfo adStatisInfo);

    void onAdClickEvent(AdStatisInfo adStatisInfo);

    void onAdRewardEvent(AdStatisInfo adStatisInfo);

    void onAdCloseEvent(AdStatisInfo adStatisInfo);
}
