package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of fixed options at the start of a colour list (sticker_color_static_options): the colour
 * picker and the canvas colour picker with their pro labels, the transparent and default tiles and
 * the divider after them. The adapter that inflates the row fills the fields.
 */
public final class ColorStaticOptionsHolder extends RecyclerView.ViewHolder {
    public CardView cardColorPicker;
    public RelativeLayout transBorderLayout;
    public RelativeLayout cardCanvasColorPicker;
    public ImageView proLabelCanvasColorPicker;
    public ImageView proLabelColorPicker;
    public RelativeLayout layDefaultBorder;
    public View layDivider;

    public ColorStaticOptionsHolder(View itemView) {
        super(itemView);
    }
}
