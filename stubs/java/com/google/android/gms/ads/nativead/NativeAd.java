// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK, not served by Maven Central).
// The assets of a native ad as the app's templates read them. The stand-in never loads one.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;

/** A native ad: headline, body, call to action, icon, price, store, rating, media. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
