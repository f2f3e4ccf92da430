/*
 * Holds the views of one row for ThemeCardAdapter; only the texture image is kept, and the card
 * and colour layout lookups are discarded.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

public final class AdapterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView textureImage;
    /**
     * Not assigned here, so it stays null until other code sets it.
     */
    public String label;
    public final ThemeCardAdapter adapter;

    public AdapterViewHolder(ThemeCardAdapter themeCardAdapter, View view) {
        super(view);
        this.adapter = themeCardAdapter;
        CardView cardView = (CardView) view.findViewById(R.id.color_picker_view);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layColor);
        this.textureImage = (ImageView) view.findViewById(R.id.textureImage);
    }
}
