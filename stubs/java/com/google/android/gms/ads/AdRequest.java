// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served by Maven Central).
// Holds the network extras the app adds; no request is ever sent.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/** An ad request: the extras bundles keyed by adapter class. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    /** True when this device's id is among the test device ids set through MobileAds. */
    public boolean isTestDevice(Context context) {
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null && MobileAds.getRequestConfiguration().getTestDeviceIds().contains(androidId);
    }

    /** Builds an AdRequest. */
    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
