package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Color cell of a ColorPickerAdapter list: the color card, the selection background, the border
 * and the check mark, looked up once from background_bg_color_list.
 */
public final class EffectCellHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final RelativeLayout background;
    public final RelativeLayout border;
    public final ImageView check;

    public EffectCellHolder(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.color_picker_view);
        this.background = view.findViewById(R.id.layColor);
        this.border = view.findViewById(R.id.layDefaultBorder);
        this.check = view.findViewById(R.id.imgSelectRight);
    }
}
