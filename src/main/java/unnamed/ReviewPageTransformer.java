package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Carousel look of the review pager (kind 0): side pages are narrower and pulled towards the
 * current one, so their edges show beside it. The transform itself is the shared carousel
 * transform of {@link CredentialAdapter}.
 */
public final class ReviewPageTransformer implements ViewPager2.PageTransformer {
    public final CredentialAdapter carousel;
    public final int kind;

    public ReviewPageTransformer(Activity activity, int kind) {
        this.carousel = new CredentialAdapter(activity, kind);
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        carousel.transformPage(position, page);
    }
}
