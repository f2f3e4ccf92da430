// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (Google Mobile Ads SDK, not served by Maven Central).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Native ad settings. */
public final class NativeAdOptions {
    /**
     * These options are only stored and never read by this stub, which loads no native ad, whereas
     * the SDK applies them to the ads it loads.
     */
    private final VideoOptions videoOptions;
    private final boolean requestMultipleImages;
    private final boolean requestCustomMuteThisAd;

    private NativeAdOptions(VideoOptions videoOptions, boolean requestMultipleImages, boolean requestCustomMuteThisAd) {
        this.videoOptions = videoOptions;
        this.requestMultipleImages = requestMultipleImages;
        this.requestCustomMuteThisAd = requestCustomMuteThisAd;
    }

    /** Builds NativeAdOptions. */
    public static final class Builder {
        private VideoOptions videoOptions;
        private boolean requestMultipleImages;
        private boolean requestCustomMuteThisAd;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            this.requestCustomMuteThisAd = requestCustomMuteThisAd;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(videoOptions, requestMultipleImages, requestCustomMuteThisAd);
        }
    }
}
