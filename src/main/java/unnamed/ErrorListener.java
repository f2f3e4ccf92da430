package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The sticker screen's public-catalog request failed: the loading indicators go and the
 * screen's error view (with its retry) shows.
 */
public final class ErrorListener implements Response.ErrorListener {
    public final StickerMainFragment fragment;

    public ErrorListener(StickerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils3.logError(error);
        StickerMainFragment fragment = this.fragment;
        if (!ActivityUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        fragment.hideProgressBarDialog();
        if (fragment.progressIndicatorText != null) {
            fragment.progressIndicatorText.setVisibility(android.view.View.GONE);
        }
        StickerMainFragment.showErrorView(fragment);
    }
}
