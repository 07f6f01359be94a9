/*
 * Callback pair reporting whether validating an in-app purchase succeeded or failed with an error.
 */
package com.cynotia;

public interface AppsFlyerInAppPurchaseValidatorListener {
    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
