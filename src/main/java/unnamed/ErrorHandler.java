package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of loading a survey from its link: the loading view gives way to the error view,
 * from which the user can retry.
 */
public final class ErrorHandler implements Response.ErrorListener {

    public final SurveyBottomSheet sheet;

    public ErrorHandler(SurveyBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorMessages.logError(error);
        if (!sheet.isAdded()) {
            return;
        }
        sheet.hideLoadingView();
        sheet.showErrorView();
    }
}
