package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The rewarded-ad handler's reward listener (kind 9): the user watched the ad to the end, so the
 * screen waiting on the handler is told it earned the reward.
 */
public final class RewardedAdEarnedListener implements OnUserEarnedRewardListener {
    public final FullScreenAdHolder handler;
    public final int kind;

    public RewardedAdEarnedListener(FullScreenAdHolder handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AppLogger.debug("RewardedAdHandler", "onUserEarnedReward: ");
        AdCallback listener = handler.adHandlerListener;
        if (listener != null) {
            listener.onRewarded(rewardItem);
        }
    }
}
