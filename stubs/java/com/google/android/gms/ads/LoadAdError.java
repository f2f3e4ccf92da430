// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served by Maven Central).
// The ads stand-in never loads an ad: every load ends with one of these (code 3, no fill).
package com.google.android.gms.ads;

/** The error handed to a load callback when no ad was loaded. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain, null);
    }

    /** The error every load gets from this stand-in: nothing is ever served. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show (ads are not available in this build).",
                MobileAds.ERROR_DOMAIN);
    }
}
