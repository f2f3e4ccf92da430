/*
 * Tab variant of the auto-post page picker: it lists the pages of a saved multi-page design in a
 * grid and opens a create dialog fragment for a chosen page. onCreate takes the design id and
 * canvas-resize flag from the intent, loads the design from the data source in ServiceLocator,
 * copies its pages into items and binds them through a ChannelCollection adapter whose callbacks
 * come back here. selectedPageNo, set by onItemClick with an Object argument, and the design id go
 * into the fragment's arguments when showCreateDialog runs. The Next label switches to create
 * while the fragment is open and back in onCreateDialogDismissed.
 */
package com.ui.canvas_resize.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

import unnamed.AppConstants3;
import unnamed.AppCallbacks;
import unnamed.ActivityContext;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.CanvasResizeFragment3;
import unnamed.ChannelCollection;
import unnamed.DesignDataSource;
import unnamed.ImageLoader3;
import unnamed.ItemCallback;
import unnamed.LayoutReadyCallback;
import unnamed.MessageDialogFragment;
import unnamed.MultiPageJsonList;
import unnamed.ResourceCompat;
import unnamed.ServiceLocator;
import unnamed.StickerSelectListener;

public class CanvasAutoPostActivityTab extends ActivityContext implements View.OnClickListener, ItemCallback, StickerSelectListener {

    // root views..
    public View rootView, toolbarView;

    // multi columns recyclerview..
    public RecyclerView pagesRecycler;

    // adapter class..
    public ChannelCollection adapter;
    public ImageLoader3 imageLoader;
    /**
     * Holds the design's pages, added once in onCreate before the adapter is made; stays empty
     * when no design is loaded or it has no page list.
     */
    public final ArrayList items = new ArrayList();

    // re edit object.
    public MultiPageJsonList reEditData = null;
    /**
     * -1 means no design was passed: it is the intent default and causes loading to be skipped.
     */
    public int reEditId = -1;

    // is available canvas resize data.
    public boolean canvasResizeAvailable;

    // activity reference..
    public CanvasAutoPostActivityTab activity;

    public ImageView backButton;
    public ImageView howToUseButton;
    public TextView nextButton;

    /**
     * Defaults to 0, so the first page is used when no item callback has set a position.
     */
    public int selectedPageNo = 0;

    // protect multiple click..
    public long lastClickTime = 0;

    /**
     * True on tablets; picks 3 or 4 columns instead of 2 and is required for span updates in
     * onConfigurationChanged.
     */
    public boolean multiColumn = false;

    public CanvasAutoPostActivityTab() {
        super(0);
    }

