package unnamed;

/**
 * Selections shared between screens for the running app: the link being edited on a sticker
 * (and the link and prefix used when none is chosen), and the catalog picked last on each
 * catalog tab strip (0 = the first, "all" tab).
 */
public final class AppState {
    /** The link being edited in the sticker link sheet (the selected graphic's, set as its panel opens). */
    public static StickerLink currentLink;
    /** The link type highlighted when no link is selected. */
    public static StickerLink defaultLink;
    /** Put before a link value that has no scheme of its own. */
    public static String defaultLinkPrefix = "https://";

    /** Catalog picked on the main (first-level) tabs. */
    public static int mainCatalogId = 0;
    /** Catalog picked on the secondary tabs. */
    public static int secondaryCatalogId = 0;
    /** The tab strip's mode (0 = catalogs). */
    public static int mode = 0;
    /** Catalog picked on tabs of catalog types other than 2 and 3. */
    public static int defaultCatalogId = 0;
    /** Catalog picked on type-2 tabs. */
    public static int typeTwoCatalogId = 0;
    /** Catalog picked on type-3 tabs. */
    public static int typeThreeCatalogId = 0;

    private AppState() {
    }
}
