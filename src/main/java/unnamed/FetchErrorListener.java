/*
 * Reacts to a failed Volley request for the create screen. It clears the fragment's in-progress
 * flag before any early return, then, only while the activity is alive and the fragment is added,
 * shows an error through the template tab and refreshes the category adapter.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class FetchErrorListener implements Response.ErrorListener {

    public final HomeCreateFragment fragment;

    public FetchErrorListener(HomeCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.requestInProgress = false;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) return;
        fragment.isVisible();
        // With no connection the message depends on pendingTemplateLoad; other errors show their
        // own message only when the pager is on page index 2, yet the adapter is refreshed either
        // way.
        if (error instanceof NoConnectionError) {
            HomeCreateFragment.openTemplateTab(fragment, fragment.pendingTemplateLoad
                    ? fragment.activity.getString(R.string.err_no_internet_tag)
                    : fragment.activity.getString(R.string.err_no_internet_categories));
            HomeCreateFragment.refreshCategoryAdapter(fragment);
        } else {
            String message = AppUtils3.getMessage(error);
            ViewPager viewPager = (ViewPager) fragment.activity.findViewById(R.id.viewpager);
            if (viewPager != null && viewPager.getCurrentItem() == 2) {
                HomeCreateFragment.openTemplateTab(fragment, message);
            }
            HomeCreateFragment.refreshCategoryAdapter(fragment);
        }
    }
}
