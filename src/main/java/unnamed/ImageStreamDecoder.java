/*
 * Glide decoder whose type field selects the source kind: 0 means a ByteBuffer, and any other
 * value means a ParcelFileDescriptor. Both kinds are wrapped in an Analytics3 built from the
 * downsampler's parsers and pool. The wrapper is then decoded by the shared ImageDownsampler with
 * its default callback.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public final class ImageStreamDecoder implements Decoder {
    public final int type;
    public final ImageDownsampler downsampler;

    public ImageStreamDecoder(ImageDownsampler downsampler,int type) {
        this.type = type;
        this.downsampler = downsampler;
    }

    @Override
    public final boolean canDecode(Object source, Options options) {
        switch (this.type) {
            case 0:
                ByteBuffer buffer = (ByteBuffer)source;
                // Buffers are always accepted; the cast only makes a wrong source type fail here.
                return true;
            default:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor)source;
                String manufacturer = Build.MANUFACTURER;
                // Descriptors are rejected under a Robolectric build fingerprint. On HUAWEI or
                // HONOR devices they are also rejected when the file exceeds 536870912 bytes (512
                // MiB), so a 600 MB file on an HONOR device returns false while the same file
                // elsewhere returns true.
                return (!"HUAWEI".equalsIgnoreCase(manufacturer) && !"HONOR".equalsIgnoreCase(manufacturer) || descriptor.getStatSize() <= 536870912L) && !"robolectric".equals(Build.FINGERPRINT);
        }

    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch (this.type) {
            case 0:
                ByteBuffer buffer = (ByteBuffer)source;
                return this.downsampler.decode(new Analytics3(26, buffer, this.downsampler.parsers, this.downsampler.pool, false), width, height, options, ImageDownsampler.DEFAULT_CALLBACK);
            default:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor)source;
                return this.downsampler.decode(new Analytics3(descriptor, this.downsampler.parsers, this.downsampler.pool), width, height, options, ImageDownsampler.DEFAULT_CALLBACK);
        }
    }
}
