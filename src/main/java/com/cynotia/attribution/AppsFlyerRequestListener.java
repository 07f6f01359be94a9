/*
 * Reports a request outcome: onSuccess, or onError with a numeric code and a non-null message.
 */
package com.cynotia.attribution;

import androidx.annotation.NonNull;

public interface AppsFlyerRequestListener {
    void onError(int code, @NonNull String message);

    void onSuccess();
}
