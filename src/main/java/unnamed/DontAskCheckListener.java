package unnamed;

import android.widget.CompoundButton;

/**
 * The "don't ask again" box of the bottom style. Checked stores the prompt as answered (status 1),
 * so shouldShowRating no longer shows it; unchecked puts status 0 back. Exit-mode prompts store
 * nothing. kind names the layout the box belongs to.
 */
public final class DontAskCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final RateUsDialog dialog;

    public DontAskCheckListener(RateUsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (dialog.config == null || dialog.config.showOnExit) {
            return;
        }
        LoadContext.getInstance().setRatingState(checked ? 1 : 0);
    }
}
