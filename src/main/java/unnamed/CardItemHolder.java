/*
 * Holds one RecyclerView card row's views; the constructor only passes the row view to the base
 * holder, so card, thumbnail and layout fields start null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardItemHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView thumbnail;
        public RelativeLayout topLayout, bottomLayout;

        public CardItemHolder(View itemView) {
            super(itemView);
        }
    }
