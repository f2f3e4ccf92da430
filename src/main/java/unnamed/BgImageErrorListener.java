/*
 * Handles a failed font search request for FontSearchFragment and does nothing once the fragment's
 * activity is gone or the fragment is detached. A 401 that carries a new token in errCause stores
 * it in ObFontConfigManager and repeats the same search. Other API errors and non-API errors
 * update the empty state, may show a snackbar and report the failed page back to the fragment.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BgImageErrorListener implements Response.ErrorListener {
   public final FontSearchFragment fragment;
   public final Boolean requireNetwork;
   public final int pageNo;
   public final String searchQuery;

   public BgImageErrorListener(FontSearchFragment fragment, String searchQuery, int pageNo, Boolean requireNetwork) {
      this.fragment = fragment;
      this.pageNo = pageNo;
      this.searchQuery = searchQuery;
      this.requireNetwork = requireNetwork;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      FontSearchFragment fragment = this.fragment;
      if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
         fragment.hideSearchError();
         if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Logger2.debug(FontSearchFragment.getLogTag(), "Status Code: " + apiError.getCode());
            int code = apiError.getCode();
            // Code 400 first asks for a retry and then still falls through to the common failure
            // handling below.
            if (code != 400) {
               if (code == 401) {
                  String errCause = apiError.getErrCause();
                  // A 401 without a token ends here, with no snackbar and no failure callback.
                  if (errCause != null && !errCause.isEmpty()) {
                     ObFontConfigManager.getInstance().authToken = errCause;
                     fragment.searchFonts(this.searchQuery, this.pageNo, this.requireNetwork);
                     return;
                  }

                  return;
               }
            } else {
               fragment.retryRequest(2, this.pageNo, true);
            }

            Logger2.debug(FontSearchFragment.getLogTag(), "getAllBgImageRequest Response:" + apiError.getMessage());
            fragment.updateCatalogEmptyState();
            // The snackbar is shown only while baseActivity is alive and has resources;
            // handleSearchFailure runs either way.
            if (ActivityUtils.isActivityAlive(fragment.baseActivity) && fragment.isAdded() && fragment.baseActivity.getResources() != null) {
               fragment.showSnackBarWithAnchorView(apiError.getMessage());
            }

            fragment.handleSearchFailure(this.pageNo, true);
         } else {
            Activity activity = fragment.activity;
            // Non-API Volley errors get their text from AppUtils3.getErrorMessage and then follow
            // the same failure steps.
            String message = AppUtils3.getErrorMessage(error);
            Logger2.debug(FontSearchFragment.getLogTag(), "getAllBgImageRequest Response:" + message);
            fragment.updateCatalogEmptyState();
            if (ActivityUtils.isActivityAlive(fragment.baseActivity) && fragment.isAdded() && fragment.baseActivity.getResources() != null) {
               fragment.showSnackBarWithAnchorView(message);
            }

            fragment.handleSearchFailure(this.pageNo, true);
         }
      }

   }
}
