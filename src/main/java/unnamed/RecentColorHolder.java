package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * A recently used colour in the background colour list: the colour card, its selection border,
 * the default border and the tick shown on the selected swatch.
 */
public final class RecentColorHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public View colorLayout;
    public View defaultBorderLayout;
    public ImageView selectedIcon;

    public RecentColorHolder(View view) {
        super(view);
        cardView = view.findViewById(R.id.color_picker_view);
        colorLayout = view.findViewById(R.id.layColor);
        defaultBorderLayout = view.findViewById(R.id.layDefaultBorder);
        selectedIcon = view.findViewById(R.id.imgSelectRight);
    }
}
