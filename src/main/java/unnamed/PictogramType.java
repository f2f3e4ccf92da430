package unnamed;

/**
 * The glyphs of the pictogram icon font, in font order: a constant's ordinal is its glyph's offset
 * from U+F001 (TextIconDrawable). The names are the "iconValue" names of the icon set
 * (assets/obiconspicker_icons.json) and of stored pictogram layers.
 */
public enum PictogramType {
    ACCOUNT,
    ALARM,
    BELL,
    CALENDAR,
    CAMERA,
    CART,
    CHECK,
    EMAIL,
    HEART,
    HOME,
    MAP_MARKER,
    PHONE,
    STAR,
    WEB
}
