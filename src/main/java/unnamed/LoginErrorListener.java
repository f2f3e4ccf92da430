package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

/**
 * Failure of the guest login the search screen runs before its first request. The load it was
 * for (type 0 popular tags, 1 stickers) ends for that page, with the retry row, and a
 * no-connection message is shown.
 */
public final class LoginErrorListener implements Response.ErrorListener {
    public final SearchFragment fragment;
    public final int type;
    public final int page;

    public LoginErrorListener(SearchFragment fragment, int type, int page) {
        this.fragment = fragment;
        this.type = type;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!fragment.isActivityReady()) return;
        if (type == 0) {
            SearchFragment.onPopularTagsLoaded(fragment, page, true);
            fragment.showSnackBarMessage(fragment.activity.getResources().getString(R.string.err_no_internet_tag));
        } else {
            SearchFragment.onStickersLoaded(fragment, page, true);
            fragment.showSnackBarMessage(fragment.activity.getResources().getString(R.string.err_no_internet_backgrounds));
        }
    }
}
