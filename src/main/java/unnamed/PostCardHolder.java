package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;

/** Row of the post list for a post with images: the text row plus the first image. */
public class PostCardHolder extends PostTextHolder {
    public final ImageView postImage;

    public PostCardHolder(View itemView) {
        super(itemView);
        postImage = itemView.findViewById(R.id.imgPost);
    }
}
