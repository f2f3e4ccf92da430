/*
 * Decodes GIF bytes held in a ByteBuffer into an animated drawable resource for Glide. canDecode
 * accepts the input only when animation is not disabled in the options and the header parsers
 * identify the data as a GIF. decode borrows a pooled GifDecoder, resets it to read the buffer,
 * and hands it to decodeFrame. decodeFrame parses the header, picks a bitmap config and a
 * power-of-two sample size, and reads the first frame. It then wraps everything in a GifDrawable.
 * The parser is returned to the shared pool afterwards even if decoding throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BufferGifDecoder implements Decoder {
    public final Context appContext;
    public final CallbackHolder callbacks;
    public final EmojiEditTextDelegate delegate;
    public final ArrayList parsers;
    public final AppCallbacks provider;
    /**
     * These statics are shared by every instance, so the parser pool and callbacks are common to
     * all decoders.
     */
    public static final AppCallbacks SHARED_CALLBACKS = new AppCallbacks(2);
    public static final CallbackHolder SHARED_HOLDER = new CallbackHolder(16);

    public BufferGifDecoder(Context context, ArrayList arrayList, BitmapPool bitmapPool, ByteArrayPool byteArrayPool) {
        AppCallbacks appCallbacks = SHARED_CALLBACKS;
        this.appContext = context.getApplicationContext();
        this.parsers = arrayList;
        this.provider = appCallbacks;
        // The delegate wraps both pools and is passed to each GifDecoder2 built in decodeFrame.
        this.delegate = new EmojiEditTextDelegate(11, bitmapPool, byteArrayPool);
        this.callbacks = SHARED_HOLDER;
    }

    @Override // unnamed.Decoder
    public final boolean canDecode(Object obj, Options decodeOptions) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        return !((Boolean) decodeOptions.get(GifOptions.disableAnimation)).booleanValue() && ImageTypeReader.getImageType(this.parsers, byteBuffer) == ImageHeaderParser.ImageType.GIF;
    }

    @Override // unnamed.Decoder
    public final Resource decode(Object obj, int i, int i2, Options decodeOptions) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        CallbackHolder callbackHolder = this.callbacks;
        GifDecoder gifDecoder;
        // The lock is needed because the pool is shared across instances. poll returns null when
        // the pool is empty, and a fresh parser is created in that case.
        synchronized (callbackHolder) {
            gifDecoder = (GifDecoder) ((ArrayDeque) callbackHolder.target).poll();
            if (gifDecoder == null) {
                gifDecoder = new GifDecoder();
            }
            // Clears state left over from the parser's previous use before pointing it at the new
            // data.
            gifDecoder.buffer = null;
            Arrays.fill(gifDecoder.block, (byte) 0);
            gifDecoder.header = new ParserState();
            gifDecoder.blockSize = 0;
            // The read-only view has its own position, so rewinding it and setting little-endian
            // order, which GIF fields use, leave the caller's buffer untouched.
            gifDecoder.buffer = byteBuffer.asReadOnlyBuffer();
            gifDecoder.buffer.position(0);
            gifDecoder.buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        try {
            return decodeFrame(byteBuffer, i, i2, gifDecoder, decodeOptions);
        } finally {
            // Runs even if decodeFrame throws, so a borrowed parser always goes back to the pool.
            this.callbacks.recycle(gifDecoder);
        }
    }

    public final DecodeResult decodeFrame(ByteBuffer byteBuffer, int i, int i2, GifDecoder gifDecoder, Options decodeOptions) {
        Bitmap.Config config;
        int highestOneBit;
        int defaultMode = Constants.DEFAULT_MODE;
        // timing readings are taken but not used
        SystemClock.elapsedRealtimeNanos();
        try {
            ParserState header2 = gifDecoder.parseHeader2();
            // A non-positive marker or a non-zero cursor gives null, meaning no resource.
            if (header2.marker <= 0 || header2.cursor != 0) {
                return null;
            }
            if (decodeOptions.get(GifOptions.decodeFormat) == PreferredBitmapConfig.PREFER_RGB_565) {
                config = Bitmap.Config.RGB_565;
            } else {
                config = Bitmap.Config.ARGB_8888;
            }
            // The sample size is based on the smaller of two ratios: length over target height and
            // offset over target width. For example, length 400 and height 100 give 4, offset 300
            // and width 100 give 3, so the minimum is 3 and highestOneBit gives 2.
            int iMin = Math.min(header2.length / i2, header2.offset / i);
            if (iMin == 0) {
                highestOneBit = 0;
            } else {
                highestOneBit = Integer.highestOneBit(iMin);
            }
            // Math.max keeps the sample size at least 1 when the target is larger than the source
            // and the ratio rounds down to 0.
            GifDecoder2 gifDecoder2 = new GifDecoder2(this.delegate, header2, byteBuffer, Math.max(1, highestOneBit));
            gifDecoder2.setConfig(config);
            // Moves currentFrame forward by one, wrapping at header.marker, before getNextFrame
            // reads it.
            gifDecoder2.currentFrame = (gifDecoder2.currentFrame + 1) % gifDecoder2.header.marker;
            Bitmap next_frame = gifDecoder2.getNextFrame();
            if (next_frame == null) {
                return null;
            }
            com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(this.appContext);
            // The loader receives the target size and the first decoded frame, which the drawable
            // shows first.
            GifFrameLoader frameLoader = new GifFrameLoader(glide, gifDecoder2, i, i2, next_frame);
            DrawableState drawableState = new DrawableState(frameLoader, 1);
            GifDrawable gifDrawable = new GifDrawable(drawableState);
            return new DecodeResult(gifDrawable, 0);
        } finally {
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
        }
    }
}
