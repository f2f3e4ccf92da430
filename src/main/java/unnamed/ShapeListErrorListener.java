/*
 * Volley error callback for the shape list screen that reports a failed request of type
 * requestType.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

public final class ShapeListErrorListener implements Response.ErrorListener {
    public final ObCShapeListActivity activity;
    public final int requestType;

    public ShapeListErrorListener(ObCShapeListActivity shapeListActivity, int i) {
        this.activity = shapeListActivity;
        this.requestType = i;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        Logger3.log();
        ObCShapeListActivity activity = this.activity;
        // UI work runs only while the activity is valid. The error first goes to
        // handleVolleyError, and then the no-internet message is shown whatever the error type.
        if (Assertions.isActivityValid(activity)) {
            activity.hideProgressBar();
            ObCShapeListActivity.updateErrorState(activity, this.requestType, true);
            AppUtils3.handleVolleyError(error);
            activity.showMessage(activity.getString(ShapeCropStringRes.ob_cs_err_no_internet));
        }
    }
}
