/*
 * RecyclerView row holder for one gradient item. The constructor looks up the gradient image,
 * selection card, selection image and pro label once from the row view by GradientIds, so binding
 * code can reuse them.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class GradientViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final GradientAdapter adapter;
    public final ImageView gradientImage;
    /**
     * Unlike the view fields, this one is not final and is not set here; it stays null until other
     * code assigns it.
     */
    public GradientDrawable gradientDrawable;
    public final CardView selectGradientLayout;
    public final ImageView selectRightImage;
    public final ImageView proLabelImage;

    public GradientViewHolder(GradientAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.gradientImage = itemView.findViewById(GradientIds.layGradient);
        this.selectGradientLayout = itemView.findViewById(GradientIds.laySelectGradient);
        this.selectRightImage = itemView.findViewById(GradientIds.imgSelectRight);
        this.proLabelImage = itemView.findViewById(GradientIds.proLabel);
    }
}
