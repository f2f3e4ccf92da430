package unnamed;

/**
 * The free status a recoloured sticker takes (its isFree value, as in the templates: 1 free,
 * 0 pro). A colour from the preset palette keeps the sticker free; a custom colour from the
 * picker is a pro choice, so the sticker counts as pro.
 */
public final class FreeStatus {
    public static final int presetColor = AppConstants3.isFreeItem;
    public static final int customColor = 0;

    private FreeStatus() {
    }
}
