/*
 * Displays the signed-in user's social posts as a paged list inside a parent HomeFragment. It
 * fetches each page with a cached, bearer-authenticated Gson request, and swaps the screen between
 * list, empty, error and loading-text states. Taps on a post open the create or view activities
 * through the host Activity. The posts list, adapter, selection, filter and loading flag are
 * shared by all of these paths. onAttach must set the activity and image loader before
 * onViewCreated builds the adapter and calls reloadPosts, while onDestroyView drops the views and
 * onDestroy or onDetach drops the data.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.social_share.activity.ViewPostActivity;
import com.ui.social_share.activity.ViewPostActivityTab;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for its own widgets and as the loading and error callback that the
 * adapter is given in onViewCreated.
 */
public class SocialPostListFragment extends BaseFragment3 implements View.OnClickListener, LoadingListener, ErrorCallback {

    public static final int NO_FILTER = 0;
    public FailedPostFragment failedPostDialog;
    public ImageLoader3 imageLoader;
    public TextView filterText;
    public RelativeLayout filterLayout;
    public RelativeLayout errorLayout;
    public TextView loadingText;
    public SwipeRefreshLayout swipeRefresh;
    public TextView errorText;
    public ProgressBar progressBar;
    public Activity activity;
    public RecyclerView postList;
    /**
     * Holds the flag passed to the last fetchPosts call, so onLoadMore can request later pages
     * with the same cache choice as the first page.
     */
    public boolean lastLoadMore = false;
    public NestedScrollView emptyView;
    public RelativeLayout parentLayout;
    public CardView createPostCard;
    /**
     * Selects what openCreatePost launches: 1 opens a blank create screen, 2 edits selectedPost, 3
     * opens its details, and 4 reopens it with the schedule and failed-post extras.
     */
    public int createAction;
    public PostAdapter adapter;
    public ArrayList<SocialPost> posts = new ArrayList<>();
    public SocialPost selectedPost = null;
    /**
     * Stays -1 with selectedPost null whenever selectPost is given an index that is out of range
     * or points to a null item.
     */
    public int selectedIndex = -1;
    /**
     * Holds the filter chosen for the next request: 1 matches the scheduled label, 2 the published
     * label and 3 the all label in updateFilterLabel.
     */
    public int postFilter = 1;
    /**
     * Holds the filter actually sent in the last request, so any value other than 1 or 2 is stored
     * here as 3.
     */
    public int lastFilter = 1;
    /**
     * Set to true when a request is queued; while it stays true, fetchPosts returns at its guard
     * and the filter popup will not open.
     */
    public boolean loading = false;
    public boolean unusedFlag = false;
    public boolean useTabletLayout = false;
    /**
     * Elapsed-realtime stamp shared by onClick, onEditPostRequested and onDeletePostRequested, so
     * a tap on any of them within 500 ms of the last accepted tap is ignored.
     */
    public long lastClickTime = 0;

    // Shows the loaded posts, or the empty state when nothing was loaded
    public static void showPosts(SocialPostListFragment fragment, ArrayList<SocialPost> list) {
        // Requires a live activity, an attached fragment and a non-empty list, so a null or empty
        // page falls through to the empty state instead of an empty list.
        if(ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded() && list != null && list.size() > 0) {
            if(fragment.swipeRefresh != null)
                fragment.swipeRefresh.setVisibility(View.VISIBLE);

            if(fragment.postList != null)
                fragment.postList.setVisibility(View.VISIBLE);

            if(fragment.filterLayout != null && AppStateStore.getInstance().isUserLoggedIn())
                fragment.filterLayout.setVisibility(View.VISIBLE);

            if(fragment.errorLayout != null)
                fragment.errorLayout.setVisibility(View.GONE);

            if(fragment.loadingText != null)
                fragment.loadingText.setVisibility(View.GONE);

            if(fragment.emptyView != null)
                fragment.emptyView.setVisibility(View.GONE);

            // Appends the page to the shared posts list and then notifies a range of the page's
            // size starting at position 0.
            fragment.posts.addAll(list);
            fragment.adapter.notifyItemRangeInserted(0, list.size());
            if(fragment.getPostHost() != null)
                fragment.getPostHost().updateFabVisibility();
        } else
            fragment.showEmptyState();
    }

