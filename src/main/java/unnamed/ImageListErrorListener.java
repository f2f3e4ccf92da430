package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;

/**
 * Handles a failed shape list page request of the tablet shape list. A 401 whose cause carries a
 * new token stores it and asks for the page again; a 400 fetches a new session (which then loads
 * the page); other failures show the message and end the loading state of the page.
 */
public final class ImageListErrorListener implements Response.ErrorListener {
    public final ObCShapeListActivityTab activity;
    public final Integer page;
    public final String token;

    public ImageListErrorListener(ObCShapeListActivityTab activity, Integer page, String token) {
        this.activity = activity;
        this.page = page;
        this.token = token;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!Assertions.isActivityAlive(activity)) {
            return;
        }
        int pageNumber = page != null ? page : 1;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            if (code != null && code == 401) {
                String cause = apiError.getErrCause();
                if (cause != null && !cause.isEmpty()) {
                    AppConfig.getInstance().token = cause;
                    activity.loadPage(pageNumber);
                }
                return;
            }
            if (code != null && code == 400) {
                activity.fetchConfig(pageNumber);
                return;
            }
            activity.showAd(apiError.getMessage());
        } else {
            activity.showAd(AppUtils3.getErrorMessage(error));
        }
        ObCShapeListActivityTab.onLoadFailed(activity, pageNumber, true);
    }
}
