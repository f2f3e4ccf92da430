/*
 * Glide decoder for GIFs read from an InputStream: canDecode accepts a stream only when animation
 * is not disabled and the header parsers report GIF, and decode buffers the whole stream in memory
 * before handing the bytes to BufferGifDecoder.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public final class GifStreamDecoder implements Decoder {
    public final ArrayList parsers;
    public final BufferGifDecoder gifDecoder;
    public final ByteArrayPool arrayPool;

    public GifStreamDecoder(ArrayList parsers, BufferGifDecoder gifDecoder, ByteArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean canDecode(Object input, Options options) throws IOException {
        InputStream source = (InputStream) input;
        // The option is checked first, so the stream header is not examined when animation is
        // turned off.
        return (Boolean)options.get(GifDecodeOptions.disableAnimation) ? false : ImageTypeUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(Object input, int width, int height, Options options) {
        InputStream source = (InputStream) input;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);
        byte[] data = null;

        try {
            byte[] temp = new byte[16384];

            int read;
            // Example: a 40,000-byte stream, read with each call filling the buffer, arrives as
            // 16,384 + 16,384 + 7,232 bytes.
            while((read = source.read(temp)) != -1) {
                buffer.write(temp, 0, read);
            }

            buffer.flush();
            data = buffer.toByteArray();
        } catch (IOException e) {
            // a failed read leaves nothing to decode
        }

        // Returns null instead of decoding when the stream read failed.
        return data != null ? this.gifDecoder.decode(ByteBuffer.wrap(data), width, height, options) : null;
    }
}
