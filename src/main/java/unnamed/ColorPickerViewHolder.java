/*
 * View holder that looks up the swatch card, colour layout, tick icon and default border once, in
 * the constructor. It keeps them as final fields, so binding a row needs no further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorPickerViewHolder extends RecyclerView.ViewHolder {
    public final CardView colorCardView;
    public final RelativeLayout colorLayout;
    public final ImageView selectIcon;
    public final RelativeLayout defaultBorderLayout;

    public ColorPickerViewHolder(final View view) {
        super(view);
        // A missing id leaves the field null. An id tied to a different view type throws
        // ClassCastException at construction.
        this.colorCardView = (CardView) view.findViewById(ViewIds.color_picker_view);
        this.colorLayout = (RelativeLayout) view.findViewById(ViewIds.layColor);
        this.selectIcon = (ImageView) view.findViewById(ViewIds.imgSelectRight);
        this.defaultBorderLayout = (RelativeLayout) view.findViewById(ViewIds.layDefaultBorder);
    }
}
