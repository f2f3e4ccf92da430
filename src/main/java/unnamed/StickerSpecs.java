package unnamed;

/**
 * Shared spec constants, created once when the class is first loaded.
 */
public abstract class StickerSpecs {

    public static final SizeSpec iconSpec = new SizeSpec(2);
    public static final ColorSpec bannerSpec = new ColorSpec(16);
    public static final ColorSpec frameSpec = new ColorSpec(17);
}