    // on create method
    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_auto_post_generator);

        // Used as the context for helpers and for every AppUtils2.isActivityAlive check.
        this.activity = CanvasAutoPostActivityTab.this;
        multiColumn = AppUtils2.isTablet(activity);

        imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        // Reset on every creation so page index and count from a previous run in AppConstants3 do
        // not carry over.
        AppConstants3.autoPostPageIndex = 0;
        AppConstants3.autoPostPageCount = 0;

        // root view..
        rootView = findViewById(R.id.rootParentView);
        toolbarView = findViewById(R.id.toolbarParentView);

        pagesRecycler = findViewById(R.id.recyclerPages);

        // toolbar root views..
        backButton = findViewById(R.id.btnBack);
        howToUseButton = findViewById(R.id.btnHowToUse);
        nextButton = findViewById(R.id.btnNext);

        if (rootView != null) {
            // Registered only if the root view exists in the layout.
            AppCallbacks.getInstance().setLayoutInsetsListener(rootView, new LayoutReadyCallback(this, 5));
        }

        // get re edit id..
        if (getIntent() != null) {
            // Without the extra this stays -1, leaving reEditData null, items empty and
            // showCreateDialog inert.
            reEditId = getIntent().getIntExtra("re_edit_id", -1);
            canvasResizeAvailable = getIntent().getBooleanExtra("is_available_canvas_resize_data", false);

            // load the design canvas..
            reEditData = (reEditId == -1) ? null : ((DesignDataSource) ServiceLocator.getInstance().dataSource).loadDesign(reEditId);
        }

        // copy the pages of the re edit object..
        if (reEditData != null && reEditData.getJsonListObjArrayList() != null) {
            items.addAll(reEditData.getJsonListObjArrayList());
        }

        // toolbar views..
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (howToUseButton != null) {
            howToUseButton.setOnClickListener(this);
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }

        if (AppUtils2.isActivityAlive(activity) && nextButton != null) {
            // Starting label, replaced by the create label in showCreateDialog and put back in
            // onCreateDialogDismissed.
            nextButton.setText(getString(R.string.auto_post_screen_btn_next));
        }

        // A single-page design opens the create dialog immediately with page 0, before the grid
        // adapter is set.
        if (items != null && items.size() == 1) {
            showCreateDialog();
        }

        // set pages adapter.
        if (pagesRecycler != null && items != null && AppUtils2.isActivityAlive(activity)) {
            GridLayoutManager mGridLayoutManager = null;
            if (AppUtils2.isActivityAlive(activity) && pagesRecycler != null) {
                // Example: tablet landscape gets 4 columns, tablet portrait 3, phone 2; this
                // 3-column instance is overwritten right away.
                mGridLayoutManager = new GridLayoutManager(activity, 3);
                mGridLayoutManager = (multiColumn) ? ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                        ? new GridLayoutManager(activity, 4) : new GridLayoutManager(activity, 3))
                        : new GridLayoutManager(activity, 2);

                pagesRecycler.setLayoutManager(mGridLayoutManager);
            }

            adapter = new ChannelCollection(activity, imageLoader, items, canvasResizeAvailable, true);
            // Sends the adapter's click callbacks to this activity's onItemClick overloads.
            adapter.itemCallback = this;
            pagesRecycler.setAdapter(adapter);
            // No animator, so the full rebind after a rotation shows no change animations.
            pagesRecycler.setItemAnimator(null);
        }
    }

    @Override
    public void onClick(View v) {

        if (AppUtils2.isActivityAlive(activity)) {

            int viewId = v.getId();

            // back button action.
            if (viewId == R.id.btnBack) {
                // Back still reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
            } else if (viewId == R.id.btnHowToUse) {

                // how to use alert.
                if (AppUtils2.isActivityAlive(activity)) {
                    MessageDialogFragment dialog = MessageDialogFragment.newAlert(this.getResources().getString(R.string.auto_resize_info_title),
                            this.getResources().getString(R.string.auto_resize_info_msg), this.getResources().getString(R.string.auto_resize_info_ok));
                    dialog.listener = new AppCallbacks(7);
                    if (AppUtils2.isActivityAlive(activity)) {
                        // A null dialog from createDialog is skipped rather than shown.
                        Dialog alert = dialog.createDialog(activity);
                        if (alert != null) {
                            alert.show();
                        }
                    }
                }
            } else if (viewId == R.id.btnNext) {
                // Example: taps closer than 500 ms to the last accepted one are dropped; a tap 700
                // ms later opens the dialog. The first tap normally passes because lastClickTime
                // starts at 0.
                if ((SystemClock.elapsedRealtime() - lastClickTime) > 500) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    showCreateDialog();
                }
            }
        }
    }

    @Override
    public final void onItemClick(int adapterPosition, Object mObj) {
        // Just stores the position; the fragment only sees it when showCreateDialog next runs.
        this.selectedPageNo = adapterPosition;
    }

    @Override
    public final void onItemClick(View view, int adapterPosition) {
    }

    @Override
    public final void onItemClick(int adapterPosition, String mObj) {
    }

    @Override
    public final void onItemClick(int adapterPosition, Bundle mObj) {
        // The Bundle overload opens the create dialog immediately for the stored page.
        showCreateDialog();
    }

    @Override
    public final void onItemChecked(int adapterPosition, Boolean isChecked) {
    }

    @Override
    public void onCreateDialogDismissed() {
        if (AppUtils2.isActivityAlive(activity) && nextButton != null) {
            nextButton.setText(getString(R.string.auto_post_screen_btn_next));
        }
    }

    // show create dialog..
    public final void showCreateDialog() {
        if (AppUtils2.isActivityAlive(activity)) {
            {
                // No loaded design means no id for the fragment, so nothing opens and the label
                // stays as it is.
                if (nextButton != null && reEditData != null) {
                    // set the button text..
                    nextButton.setText(getString(R.string.auto_post_screen_btn_create));

                    // show the create fragment.
                    final CanvasResizeFragment3 createOutputFragment = CanvasResizeFragment3.newInstance();
                    // Arguments and listener are set only if the fragment is not attached yet;
                    // selectedPageNo is read now, not later.
                    if (!createOutputFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putInt("re_edit_id", reEditData.getReEdit_Id());
                        args.putInt("current_selected_page_no", selectedPageNo);
                        // Outside touches and default back handling cannot dismiss it; this
                        // activity is passed as backPressListener.
                        createOutputFragment.setCancelable(false);
                        createOutputFragment.backPressListener = this;
                        createOutputFragment.setArguments(args);
                        if (getSupportFragmentManager() != null && !createOutputFragment.isVisible()) {
                            createOutputFragment.show(getSupportFragmentManager(), "ui");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Removes toolbar click listeners and view references once the base class has torn down.
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        if (howToUseButton != null) {
            howToUseButton.setOnClickListener(null);
            howToUseButton = null;
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(null);
            nextButton = null;
        }

        // Clears the field only; the loader itself is not otherwise released here.
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // set grid layout for the tablet..
        if (AppUtils2.isActivityAlive(activity) && multiColumn && AppUtils2.isActivityAlive(activity) && pagesRecycler != null && adapter != null && pagesRecycler.getLayoutManager() != null && pagesRecycler.getLayoutManager() instanceof GridLayoutManager) {

            GridLayoutManager mGridLayoutManager = (GridLayoutManager) pagesRecycler.getLayoutManager();

            if (mGridLayoutManager != null) {
                if (multiColumn) {
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Example: tablet turned to landscape gets 4 columns, back to portrait 3.
                        mGridLayoutManager.setSpanCount(4);
                    } else {
                        mGridLayoutManager.setSpanCount(3);
                    }
                } else {
                    mGridLayoutManager.setSpanCount(2);
                }

                // Forces every cell to rebind at the new column width.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
