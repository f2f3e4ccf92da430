/*
 * Text decoration styles; ordinals follow declaration order, with None first.
 */
package unnamed;

public enum TextDecoration {
    None,
    Underline,
    Overline,
    LineThrough,
    Blink
}
