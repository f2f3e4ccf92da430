package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load listener of a native ad's icon or banner: the spinner over the image hides once the image
 * has loaded, or failed (then the empty image view hides as well).
 */
public final class ImageLoadCallback4 implements RequestListener<Drawable> {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public ImageLoadCallback4(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    public ImageLoadCallback4(ImageView imageView, ProgressBar progressBar) {
        this(progressBar, imageView);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (imageView != null) imageView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        return false;
    }
}
