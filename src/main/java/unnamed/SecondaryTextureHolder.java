package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Texture cell of the secondary texture list (CardAdapter mode 2, type 0).
 * The views are looked up once here (layout coll_card_texture, as TextureViewHolder).
 */
public final class SecondaryTextureHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout colorLayout;
    public final ImageView textureImage;
    public final ImageView textureEditImage;
    public final RelativeLayout defaultBorderLayout;
    public final CardAdapter adapter;
    /** The texture shown; set when the cell is bound. */
    public String label;

    public SecondaryTextureHolder(CardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        colorLayout = view.findViewById(R.id.layColor);
        textureImage = view.findViewById(R.id.textureImage);
        textureEditImage = view.findViewById(R.id.imgTextureEdit);
        defaultBorderLayout = view.findViewById(R.id.layDefaultBorder);
    }
}
