/*
 * Handles a failed Volley request made from EditActivity, with requestType telling the activity
 * which call to retry or report. Nothing happens once the activity is gone; otherwise the running
 * flag is cleared, ApiError codes 400 and 401 are routed back to the activity, other errors are
 * shown as a delayed toast, and onRequestFinished runs in each of these cases.
 */
package unnamed;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.EditActivity;

public final class EditErrorListener implements Response.ErrorListener {
    public final EditActivity activity;
    public final int requestType;

    public EditErrorListener(EditActivity editActivity, int i) {
        this.activity = editActivity;
        this.requestType = i;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        EditActivity editActivity = this.activity;
        if (EditActivity.isActivityAlive(editActivity)) {
            editActivity.isApiRunning = false;
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                switch (apiError.getCode()) {
                    case 400:
                        editActivity.handleBadRequest(this.requestType);
                        break;
                    case 401:
                        String errCause = apiError.getErrCause();
                        // errCause is taken as the new session token; a 401 without a non-empty
                        // errCause leaves the switch with no retry, as does any other ApiError
                        // code.
                        if (errCause != null && !errCause.isEmpty()) {
                            AppStateStore.getInstance().setSessionToken(errCause);
                            editActivity.retryRequest(this.requestType);
                            break;
                        }
                }
            } else {
                String message = AppUtils3.getErrorMessage(volleyError);
                ImageView imageView = editActivity.alertImageView;
                CardView cardView = editActivity.alertCardView;
                AppUtils2.showToastDelayed(MessageType.DEFAULT, editActivity, imageView, cardView, message);
            }
            editActivity.onRequestFinished();
        }
    }
}
