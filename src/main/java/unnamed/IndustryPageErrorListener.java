package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;

/**
 * Error listener of the paged industry list request; kind 6 serves the phone screen
 * (IndustryPreferenceActivity), kind 7 the tablet one (IndustryPreferenceActivityTab).
 * A 400 asks for a new session and loads the page again, a 401 with a cause stores that cause as
 * the session token and repeats the request, and any other failure ends the load with the
 * screen's fallback for the page.
 */
public final class IndustryPageErrorListener implements Response.ErrorListener {
    public final Activity activity;
    public final int kind;
    public final int page;
    public final Boolean isLoadMore;

    public IndustryPageErrorListener(Activity activity, int kind, int page, Boolean isLoadMore) {
        this.activity = activity;
        this.kind = kind;
        this.page = page;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            int code = apiError.getCode();
            if (code == 400) {
                newSession();
                return;
            }
            if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppStateStore.getInstance().setSessionToken(errCause);
                    retry();
                    return;
                }
            }
        }
        endLoad();
    }

    private void newSession() {
        if (kind == 6) {
            ((IndustryPreferenceActivity) activity).fetchCategories(page, isLoadMore);
        } else if (kind == 7) {
            ((IndustryPreferenceActivityTab) activity).fetchPublicPage(page, isLoadMore);
        }
    }

    private void retry() {
        if (kind == 6) {
            ((IndustryPreferenceActivity) activity).fetchIndustryPage(page, isLoadMore);
        } else if (kind == 7) {
            ((IndustryPreferenceActivityTab) activity).loadPage(page, isLoadMore);
        }
    }

    private void endLoad() {
        boolean more = isLoadMore != null && isLoadMore;
        if (kind == 6) {
            ((IndustryPreferenceActivity) activity).handleLoadResult(page, more);
        } else if (kind == 7) {
            ((IndustryPreferenceActivityTab) activity).handlePageResult(page, more);
        }
    }
}
