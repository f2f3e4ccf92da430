package unnamed;

/** Turn of an image on its way to the GPU frame: none, or a quarter, half or three-quarter turn. */
public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
