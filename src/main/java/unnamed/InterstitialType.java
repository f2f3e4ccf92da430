package unnamed;

/**
 * Which of the app's interstitial ad slots (one to five) an interstitial handler serves.
 */
public enum InterstitialType {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE
}
