package unnamed;

/**
 * Shared spec constants, created once when the class is first loaded.
 */
public abstract class StickerSpecs {

    public static final SizeSpec iconSpec = new SizeSpec(2);
    public static final ActionHandler bannerSpec = new ActionHandler(16);
    public static final ActionHandler frameSpec = new ActionHandler(17);
}
