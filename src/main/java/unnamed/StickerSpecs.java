package unnamed;

/**
 * Shared spec constants, created once when the class is first loaded: an empty runnable
 * (InitRunnable type 2), an empty action (ActionHandler 16) and an error reporter (ActionHandler 17).
 */
public abstract class StickerSpecs {

    public static final InitRunnable iconSpec = new InitRunnable(2);
    public static final ActionHandler bannerSpec = new ActionHandler(16);
    public static final ActionHandler frameSpec = new ActionHandler(17);
}
