package unnamed;

/**
 * The companion of ColorPalette (ColorPalette.Companion): the palette's shared, stateless part,
 * read by screens before they build palette lists.
 */
public final class ColorPaletteCompanion {
    ColorPaletteCompanion() {
    }
}
