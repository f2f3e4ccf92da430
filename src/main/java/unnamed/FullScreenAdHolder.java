package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The shared rewarded-ad handler of {@link AdManager}: the unit id, the SDK callbacks, the loaded
 * ad and the screen listening for it. Loading goes through the ads stand-in, which never hands out
 * an ad, so {@link #isAdLoad()} stays false and the listener hears the load failure.
 */
public final class FullScreenAdHolder {
    public Context context;
    public String rewardedAdUnitId;
    public FullScreenContentCallback fullScreenContentCallback;
    public RewardedAdLoadCallback rewardedAdLoadCallback;
    public OnUserEarnedRewardListener userEarnedRewardListener;
    public AdCallback adHandlerListener;
    public RewardedAd rewardedAd;
    public boolean isAdLoading;
    public boolean isAdShowing;
    public boolean isDirectRewardedAdShowOnRetry;

    /** True when an ad has been loaded and not shown yet. */
    public boolean isAdLoad() {
        return rewardedAd != null;
    }

    /** Starts one load unless one is running or an ad is already held. */
    public void requestRewardedAd() {
        if (context == null || isAdLoading || rewardedAd != null) {
            return;
        }
        if (rewardedAdLoadCallback == null) {
            rewardedAdLoadCallback = new RewardedLoadCallback(this);
        }
        isAdLoading = true;
        AppLogger.debug("RewardedAdHandler", "requestRewardedAd: " + rewardedAdUnitId);
        RewardedAd.load(context, rewardedAdUnitId, new AdRequest.Builder().build(), rewardedAdLoadCallback);
    }

    /** After the ad closed: nothing is held, shown or loading any more. */
    public void clear() {
        rewardedAd = null;
        isAdShowing = false;
        isAdLoading = false;
    }
}
