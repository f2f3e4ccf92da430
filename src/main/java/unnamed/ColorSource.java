package unnamed;

/**
 * The shape-crop screen as seen by its size control and colour lists: it grows or shrinks the
 * cropped shape by one step.
 */
public interface ColorSource {
    /** Makes the shape one step larger. */
    void increaseSize();

    /** Makes the shape one step smaller. */
    void decreaseSize();
}
