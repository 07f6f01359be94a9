/*
 * Exposes a single shared attribution object whose methods accept tracking, deep-link, identifier
 * and purchase calls but, with one exception, do nothing with them. The only state written is
 * through setAppId, which stores its value under the key "appid" in the AfProperties singleton.
 * Getters return fixed values: empty strings for identifiers, hosts and versions, and true for
 * isTrackingStopped and isPreInstalledApp. No method depends on an earlier call, so callers may
 * invoke them in any order.
 */
package com.cynotia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.cynotia.attribution.AppsFlyerRequestListener;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class AfLib {
    /**
     * The shared instance is created eagerly in the static block and is only ever assigned
     * non-null values.
     */
    private static AfLib ins;

    static {
        ins = new AfLib();
    }

    /**
     * Returns the instance built at class load, so no lazy creation or locking is needed.
     */
    public static AfLib getInstance() {
        return ins;
    }

    /**
     * Ignores the flag and returns the shared instance so that calls can be chained.
     */
    public AfLib enableLocationCollection(boolean flag) {
        return ins;
    }

    /**
     * Neither argument is read. The null check could only rebuild the instance if ins were null,
     * and the static block prevents that.
     */
    @Deprecated
    public AfLib init(String devKey, AppsFlyerConversionListener conversionDataListener) {
        if (ins == null) {
            ins = new AfLib();
        }
        return ins;
    }

    /**
     * This is the only method that writes state. The id goes to AfProperties under the lowercase
     * key "appid", and a null appId is passed through unchanged.
     */
    public void setAppId(String appId) {
        AfProperties.getInstance().set("appid", appId);
    }

    /**
     * Behaves like the deprecated overload: devKey, the listener and the context are unused, and
     * the shared instance is returned.
     */
    public AfLib init(@NonNull String devKey, AppsFlyerConversionListener conversionDataListener, @NonNull Context context) {
        if (ins == null) {
            ins = new AfLib();
        }
        return ins;
    }

    public void startTracking(@NonNull Context ctx) {
    }

    public void startTracking(@NonNull Context ctx, String devKey) {
    }

    @Deprecated
    public void startTracking(Context ctx, String devKey, AppsFlyerTrackingRequestListener listener) {
    }

    /**
     * The listener is never invoked, so a caller waiting for onSuccess or onError gets no
     * callback.
     */
    public void startTracking(@NonNull Context ctx, String devKey, AppsFlyerRequestListener listener) {
    }

    public void stopTracking(boolean flag, Context ctx) {
    }

    /**
     * The listener is not stored, so its callbacks never fire, and unregisterConversionListener
     * has nothing to remove.
     */
    public void registerConversionListener(Context ctx, AppsFlyerConversionListener conversionDataListener) {
    }

    public void unregisterConversionListener() {
    }

    public void setCurrencyCode(String currencyCode) {
    }

    public void reportTrackSession(Context ctx) {
    }

    @Deprecated
    public void trackAppLaunch(Context ctx, String devKey) {
    }

    @Deprecated
    public void sendDeepLinkData(Activity activity) {
    }

    @Deprecated
    public void setHostName(String host) {
    }

    public void setHost(String prefix, String host) {
    }

    public void sendPushNotificationData(Activity activity) {
    }

    public void setAndroidIdData(String androidIdData) {
    }

    public void setOaidData(String oaidData) {
    }

    public void setImeiData(String imeiData) {
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setCollectAndroidID(boolean collect) {
    }

    public void setCollectOaid(boolean collect) {
    }

    public void setAppInviteOneLink(String oneLinkId) {
    }

    public void setPreinstallAttribution(String mediaSource, String campaign, String siteId) {
    }

    public void setSharingFilter(@NonNull String... partners) {
    }

    public void setSharingFilterForAllPartners() {
    }

    public void performOnAppAttribution(@NonNull Context context, @NonNull URI uri) {
    }

    public void setOneLinkCustomDomain(String... domains) {
    }

    public void setResolveDeepLinkURLs(String... urls) {
    }

    public void setConsumeAFDeepLinks(boolean consume) {
    }

    public void sendAdRevenue(Context context, Map<String, Object> map) {
    }

    public void setExtension(String e) {
    }

    public void setAdditionalData(HashMap<String, Object> customData) {
    }

    public void setCustomerIdAndTrack(String customerId, @NonNull Context ctx) {
    }

    public void setCustomerUserId(String id) {
    }

    /**
     * The event and its value map are dropped without the map being read.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    @Deprecated
    public void trackEvent(@NonNull Context context, String eventName, Map<String, Object> eventValues, AppsFlyerTrackingRequestListener trackingRequestListener) {
    }

    public void trackEvent(@NonNull Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener trackingRequestListener) {
    }

    /**
     * Returns an empty string rather than null, so the result needs no null check but cannot be
     * told apart from a missing id.
     */
    public String getAppsFlyerUID(Context context) {
        return "";
    }

    public void setDeviceTrackingDisabled(boolean disable) {
    }

    public void waitForCustomerUserId(boolean wait) {
    }

    public void setDebugLog(boolean enableLogLevel) {
    }

    public void setLogLevel(int logLevel) {
    }

    /**
     * Always reports tracking as stopped, whatever stopTracking or any other call did.
     */
    public boolean isTrackingStopped() {
        return true;
    }

    public String getHostPrefix() {
        return "";
    }

    public String getHostName() {
        return "";
    }

    public String getOutOfStore(Context context) {
        return "";
    }

    public void setOutOfStore(String outOfStore) {
    }

    public String getAttributionId(Context context) {
        return "";
    }

    /**
     * Returns true for any context, including null, because the argument is not read.
     */
    public boolean isPreInstalledApp(Context ctx) {
        return true;
    }

    /**
     * No validation takes place, and no listener passed to registerValidatorListener is called.
     */
    public void validateAndTrackInAppPurchase(Context ctx, String publicKey, String signature, String purchaseData, String price, String currency, Map<String, String> additionalParameters) {
    }

    public void registerValidatorListener(Context ctx, AppsFlyerInAppPurchaseValidatorListener listener) {
    }

    public void setUserEmails(String... emails) {
    }

    public void setUserEmails(AfProperties.EmailsCryptType emailsCryptType, String... emails) {
    }

    public void setPhoneNumber(String phoneNumber) {
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    public void enableFacebookDeferredApplinks(boolean enable) {
    }

    @Deprecated
    public void setPluginDeepLinkData(Intent intent) {
    }

    public void onPause(Context context) {
    }

    /**
     * The version is the empty string, so code that parses it as a number will not find one.
     */
    public String getSdkVersion() {
        return "";
    }

    public void updateServerUninstallToken(Context context, String refreshedToken) {
    }

    public void trackLocation(Context context, double latitude, double longitude) {
    }

    public void setIsUpdate(boolean isUpdate) {
    }
}
