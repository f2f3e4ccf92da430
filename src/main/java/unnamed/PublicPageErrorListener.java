package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of StickerListFragment's guest-session request (requestPublicPage): the spinner and the
 * loading rows go, the message is shown, and an empty list shows the error view.
 */
public final class PublicPageErrorListener implements Response.ErrorListener {
    public final StickerListFragment fragment;

    public PublicPageErrorListener(StickerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StickerListFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (fragment.progressIndicator != null) {
            fragment.progressIndicator.setVisibility(View.GONE);
        }
        fragment.showSnackBarWithAnchorView(AppUtils3.getErrorMessage(error));
        // The page is unknown here; 1 makes an empty list show the error view.
        StickerListFragment.finishLoading(fragment, 1, false);
    }
}
