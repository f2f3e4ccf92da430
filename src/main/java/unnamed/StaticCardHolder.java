package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Static card (pictogram) cell of CardAdapter mode 0: the card image and the selection border.
 */
public final class StaticCardHolder extends RecyclerView.ViewHolder {
    public final CardAdapter adapter;
    public final ImageView image;
    public final View border;

    public StaticCardHolder(CardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.image = itemView.findViewById(R.id.textureImage);
        this.border = itemView.findViewById(R.id.layCardMain);
    }
}
