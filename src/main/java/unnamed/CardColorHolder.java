package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * A colour swatch of the background colour list: the colour card, its selection border, the
 * default border and the tick shown on the selected swatch. The border and tick are also known as
 * patternBorder, defaultBorder and checkMark; both names refer to the same views.
 */
public final class CardColorHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public View colorLayout;
    public View defaultBorderLayout;
    public ImageView selectedIcon;
    public final View patternBorder;
    public final View defaultBorder;
    public final ImageView checkMark;

    public CardColorHolder(View view) {
        super(view);
        cardView = view.findViewById(R.id.color_picker_view);
        colorLayout = view.findViewById(R.id.layColor);
        defaultBorderLayout = view.findViewById(R.id.layDefaultBorder);
        selectedIcon = view.findViewById(R.id.imgSelectRight);
        patternBorder = colorLayout;
        defaultBorder = defaultBorderLayout;
        checkMark = selectedIcon;
    }
}
