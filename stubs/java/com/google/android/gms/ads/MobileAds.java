// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not served by Maven Central).
// Initialization completes at once with no adapters; no ad is ever loaded by this build.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Entry point of the ads stand-in. */
public class MobileAds {
    static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** Tells the listener on the main thread that initialization is complete. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }

    public static synchronized void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration == null ? new RequestConfiguration.Builder().build() : configuration;
    }

    public static synchronized RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    /** Runs a callback on the main thread, later, as the SDK does. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
