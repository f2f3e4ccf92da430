package unnamed;

import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image-load listener that takes the loading indicator away once an image has loaded or failed.
 * kind 0: a template card (StickerViewHolder7) shows its placeholder again on failure and hides it
 * on success; kind 11: a post-calendar balloon card hides its shimmer; kind 14: the free-trial
 * screen hides its loading view. The image itself is set by the loader.
 */
public class ClickCallback implements RequestListener {
    public final Object target;
    public final int kind;

    public ClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private void finish(boolean loaded) {
        switch (kind) {
            case 0: {
                View placeholder = ((StickerViewHolder7) target).placeholderView;
                if (placeholder != null) {
                    placeholder.setVisibility(loaded ? View.INVISIBLE : View.VISIBLE);
                }
                break;
            }
            case 11: {
                View shimmer = ((BalloonHolder) target).balloonShimmer;
                if (shimmer != null) {
                    shimmer.setVisibility(View.GONE);
                }
                break;
            }
            case 14: {
                FreeTrialSinglePlanFragment fragment = (FreeTrialSinglePlanFragment) target;
                if (fragment.loadingView != null) {
                    fragment.loadingView.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        finish(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        finish(true);
        return false;
    }
}
