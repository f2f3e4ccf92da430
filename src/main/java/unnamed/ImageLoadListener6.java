package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the holder's loading view once a resource is ready; on failure that view is left as is.
 * Both callbacks return false.
 */
public final class ImageLoadListener6 implements RequestListener
{
    public final int type;
    public final ImageHolder holder;

    public ImageLoadListener6(ImageHolder holder, int type)
    {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirstResource)
    {
        return false;
    }

    @Override
    public final boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource)
    {
        final Drawable image = (Drawable) resource;
        if (holder.loadingView != null) holder.loadingView.setVisibility(View.GONE);
        return false;
    }
}
