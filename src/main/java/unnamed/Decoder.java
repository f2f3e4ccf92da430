/*
 * Contract for decoding a source object into a Glide Resource at a given width and height, with
 * canDecode saying whether a source is accepted.
 */
package unnamed;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Decoder {
    boolean canDecode(final Object source, final Options options) throws IOException;

    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
