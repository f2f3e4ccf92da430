package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

/**
 * Handles a failed page request of the background list or the sticker search. A 401 that carries a
 * new session token in its cause stores the token and asks for the same page again; a 400 (no
 * valid session) on the background list asks for a new session first. Any other failure removes
 * the loading row and shows the error view on the first page, or a message on later pages.
 */
public final class StickerErrorListener implements Response.ErrorListener {
    public final Object fragment;
    public final Integer page;
    public final Boolean showProgress;

    public StickerErrorListener(Object fragment, Integer page, Boolean showProgress) {
        this.fragment = fragment;
        this.page = page;
        this.showProgress = showProgress;
    }

    /** The new session token a 401 carries, or null. */
    private static String newToken(VolleyError error) {
        if (error instanceof ApiError && ListUtils.getStatusCode((ApiError) error) == 401) {
            String cause = ((ApiError) error).getErrCause();
            return cause != null && !cause.isEmpty() ? cause : null;
        }
        return null;
    }

    private static boolean isBadSession(VolleyError error) {
        return error instanceof ApiError && ListUtils.getStatusCode((ApiError) error) == 400;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int pageNo = page != null ? page : 1;
        if (fragment instanceof BackgroundListFragment) {
            BackgroundListFragment list = (BackgroundListFragment) fragment;
            if (list.activity == null || !list.isAdded()) {
                return;
            }
            String token = newToken(error);
            if (token != null) {
                UserSession.getInstance().setSessionToken(token);
                list.loadBackgrounds(pageNo, showProgress);
                return;
            }
            if (isBadSession(error)) {
                list.fetchCatalogWithoutToken(pageNo, showProgress);
                return;
            }
            list.removeSentinelItem();
            if (pageNo <= 1) {
                list.showErrorView();
            } else {
                list.showSnackBarWithAnchorView(list.activity.getString(R.string.err_no_internet_backgrounds));
            }
        } else if (fragment instanceof StickerSearchFragment2) {
            StickerSearchFragment2 search = (StickerSearchFragment2) fragment;
            if (search.activity == null || !search.isAdded()) {
                return;
            }
            search.hideProgress();
            String token = newToken(error);
            if (token != null) {
                AppStateStore.getInstance().setAuthToken(token);
                search.requestStickers(pageNo, showProgress);
                return;
            }
            search.removeStickerLoadingItem();
            if (pageNo <= 1) {
                search.showErrorView();
            } else {
                search.showErrorSnackBar(search.activity.getString(R.string.err_no_unable_to_connect));
            }
        }
    }
}
