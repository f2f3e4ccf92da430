/*
 * Click listener that forwards each click to its owner's listener as an option index fixed by the
 * type given when it was built.
 */
package unnamed;

import android.view.View;

/**
 * Type 1 picks option 0 (no theme). Type 0 and every other type pick option 1 (more themes).
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final int type;
    public final ToggleOwner owner;

    public ToggleClickListener(ToggleOwner toggleOwner, int i) {
        this.type = i;
        this.owner = toggleOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // owner.listener is read at click time, so it must be set by then; a null listener throws
        // NullPointerException.
        switch (this.type) {
            case 0:
                this.owner.listener.onOptionClick(1);
                return;
            case 1:
                this.owner.listener.onOptionClick(0);
                return;
            default:
                this.owner.listener.onOptionClick(1);
                return;
        }
    }
}
