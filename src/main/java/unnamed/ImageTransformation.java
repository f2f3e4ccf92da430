package unnamed;

import android.content.Context;

/**
 * Maps a decoded resource to one for the given output width and height.
 */
public interface ImageTransformation extends Charsets2 {
   DecodedResource transform(Context context, DecodedResource resource, int outWidth, int outHeight);
}
