/*
 * Lists eight style constants, whose ordinals follow this declaration order.
 */
package unnamed;

public enum RatingStyle {

    KONFETTI,
    LOTTIE,
    FULL_SCREEN,
    FIVE_STAR,
    GOOGLE_INAPP_RATEING,
    BASED_ON_THRESHOLD,
    BOTTOM_RATEING,
    HOPE_RATING

}
