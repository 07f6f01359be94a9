/*
 * Callback contract for attribution results, with success and failure paths for both app-open
 * attribution and conversion data.
 */
package com.cynotia;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);

    void onConversionDataFail(String error);

    void onConversionDataSuccess(Map<String, Object> conversionData);
}
