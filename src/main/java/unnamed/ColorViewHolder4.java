/*
 * Holds one RecyclerView row with three color swatches, a shuffle icon and a selection card, along
 * with the owning OptionAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

public final class ColorViewHolder4 extends RecyclerView.ViewHolder {
   public final OptionAdapter adapter;
   public final ImageView color1View;
   public final ImageView color2View;
   public final ImageView color3View;
   public final ImageView shuffleView;
   public final CardView selectionCard;

   /**
    * Each view is looked up once here so binding code can reuse the references; findViewById
    * returns null for an id missing from the row layout.
    */
   public ColorViewHolder4(OptionAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      this.color1View = (ImageView)itemView.findViewById(R.id.color1);
      this.color2View = (ImageView)itemView.findViewById(R.id.color2);
      this.color3View = (ImageView)itemView.findViewById(R.id.color3);
      this.shuffleView = (ImageView)itemView.findViewById(R.id.ivShuffle);
      this.selectionCard = (CardView)itemView.findViewById(R.id.cardSelection);
   }
}
