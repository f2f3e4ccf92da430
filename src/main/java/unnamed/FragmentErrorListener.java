/*
 * Handles a failed Volley request for StickerMainFragment. It does nothing once the activity is
 * gone or the fragment is detached; otherwise it hides the progress text, shows the error in a
 * debug toast and switches the fragment to its error view.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorListener implements Response.ErrorListener {
    public final StickerMainFragment fragment;

    public FragmentErrorListener(StickerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // com.android.volley.Response$ErrorListener
    public final void onErrorResponse(VolleyError error) {
        StickerMainFragment host = this.fragment;
        if(!AppUtils2.isContextAlive(host.activity) || !host.isAdded()) {
            return;
        }
        View view = host.progressIndicatorText;
        if(view != null) {
            view.setVisibility(View.GONE);
        }
        UIUtil.showDebugToastShort(error);
        StickerMainFragment.showErrorView(host);
    }
}
