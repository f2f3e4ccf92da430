package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads one image source (a buffer, a stream or a file descriptor) from its start each time:
 * its type and EXIF orientation from the header, and the decoded bitmap.
 */
public interface ImageDataReader {

    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    /** The EXIF orientation, or -1 when no parser finds one. */
    int getImageOrientation() throws IOException;

    /** Stops the source's buffer from growing once the header has been read. */
    void resetStream();
}
