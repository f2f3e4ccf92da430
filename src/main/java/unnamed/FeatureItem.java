package unnamed;

/**
 * One pro feature shown in the paywall feature lists: its icon (a drawable resource) and its label.
 */
public final class FeatureItem {
    public final int iconRes;
    public final String text;

    public FeatureItem(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }
}
