package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load result of the rewarded handler: a loaded ad is kept with the handler's full-screen callback;
 * a failure clears the loading flag and, when the screen waits on a retry, reports it once.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final FullScreenAdHolder handler;

    public RewardedLoadCallback(FullScreenAdHolder handler) {
        this.handler = handler;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        handler.isAdLoading = false;
        handler.rewardedAd = ad;
        ad.setFullScreenContentCallback(handler.fullScreenContentCallback);
        if (handler.adHandlerListener != null) {
            handler.adHandlerListener.onRewardedAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AppLogger.debug("RewardedAdHandler", "onAdFailedToLoad: " + error);
        handler.isAdLoading = false;
        handler.rewardedAd = null;
        AdCallback listener = handler.adHandlerListener;
        if (listener == null) {
            return;
        }
        listener.onRewardAdLoadFailed(error);
        if (handler.isDirectRewardedAdShowOnRetry) {
            handler.isDirectRewardedAdShowOnRetry = false;
            listener.onRewardedAdFailedToLoad(AdManager.getInstance().rewardedLoadFailMessage);
        }
    }
}
