/*
 * Acts only while the activity is still alive, and sorts each Volley failure by type and status
 * code.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

/**
 * Volley error listener for requests made by {@link ObCShapeListActivity}.
 * <p>
 * A 401 response with an error cause stores the token and retries the request.
 * Other failures show the error message and report the failed request.
 */

public final class ShapeListErrorListener2 implements Response.ErrorListener {

    /**
     * Identifies the request; it is passed back to retryRequest, handleBadRequest and
     * onRequestFailed.
     */
    public final Integer position;
    public final String token;
    public final ObCShapeListActivity activity;

    public ShapeListErrorListener2(ObCShapeListActivity activity, Integer position, String token) {
        this.activity = activity;
        this.position = position;
        this.token = token;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (Assertions.isActivityAlive(activity)) {
            DebugLog.log();

            if (volleyError instanceof ApiError) {


                ApiError apiError = (ApiError) volleyError;

                DebugLog.log();

                switch (apiError.getCode()) {
                    case 401:
                        String errCause = apiError.getErrCause();
                        // A 401 without a cause ends here with no retry, no message and no failure
                        // report.
                        if (errCause != null && !errCause.isEmpty()) {
                            // The new token is handed to the registered listener, if any, and
                            // AppConfig's token is replaced before retryRequest runs.
                            StickerCropFragment f = AppConfig.getInstance().listener;
                            if (f != null) {
                                f.saveSessionToken(errCause);
                            }
                            AppConfig.getInstance().token = errCause;
                            activity.retryRequest(position);
                        }
                        return;
                    case 400:
                        activity.handleBadRequest(position);
                        // falls through: the error is shown as well
                    default:
                        apiError.getMessage();
                        DebugLog.log();

                        activity.showErrorMessage(apiError.getMessage());

                        // Reached for 400 and for every code other than 401.
                        ObCShapeListActivity.onRequestFailed(activity, position, true);
                }
            } else {

                // Errors that are not ApiError get their text from AppUtils3.getErrorMessage and
                // are otherwise handled like the default case.
                String string = AppUtils3.getErrorMessage(volleyError);

                DebugLog.log();

                activity.showErrorMessage(string);

                ObCShapeListActivity.onRequestFailed(activity, position, true);
            }
        }
    }
}
