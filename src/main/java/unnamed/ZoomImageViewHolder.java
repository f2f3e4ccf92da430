package unnamed;

/**
 * Font-picker screen 2: the same zoomable image view as {@link ZoomImageHolder}; its bitmap is
 * shown through ResourceReadyDispatcher case 11.
 */
public class ZoomImageViewHolder extends ZoomImageHolder {
    @Override
    protected int targetKind() {
        return 11;
    }
}
