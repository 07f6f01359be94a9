package com.cynotia;

import java.util.Map;

/**
 * Conversion-data success carries Object values, while app-open attribution carries String values.
 */
public interface AppsFlyerConversionListener {
    void onAppOpenAttribution(Map<String, String> map);

    void onAttributionFailure(String str);

    void onConversionDataFail(String str);

    void onConversionDataSuccess(Map<String, Object> map);
}
