package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A click flips the holder's check box unless locked. The box is read at click time, and nothing
 * happens if it is unset. The holder is one of MixedItemAdapter's channel rows (CheckBoxHolder,
 * CheckBoxHolder2 or ChannelConfirmViewHolder).
 */
public final class CheckBoxToggleListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final boolean locked;

    public CheckBoxToggleListener(RecyclerView.ViewHolder holder, boolean locked) {
        this.holder = holder;
        this.locked = locked;
    }

    @Override
    public final void onClick(View view) {
        MaterialCheckBox it = checkBoxOf(holder);
        if (it != null) {
            if (!locked) {
                it.setChecked(!it.isChecked());
            }
        }
    }

    /** The check box of a channel row holder, or null for another holder. */
    static MaterialCheckBox checkBoxOf(RecyclerView.ViewHolder holder) {
        if (holder instanceof CheckBoxHolder) {
            return ((CheckBoxHolder) holder).checkBox;
        }
        if (holder instanceof CheckBoxHolder2) {
            return ((CheckBoxHolder2) holder).checkBox;
        }
        if (holder instanceof ChannelConfirmViewHolder) {
            return ((ChannelConfirmViewHolder) holder).checkBox;
        }
        return null;
    }
}
