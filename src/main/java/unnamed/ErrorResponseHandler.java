/*
 * Turns a Volley error from an account request into a status callback on the AccountVerifier's
 * listener. It first clears the shared running flag and then maps the error. No connection reports
 * -26 with the no-connection message. An ApiError's code 400, 401, 404 or any other code picks the
 * status and the message. Any other error, or an activity that is no longer alive, reports -26
 * with the generic message. Each report hides the progress bar first and is skipped when no
 * listener is set.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseHandler implements Response.ErrorListener {
   public final Activity activity;
   public final AccountVerifier owner;

   public ErrorResponseHandler(AccountVerifier owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      // Cleared before anything else, so another request may start even when no listener is set.
      AccountVerifier.isRequestRunning = false;
      Activity activity = this.activity;
      AccountVerifier owner = this.owner;
      if (AppUtils2.isContextAlive(activity)) {
         if (error instanceof NoConnectionError) {
            ApiStatusListener listener = owner.listener;
            if (listener != null) {
               listener.hideProgressBar();
               owner.listener.userSignOutStatus(-26, owner.noConnectionMessage);
            }
         } else if (error instanceof ApiError) {
            ApiError apiError = (ApiError)error;
            // An ApiError without a code reports -26 with the generic message.
            if (apiError.getCode() != null) {
               int code = apiError.getCode();
               if (code != 400) {
                  if (code != 401) {
                     if (code != 404) {
                        // Example: code 500 with message "Server busy" reports status 201 with
                        // that text; a null or empty message falls back to the generic error
                        // message.
                        apiError.getMessage();
                        ApiStatusListener listener = owner.listener;
                        if (listener != null) {
                           listener.hideProgressBar();
                           if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                              owner.listener.userSignOutStatus(201, apiError.getMessage());
                           } else {
                              owner.listener.userSignOutStatus(201, owner.errorMessage);
                           }
                        }
                     } else {
                        // The not-found case runs AccountVerifier.onUserNotFound before it reports
                        // 404 with notFoundMessage.
                        AccountVerifier.onUserNotFound(activity);
                        ApiStatusListener listener = owner.listener;
                        if (listener != null) {
                           listener.hideProgressBar();
                           owner.listener.userSignOutStatus(404, owner.notFoundMessage);
                        }
                     }
                  } else {
                     apiError.getErrCause();
                     apiError.getMessage();
                     String errCause = apiError.getErrCause();
                     // On this path no status is reported here; the owner's signOut is called
                     // instead.
                     if (errCause != null && !errCause.isEmpty()) {
                        // A fresh token came back with the 401, so store it and retry
                        AppStateStore.getInstance().setUserSignInToken(errCause);
                        owner.signOut(activity);
                     } else {
                        ApiStatusListener listener = owner.listener;
                        if (listener != null) {
                           listener.hideProgressBar();
                           owner.listener.userSignOutStatus(401, owner.errorMessage);
                        }
                     }
                  }
               } else {
                  ApiStatusListener listener = owner.listener;
                  if (listener != null) {
                     listener.hideProgressBar();
                     owner.listener.userSignOutStatus(400, owner.errorMessage);
                  }
               }
            } else {
               ApiStatusListener listener = owner.listener;
               if (listener != null) {
                  listener.hideProgressBar();
                  owner.listener.userSignOutStatus(-26, owner.errorMessage);
               }
            }
         } else {
            ApiStatusListener listener = owner.listener;
            if (listener != null) {
               listener.hideProgressBar();
               owner.listener.userSignOutStatus(-26, owner.errorMessage);
            }
         }
      } else {
         // With a dead activity no code mapping happens at all.
         ApiStatusListener listener = owner.listener;
         if (listener != null) {
            listener.hideProgressBar();
            owner.listener.userSignOutStatus(-26, owner.errorMessage);
         }
      }

   }
}
