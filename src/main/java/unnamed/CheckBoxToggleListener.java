package unnamed;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A click flips the holder's check box unless locked. The box is read at click time, and nothing
 * happens if it is unset.
 */
public final class CheckBoxToggleListener implements View.OnClickListener {
    public final CheckBoxHolder2 holder;
    public final boolean locked;

    public CheckBoxToggleListener(CheckBoxHolder2 holder, boolean locked) {
        this.holder = holder;
        this.locked = locked;
    }

    @Override
    public final void onClick(View view) {
        MaterialCheckBox it = holder.checkBox;
        if (it != null) {
            if (!locked) {
                it.setChecked(!it.isChecked());
            }
        }
    }
}
