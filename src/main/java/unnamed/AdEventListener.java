package unnamed;

/**
 * Told by the interstitial ad timer when the countdown before an ad ends, and when no ad was ready
 * so the screen goes on without one. Screens that show a waiting dialog override these; the
 * default is to do nothing extra.
 */
public interface AdEventListener {
    /** The interstitial is being loaded; screens show a waiting dialog. */
    default void onAdLoading() {
    }

    /** The countdown before the interstitial has ended. */
    default void onCountdownFinished() {
    }

    /** No interstitial was ready when the countdown ended. */
    default void notLoadedYetGoAhead() {
    }
}
