// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK, not served by Maven Central).
// Only used as the key of the AdMob network extras bundle in an AdRequest.
package com.google.ads.mediation.admob;

/** The AdMob adapter class, as the key of its extras bundle. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
