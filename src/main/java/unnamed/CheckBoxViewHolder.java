/*
 * Holds one RecyclerView row with a title, a container layout and a Material checkbox; the
 * constructor leaves all three fields null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView title;
    public LinearLayout container;
    public MaterialCheckBox checkBox;

    public CheckBoxViewHolder(View itemView) {
        super(itemView);
    }
}
