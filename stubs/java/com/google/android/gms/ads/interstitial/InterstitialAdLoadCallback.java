// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (Google Mobile Ads SDK, not served).
package com.google.android.gms.ads.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** Result of InterstitialAd.load. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
    /**
     * Every load ends here in a no-fill error posted to the main thread, whereas the SDK requests
     * an ad.
     */
    static void failLater(InterstitialAdLoadCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(
                AdRequest.ERROR_CODE_NO_FILL, "No ad to show (ads are not available in this build).",
                "com.google.android.gms.ads")));
    }
}
