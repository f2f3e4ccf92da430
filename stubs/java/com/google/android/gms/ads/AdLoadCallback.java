// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads SDK, not served by Maven Central).
package com.google.android.gms.ads;

/** Result of a full-screen ad load: the ad, or the error. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
