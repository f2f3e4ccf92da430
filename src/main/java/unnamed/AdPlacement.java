package unnamed;

/**
 * Where an interstitial ad is requested or shown. The places are those of ClickSource, which
 * the ad manager takes; these names are the ones the screens use.
 */
public final class AdPlacement {

    public static final ClickSource CARD_CLICK = ClickSource.CARD_CLICK;
    public static final ClickSource SAVE = ClickSource.SAVE;
    public static final ClickSource INSIDE_EDITOR = ClickSource.INSIDE_EDITOR;

    private AdPlacement() {
    }
}
