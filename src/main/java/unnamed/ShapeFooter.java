package unnamed;

/**
 * Host of the shape-crop tools. The tool panels tell it which tool is open (-3 resets the
 * background, 1 colour picker, 2 solid colour, 3 gradient), which shape was chosen, and when a
 * panel is cancelled or asks for zoom. Cancel and zoom are optional for a host.
 */
public interface ShapeFooter {

    void onToolSelected(int type);

    void onShapeUrlReceived(String url);

    default void setFooterState(int type) {
        onToolSelected(type);
    }

    default void onShapeSelected(String url) {
        onShapeUrlReceived(url);
    }

    default void onCancel() {
    }

    default void onZoomIn() {
    }

    default void onZoomOut() {
    }

    default void onZoomChanged(boolean zoomIn) {
        if (zoomIn) {
            onZoomIn();
        } else {
            onZoomOut();
        }
    }
}
