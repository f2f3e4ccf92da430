/*
 * Glide decoder with two modes, fixed by which constructor is used. The no-argument form (mode 0)
 * decodes an ImageDecoder.Source into a Bitmap and wraps it with a pool it creates itself. The
 * BitmapPool form (mode 1) takes the next frame of a GifDecoder2 and wraps it with the supplied
 * pool. canDecode returns true in both modes, after a precondition check on the source in mode 0.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class ImageSourceBitmapDecoder implements Decoder {
    public final int mode;
    public final BitmapPool bitmapPool;

    @Override
    public final Resource decode(Object obj, int i, int i2, Options decodeOptions) throws IOException {
        switch (this.mode) {
            case 0:
                return decodeFromSource((ImageDecoder.Source) obj, i, i2, decodeOptions);
            default:
                Bitmap bitmap = ((GifDecoder2) obj).getNextFrame();
                // The frame path ignores the requested width, height and options.
                return PooledBitmapResource.obtain(this.bitmapPool, bitmap);
        }
    }

    @Override
    public final boolean canDecode(Object obj, Options decodeOptions) {
        switch (this.mode) {
            case 0:
                Preconditions.checkImageSource(obj);
                return true;
            default:
                GifDecoder2 gifDecoder2 = (GifDecoder2) obj;
                return true;
        }
    }

    public ImageSourceBitmapDecoder() {
        this.mode = 0;
        // Mode 0 creates its own TypedFactory(19) as the pool, and decodeFromSource casts the pool
        // back to TypedFactory, so that path depends on this constructor.
        this.bitmapPool = new TypedFactory(19);
    }

    public PooledBitmapResource decodeFromSource(ImageDecoder.Source source, int i, int i2, Options decodeOptions) throws IOException {
        // ImageDecoder calls the header listener while reading the image header, which is how the
        // requested width, height and options reach the decode.
        Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, new SizeHeaderListener(i, i2, decodeOptions));
        // Level 2 is VERBOSE; the size is queried only when that level is enabled for this tag,
        // and the values are not kept.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            decodeBitmap.getWidth();
            decodeBitmap.getHeight();
        }
        return new PooledBitmapResource((TypedFactory) this.bitmapPool, decodeBitmap);
    }

    public ImageSourceBitmapDecoder(BitmapPool bitmapPool) {
        this.mode = 1;
        this.bitmapPool = bitmapPool;
    }
}
