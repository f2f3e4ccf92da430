package com.talrono.obshapecrop.ui.activity;

import android.view.View;
import android.widget.Toast;

import unnamed.AppConfig;
import unnamed.ViewIds;

/**
 * Phone screen of the shape list: the same grid, paging and result as ObCShapeListActivityTab,
 * plus the view and status names the phone callbacks (insets, loading, error and response
 * listeners) use. The views are looked up once the content view is set.
 */
public class ObCShapeListActivity extends ObCShapeListActivityTab {
    /** Screen id reported with the log lines of this screen. */
    public static final int SCREEN_ID = 2;
    /** Logging tag value the response listeners read before they log. */
    public static final int INITIAL_STATE = 0;

    public View toolbarContainer;
    public View bottomContainer;
    public View shapeListLayout;
    public View contentLayout;
    public View gridContainerView;
    public View loadingView;
    /** Image the chosen shape is cut from; handed on to ObCShapeMainActivity as "img_path". */
    public String imagePath;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        toolbarContainer = findViewById(ViewIds.toolbarParentView);
        bottomContainer = findViewById(ViewIds.bannerAdView);
        shapeListLayout = findViewById(ViewIds.shapeListView);
        contentLayout = findViewById(ViewIds.rootParentView);
        gridContainerView = shapeListLayout;
        loadingView = findViewById(ViewIds.loadingIndicator);
        imagePath = AppConfig.getInstance().shapePath;
    }

    public final void hideProgressBar() {
        if (errorProgress != null) errorProgress.setVisibility(View.GONE);
    }

    /** Hides the first-page shimmer. */
    public final void hideProgress() {
        hideShimmer();
    }

    public final void hideErrorView() {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    public final void hideEmptyView() {
        if (emptyView != null) emptyView.setVisibility(View.GONE);
    }

    /** Hides every status view and shows the grid. */
    public final void showShapeList() {
        hideStatusViews();
        if (shapeList != null) shapeList.setVisibility(View.VISIBLE);
    }

    public final void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showErrorMessage(String message) {
        showMessage(message);
    }

    /** Sends the request for the page again (after the token was renewed). */
    public final void retryRequest(Integer page) {
        loadPage(page);
    }

    /** A rejected request ends the loading state of that page. */
    public final void handleBadRequest(Integer page) {
        stopLoading();
        removeLoaderItems();
    }

    /** A failed request for the page; see onLoadFailed. */
    public static void updateErrorState(ObCShapeListActivity activity, int page, boolean stopLoadMore) {
        onLoadFailed(activity, page, stopLoadMore);
    }

    public static void onRequestFailed(ObCShapeListActivity activity, Integer page, boolean stopLoadMore) {
        onLoadFailed(activity, page, stopLoadMore);
    }

    /**
     * A page brought nothing new: loading ends, and when it was the first page the empty view
     * shows. Without a next page the adapter stops asking for more.
     */
    public static void onNoNewShapes(ObCShapeListActivity activity, Integer page, Boolean hasNextPage) {
        activity.stopLoading();
        activity.removeLoaderItems();
        if (page != null && page == 1) {
            refreshEmptyState(activity);
        }
        if (activity.adapter != null && !Boolean.TRUE.equals(hasNextPage)) {
            activity.adapter.isLoading = Boolean.FALSE;
        }
    }

    public static void showEmptyView(ObCShapeListActivity activity) {
        refreshEmptyState(activity);
    }
}
