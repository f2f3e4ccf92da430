/*
 * Computes a scale factor from input and output sizes and picks a CacheStrategy, with behaviour
 * chosen by the mode code. b fits inside the target, c does the same but never upscales, d covers
 * the target, e keeps scale 1, and f is the default, equal to d. Every path of a returns QUALITY,
 * because mode 0 either returns it directly or defers to b, and h is true.
 */
package unnamed;

public final class DownsampleStrategy {
    public static final boolean h = true;
    public static final DownsampleStrategy b = new DownsampleStrategy(2);
    public static final DownsampleStrategy c = new DownsampleStrategy(0);
    public static final DownsampleStrategy d = new DownsampleStrategy(1);
    public static final DownsampleStrategy e = new DownsampleStrategy(3);
    public static final DownsampleStrategy f = d;
    /**
     * Registers f under the Glide downsample-strategy key through tg0.a.
     */
    public static final tg0 g = tg0.a(f, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
    public final int a;

    public DownsampleStrategy(int i2) {
        this.a = i2;
    }

    public final CacheStrategy a(int inWidth,int inHeight,int outWidth,int outHeight) {
        switch (this.a) {
            case 0:
                return b(inWidth,inHeight,outWidth,outHeight) == 1.0f ? CacheStrategy.QUALITY : b.a(inWidth,inHeight,outWidth,outHeight);
            case 1:
                return CacheStrategy.QUALITY;
            case 2:
                return h ? CacheStrategy.QUALITY : CacheStrategy.MEMORY;
            default:
                return CacheStrategy.QUALITY;
        }
    }

    public final float b(int inWidth, int inHeight, int outWidth,int outHeight) {
        switch (this.a) {
            case 0:
                // Mode 0 caps mode 2's fit scale at 1. For 100x100 into 200x400, the fit scale is
                // min(2, 4) = 2, which is capped to 1.0.
                return Math.min(1.0f, b.b(inWidth, inHeight,outWidth,outHeight));
            case 1:
                // Covers the target with the larger ratio. For 1000x500 into 200x200 this is
                // max(0.2, 0.4) = 0.4.
                return Math.max((float) outWidth / inWidth, (float) outHeight / inHeight);
            case 2:
                if (h) {
                    // Fits inside the target with the smaller ratio. For 1000x500 into 200x200
                    // this is min(0.2, 0.4) = 0.2.
                    return Math.min((float) outWidth / inWidth, (float) outHeight / inHeight);
                }
                int iMax = Math.max(inHeight / outHeight, inWidth / outWidth);
                if (iMax == 0) {
                    return 1.0f;
                }
                return 1.0f / Integer.highestOneBit(iMax);
            default:
                return 1.0f;
        }
    }
}
