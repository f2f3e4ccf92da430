/*
 * Applies a wrapped bitmap transformation to the first frame of an animated drawable and stores
 * the result on that drawable's frame loader, then returns the original resource. Equality, hash
 * code and disk cache key all come from the wrapped transformation, so two instances wrapping
 * equal transformations behave as the same cache key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.Resource;

public final class RecycledBitmapTransformation implements ImageTransformation {
    public final ImageTransformation wrapped;

    public RecycledBitmapTransformation(ImageTransformation wrapped) {
        Assertions.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        wrapped.updateDiskCacheKey(md);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RecycledBitmapTransformation) {
            RecycledBitmapTransformation other = (RecycledBitmapTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // Expects resource.get() to be a DrawableResource whose frame loader is a
        // GifDrawableFactory; any other type fails with ClassCastException.
        DrawableResource drawableResource = (DrawableResource) resource.get();
        BitmapPool bitmapPool = Glide.get(context).bitmapPool;

        Bitmap firstFrame = (((GifDrawableFactory) drawableResource.state.frameLoader)).firstFrame;
        BitmapResource bitmapResource = new BitmapResource(bitmapPool, firstFrame);
        Resource transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);

        // The temporary wrapper around the first frame is recycled only when the transformation
        // produced a different resource; if the input came back, that bitmap is the result and
        // must stay usable.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }

        Bitmap transformedFrame = (Bitmap) transformed.get();
        ((GifDrawableFactory) drawableResource.state.frameLoader).setFrameTransformation(wrapped, transformedFrame);
        return resource;
    }
}
