/*
 * RecyclerView holder that looks up the gradient card and the pro label image once, at
 * construction, so binding code can reuse them without repeated findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class GradientViewHolder2 extends RecyclerView.ViewHolder {
    public final CardView cardGradient;

    public final ImageView proLabel;

    public GradientViewHolder2(View view) {
        super(view);
        this.proLabel = (ImageView) view.findViewById(ViewIds.proLabel);
        this.cardGradient = (CardView) view.findViewById(ViewIds.cardGradient);
    }
}
