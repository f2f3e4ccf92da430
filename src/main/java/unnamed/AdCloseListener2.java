package unnamed;

/**
 * Callback of a screen that shows an interstitial ad before it goes on ({@link AdManager}). The
 * screen continues its flow in {@link #onAdClosed()}; when no ad could be shown (not loaded yet, or
 * it failed to show) the flow continues the same way.
 */
public interface AdCloseListener2 {

    /** The ad was closed: continue the interrupted action. */
    void onAdClosed();

    /** The ad could not be shown: continue as if it had been closed. */
    default void onAdFailedToShow() {
        onAdClosed();
    }

    /** No ad is loaded yet: continue without one. */
    default void onNotLoadedYet() {
        onAdClosed();
    }

    /** An ad is about to be shown after a short wait; screens may show their progress view. */
    default void showProgress() {
    }

    /** A rewarded or interstitial ad is being fetched; screens may say so. */
    default void showAdLoading() {
    }

    /** The wait for an ad is over; screens hide their progress view. */
    default void hideAdProgress() {
    }

    /** The ad started showing. */
    default void onAdStarted() {
    }

    /** The ad ran to its end. */
    default void onAdCompleted() {
    }
}
