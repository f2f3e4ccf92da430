package com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import java.util.ArrayList;
import unnamed.MultiPageJsonList;
import unnamed.SavedProject;

/**
 * The template preview screen on phones: the tablet screen, EditActivityTab, which lays itself
 * out for the device. The fields and methods below are the names the phone flow's helpers use;
 * each one stands for the matching state or step of EditActivityTab.
 */
public class EditActivity extends EditActivityTab {
    public static final int DEFAULT_INT = 0;

    public View loadingView;
    public View errorView;
    public View emptyView;
    public ImageView mainImage;
    public CardView mainCard;
    public ImageView alertImageView;
    public CardView alertCardView;
    public ArrayList<SavedProject> pageList;
    public MultiPageJsonList multiPageJsonList;
    public Integer isFreeTemplate;
    public boolean isFirstLoad = true;
    public boolean isPagesLoaded;
    public boolean isPageDataReady;
    public boolean isRequestPending;
    public boolean isApiRunning;
    public boolean cancelRequested;
    /** 0: the bar jumps to 100 when a step ends; otherwise it adds progressStep to progressBase. */
    public int progressMode;
    public int progressTotal;
    public float progressBase;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The phone names point at the views and data EditActivityTab set up in onCreate.
        loadingView = loadingLayout;
        errorView = retryButton;
        emptyView = disableView;
        mainCard = editCard;
        alertCardView = editCard;
        pageList = templatePages;
        multiPageJsonList = multiPageData;
    }

    public static boolean isActivityValid(EditActivity activity) {
        return isActivityAlive(activity);
    }

    /** One preview image finished loading (or failed). */
    public static void setImageLoaded(EditActivity activity, boolean success) {
        countLoadedImage(activity, success);
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            showLoadingState();
        } else if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /** Builds the page pager and preview strip from the loaded pages. */
    public final void setupPages() {
        if (pageList != null && pageList != templatePages) {
            templatePages.clear();
            templatePages.addAll(pageList);
        }
        pageList = templatePages;
        setupViewPager();
    }

    /** Shows the pages once they are ready, hiding the loading and error views. */
    public final void showPages() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
        if (disableView != null) {
            disableView.setVisibility(View.GONE);
        }
        clickEnabled = true;
    }

    public final void updatePages() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (previewAdapter != null) {
            previewAdapter.notifyDataSetChanged();
        }
    }

    public final void retryRequest(int requestType) {
        isApiRunning = true;
        retry();
    }

    public final void handleBadRequest(int requestType) {
        isApiRunning = false;
        showFailedState();
    }

    public final void onRequestFinished() {
        isApiRunning = false;
        isRequestPending = false;
    }
}
