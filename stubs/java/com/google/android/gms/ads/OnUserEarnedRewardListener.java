// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (Google Mobile Ads SDK, not served by Maven Central).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told when the user has earned the reward of a rewarded ad. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
