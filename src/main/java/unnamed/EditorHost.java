package unnamed;

/**
 * The editor screen as its pages and sticker panels see it: they ask it to refresh the
 * background border, the bullet style and sticker tools of the selected layer, and to turn
 * editing and the page border on or off.
 */
public interface EditorHost {

    /** Shows the background border with its solid colour, gradient or texture. */
    void updateBackgroundImage(Integer borderSolidColor, GradientColor borderGradientColor, String borderTexture, Integer borderTextureType);

    /** Shows or hides the page border. */
    void setBorderVisible(boolean visible);

    /** Turns the page border tool on or off. */
    default void setBorderEnabled(boolean enabled) {
        setBorderVisible(enabled);
    }

    /** Shows the bullet style of the selected text layer. */
    default void updateBullet(String bullet) {
    }

    /** Shows or hides the tools of the selected sticker. */
    default void updateStickerTools(boolean showTools, boolean animate) {
    }

    /** Lets the user edit the page or stops it (while a panel owns the touches). */
    default void setEditEnabled(boolean enabled) {
    }

    /** Redraws the page thumbnails after one was rendered again. */
    default void refreshPageThumbnails() {
    }
}
