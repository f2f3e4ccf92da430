/*
 * Click listener bound to a FontPickerFragment. Every click calls
 * FontPickerFragment.applySelection on the owner, because both branches of the switch on
 * actionIndex make that same call, so the index currently changes nothing.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener5 implements View.OnClickListener {
    public final int actionIndex;
    public final FontPickerFragment owner;

    public ActionClickListener5(FontPickerFragment owner, int actionIndex) {
        this.actionIndex = actionIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0:
                FontPickerFragment.applySelection(this.owner);
                return;
            default:
                FontPickerFragment.applySelection(this.owner);
                return;
        }
    }
}
