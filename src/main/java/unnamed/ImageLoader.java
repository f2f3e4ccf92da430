package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The image loader the screens create for themselves: an ImageLoader3 (the app's Glide front) on
 * their context, optionally with the placeholder shown while an image loads.
 */
public class ImageLoader extends ImageLoader3 {
    public ImageLoader(Context context) {
        super(context);
    }

    public ImageLoader(Context context, Drawable placeholder) {
        super(context, placeholder);
    }
}
