package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * Receives a newly loaded native ad: it is kept in the manager's ad list and its index queued as
 * not shown yet. When the frame it was asked for shows no ad yet, the ad is shown there at once.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final FrameLayout adFrameLayout;

    public NativeAdListener(NativeAdManager manager, FrameLayout adFrameLayout) {
        this.manager = manager;
        this.adFrameLayout = adFrameLayout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        if (!AppUtils2.isActivityAlive(manager.activity)) {
            nativeAd.destroy();
            return;
        }
        if (manager.nativeAds == null) {
            manager.nativeAds = new ArrayList();
        }
        if (manager.recentlyUpdated == null) {
            manager.recentlyUpdated = new ArrayList();
        }
        manager.nativeAds.add(nativeAd);
        int index = manager.nativeAds.size() - 1;
        if (adFrameLayout != null && adFrameLayout.getChildCount() == 0) {
            manager.displayLiveNative(adFrameLayout, nativeAd);
        } else {
            manager.recentlyUpdated.add(index);
        }
    }
}
