/*
 * Volley error callback for a search fragment. When the fragment's activity is ready, it logs the
 * error, shows the sticker result view, reports the failed page to the loader chosen by type, and
 * shows a no-internet snackbar.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class InternetErrorListener implements Response.ErrorListener {

    public final SearchFragment fragment;

    public final int type;
    public final int page;

    public InternetErrorListener(SearchFragment fragment, int type, int page) {
        this.fragment = fragment;
        this.type = type;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        if (fragment.isActivityReady()) {
            AppUtils3.logError(error);
            // Types 0 and 1 differ only in the loader called and the message shown; any other type
            // is logged with no UI change.
            if (type == 0) {
                SearchFragment.showStickerResult(fragment);
                SearchFragment.onPopularTagsLoaded(fragment, page, true);
                fragment.showSnackBarMessage(fragment.getString(R.string.err_no_internet_backgrounds));
            } else if (type == 1) {
                SearchFragment.showStickerResult(fragment);
                SearchFragment.onStickersLoaded(fragment, page, true);
                fragment.showSnackBarMessage(fragment.activity.getResources().getString(R.string.err_no_internet_tag));
            }
        }
    }
}