    public final void reloadPosts() {
        // Starts from whether the cache needs refreshing, and then forces it on for the three
        // listed source types. The value is inverted when passed on, so true means the cached
        // response is discarded.
        boolean showAllNetworks = AppStateStore.getInstance().isCacheRefreshRequired();
        if(AppStateStore.getInstance().isUserLoggedIn()) {
            HomeFragment hostFragment = this.getPostHost();
            if(hostFragment != null) {
                String sourceType = (String) DiskCacheStore.getInstance().sourceType;
                // For one of these source types, the filter label switches to published, and the
                // fetch is made with false so that fetchPosts invalidates the cached page.
                if(sourceType.equalsIgnoreCase("104") || sourceType.equalsIgnoreCase("103") || sourceType.equalsIgnoreCase("105")) {
                    this.updateFilterLabel(2);
                    showAllNetworks = true;
                }
            }
        }
        // For example, if no refresh is required and the source type does not match, fetchPosts(1,
        // true) runs and may be served from the cache; if either condition holds, fetchPosts(1,
        // false) runs and invalidates it.
        if(AppStateStore.getInstance().isUserLoggedIn())
            this.fetchPosts(1, !showAllNetworks);
        else {
            // A signed-out user gets swipe-to-refresh disabled and the empty state, and no request
            // is made.
            updateRefreshEnabled();
            showEmptyState();
        }
    }

    public final void refreshPostList() {
        if(!ActivityUtils.isActivityValid(baseActivity) || !isAdded())
            return;

        // A signed-in user is refetched only when the cache is flagged stale, and then always past
        // the cache; a signed-out user has the list emptied and the empty state shown.
        if(AppStateStore.getInstance().isUserLoggedIn()) {
            if(AppStateStore.getInstance().isCacheRefreshRequired())
                fetchPosts(1, false);
        } else {
            clearPosts();
            showEmptyState();
        }
    }

    public final void confirmDeletePost() {
        if(!ActivityUtils.isActivityValid(activity) || !isAdded())
            return;

        // Without a selected post that has a post id, no dialog is shown; the dialog's answer goes
        // to a MultiDialogListener built from this fragment and the constant 7.
        if(this.selectedPost != null && this.selectedPost.getPostId() != null) {
            MessageDialogFragment dialog = MessageDialogFragment.newConfirm(baseActivity.getResources().getString(R.string.confirm_post_delete_title)
                    , baseActivity.getResources().getString(R.string.confirm_post_delete_desc)
                    , baseActivity.getResources().getString(R.string.confirm_post_delete_positive)
                    , baseActivity.getResources().getString(R.string.confirm_post_delete_negative));
            dialog.listener = new MultiDialogListener(this, 7);
            Dialog alertDialog = dialog.createDialog(activity);
            if (alertDialog != null)
                alertDialog.show();
        }
    }

    public final void openPostDetails(SocialPost post, boolean isFromRemainderNotification) {
        if(!ActivityUtils.isActivityValid(activity) || !isAdded())
            return;

        Intent intent;
        // Tablet and phone layouts use different activity classes but the same extras. The post
        // travels as its Gson JSON, and the instagram flag is always false here.
        if(useTabletLayout)
            intent = new Intent(baseActivity, ViewPostActivityTab.class); // Tablet layout
        else
            intent = new Intent(baseActivity, ViewPostActivity.class);
        Bundle b = new Bundle();
        b.putString("social_post_details", TypedHolder.getInstance().getGson().toJson(post, SocialPost.class));
        b.putBoolean("is_open_instagram", false);
        b.putBoolean("is_from_remainder_notification", isFromRemainderNotification);
        intent.putExtras(b);
        // Started through the host Activity, so the result is delivered to that Activity rather
        // than to this fragment.
        activity.startActivityForResult(intent, 9630);
    }

    public final void selectPost(int position) {
        // Checks the bounds and null before indexing, so a stale adapter position clears the
        // selection instead of throwing.
        if(position > -1 && posts != null && position < posts.size() && posts.get(position) != null) {
            this.selectedIndex = position;
            this.selectedPost = posts.get(position);
        } else {
            this.selectedIndex = -1;
            this.selectedPost = null;
        }
    }

    public final HomeFragment getPostHost() {
        // Returns null whenever the fragment is not nested in a HomeFragment, which is why every
        // caller null-checks the result before use.
        if(this.getParentFragment() != null && this.getParentFragment() instanceof HomeFragment)
            return (HomeFragment) this.getParentFragment();
        return null;
    }

