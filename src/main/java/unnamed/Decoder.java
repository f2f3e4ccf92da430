package unnamed;

import java.io.IOException;

/**
 * Both calls may fail with IOException while reading the source.
 */
public interface Decoder {
    boolean canDecode(final Object source, final DecodeOptions options) throws IOException;

    DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
