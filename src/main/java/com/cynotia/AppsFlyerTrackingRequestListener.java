/*
 * Deprecated callback pair for a tracking request's outcome; AfLib accepts it but never calls it.
 */
package com.cynotia;

@Deprecated
public interface AppsFlyerTrackingRequestListener {
    @Deprecated
    void onTrackingRequestFailure(String error);

    @Deprecated
    void onTrackingRequestSuccess();
}
