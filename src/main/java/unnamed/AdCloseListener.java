package unnamed;

/**
 * Marker type of the screens that the drawing view reports back to ({@link DrawingView#setOnOutOfMemoryCallBack}).
 */
public interface AdCloseListener {
}
