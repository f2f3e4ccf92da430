package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the guest login of the pattern list: without a session no patterns can load, so the
 * list shows its error state (or keeps the patterns it already shows).
 */
public final class GuestLoginFailureListener implements Response.ErrorListener {
    public final PatternListFragment2 fragment;

    public GuestLoginFailureListener(PatternListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!fragment.isAdded()) return;
        PatternListFragment2.showErrorState(fragment);
    }
}
