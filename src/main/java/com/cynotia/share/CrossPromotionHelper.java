/*
 * Logs cross-promotion store-open and impression calls at error level under the tag "wj_smo".
 * Neither call opens a store or sends anything.
 */
package com.cynotia.share;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class CrossPromotionHelper {
    /**
     * The three-argument overloads pass a null parameter map to the four-argument forms, which
     * ignore the map and the context.
     */
    public static void trackAndOpenStore(Context context, String bundleId, String campaign) {
        trackAndOpenStore(context, bundleId, campaign, null);
    }

    public static void trackCrossPromoteImpression(Context context, String bundleId, String campaign) {
        trackCrossPromoteImpression(context, bundleId, campaign, null);
    }

    public static void trackAndOpenStore(Context context, String bundleId, String campaign, Map<String, String> parameters) {
        // Only bundleId and campaign are logged, and string concatenation prints a null value as
        // "null".
        Log.e("wj_smo","trackAndOpenStore p1="+bundleId+" p2="+campaign);
    }

    public static void trackCrossPromoteImpression(Context context, String bundleId, String campaign, Map<String, String> parameters) {
        Log.e("wj_smo","trackCrossPromoteImpression p1="+bundleId+" p2="+campaign);
    }

}
