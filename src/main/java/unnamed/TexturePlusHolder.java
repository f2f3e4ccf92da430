package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Cell of a texture list (CardAdapter mode 1, type 3) showing the chosen texture that is not in the list.
 * The views are looked up once here (layout coll_card_texture, as TextureViewHolder).
 */
public final class TexturePlusHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout colorLayout;
    public final ImageView textureImage;
    public final ImageView textureEditImage;
    public final RelativeLayout defaultBorderLayout;
    public final CardAdapter adapter;
    /** The texture shown; set when the cell is bound. */
    public String label;

    public TexturePlusHolder(CardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        colorLayout = view.findViewById(R.id.layColor);
        textureImage = view.findViewById(R.id.textureImage);
        textureEditImage = view.findViewById(R.id.imgTextureEdit);
        defaultBorderLayout = view.findViewById(R.id.layDefaultBorder);
    }
}
