/*
 * Handles a failed post-list request for a SocialPostListFragment: it ends loading, stops the
 * swipe refresh, maps the error to the list's next state and picks the message the host shows.
 * Nothing runs once the fragment's activity is gone or the fragment is detached. ApiError codes
 * 400, 401 and 404 lead to account verification, a cleared list and a token error dialog, except
 * that a 401 carrying a cause stores it as the sign-in token and refetches. A NoConnectionError
 * ends in a warning, and any other error in an error message.
 */
package unnamed;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class RefreshErrorListener implements Response.ErrorListener {
    public final SocialPostListFragment fragment;
    public final boolean lastLoadMore;
    public final int reqCode;

    /**
     * reqCode and lastLoadMore describe the failed fetch; they are passed back unchanged when the
     * fragment retries or shows its loading state.
     */
    public RefreshErrorListener(int reqCode, SocialPostListFragment socialPostListFragment, boolean lastLoadMore) {
        this.fragment = socialPostListFragment;
        this.lastLoadMore = lastLoadMore;
        this.reqCode = reqCode;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        boolean showGenericMessage;
        volleyError.getMessage();
        SocialPostListFragment socialPostListFragment = this.fragment;
        // Guards every fragment call below, so an error arriving after the fragment was detached
        // is ignored.
        if (AppUtils2.isContextAlive(socialPostListFragment.activity) && socialPostListFragment.isAdded()) {
            socialPostListFragment.loading = false;
            SwipeRefreshLayout swipeRefreshLayout = socialPostListFragment.swipeRefresh;
            // With a refresh in progress and no logged-in user, the handler returns after
            // re-enabling refresh and showing the empty state, before any code handling or message
            // below.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    socialPostListFragment.updateRefreshEnabled();
                    socialPostListFragment.showEmptyState();
                    return;
                }
                // Reached only for a logged-in user, since the logged-out case returned above.
                socialPostListFragment.swipeRefresh.setRefreshing(false);
            }
            // Stored before any branch runs, so the fragment holds the failed call's load-more
            // flag whichever path follows.
            socialPostListFragment.lastLoadMore = this.lastLoadMore;
            Integer num = null;
            // Only an ApiError with a non-null code gets code-specific handling. Any other error
            // leaves showGenericMessage true, so the generic message path runs.
            if ((volleyError instanceof ApiError) && ((ApiError) volleyError).getCode() != null) {
                num = ((ApiError) volleyError).getCode();
            }
            // Read once and used by the 401 retry and by both showLoadingState calls.
            int i = this.reqCode;
            if (num != null) {
                // For 400, and for 404 and 401 without a cause below, the posts are cleared and
                // the empty state is shown. The host shows its one-time token error dialog for the code, and showGenericMessage turns false so no
                // generic message appears.
                if (num.intValue() == 400) {
                    // Verification here also needs a post host, unlike the 401 and 404 branches,
                    // which check only that the activity is alive.
                    if (AppUtils2.isContextAlive(socialPostListFragment.activity) && socialPostListFragment.getPostHost() != null) {
                        AccountVerifier accountVerifier = AccountVerifier.getInstance();
                        Activity activity = socialPostListFragment.activity;
                        // verify is static; the instance is touched only by getClass, which throws
                        // if getInstance returned null.
                        accountVerifier.getClass();
                        AccountVerifier.verify(activity);
                    }
                    socialPostListFragment.clearPosts();
                    socialPostListFragment.showEmptyState();
                    socialPostListFragment.updateRefreshEnabled();
                    if (socialPostListFragment.getPostHost() != null) {
                        socialPostListFragment.getPostHost().showTokenErrorDialog(num);
                    }
                    showGenericMessage = false;
                } else if (num.intValue() == 401) {
                    ApiError apiError = (ApiError) volleyError;
                    // A cause of length zero counts as missing, so it takes this branch rather
                    // than the retry.
                    if (apiError.getErrCause() == null || apiError.getErrCause().isEmpty()) {
                        if (AppUtils2.isContextAlive(socialPostListFragment.activity)) {
                            AccountVerifier accountVerifier2 = AccountVerifier.getInstance();
                            Activity activity2 = socialPostListFragment.activity;
                            accountVerifier2.getClass();
                            AccountVerifier.verify(activity2);
                        }
                        socialPostListFragment.clearPosts();
                        socialPostListFragment.showEmptyState();
                        socialPostListFragment.updateRefreshEnabled();
                        if (socialPostListFragment.getPostHost() != null) {
                            socialPostListFragment.getPostHost().showTokenErrorDialog(num);
                        }
                    } else {
                        // The cause text becomes the new sign-in token and the same request is
                        // fetched again with the original code and load-more flag; no dialog or
                        // message is shown.
                        String errCause = apiError.getErrCause();
                        UserSession.getInstance().setUserSignInToken(errCause);
                        socialPostListFragment.fetchPosts(i, this.lastLoadMore);
                    }
                    showGenericMessage = false;
                } else if (num.intValue() == 404) {
                    if (AppUtils2.isContextAlive(socialPostListFragment.activity)) {
                        AccountVerifier accountVerifier3 = AccountVerifier.getInstance();
                        Activity activity3 = socialPostListFragment.activity;
                        accountVerifier3.getClass();
                        AccountVerifier.verify(activity3);
                    }
                    socialPostListFragment.clearPosts();
                    socialPostListFragment.showEmptyState();
                    socialPostListFragment.updateRefreshEnabled();
                    if (socialPostListFragment.getPostHost() != null) {
                        socialPostListFragment.getPostHost().showTokenErrorDialog(num);
                    }
                    showGenericMessage = false;
                } else {
                    showGenericMessage = true;
                }
            } else {
                showGenericMessage = true;
            }
            // Runs after the code checks and always clears showGenericMessage. A connection failure therefore shows
            // only a warning and the loading state, whatever the code branch did.
            if (volleyError instanceof NoConnectionError) {
                // Uses the same request code as the generic path for a logged-in user.
                socialPostListFragment.showLoadingState(i);
                String string = socialPostListFragment.activity.getResources().getString(R.string.err_refresh_please_try_again);
                MessageType messageType = MessageType.WARNING;
                if (socialPostListFragment.getPostHost() != null) {
                    socialPostListFragment.getPostHost().showMessage(string, messageType);
                }
                showGenericMessage = false;
            }
            if (showGenericMessage) {
                // The error's own message wins; only a null message falls back to the
                // post_list_fetch_failed string.
                String resources = volleyError.getMessage() != null ? volleyError.getMessage() : socialPostListFragment.activity.getResources().getString(R.string.post_list_fetch_failed);
                MessageType messageType2 = MessageType.ERROR;
                if (socialPostListFragment.getPostHost() != null) {
                    socialPostListFragment.getPostHost().showMessage(resources, messageType2);
                }
                // A logged-in user is left in the loading state for this request code; otherwise
                // the list shows its empty state.
                if (UserSession.getInstance().isLoggedIn()) {
                    socialPostListFragment.showLoadingState(i);
                } else {
                    socialPostListFragment.showEmptyState();
                }
            }
        }
    }
}
