/*
 * On a failed request, switches PatternListFragment to its error view, but only while its activity
 * is alive and the fragment is still added.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ReloadErrorListener implements Response.ErrorListener {

    public final PatternListFragment fragment;

    public ReloadErrorListener(PatternListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();

        PatternListFragment frag = fragment;
        if (!AppUtils2.isContextAlive(frag.activity) || !frag.isAdded()) return;

        frag.showErrorView();
    }
}
