package unnamed;

/**
 * Settings of the drawing screen, filled by its host (the card editor) before it opens the screen
 * and read there: who receives the drawing, where it was opened from, whether the user has
 * purchased, and the host's save and close callbacks. One shared instance. The screen closes at
 * once when nobody receives the drawing.
 */
public final class DrawingManager {
    private static DrawingManager instance;

    /** Receives the finished drawing (saveBitmap). */
    public BitmapSubscriber drawingListener;
    public boolean isFromEditor;
    public String openFrom = "";
    public boolean isPurchased;
    public DrawingSaveListener saveListener;
    public DrawingCloseListener closeListener;

    public static synchronized DrawingManager getInstance() {
        if (instance == null) {
            instance = new DrawingManager();
        }
        return instance;
    }
}
