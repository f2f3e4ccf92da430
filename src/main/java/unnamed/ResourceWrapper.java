/*
 * Wraps a loaded value as a Glide Resource. kind decides how get, getSize, getResourceClass and
 * recycle treat the value: 0 is an AnimatedImageDrawable, 1 a byte array, 2 any object, and any
 * other kind a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;

public class ResourceWrapper implements Resource {
    public final int kind;
    public final Object value;

    /**
     * This constructor takes kind as given and does no null check, unlike the other two.
     */
    public ResourceWrapper(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public ResourceWrapper(Object value) {
        this.kind = 2;
        Assertions.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    public ResourceWrapper(byte[] bArr) {
        this.kind = 1;
        Assertions.checkNotNull(bArr, "Argument must not be null");
        this.value = bArr;
    }

    @Override // Resource
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (AnimatedImageDrawable) this.value;
            case 1:
                return (byte[]) this.value;
            case 2:
                return this.value;
            default:
                return (Bitmap) this.value;
        }
    }

    @Override // Resource
    public final int getSize() {
        switch (this.kind) {
            case 0:
                // An animated drawable counts as twice the byte size of one ARGB_8888 bitmap at
                // its intrinsic width and height.
                return AssetReader.getBitmapByteSize(((AnimatedImageDrawable) this.value).getIntrinsicWidth(), ((AnimatedImageDrawable) this.value).getIntrinsicHeight(), Bitmap.Config.ARGB_8888) * 2;
            case 1:
                return ((byte[]) this.value).length;
            case 2:
                // An arbitrary object counts as size 1, whatever it holds.
                return 1;
            default:
                return AssetReader.getBitmapByteSize((Bitmap) this.value);
        }
    }

    @Override // Resource
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                // For kind 2 the class is read from the value itself.
                return this.value.getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override // Resource
    public final void recycle() {
        // Only the animated drawable is released, by stopping it and dropping its callbacks;
        // bytes, objects and bitmaps are left as they are.
        switch (this.kind) {
            case 0:
                ((AnimatedImageDrawable) this.value).stop();
                ((AnimatedImageDrawable) this.value).clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }
}
