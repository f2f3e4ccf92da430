/*
 * View holder for a colour swatch with four mutable view slots. The constructor leaves them null,
 * so whoever binds the row must fill them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorPickerHolder extends RecyclerView.ViewHolder {
    public CardView colorCardView;
    public RelativeLayout colorLayout;
    public RelativeLayout defaultBorderLayout;
    public ImageView selectIcon;

    public ColorPickerHolder(View itemView) {
        super(itemView);
    }
}
