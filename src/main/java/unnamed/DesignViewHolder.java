package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.view.MyCardView;

/**
 * One saved design in the My Designs grid: the card keeping the first page's aspect ratio (also
 * the shared element when the editor opens) and the preview image inside it.
 */
public final class DesignViewHolder extends RecyclerView.ViewHolder {
    public final MyCardView cardView;
    public final ImageView imageView;

    public DesignViewHolder(View view) {
        super(view);
        cardView = view.findViewById(R.id.layoutMyDesign);
        imageView = view.findViewById(R.id.imgMyDesign);
    }
}
