package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the holder's loading view once a resource is ready; on failure that view is left as is.
 * Both callbacks return false. The holder is an ImageHolder (kinds 0, 1) or a channel row
 * holder, CheckBoxHolder, CheckBoxHolder2 or ChannelConfirmViewHolder (kinds 18 to 22), whose loading view is its
 * placeholderView.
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
        View loadingView;
        if (holder instanceof CheckBoxHolder) {
            loadingView = ((CheckBoxHolder) holder).placeholderView;
        } else if (holder instanceof CheckBoxHolder2) {
            loadingView = ((CheckBoxHolder2) holder).placeholderView;
        } else if (holder instanceof ChannelConfirmViewHolder) {
            loadingView = ((ChannelConfirmViewHolder) holder).placeholderView;
        } else {
            loadingView = ((ImageHolder) holder).loadingView;
        }
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        return false;
    }
}