    public final void showEmptyState() {
        if(!ActivityUtils.isActivityValid(baseActivity) || !isAdded())
            return;

        if(emptyView != null)
            emptyView.setVisibility(View.VISIBLE);

        if(swipeRefresh != null)
            swipeRefresh.setVisibility(View.VISIBLE);

        if(loadingText != null)
            loadingText.setVisibility(View.GONE);

        if(errorLayout != null)
            errorLayout.setVisibility(View.GONE);

        if(postList != null)
            postList.setVisibility(View.GONE);

        // The filter bar is shown on the empty screen only for signed-in users, since filtering
        // has no meaning without an account.
        if(AppStateStore.getInstance().isUserLoggedIn()) {
            // Show Filter
            if (filterLayout != null)
                filterLayout.setVisibility(View.VISIBLE);
        } else {
            // hide Filter
            if (filterLayout != null)
                filterLayout.setVisibility(View.GONE);
        }

        if(getPostHost() != null) {
            getPostHost().updateFabVisibility();
        }
    }

    public final void showLoadingState(final int page) {
        // Drops any trailing end-marker row and footer loading row first, so the list does not
        // keep a stale footer after the request ends.
        updateRefreshEnabled();
        removeEndMarker();
        removeLoadingItem();

        // For the first page, the whole list area is replaced by the error layout with its
        // progress bar hidden; tapping that layout retries page 1 through onClick.
        if(page == 1) {
            if (progressBar != null)
                progressBar.setVisibility(View.INVISIBLE);

            if (errorLayout != null)
                errorLayout.setVisibility(View.VISIBLE);

            if(postList != null)
                postList.setVisibility(View.GONE);

            if(loadingText != null)
                loadingText.setVisibility(View.GONE);

            if(emptyView != null)
                emptyView.setVisibility(View.GONE);

            if(filterLayout != null)
                filterLayout.setVisibility(View.GONE);

            if(swipeRefresh != null)
                swipeRefresh.setVisibility(View.GONE);
        } else
            scrollToTop();
    }

    public final void scrollToTop() {
        if(!ActivityUtils.isActivityValid(baseActivity) || !isAdded())
            return;

        // Clears the adapter's scrollDownEnabled flag and posts PostListRunnable with the constant
        // 1 to the list, so it runs after the current layout pass.
        if(postList != null && adapter != null) {
            adapter.scrollDownEnabled = false;//reset scroll down options
            postList.post(new PostListRunnable(this, 1));
        }
    }

    public final void onEmptyScreenAction(CreatePostConnectionType connectionType) {
        if(!ActivityUtils.isActivityValid(baseActivity) || !isAdded())
            return;

        // Only the empty-screen create action is handled; any other connection type is ignored.
        if(connectionType == CreatePostConnectionType.CREATE_NEW_SCHEDULE_POST_FROM_EMPTY_SCREEN) {
            this.createAction = 1;
            // Without a linked social account, the host activity's onCardClick runs instead of the
            // create screen; the tablet activity is used only when the tablet layout is on.
            if(AppStateStore.getInstance().isSocialAccountLinked()) {
                openCreatePost();
            } else {
                if (useTabletLayout && baseActivity instanceof BusinessCardMainActivityTab)
                    ((BusinessCardMainActivityTab) baseActivity).onCardClick();
                else if (baseActivity instanceof BusinessCardMainActivity)
                    ((BusinessCardMainActivity) baseActivity).onCardClick();
            }
        }
    }

    public final void openCreatePost() {
        // Both the base activity and the stored activity must be valid, because the intent is
        // built from one and started from the other.
        if(!ActivityUtils.isActivityValid(baseActivity) || !ActivityUtils.isActivityValid(activity) || !isAdded())
            return;

        Intent intent;
        if(useTabletLayout)
            intent = new Intent(baseActivity, CreatePostActivityTab.class); // Tablet layout
        else
            intent = new Intent(baseActivity, CreatePostActivity.class);
        Bundle b = new Bundle();
        // Any createAction other than 1 to 4 launches nothing. Case 3 goes to the details screen
        // rather than the create screen, and cases 2 and 4 share the same request code.
        switch (createAction) {
            case 1:
                activity.startActivityForResult(intent, 2699);
                break;
            case 2:
                b.putString("social_post_details", TypedHolder.getInstance().getGson().toJson(selectedPost, SocialPost.class));
                intent.putExtras(b);
                activity.startActivityForResult(intent, 3690);
                break;
            case 3:
                openPostDetails(selectedPost, false); // Not from remainder
                break;
            case 4:
                b.putString("social_post_details", TypedHolder.getInstance().getGson().toJson(selectedPost, SocialPost.class));
                b.putBoolean("is_post_schedule", true);
                b.putBoolean("is_come_from_post_failed", true);
                intent.putExtras(b);
                activity.startActivityForResult(intent, 3690);
                break;
        }
    }

