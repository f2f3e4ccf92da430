/*
 * Volley error handler for a LearnToolsFragment page load. When the fragment is still added to a
 * live activity, it stops the refresh and footer and shows the error view in place of the empty
 * view. It then passes the stored FrameMetricsAggregator value with true to handlePageResult and
 * shows the no-internet tip; otherwise the error is ignored.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class NoInternetErrorListener
        implements Response.ErrorListener
{

    public final int FrameMetricsAggregator;


    public final LearnToolsFragment fragment;


    public NoInternetErrorListener(LearnToolsFragment fragment, int FrameMetricsAggregator) {
        this.fragment = fragment;
        this.FrameMetricsAggregator = FrameMetricsAggregator;
    }


    @Override
    public final void onErrorResponse(VolleyError token) {
        LearnToolsFragment fragment = this.fragment;
        // Fragment.getResources throws once the fragment is detached, so the tip depends on this
        // check.
        if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            AppUtils3.getErrorMessage(token);
            fragment.stopRefreshAndRemoveFooter();
            View contentMode = fragment.emptyView;
            // The empty view is swapped for the error view only when both views exist.
            if (contentMode != null && fragment.errorView != null) {
                contentMode.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.VISIBLE);
            }
            LearnToolsFragment.handlePageResult(fragment, this.FrameMetricsAggregator, true);
            fragment.showTip(fragment.getResources().getString(R.string.err_no_internet_tools));
        }
    }
}
