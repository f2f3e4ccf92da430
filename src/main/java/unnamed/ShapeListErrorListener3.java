/*
 * Handles a failed Volley request for the shape list activity. If the activity is still alive, it
 * hides the status views, reports the stored request id as failed and logs the error. It then
 * passes the no-internet text to showAd.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;

public final class ShapeListErrorListener3 implements Response.ErrorListener {
    public final int requestId;
    public final ObCShapeListActivityTab activity;

    public ShapeListErrorListener3(ObCShapeListActivityTab activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int defaultValue = ObCShapeListActivityTab.DEFAULT_INT;
        error.getMessage();
        Logger3.log();

        ObCShapeListActivityTab activity = this.activity;
        // When the activity is no longer alive, no UI work is done.
        if (Assertions.isAlive(activity)) {
            activity.hideStatusViews();
            int requestId = this.requestId;
            ObCShapeListActivityTab.onLoadFailed(activity, requestId, true);
            AppUtils3.logException(error);
            String noInternetMessage = activity.getString(ShapeCropStrings.ob_cs_err_no_internet);
            activity.showAd(noInternetMessage);

        }

    }
}
