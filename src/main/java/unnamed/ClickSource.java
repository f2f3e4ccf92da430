/*
 * Five constant values telling where a click came from.
 */
package unnamed;

public enum ClickSource {
    CARD_CLICK,
    SAVE,
    INSIDE_EDITOR,
    INTERSTITIAL_4,
    INTERSTITIAL_5
}
