/*
 * Decodes images in one of three ways chosen by kind, with source and context holding different
 * collaborators for each. Kind 0 wraps another decoder and pairs its result with Resources. Kind 1
 * accepts only android.resource URIs, loads the drawable and converts it through a BitmapPool. Any
 * other kind reads an InputStream through a BitmapDownsampler, using pooled stream wrappers.
 * decode casts its input to the type its kind expects and throws ClassCastException on any other
 * type.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class MultiResourceDecoder implements Decoder {
    /**
     * For 0, source is a Decoder and context is Resources. For 1, source is a DrawableUriDecoder
     * and context is a BitmapPool. For any other value, source is a BitmapDownsampler and context
     * is a ByteArrayPool. The casts in decode rely on this pairing.
     */
    public final int kind;
    public final Object source;
    public final Object context;

    /**
     * Shortcut for kind 0. The argument order is the reverse of the fields it fills: resources go
     * to context and the decoder goes to source.
     */
    public MultiResourceDecoder(Resources resources, Decoder decoder) {
        this.kind = 0;
        this.context = resources;
        this.source = decoder;
    }

    public MultiResourceDecoder(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.source = obj;
        this.context = obj2;
    }

    @Override
    public final boolean canDecode(Object obj, Options decodeOptions) throws IOException {
        switch (this.kind) {
            case 0:
                return ((Decoder) this.source).canDecode(obj, decodeOptions);
            case 1: {
                Uri uri = (Uri) obj;
                return "android.resource".equals(uri.getScheme());
            }
            default:
                // Other kinds accept any input without inspecting it.
                return true;
        }
    }

    @Override
    public final Resource decode(Object obj, int width, int height, Options decodeOptions) throws IOException {
        switch (this.kind) {
            case 0: {
                Resource resource = ((Decoder) this.source).decode(obj, width, height, decodeOptions);
                // A null from the inner decoder is returned as null rather than wrapped.
                return resource == null ? null : new DecodedBitmapResource((Resources) this.context, resource);
            }
            case 1: {
                Uri uri = (Uri) obj;
                Resource resource = ((DrawableUriDecoder) this.source).decodeDrawable(uri, decodeOptions);
                DecodedBitmapResource result;
                // No drawable gives null. Otherwise the drawable is passed to the converter along
                // with the requested width and height.
                if (resource == null) {
                    result = null;
                } else {
                    Drawable drawable = (Drawable) ((DecodeResult) resource).get();
                    result = DrawableConverter.convert((BitmapPool) this.context, drawable, width, height);
                }
                return result;
            }
            default: {
                InputStream stream = (InputStream) obj;
                RecyclableInputStream bufferedStream;
                boolean ownsStream;
                // A stream that is already a RecyclableInputStream is used as is and stays the
                // caller's to release. Any other stream gets a new buffer from the ByteArrayPool,
                // and this method must release that buffer itself.
                if (stream instanceof RecyclableInputStream) {
                    bufferedStream = (RecyclableInputStream) stream;
                    ownsStream = false;
                } else {
                    bufferedStream = new RecyclableInputStream(stream, (ByteArrayPool) this.context);
                    ownsStream = true;
                }
                ArrayDeque pool = ExceptionTrackingStream.POOL;
                ExceptionTrackingStream pooled;
                // The pool is static and shared by all instances and threads, so every poll and
                // offer on it is synchronized.
                synchronized (pool) {
                    pooled = (ExceptionTrackingStream) pool.poll();
                }
                // Reuses a pooled wrapper when one is free and otherwise allocates one. Either way
                // it is pointed at the buffered stream before use.
                ExceptionTrackingStream tracking = pooled == null ? new ExceptionTrackingStream() : pooled;
                tracking.stream = bufferedStream;
                MarkEnforcingStream markStream = new MarkEnforcingStream(tracking);
                DecodeCallback callback = new DecodeCallback(bufferedStream, 23, tracking, false);
                DecodedBitmapResource result;
                try {
                    BitmapDownsampler downsampler = (BitmapDownsampler) this.source;
                    result = downsampler.decode(new StreamImageReader(markStream, downsampler.headerParsers, downsampler.arrayPool), width, height, decodeOptions, callback);
                } finally {
                    // Return the wrapper to the shared pool and free the buffer if it was created here
                    tracking.exception = null;
                    tracking.stream = null;
                    synchronized (pool) {
                        pool.offer(tracking);
                    }
                    if (ownsStream) {
                        bufferedStream.release();
                    }
                }
                return result;
            }
        }
    }
}
