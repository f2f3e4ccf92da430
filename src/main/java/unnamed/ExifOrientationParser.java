/*
 * An image header parser that reports type UNKNOWN for every input and reads only the EXIF
 * orientation. Buffer input is wrapped as a stream, so both orientation paths go through
 * ExifOrientationReader.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements HeaderParser {
    @Override
    public final ImageHeaderParser$ImageType getTypeFromStream(InputStream inputStream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override 
    public final ImageHeaderParser$ImageType getTypeFromBuffer(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override 
    public final int getOrientationFromBuffer(ByteBuffer byteBuffer, ByteArrayPool byteArrayPool) throws IOException {
        AtomicReference atomicReference = ImageFileWriter.bufferRef;
        // The buffer is read through a stream view, so the same reader code handles both buffers
        // and streams.
        return getOrientationFromStream(new BufferInputStream(byteBuffer), byteArrayPool);
    }

    @Override 
    public final int getOrientationFromStream(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException {
        ExifOrientationReader reader = new ExifOrientationReader(inputStream);
        int d = reader.readOrientation();
        // A result of 0 from the reader is reported as -1; every other value is returned
        // unchanged.
        if (d == 0) {
            return -1;
        }
        return d;
    }
}
