// Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads SDK, not served by Maven Central).
package com.google.android.gms.ads;

/** The media (image or video) of a native ad. */
public interface MediaContent {
    boolean hasVideoContent();

    float getAspectRatio();
}
