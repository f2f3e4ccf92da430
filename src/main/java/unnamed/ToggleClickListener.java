package unnamed;

import android.view.View;

/**
 * Type 1 sets the toggle to 0. Type 0 and every other type set it to 1.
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
        switch (this.type) {
            case 0:
                this.owner.listener.setToggle(1);
                return;
            case 1:
                this.owner.listener.setToggle(0);
                return;
            default:
                this.owner.listener.setToggle(1);
                return;
        }
    }
}
