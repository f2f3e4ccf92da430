package unnamed;

import androidx.recyclerview.widget.RecyclerView;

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
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener6(RecyclerView.ViewHolder holder, int type)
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
        // The channel rows (kinds 18 to 21) show a placeholder until their avatar is in.
        View loadingView = null;
        if (holder instanceof CheckBoxHolder) {
            loadingView = ((CheckBoxHolder) holder).placeholderView;
        } else if (holder instanceof CheckBoxHolder2) {
            loadingView = ((CheckBoxHolder2) holder).placeholderView;
        }
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        return false;
    }
}