    public final void updateFilterLabel(int filter) {
        // The filter is stored even when the label view is gone or the value matches none of the
        // three labels, so the next fetchPosts still uses it.
        this.postFilter = filter;
        if(filterText != null) {
            if (filter == 3)
                StringUtils.setTextResource(baseActivity, R.string.txt_post_status_all, filterText);
            else if (filter == 1)
                StringUtils.setTextResource(baseActivity, R.string.txt_post_status_scheduled  , filterText);
            else if(filter == 2)
                StringUtils.setTextResource(baseActivity, R.string.txt_post_status_published, filterText);
        }
    }

    public final void updateRefreshEnabled() {
        // Disable swipe refresh if user is not logged-in
        if(this.swipeRefresh != null)
            this.swipeRefresh.setEnabled(AppStateStore.getInstance().isUserLoggedIn());
    }

    @Override
    public final void onRefreshingChanged(boolean isRefreshing) {
    }

    @Override
    public final void onItemInserted(final int pos) {
        // Deferred with View.post so the ItemInsertRunnable runs on the UI thread after the
        // current layout pass, not during an adapter callback.
        if(this.postList != null)
            this.postList.post(new ItemInsertRunnable(pos, 7, this));
    }

    public final void onDeletePostRequested(int postIndex) {
        if(!ActivityUtils.isActivityValid(activity) || !isAdded())
            return;

        // Debounced against the shared click stamp, so a double tap opens only one confirmation
        // dialog.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            //show post delete confirmation dialog
            selectPost(postIndex);
            confirmDeletePost();
        }
    }

    public final synchronized void removeEndMarker() {
        // Removes the last row only when it is non-null and its id equals -63, so real posts and
        // the null footer row are left alone.
        if(ActivityUtils.isActivityValid(baseActivity) && isAdded() && adapter != null && posts != null && posts.size() > 0 && posts.get(posts.size() - 1) != null && posts.get(posts.size() - 1).getId() != null && posts.get(posts.size() - 1).getId() == -63) {
            posts.remove(posts.size() - 1);
            // After removal, the old last index equals the new size; for example, 5 rows become 4
            // and position 4 is reported as removed.
            adapter.notifyItemRemoved(posts.size());
        }
    }

    public final synchronized void removeLoadingItem() {
        // A null last entry is the footer loading row, and it is removed the same way as the end
        // marker.
        if(ActivityUtils.isActivityValid(baseActivity) && isAdded() && adapter != null && posts != null && posts.size() > 0 && posts.get(posts.size() - 1) == null) {
            posts.remove(posts.size() - 1);
            adapter.notifyItemRemoved(posts.size());//Notify footer loading item is removed
        }
    }

    public final void onEditPostRequested(final int postIndex) {
        if(!ActivityUtils.isActivityValid(activity) || !ActivityUtils.isActivityValid(baseActivity) || !isAdded())
            return;

        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();

            //select post
            selectPost(postIndex);
            // Nothing happens unless the selected post has a non-empty post id and a status.
            if(selectedPost != null && selectedPost.getPostId() != null && !selectedPost.getPostId().isEmpty() && selectedPost.getPostStatus() != null) {
                // Status 0 or 4 goes to the edit flow (createAction 2). Status 2 goes to the
                // details flow (createAction 3). Any other status shows the failed-post sheet,
                // except channel 8 or 12 with status 6, which also goes to details.
                if(selectedPost.getPostStatus() != 0 && selectedPost.getPostStatus() != 4) {
                    if(selectedPost.getPostStatus() == 2) {
                        this.createAction = 3;
                        if(AppStateStore.getInstance().isSocialAccountLinked()) {
                            openCreatePost();
                        } else {
                            if (useTabletLayout && baseActivity instanceof BusinessCardMainActivityTab)
                                ((BusinessCardMainActivityTab) baseActivity).onCardClick();
                            else if (baseActivity instanceof BusinessCardMainActivity)
                                ((BusinessCardMainActivity) baseActivity).onCardClick();
                        }
                    } else if(((selectedPost.getChannelType() == 8 || selectedPost.getChannelType() == 12) && selectedPost.getPostStatus() == 6) == false) {
                        if(getChildFragmentManager() != null) {
                            // The sheet instance is created once and reused, so its data, callback
                            // and description are reset before each show.
                            if(this.failedPostDialog == null) {
                                this.failedPostDialog = new FailedPostFragment();
                            }
                            String failedMessage = null;
                            // A post with no display message passes null, and a post with no
                            // channel type passes -1; a null description is then replaced by the
                            // default failed-post text.
                            if(selectedPost != null && selectedPost.getPostwizzDisplayMessage() != null && !selectedPost.getPostwizzDisplayMessage().isEmpty()) {
                                failedMessage = selectedPost.getPostwizzDisplayMessage();
                            }
                            int channelType = -1;
                            if(selectedPost != null && selectedPost.getChannelType() != null) {
                                channelType = selectedPost.getChannelType();
                            }
                            failedPostDialog.setData(failedMessage, channelType);
                            failedPostDialog.setCallback(this);
                            if(failedPostDialog.getDesc() == null && ActivityUtils.isActivityValid(baseActivity))
                                failedPostDialog.setDesc(baseActivity.getResources().getString(R.string.desc_failed_post_bsd));
                            failedPostDialog.show(getChildFragmentManager(), FailedPostFragment.class.getName());
                        }
                    } else {
                        this.createAction = 3;
                        if(AppStateStore.getInstance().isSocialAccountLinked()) {
                            openCreatePost();
                        } else {
                            if (useTabletLayout && baseActivity instanceof BusinessCardMainActivityTab)
                                ((BusinessCardMainActivityTab) baseActivity).onCardClick();
                            else if (baseActivity instanceof BusinessCardMainActivity)
                                ((BusinessCardMainActivity) baseActivity).onCardClick();
                        }
                    }
                } else {
                    this.createAction = 2;
                    if(AppStateStore.getInstance().isSocialAccountLinked()) {
                        openCreatePost();
                    } else {
                        if (useTabletLayout && baseActivity instanceof BusinessCardMainActivityTab)
                            ((BusinessCardMainActivityTab) baseActivity).onCardClick();
                        else if (baseActivity instanceof BusinessCardMainActivity)
                            ((BusinessCardMainActivity) baseActivity).onCardClick();
                    }
                }
            }
        }
    }

    @Override
    public final void onPopularTagLoadMore(int nextPage, Boolean isLoadMore) {
        // Not applicable for post adapter
    }

    public final void clearState() {
        // Drops the list, adapter, image loader and activity references, so after onDestroy or
        // onDetach, posts is null until clearPosts recreates it.
        if(this.posts != null) {
            if (this.posts.size() > 0)
                this.posts.clear();
            this.posts = null;
        }
        if(this.adapter != null)
            this.adapter = null;
        if(this.imageLoader != null)
            this.imageLoader = null;

        if(this.activity != null)
            this.activity = null;
    }

    public final void clearPosts() {
        if(this.posts != null) {
            // The old size is saved before clear() because the removal notice needs the count of
            // rows that were removed; a null list is replaced with a new empty one without
            // notifying.
            if (this.posts.size() > 0) {
                int oldTagCount = this.posts.size();
                this.posts.clear();
                if (this.adapter != null)
                    this.adapter.notifyItemRangeRemoved(0, oldTagCount);
            }
        } else
            this.posts = new ArrayList<>();
    }

    public final void fetchPosts(final int nextPage, final boolean showAllChannels) {
        // While a request is in flight, or the fragment is detached, no request is made; the label
        // is only redrawn for postFilter when it differs from the filter last sent.
        if(loading || !ActivityUtils.isActivityValid(baseActivity) || baseActivity.getApplicationContext() == null || !isAdded()) {
            if(lastFilter != postFilter)
                updateFilterLabel(postFilter);
            return;
        }

        // No User registered
        if(!AppStateStore.getInstance().isUserLoggedIn()) {
            //Hide progress bar
            if(swipeRefresh != null && swipeRefresh.isRefreshing()) {
                if(AppStateStore.getInstance().isUserLoggedIn() == false) {
                    updateRefreshEnabled();
                }
                swipeRefresh.setRefreshing(false);
            }
            showEmptyState();
            return;
        }
        CachePageInfo pageInfo = new CachePageInfo();
        pageInfo.setPage(nextPage);
        // Filters 1 and 2 are sent unchanged and any other value, including 0, is sent as 3;
        // lastFilter records what was sent for the guard above.
        if(postFilter != 1 && postFilter != 2) {
            this.lastFilter = 3;
            pageInfo.setPostBelongTo(3);
        } else {
            lastFilter = postFilter;
            pageInfo.setPostBelongTo(postFilter);
        }
        // Requests 20 items per page. The cache id comes from preferences, with an empty-string
        // default when none is stored.
        pageInfo.setItemCount(20);
        pageInfo.setCacheId(AppStateStore.getInstance().preferences.getString("postwizz_account_cache_id", ""));
        String requestJson = TypedHolder.getInstance().getGson().toJson(pageInfo);
        // The flag is set before any view changes, so a second call made while these run is
        // already rejected.
        this.loading = true;
        this.lastLoadMore = showAllChannels;
        // On page 1, a visible list with no visible error is replaced by the loading text and
        // emptied. If the list is not visible, only the swipe spinner starts, and a visible list
        // together with a visible error changes nothing.
        if(nextPage == 1 && ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
            // Clear all previous adapter items if any
            if(postList != null && postList.getVisibility() == View.VISIBLE) {
                if(!(errorLayout != null && errorLayout.getVisibility() == View.VISIBLE)) {
                    if (loadingText != null)
                        loadingText.setVisibility(View.VISIBLE);

                    if (postList != null)
                        postList.setVisibility(View.GONE);

                    if (emptyView != null)
                        emptyView.setVisibility(View.GONE);

                    if (errorLayout != null)
                        errorLayout.setVisibility(View.GONE);

                    if (swipeRefresh != null)
                        swipeRefresh.setVisibility(View.GONE);

                    clearPosts();
                }
            } else if (swipeRefresh != null)
                swipeRefresh.setRefreshing(true);
        }
        // Resets the adapter's allItemsLoaded flag so pagination can run again after a new fetch.
        if(this.adapter != null)
            adapter.allItemsLoaded = false;

        String bearerToken = AppStateStore.getInstance().getAuthToken();
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + bearerToken);
        // make network call to load data
        GsonRequest2<PostListResponse> postListReq = new GsonRequest2<>(AppConstants3.POST_LIST_URL, requestJson, PostListResponse.class, headers, new PostListSuccessListener(nextPage, this, showAllChannels), new RefreshErrorListener(nextPage, this, showAllChannels));
        // The same JSON is sent as the request body and as the request_json parameter, next to the
        // endpoint name.
        postListReq.addParam("api_name", AppConstants3.POST_LIST_URL);
        postListReq.addParam("request_json", requestJson);
        postListReq.setShouldCache(true);//Enable cache for post
        // Invalidates the stored response for this request's cache key unless the caller allows
        // cache use and no refresh is flagged. For example, fetchPosts(2, true) with no refresh
        // required may reuse the cache, while fetchPosts(1, false) never does.
        if(!showAllChannels || AppStateStore.getInstance().isCacheRefreshRequired())
            LayoutUtils.getRequestQueue(baseActivity).invalidate(postListReq.getCacheKey(), true);
        // Uses the app's own timeout with Volley's default retry count and backoff multiplier.
        postListReq.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT
                , DefaultRetryPolicy.DEFAULT_MAX_RETRIES
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        LayoutUtils.addToRequestQueue(baseActivity, postListReq);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The tablet check and image loader are set up here because onViewCreated passes both the
        // activity and the loader to the adapter.
        this.useTabletLayout = AppUtils2.isTablet(context);
        this.activity = baseActivity;
        this.imageLoader = new ImageLoader3(this.activity, ResourceCompat.getDrawable(this.activity, R.drawable.ob_glide_app_img_loader_trans));
    }

    @Override
    public final void onClick(View v) {
        if(!ActivityUtils.isActivityValid(baseActivity) || !isAdded() || v == null)
            return;
        // One 500 ms debounce covers all three clickable views.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            if(v.getId() == R.id.cardCreateNewPost) {
                // The pending connection type is recorded on the host in both branches, before the
                // login check.
                if(getPostHost() != null)
                    getPostHost().pendingConnectionType = CreatePostConnectionType.CREATE_NEW_SCHEDULE_POST_FROM_EMPTY_SCREEN;

                if(!AppStateStore.getInstance().isUserLoggedIn()) {
                    // Open login or signup activity to handle login/signup
                    if (getPostHost() != null)
                        getPostHost().showLoginPopup(-1, "create_new_post_button_click");
                 } else
                    onEmptyScreenAction(CreatePostConnectionType.CREATE_NEW_SCHEDULE_POST_FROM_EMPTY_SCREEN);
            } else if(v.getId() == R.id.layErrorView) {
                //Retry again
                if(this.progressBar != null)
                    this.progressBar.setVisibility(View.VISIBLE);
                fetchPosts(1, false);
            } else if(v.getId() == R.id.txtPostFilter) {
                //Open popup
                try {
                    // The popup opens only when no request is in flight, because choosing a filter
                    // from it starts a new fetch.
                    if(!loading && this.activity != null && ActivityUtils.isActivityValid(activity) && isAdded() && this.filterText != null) {
                        LayoutInflater layoutInflaterObj = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View profileFilterPopupView = layoutInflaterObj.inflate(R.layout.popup_post_filter_window, null);
                        CardView cardView = (CardView) profileFilterPopupView.findViewById(R.id.lay_popup_card_view);
                        cardView.setCardElevation(5f);
                        TextView schedulePostOption = (TextView) profileFilterPopupView.findViewById(R.id.txtPopupSchedulePost);
                        TextView publishPostOption = (TextView) profileFilterPopupView.findViewById(R.id.txtPopupPublishPost);
                        TextView allPostOption = (TextView) profileFilterPopupView.findViewById(R.id.txtPopupAllPost);

                        // Set Bold for selected label
                        Typeface boldTypeface = FontLoader.getFont(R.font.work_sans_bold, this.activity);
                        // Bolds the option for the current filter; any value other than 2 or 3
                        // bolds the scheduled option.
                        if(postFilter == 2) {
                            // bold published post labe for publish post selected
                            if(publishPostOption != null)
                                publishPostOption.setTypeface(boldTypeface);
                        } else if(postFilter == 3) {
                            // bold for all post
                            if(allPostOption != null)
                                allPostOption.setTypeface(boldTypeface);
                        } else {
                            // bold for schedule post - default
                            if(schedulePostOption != null)
                                schedulePostOption.setTypeface(boldTypeface);
                        }
                        // Created as focusable at wrap-content size, so the popup takes input
                        // while it is open.
                        final PopupWindow profileFilterPopup = new PopupWindow(profileFilterPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        profileFilterPopup.setElevation(20f);
                        int[] location = new int[2];
                        filterText.getLocationInWindow(location);
                        int x = location[0];
                        int y = location[1];
                        // Places the popup left of and below the filter label. For example, if
                        // dpToPx gives 80 for 40 dp and 60 for 30 dp, a label at window position
                        // (300, 200) puts the popup at (300 - 90, 200 + 60) = (210, 260).
                        int offsetX = (int)((x - (DisplayUtils.dpToPx(activity, 40.0F) + 10.0F)));
                        int offsetY = (int)(y + DisplayUtils.dpToPx(activity, 30.0F));
                        profileFilterPopup.showAtLocation(filterText, Gravity.NO_GRAVITY, offsetX, offsetY);
                        if(schedulePostOption != null)
                            schedulePostOption.setOnClickListener(new PostFilterClickListener(this, profileFilterPopup, 0));

                        if(publishPostOption != null)
                            publishPostOption.setOnClickListener(new PostFilterClickListener(this, profileFilterPopup, 1));

                        if(allPostOption != null)
                            allPostOption.setOnClickListener(new PostFilterClickListener(this, profileFilterPopup, 2));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_social_post, container, false);
        this.parentLayout = v.findViewById(R.id.layParent);
        this.filterLayout = v.findViewById(R.id.layFilter);
        this.emptyView = v.findViewById(R.id.layEmptyViewPost);
        this.createPostCard = v.findViewById(R.id.cardCreateNewPost);
        this.postList = v.findViewById(R.id.listAllPost);
        this.swipeRefresh = v.findViewById(R.id.swipeRefreshAllPost);
        this.errorText = v.findViewById(R.id.txtError);
        this.loadingText = v.findViewById(R.id.txtLoadingUserPost);
        this.filterText = v.findViewById(R.id.txtPostFilter);
        this.progressBar = v.findViewById(R.id.progressBarError);
        this.errorLayout = v.findViewById(R.id.layErrorView);
        // The error text and swipe colors need resources, so they are set only while the activity
        // is valid and the fragment is attached.
        if(ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
            if(this.errorText != null)
                this.errorText.setText(String.format(baseActivity.getResources().getString(R.string.err_error_list), baseActivity.getResources().getString(com.karumi.dexter.R.string.app_name)));

            // Refresh configuration for swipe container
            if(swipeRefresh != null) {
                this.swipeRefresh.setColorSchemeColors(ResourceCompat.getColor(activity, R.color.colorStart),
                        ResourceCompat.getColor(activity, R.color.colorAccent),
                        ResourceCompat.getColor(activity, R.color.colorEnd));
            }
        }
        return v;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Data references are released here and in onDetach, and clearState tolerates running
        // twice because each field is null-checked.
        clearState();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        //Release all UI widget to release memory
        if(postList != null) {
            // Detaching the adapter from the RecyclerView lets the view be released, while the
            // adapter itself is kept until clearState runs.
            postList.setAdapter(null);//Clear UI adapter
            postList = null;
        }

        // Each widget's listeners and children are cleared and the field set to null, so all later
        // view updates take their null-check branch until onCreateView runs again.
        if(emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }
        if(swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        if(createPostCard != null) {
            createPostCard.setOnClickListener(null);
            createPostCard.removeAllViews();
            createPostCard = null;
        }
        if(parentLayout != null) {
            parentLayout.removeAllViews();
            parentLayout = null;
        }
        if(filterLayout != null) {
            filterLayout.removeAllViews();
            filterLayout = null;
        }

        if(errorLayout != null) {
            errorLayout.setOnClickListener(null);
            errorLayout.removeAllViews();
            errorLayout = null;
        }

        if(filterText != null) {
            filterText.setOnClickListener(null);
            filterText = null;
        }

        if(progressBar != null)
            progressBar = null;

        if(errorText != null)
            errorText = null;

        if(loadingText != null)
            loadingText = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        clearState();
    }

    @Override
    public final void onLoadMore(final int page, final Boolean isReLoadAll) {
        // Acts only when isReLoadAll is true: it posts PostListRunnable with 0 to the list, then
        // fetches the requested page with the cache flag of the previous fetch.
        if(postList != null && isReLoadAll) {
            this.postList.post(new PostListRunnable(this, 0));
            this.fetchPosts(page, lastLoadMore);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Setup Event
        if(createPostCard != null)
            createPostCard.setOnClickListener(this);
        if(errorLayout != null)
            errorLayout.setOnClickListener(this);

        if(filterText != null)
            filterText.setOnClickListener(this);

        if(swipeRefresh != null)
            swipeRefresh.setOnRefreshListener(new MultiListener2(this, 10));

        // Add data to adapter
        if(ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
            // Clears old rows before the adapter check, so a recreated view does not show
            // duplicates when reloadPosts refills the list.
            clearPosts();
            // The adapter and its scroll listener are created when there is no adapter or the
            // current view has none attached, such as a recreated view.
            if(adapter == null || (postList != null && postList.getAdapter() == null)) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
                this.postList.setLayoutManager(layoutManager);
                //Setup Adapter
                adapter = new PostAdapter(
                        this.activity
                        , this.imageLoader
                        , this.posts
                        , this.postList);
                if(postList != null) {
                    final LinearLayoutManager activityLayoutManager = (LinearLayoutManager) postList.getLayoutManager();
                    if(activityLayoutManager != null) {
                        // The scroll listener is added only together with a new adapter, gets that
                        // adapter and the layout manager, and is built with the constant 19.
                        postList.addOnScrollListener(new LoadMoreScrollListener(adapter, activityLayoutManager, 19));
                    }
                }
                // This fragment is registered as the adapter's item, error and tag listener, so
                // onLoadMore, onItemInserted and the edit, delete and menu callbacks all land
                // here.
                adapter.setListener(this);
                adapter.setErrorListener(this);
                adapter.setPopularTagListener(this);
                postList.setAdapter(adapter);
            }
            // Load Post from net
            reloadPosts();
            updateRefreshEnabled();
        }
    }

    public final void onPostMenuAction(int position, PublishPostAction action) {
        if(!AppUtils2.isContextValid(this.activity) || !isAdded())
            return;

        String url = null;
        // A URL is taken only when the position is within the list and the post has a non-empty
        // publish URL; otherwise every action below does nothing.
        if(this.posts != null && this.posts.size() > position && this.posts.get(position) != null && this.posts.get(position).getPublishUrl() != null && this.posts.get(position).getPublishUrl().isEmpty() == false) {
            url = this.posts.get(position).getPublishUrl();
        }
        if(action == PublishPostAction.VIEW_YOUR_POST) {
            // open social post
            if(url != null && this.posts.get(position).getChannelType() != null && this.posts.get(position).getChannelType() > 0) {
                AppUtils2.openUrlInCustomTab(baseActivity, url);
            }
        } else if(action == PublishPostAction.COPY_PUBLISH_POST_LINK) {
            //copy post link
            if(url != null) {
                AppUtils2.copyToClipboard(activity, url);
                // The toast confirms the copy only after copyToClipboard returns, using the
                // fragment's stored activity for both.
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.txt_post_link_copy_success), Toast.LENGTH_SHORT).show();
            }
        } else if(action == PublishPostAction.SHARE_PUBLISH_POST_LINK) {
            //share post
            if(url != null)
                AppUtils2.shareTextChooser(activity, url, null, url);
        }
    }

}
