/*
 * Holds references to one editor list item's icons, label and layouts for a RecyclerView adapter.
 * The constructor only passes the item view to the superclass, so every field starts null until
 * assigned from outside.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EditorViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView label;
    public LinearLayout row;
    public RelativeLayout panel;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public ImageView badge;
    public RelativeLayout footer;

    public EditorViewHolder(final View itemView) {
        super(itemView);
    }
}
