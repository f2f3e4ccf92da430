/*
 * Volley error listener for a page load in TextEffectListFragment. If the fragment's activity is
 * alive and the fragment is added, it calls onPageLoadFinished for the stored position with true
 * and shows the no-internet themes snackbar.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class ThemesErrorListener implements Response.ErrorListener {
    public final TextEffectListFragment owner;
    public final int position;

    public ThemesErrorListener(TextEffectListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        TextEffectListFragment owner = this.owner;
        if (AppUtils2.isContextAlive(owner.activity) && owner.isAdded()) {
            TextEffectListFragment.onPageLoadFinished(owner, this.position, true);
            owner.showSnackbar(owner.getString(R.string.err_no_internet_themes));
        }
    }
}
