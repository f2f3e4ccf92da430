/*
 * Adapts ScrollBoundsListener callbacks to the platform ScrollFeedbackProvider created for one
 * NestedScrollView. onScrolled is passed on as a scroll-limit event and onBoundsChanged as a
 * scroll-progress event, with all arguments in the same order.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackAdapter implements ScrollBoundsListener {
    public final ScrollFeedbackProvider feedbackProvider;

    public ScrollFeedbackAdapter(NestedScrollView nestedScrollView) {
        this.feedbackProvider = ScrollFeedbackProvider.createProvider(nestedScrollView);
    }

    @Override
    public final void onScrolled(int scrollX, int scrollY, int scrollRange, boolean toLimit) {
        this.feedbackProvider.onScrollLimit(scrollX, scrollY, scrollRange, toLimit);
    }

    @Override
    public final void onBoundsChanged(int scrollX, int scrollY, int dx, int dy) {
        this.feedbackProvider.onScrollProgress(scrollX, scrollY, dx, dy);
    }
}
