/*
 * Glide RequestListener for an AspectSampleViewHolder, where kind must match the type of resource
 * the request produces. On success, both kinds hide placeholderView. Kind 0 expects a Drawable and
 * leaves displaying it to Glide's target; any other kind expects a Bitmap and also sets it on
 * imageView. Every callback returns false, so Glide goes on with its default handling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener4 implements RequestListener {
    public final int kind;
    public final AspectSampleViewHolder holder;

    public ImageLoadListener4(
            AspectSampleViewHolder holder,
            int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(
            GlideException e,
            Object model,
            Target target,
            boolean isFirstResource) {
        // On failure, the placeholder stays visible and Glide handles the error as usual.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model,
                                         Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0: {
                // The cast throws if a kind-0 listener is attached to a request that does not
                // produce a Drawable.
                Drawable drawable = (Drawable) resource;
                View view = this.holder.placeholderView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return false;
            }
            default: {
                // The cast throws unless the request produces a Bitmap.
                Bitmap bitmap = (Bitmap) resource;
                AspectSampleViewHolder holder = this.holder;
                View holderView = holder.placeholderView;
                if (holderView != null) {
                    holderView.setVisibility(View.GONE);
                }
                ImageView imgView = holder.imageView;
                if (imgView != null) {
                    // Set directly on the holder's view because this kind is not tied to how the
                    // target displays the result.
                    imgView.setImageBitmap(bitmap);
                }
                return false;
            }
        }
    }
}
