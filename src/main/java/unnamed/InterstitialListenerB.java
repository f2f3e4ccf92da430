/*
 * Completes the loads that InterstitialAdManager.requestNewInterstitialAd starts. That method
 * raises a slot's loading flag before calling InterstitialAd.load with this callback. Each outcome
 * here lowers the same flag, so the slot can be requested again. A success stores the ad in the
 * manager's slot field, where showing code looks for it, and attaches that slot's full-screen
 * callback. The manager holds one such listener per slot.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback of the interstitial slots of {@link InterstitialAdManager}; {@code kind} picks the
 * slot: 0 card click, 1 interstitial 5, 2 interstitial 4, 3 save, 4 inside the editor. A loaded ad
 * is kept in its slot with the slot's full-screen callback; a failed load empties the slot.
 */
public final class InterstitialListenerB extends InterstitialAdLoadCallback {

    public final InterstitialAdManager manager;
    /**
     * This numbering does not follow the ClickSource order: 1 is slot 5, 2 is slot 4 and 3 is
     * save, and any value outside 0 to 3 falls into the inside-editor slot.
     */
    public final int kind;

    public InterstitialListenerB(InterstitialAdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAdManager m = manager;
        switch (kind) {
            case 0:
                Logger4.log("InterstitialAdHandler", "onAdLoaded: card click");
                m.cardClickAd = ad;
                m.isCardClickAdLoading = false;
                // The slot's full-screen callback can only be attached once the ad object exists,
                // so it is set here on every load.
                ad.setFullScreenContentCallback(m.cardClickAdCallback);
                break;
            case 1:
                Logger4.log("InterstitialAdHandler", "onAdLoaded: interstitial 5");
                m.interstitial5Ad = ad;
                m.isInterstitialAd5Loading = false;
                ad.setFullScreenContentCallback(m.interstitialAd5Callback);
                break;
            case 2:
                Logger4.log("InterstitialAdHandler", "onAdLoaded: interstitial 4");
                m.interstitial4Ad = ad;
                m.isInterstitialAd4Loading = false;
                ad.setFullScreenContentCallback(m.interstitialAd4Callback);
                break;
            case 3:
                Logger4.log("InterstitialAdHandler", "onAdLoaded: save");
                m.saveAd = ad;
                m.isSaveAdLoading = false;
                ad.setFullScreenContentCallback(m.saveAdCallback);
                break;
            default:
                Logger4.log("InterstitialAdHandler", "onAdLoaded: inside editor");
                m.insideEditorAd = ad;
                m.isInsideEditorAdLoading = false;
                ad.setFullScreenContentCallback(m.insideEditorAdCallback);
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Logger4.log("InterstitialAdHandler", "onAdFailedToLoad: kind " + kind + " : " + error);
        InterstitialAdManager m = manager;
        switch (kind) {
            case 0:
                // Nulling the slot drops any ad kept from an earlier load, so isLoaded on this
                // field then returns false.
                m.cardClickAd = null;
                m.isCardClickAdLoading = false;
                break;
            case 1:
                m.interstitial5Ad = null;
                m.isInterstitialAd5Loading = false;
                break;
            case 2:
                m.interstitial4Ad = null;
                m.isInterstitialAd4Loading = false;
                break;
            case 3:
                m.saveAd = null;
                m.isSaveAdLoading = false;
                break;
            // As in onAdLoaded, every kind above 3 or below 0 lands here.
            default:
                m.insideEditorAd = null;
                m.isInsideEditorAdLoading = false;
                break;
        }
    }
}
