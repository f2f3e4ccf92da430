/*
 * Declares one method that turns a decoded Glide Resource, given Options, into a Resource.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation2 {
    Resource transform(Resource decodedResource, Options decodeOptions);
}
