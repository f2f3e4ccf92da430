package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Volley answers for TextThemeFragment. Kind 0 takes the text-theme catalogs: the non-featured
 * ones replace the fragment's list and the tabs are rebuilt. Kind 1 takes a new session token:
 * it is saved and the catalogs are fetched again; without a token the error view shows.
 * Answers that arrive after the fragment is gone are dropped.
 */
public final class TextThemeResponseListener implements Response.Listener {
    public final TextThemeFragment fragment;
    public final int kind;

    public TextThemeResponseListener(TextThemeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        TextThemeFragment host = this.fragment;
        if (!AppUtils2.isActivityAlive(host.activity) || !host.isAdded()) {
            return;
        }
        if (kind == 1) {
            LoginResponse loginResponse = (LoginResponse) response;
            String token = loginResponse != null && loginResponse.getResponse() != null
                    ? loginResponse.getResponse().getSessionToken() : null;
            if (token != null && token.length() > 0) {
                ListUtils.saveSession(loginResponse, AppStateStore.getInstance());
                host.fetchTextThemes(Boolean.TRUE);
            } else {
                TextThemeFragment.updateErrorView(host);
            }
            return;
        }
        if (host.progressIndicatorText != null) {
            host.progressIndicatorText.setVisibility(View.GONE);
        }
        CatalogResponse catalogResponse = (CatalogResponse) response;
        ArrayList<CatalogItem> fetched = new ArrayList<>();
        if (catalogResponse != null && catalogResponse.getData() != null && catalogResponse.getData().getCatalogList() != null) {
            for (CatalogItem item : catalogResponse.getData().getCatalogList()) {
                if (item != null && (item.getIsFeatured() == null || item.getIsFeatured().intValue() == 0)) {
                    fetched.add(item);
                }
            }
        }
        if (!fetched.isEmpty()) {
            host.catalogs.clear();
            host.catalogs.addAll(fetched);
            TextThemeFragment.populateTabs(host);
        }
        // A good answer never shows the error view: an empty list shows the empty view. The retry's
        // spinner (errorProgressBar) hides as updateErrorView hides it after an error.
        host.errorProgressBar.setVisibility(View.INVISIBLE);
        TextThemeFragment.updateEmptyView(host);
    }
}
