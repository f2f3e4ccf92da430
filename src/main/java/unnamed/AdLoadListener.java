/*
 * Adapts an AdMob AdListener to two roles, chosen by the constructor that ran. Type 0 serves a
 * banner: it hides a loading layout when the ad loads or fails, and it collapses the ad container
 * for users who bought ad-free. Type 1 serves a native ad: on failure it logs the error code and
 * asks its NativeAdManager for a new native ad, but only when AdManager's getAdvertise2 list is
 * null or empty. Each callback switches on type and then calls the AdListener super method, except
 * the native failure branch, which does not call it.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public final class AdLoadListener extends AdListener {
    /**
     * Set to 0 by the banner constructor and to 1 by the native constructor; each callback treats
     * any value other than 0 as the native case.
     */
    public final int type;
    /**
     * Holds the loading LinearLayout when type is 0 and the NativeAdManager otherwise; callbacks
     * cast it to match type.
     */
    public final Object target;
    public final FrameLayout adContainer;

    /**
     * Only the loading layout and the frame are kept; the defaults and adView arguments are not
     * stored.
     */
    public AdLoadListener(Defaults defaults, LinearLayout loadingLayout, AdView adView, FrameLayout frameLayout) {
        this.type = 0;
        this.target = loadingLayout;
        this.adContainer = frameLayout;
    }

    public AdLoadListener(NativeAdManager adManager, FrameLayout adContainer) {
        this.type = 1;
        this.target = adManager;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdClosed() {
        switch (this.type) {
            case 0:
                Logger4.debug("BannerAdHandler", "onAdClosed()");
                super.onAdClosed();
                break;
            default:
                super.onAdClosed();
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Object object = this.target;
        switch (this.type) {
            case 0:
                AdManager.getInstance();
                Logger4.debug("BannerAdHandler", "onAdFailedToLoad: ");
                ((LinearLayout) object).setVisibility(4);
                super.onAdFailedToLoad(loadAdError);
                break;
            default:
                Logger4.error("NativeAdHandler", "UnifiedNativeAdView onAdFailedToLoad():" + loadAdError.getCode());
                // Codes 0 to 3 get a named debug line; any other code gets only the error line
                // above.
                switch (loadAdError.getCode()) {
                    case 0:
                        Logger4.debug("NativeAdHandler", "" + " UnifiedNativeAdView  onAdFailedToLoad : > ERROR_CODE_INTERNAL_ERROR");
                        break;

                    case 1:
                        Logger4.debug("NativeAdHandler", "" + " UnifiedNativeAdView  onAdFailedToLoad : > ERROR_CODE_INVALID_REQUEST");
                        break;
                    case 2:
                        Logger4.debug("NativeAdHandler", "UnifiedNativeAdView onAdFailedToLoad : > ERROR_CODE_NETWORK_ERROR");

                        break;
                    case 3:
                        Logger4.debug("NativeAdHandler", "" + " UnifiedNativeAdView  onAdFailedToLoad : > ERROR_CODE_NO_FILL ");

                        break;
                }
                // A new native request goes out only when AdManager has no list or an empty one;
                // if it already holds entries, the failure is just logged.
                ArrayList arrayList = AdManager.getInstance().getAdvertise2();
                if (arrayList == null || arrayList.isEmpty()) {
                    ((NativeAdManager) object).requestNewNativeAd(this.adContainer);
                }
                break;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.type) {
            case 0:
                Logger4.debug("BannerAdHandler", "onAdLoaded()");
                ((LinearLayout) this.target).setVisibility(4);
                if (AdManager.getInstance().isPurchaseAdFreeUser()) {
                    // 8 is View.GONE, so for ad-free users the whole container collapses even
                    // though the ad loaded.
                    this.adContainer.setVisibility(8);
                }
                super.onAdLoaded();
                break;
            default:
                Logger4.debug("NativeAdHandler", "UnifiedNativeAdView onAdLoaded()");
                super.onAdLoaded();
                break;
        }
    }

    @Override
    public void onAdOpened() {
        switch (this.type) {
            case 0:
                Logger4.debug("BannerAdHandler", "onAdOpened()");
                super.onAdOpened();
                break;
            default:
                super.onAdOpened();
                break;
        }
    }
}
