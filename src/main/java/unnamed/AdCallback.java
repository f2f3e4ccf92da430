package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A screen that shows a rewarded ad. The ad handlers report through the first group of
 * methods; each one hands the event on to the screen-side method of the second group, which
 * a screen overrides for the events it shows (progress while retrying, the reward itself, an
 * error snackbar).
 */
public interface AdCallback {

    // ---- reported by the ad handlers ----

    /** A retry started: the screen shows its progress until the ad loads or fails. */
    default void onRetry() {
        onRewardedAdRetry();
    }

    /** The ad closed. */
    default void onAdDismissedFullScreenContent() {
        onRewardedAdClosed();
    }

    /** The ad could not be shown. */
    default void onShowFailed(String message, AdError error) {
        onRewardedAdFailedToShow(message, error);
    }

    /** The user watched the ad to the end. */
    default void onRewarded(RewardItem rewardItem) {
        onRewardGranted();
    }

    /** A retried ad could not be loaded. */
    default void onRewardedAdFailedToLoad(String message) {
        onRewardedAdError(message);
    }

    // ---- handled by the screen ----

    default void onRewardedAdRetry() {
    }

    default void onRewardedAdLoaded() {
        onRewardAdReady();
    }

    default void onRewardAdReady() {
    }

    default void onRewardAdLoadFailed(LoadAdError loadAdError) {
    }

    default void onRewardedAdShown() {
    }

    default void onRewardedAdClosed() {
        onAdDismissed();
    }

    default void onAdDismissed() {
    }

    default void onRewardGranted() {
    }

    default void onRewardedAdFailedToShow(String message, AdError error) {
        onRewardedAdError(message);
    }

    default void onRewardedAdError(String message) {
    }
}
