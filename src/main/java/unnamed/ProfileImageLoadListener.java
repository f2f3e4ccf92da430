package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load listener of the Instagram profile sheet's picture: the shimmer shown while the picture
 * loads is hidden once it is in or has failed.
 */
public final class ProfileImageLoadListener implements RequestListener {
    public final InstagramProfileBottomSheet sheet;
    public final int kind;

    public ProfileImageLoadListener(InstagramProfileBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    private void hideShimmer() {
        if (sheet.shimmerContainer != null) {
            sheet.shimmerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        hideShimmer();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        hideShimmer();
        return false;
    }
}
