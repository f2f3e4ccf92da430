/*
 * One listener object serves both callbacks of a single page request and keeps that request's page
 * number and date, so any retry repeats exactly the same request. Both callbacks return at once if
 * the activity is gone or the fragment is detached. Each completed load, successful or not, ends
 * in fragment.handleLoadResult. The 401 and 400 branches end differently: they start a new request
 * through the fragment instead.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Both answers to PostCalendarFragment.loadPosts (one page of sample posts for a schedule date).
 * A reply refreshes the theme list on page 1, appends the posts not yet shown and keeps paging on
 * while the server has a next page. A 401 with a new token stores it and loads again; a 400 asks
 * for a new session (fetchSchedule); any other failure shows the message and the empty state.
 */
public final class ResponseListener2 implements Response.Listener, Response.ErrorListener {
    public final PostCalendarFragment fragment;
    /**
     * May be null; both callbacks then treat it as page 1, which also selects the theme refresh
     * and the first-page flag.
     */
    public final Integer page;
    public final String scheduleDate;

    public ResponseListener2(PostCalendarFragment fragment, Integer page, String scheduleDate) {
        this.fragment = fragment;
        this.page = page;
        this.scheduleDate = scheduleDate;
    }

    /**
     * Both checks are needed because the callback can arrive after the screen is closed; touching
     * the fragment's lists or adapters then would act on a dead view.
     */
    private boolean isAlive() {
        return AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded();
    }

    @Override
    public final void onResponse(Object obj) {
        PostResponse response = (PostResponse) obj;
        if (!isAlive()) {
            return;
        }
        PostCalendarFragment fragment = this.fragment;
        int pageNo = page == null ? 1 : page;
        ScheduleResponse data = response != null ? response.getData() : null;
        boolean nextPage = false;
        if (data != null) {
            // A missing flag counts as no next page, so paging stops instead of looping.
            nextPage = data.getIsNextPage() != null && data.getIsNextPage();
            ArrayList<?> themeList = data.getScheduleThemeList();
            // Themes are replaced only on page 1 and only by a non-empty list, so an empty or
            // missing list keeps the themes already shown.
            if (pageNo == 1 && themeList != null && !themeList.isEmpty()) {
                fragment.themes.clear();
                for (Object o : themeList) {
                    if (o instanceof ThemeItem) {
                        fragment.themes.add((ThemeItem) o);
                    }
                }
                if (fragment.dateAdapter != null) {
                    fragment.dateAdapter.notifyDataSetChanged();
                }
            }
            // A date passed by the caller wins over the server's; if both are null or empty, the
            // header is left as it was.
            String date = scheduleDate != null && !scheduleDate.isEmpty() ? scheduleDate : data.getScheduleDate();
            if (date != null && !date.isEmpty()) {
                fragment.updateThemeHeader(date);
            }
            fragment.hideLoadingIndicators();
            fragment.removeLoadingItem();
            ArrayList<?> cards = data.getSampleCards();
            if (cards != null) {
                // The insert position is taken before appending, so the adapter hears of exactly
                // the new rows; e.g. 10 posts shown and 3 new ones gives an insert of 3 at 10.
                int start = fragment.posts.size();
                int added = 0;
                for (Object o : cards) {
                    // Duplicates are checked against fragment.posts as it grows, so a repeat
                    // inside the same page is dropped too.
                    if (o instanceof TemplateModel && !isShown((TemplateModel) o)) {
                        fragment.posts.add((TemplateModel) o);
                        added++;
                    }
                }
                if (added > 0 && fragment.postAdapter != null) {
                    fragment.postAdapter.notifyItemRangeInserted(start, added);
                }
            }
        }
        // When data is null, nextPage stays false, so loading stops and the footer is hidden.
        fragment.loadingMore = nextPage;
        if (fragment.postAdapter != null) {
            fragment.postAdapter.showFooter = nextPage;
        }
        // The second argument is true only for page 1.
        fragment.handleLoadResult(pageNo, pageNo == 1);
    }

    private boolean isShown(TemplateModel model) {
        // A card without a jsonId never counts as shown, so such cards are always appended. The
        // scan is linear over all posts.
        if (model.getJsonId() == null) {
            return false;
        }
        for (TemplateModel shown : fragment.posts) {
            if (shown != null && model.getJsonId().equals(shown.getJsonId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (!isAlive()) {
            return;
        }
        PostCalendarFragment fragment = this.fragment;
        int pageNo = page == null ? 1 : page;
        // A null date is passed on as "" to the retry calls.
        String date = scheduleDate == null ? "" : scheduleDate;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            // A 401 carrying a non-empty errCause is taken as a fresh token: it is stored, then
            // the same page is requested again.
            if (code != null && code == 401 && apiError.getErrCause() != null && !apiError.getErrCause().isEmpty()) {
                AppStateStore.getInstance().setAuthToken(apiError.getErrCause());
                fragment.loadPosts(pageNo, date);
                return;
            }
            if (code != null && code == 400) {
                fragment.fetchSchedule(pageNo, date);
                return;
            }
        }
        // Only an ApiError with a non-empty message shows its own text; every other Volley error
        // shows the generic connection string.
        String message = error instanceof ApiError && error.getMessage() != null && !error.getMessage().isEmpty()
                ? error.getMessage() : fragment.activity.getString(R.string.err_no_unable_to_connect);
        fragment.showMessage(message);
        // Passes false even for page 1.
        fragment.handleLoadResult(pageNo, false);
    }
}
