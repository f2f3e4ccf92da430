package unnamed;

/**
 * Host of the shape-crop rotate panel ({@link RotateControlFragment}): turns the shape on the
 * canvas a step either way, or to an absolute angle in degrees (-180..180) from the seek bar.
 */
public interface CropShapeEditor {

    void rotateClockwise();

    void rotateAntiClockwise();

    void applyRotation(float degrees);
}
