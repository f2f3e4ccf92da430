/*
 * Holds the views of one texture item in a CardAdapter list, each looked up once by id from the
 * item view: a color layout, the texture image, an edit icon and a default-border layout. label
 * starts as null and is not set here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

public final class TextureViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout colorLayout;
    public final ImageView textureImage;
    public final ImageView textureEditImage;
    public final RelativeLayout defaultBorderLayout;
    public final CardAdapter adapter;

    public String label;

    public TextureViewHolder(CardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        CardView cardView = view.findViewById(R.id.layCardMain);
        colorLayout = view.findViewById(R.id.layColor);
        textureImage = view.findViewById(R.id.textureImage);
        textureEditImage = view.findViewById(R.id.imgTextureEdit);
        defaultBorderLayout = view.findViewById(R.id.layDefaultBorder);
    }
}
