package unnamed;

/**
 * Told when the text effect that is already applied is tapped again in the effect strip. The
 * effect stays as it is; the strip re-marks the current effect and scrolls back to it.
 */
public final class EffectSelector {
    public final TextEffectFragment fragment;

    public EffectSelector(TextEffectFragment fragment) {
        this.fragment = fragment;
    }

    public void onReselected(Object effect, String effectName) {
        if (fragment.isAdded()) {
            fragment.refreshSelection();
        }
    }
}
