/*
 * Transforms a Glide resource for a context and a target output width and height.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.load.engine.Resource;

public interface ImageTransformation extends Charsets2 {
   Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
