package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Color cell of the ColorPickerAdapter mode 2 list (the background color editor); the check mark
 * is shown on the picked cell.
 */
public final class ThemeViewHolder2 extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final RelativeLayout rootLayout;
    public final RelativeLayout contentLayout;
    public final ImageView imageView;

    public ThemeViewHolder2(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.color_picker_view);
        this.rootLayout = view.findViewById(R.id.layColor);
        this.contentLayout = view.findViewById(R.id.layDefaultBorder);
        this.imageView = view.findViewById(R.id.imgSelectRight);
    }
}
