/*
 * Turns a failed network request into feedback on the repository's ProgressView listener. It first
 * clears the shared in-flight flag and stops there if no listener is set. ApiError codes 400, 401,
 * 404 and 201 each hide the progress bar and show their own error. A 401 that carries an error
 * cause instead stores the cause as the sign-in token, reconnects the channel and marks a request
 * in flight again. A NoConnectionError shows -99 with the no-connection text. Anything left
 * unhandled shows -26.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorHandler implements Response.ErrorListener {
   public final Activity activity;
   public final ChannelReconnectBody errorCallback;
   public final ChannelPostRepository repository;

   public VolleyErrorHandler(ChannelPostRepository repository, Activity activity, ChannelReconnectBody errorCallback) {
      this.repository = repository;
      this.activity = activity;
      this.errorCallback = errorCallback;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      error.getMessage();
      int showGenericError = 0;
      // Cleared first, even when no listener is attached; only the 401 reconnect path sets it back
      // to true.
      ChannelPostRepository.isRequestInFlight = false;
      ChannelPostRepository repository = this.repository;
      if (repository.listener != null) {
         Integer code;
         // Only an ApiError with a non-null code reaches the per-code branches; all other errors
         // leave unhandled at 1.
         if (error instanceof ApiError && ((ApiError)error).getCode() != null) {
            code = ((ApiError)error).getCode();
         } else {
            code = null;
         }

         int unhandled = 1;
         if (code != null) {
            int intValue = code;
            Activity activity = this.activity;
            if (intValue == 400) {
               // The keyboard is hidden only while AppUtils reports the activity as alive.
               if (AppUtils.isContextAlive(activity)) {
                  Logger.hideKeyboard(activity);
               }

               repository.listener.hideProgressBar();
               repository.listener.showError(400, null);
               unhandled = 0;
            } else if (code.intValue() == 401) {
               ApiError apiError = (ApiError)error;
               // A missing or empty cause falls back to showing error 401, as the other codes do.
               if (apiError.getErrCause() != null && !apiError.getErrCause().isEmpty()) {
                  String errCause = apiError.getErrCause();
                  AppStateStore.getInstance().setUserSignInToken(errCause);
                  repository.reconnectChannel(activity, this.errorCallback);
                  ChannelPostRepository.isRequestInFlight = true;
               } else {
                  if (AppUtils.isContextAlive(activity)) {
                     Logger.hideKeyboard(activity);
                  }

                  repository.listener.hideProgressBar();
                  repository.listener.showError(401, null);
               }

               unhandled = 0;
            } else if (code.intValue() == 404) {
               if (AppUtils.isContextAlive(activity)) {
                  Logger.hideKeyboard(activity);
               }

               repository.listener.hideProgressBar();
               repository.listener.showError(404, null);
               unhandled = 0;
            } else if (code.intValue() == 201) {
               repository.listener.hideProgressBar();
               ProgressView view = repository.listener;
               ApiError apiError = (ApiError)error;
               String message;
               // A null or empty server message falls back to defaultErrorMessage.
               if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                  message = apiError.getMessage();
               } else {
                  message = repository.defaultErrorMessage;
               }

               view.showError(201, message);
               unhandled = 0;
            }
         }

         // A NoConnectionError always gets -99 and suppresses the generic message, whatever the
         // unhandled flag says.
         if (error instanceof NoConnectionError) {
            repository.listener.hideProgressBar();
            repository.listener.showError(-99, repository.noConnectionMessage);
         } else {
            showGenericError = unhandled;
         }

         if (showGenericError != 0) {
            repository.listener.hideProgressBar();
            ProgressView view = repository.listener;
            String message;
            // Unlike the 201 branch, an empty message is shown as it is; only null falls back to
            // the default.
            if (error.getMessage() != null) {
               message = error.getMessage();
            } else {
               message = repository.defaultErrorMessage;
            }

            view.showError(-26, message);
         }
      }
   }
}
