/*
 * Retry click handler for FontSearchFragment's error views: mode 0 shows the search progress bar
 * and reloads tags, and any other mode shows the catalog progress bar and refreshes the font
 * search.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

public final class ErrorRetryClickListener implements View.OnClickListener {
    public final int mode;
    public final FontSearchFragment host;

    public ErrorRetryClickListener(FontSearchFragment fontSearchFragment, int i) {
        this.mode = i;
        this.host = fontSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FontSearchFragment fontSearchFragment = host;
                ProgressBar progressBar = fontSearchFragment.errorProgressBar_search;
                // The bar may be unset, so it is checked before use; the reload runs either way.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                fontSearchFragment.loadTags(1, true);
                return;
            default:
                final FontSearchFragment fontSearchFragment2 = host;
                ProgressBar progressBar2 = fontSearchFragment2.errorProgressBar_catalog;
                if (progressBar2 != null) {
                    progressBar2.setVisibility(View.VISIBLE);
                }
                fontSearchFragment2.refreshFontSearch();
                return;
        }
    }
}
