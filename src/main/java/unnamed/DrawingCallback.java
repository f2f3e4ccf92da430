package unnamed;

/**
 * Marks the host a DrawingView reports to. The view casts it to DrawingFragment to enable or
 * disable the reset button as strokes are added and removed.
 */
public interface DrawingCallback {
}
