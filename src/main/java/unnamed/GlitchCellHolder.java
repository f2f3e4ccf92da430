package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Glitch colour cell of a ColorPickerAdapter list: the first colour's card, the second colour's
 * corner, the selection background, the border and the check mark, from text_effect_glich_color_list.
 */
public final class GlitchCellHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final RelativeLayout background;
    public final RelativeLayout border;
    public final ImageView check;
    public final ImageView secondColor;

    public GlitchCellHolder(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.color_picker_view);
        this.background = view.findViewById(R.id.layColor);
        this.border = view.findViewById(R.id.layDefaultBorder);
        this.check = view.findViewById(R.id.imgSelectRight);
        this.secondColor = view.findViewById(R.id.color_picker_view_1);
    }
}
