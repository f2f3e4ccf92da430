/*
 * Handles a failed paged text-effect request once the owning fragment's activity is still alive.
 * An ApiError carrying a code decides whether to fall back or retry, using the page number
 * captured at construction.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiErrorListener4 implements Response.ErrorListener {
  public final TextEffectListFragment owner;
  
  public final int page;
  
  public ApiErrorListener4(TextEffectListFragment owner, int page) {
    this.owner = owner;
    this.page = page;
  }
  
  @Override
  public final void onErrorResponse(VolleyError volleyError) {
    TextEffectListFragment textEffectListFragment = this.owner;
    if (AppUtils2.isContextAlive(textEffectListFragment.activity)) {
      // Only ApiError carries a status code. Any other Volley error, or an ApiError without a code,
      // hides the progress dialog and shows a snackbar instead.
      if (volleyError instanceof ApiError && ((ApiError) volleyError).getCode() != null) {
        ApiError apiError = (ApiError) volleyError;
        int code = apiError.getCode();
        int page = this.page;
        // Code 400 asks for the default page. Code 401 with a non-empty cause stores that cause as
        // the new session token and retries the same page. Any other code, or a 401 without a
        // cause, takes no action in this listener.
        if (code != 400) {
          if (code == 401) {
            String errCause = apiError.getErrCause();
            if (errCause != null && !errCause.isEmpty()) {
              AppStateStore.getInstance().setSessionToken(errCause);
              TextEffectListFragment.retryRequest(textEffectListFragment, page);
            } 
          } 
        } else {
          textEffectListFragment.requestDefaultPage(page);
        } 
      } else {
        textEffectListFragment.hideProgressBarDialog();
        textEffectListFragment.showSnackbar(AppUtils3.getErrorMessage(volleyError));
      } 
    } 
  }
}
