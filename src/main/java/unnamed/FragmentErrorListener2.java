/*
 * Handles a failed Volley request made by FontCatalogFragment for one request type. Nothing
 * happens unless the activity is valid and the fragment is added. Otherwise it hides progress and
 * branches on the HTTP status: 401 retries, 400 shows the limit view, and other cases reset
 * load-more state and show a message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorListener2 implements Response.ErrorListener {
   public final FontCatalogFragment fragment;
   public final int requestType;

   public FragmentErrorListener2(FontCatalogFragment fragment, int requestType) {
      this.fragment = fragment;
      this.requestType = requestType;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      Logger2.debug(FontCatalogFragment.TAG, "Response:" + error.getMessage());
      FontCatalogFragment fragment = this.fragment;
      // This guard keeps UI calls off a finished activity or a detached fragment.
      if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
         fragment.hideProgress(true);
         String message;
         if (error instanceof ApiError) {
            ApiError apiError = (ApiError)error;
            Logger2.debug(FontCatalogFragment.TAG, "Status Code: " + apiError.getCode());
            int code = apiError.getCode();
            int requestType = this.requestType;
            if (code != 400) {
               // A 401 with a non-empty error cause stores that cause as the new auth token and
               // reissues the request with the same type. An empty or null cause returns without
               // showing any message.
               if (code == 401) {
                  String errCause = apiError.getErrCause();
                  if (errCause != null && !errCause.isEmpty()) {
                     ObFontConfigManager.getInstance().authToken = errCause;
                     fragment.getAllBgImageRequest(requestType);
                  }

                  return;
               }
            } else {
               // A 400 shows the limit view and then still falls through to the message handling
               // below.
               fragment.showViewIfLimitExceed(2, requestType);
            }

            message = apiError.getMessage();
            Logger2.debug(FontCatalogFragment.TAG, "getAllBgImageRequest Response:" + message);
            FontCatalogFragment.setLoadMoreType(fragment);
            fragment.showErrorMessage(apiError.getMessage());
         } else {
            // Errors that are not ApiError get a message built from the Volley error itself.
            message = ErrorMessages.fromVolleyError(error);
            Logger2.debug(FontCatalogFragment.TAG, "getAllBgImageRequest Response:" + message);
            FontCatalogFragment.setLoadMoreType(fragment);
            fragment.showErrorMessage(message);
         }
      }

   }
}
