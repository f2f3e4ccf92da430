/*
 * Shows a list of AspectRatioSample images, passed in the "preview_img_path_list" intent extra, as
 * swipeable pages in a ViewPager2. It adds a horizontal thumbnail strip and two zoom buttons over
 * a PreviewZoomLayout. onCreate binds the views, reads the extras, and gives the pager adapter and
 * the thumbnail adapter the same imagePaths list and the same ImageLoader3. A thumbnail click
 * comes back through onItemClick(int, String), which resets the zoom, moves the pager and scrolls
 * the strip with smoothScrollToPosition. Pressing a zoom button posts hideControlsTask on
 * uiHandler and releasing it cancels pending work; onDestroy detaches adapters and listeners and
 * nulls the fields.
 */
package com.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.socialcardmaker.R;
import com.ui.view.zoomview.PreviewZoomLayout;

import java.util.ArrayList;

import unnamed.AppCallbacks;
import unnamed.AppUtils;
import unnamed.AspectRatioPreviewAdapter;
import unnamed.AspectRatioSample;
import unnamed.AssetReader;
import unnamed.BannerPosition;
import unnamed.BaseActivity;
import androidx.recyclerview.widget.SnapHelper;
import unnamed.CardImageAdapter;
import unnamed.CenterSmoothScroller;
import unnamed.ClickHandler3;
import unnamed.DelayedAction;
import unnamed.DeviceInfo3;
import unnamed.DispatchRunnable2;
import unnamed.GestureListener;
import unnamed.GradientColorParser;
import unnamed.ImageLoader3;
import unnamed.ItemCallback;
import unnamed.LinearLayoutHelperAxis;
import unnamed.ListItemDecoration;
import unnamed.AdManager;
import unnamed.PageChangeRouter;
import unnamed.PageSnapHelper;
import unnamed.PanListener;
import unnamed.ResourceCompat;
import unnamed.TypedHolder;
import unnamed.AppStateStore;
import unnamed.ZoomListener;

public class PreviewImageActivityTab extends BaseActivity implements View.OnClickListener, ItemCallback, View.OnTouchListener {

    public static final int DEFAULT_INDEX = 0;
    public View rootParentView;
    public RecyclerView thumbnailRecycler;
    public ImageView closeButton, zoomOutButton, zoomInButton;
    public LinearLayout thumbnailContainer;
    public ViewPager2 imagePager;
    public RelativeLayout rootView;
    public CardImageAdapter pagerAdapter;
    public PreviewImageActivityTab activity;
    public ImageLoader3 imageLoader;
    public AspectRatioPreviewAdapter thumbnailAdapter;
    /**
     * Final and shared with both adapters, so it is filled from the intent before either adapter
     * is created; in this class it is only appended to.
     */
    public final ArrayList<AspectRatioSample> imagePaths = new ArrayList<>();
    /**
     * Overwritten in onCreate: screenWidth takes AppUtils.getDensity and screenHeight takes
     * AppUtils.getScreenWidth, so the initial 1.0f and 0 apply only before that.
     */
    public float screenWidth = 1.0f, screenHeight = 0;
    /**
     * Forced to false in onCreate when more than one image is given, so borderless display applies
     * only to a single image.
     */
    public boolean showWithoutBorder;
    /**
     * Kept only when zoomLayout is missing; otherwise it is replaced by the layout's own zoom
     * animation duration.
     */
    public int animationDuration = 500;
    public FrameLayout bannerAdView;
    public PreviewZoomLayout zoomLayout;
    public Handler uiHandler;
    /**
     * Posted with zero delay on each ACTION_DOWN over a zoom button, and removed from uiHandler in
     * onDestroy.
     */
    public DispatchRunnable2 hideControlsTask;
    /**
     * Id of the view that received the most recent ACTION_DOWN in onTouch.
     */
    public int lastTouchedViewId;
    public LinearLayoutManager thumbnailLayoutManager;

    public PreviewImageActivityTab() {
        super(0);
    }

    // Distance between the child's center and the center of the list's visible area.
    public static int computeCenterOffset(LinearLayoutManager manager, View child, LinearLayoutHelperAxis helper) {
        // The child center is its decorated start plus half its decorated size, so a start of 100
        // and a size of 50 give 125. Padding and width come from helper.layoutManager, while only
        // the clip-to-padding flag is read from manager.
        int position = helper.getDecoratedStart(child);
        int childCenter = position + (int) ((double) helper.getDecoratedMeasurement(child) / 2.0);

        // With clipToPadding the reference center lies inside the padded area: paddingLeft 10 and
        // space 300 give 10 + 150 = 160, so a child centered at 125 returns -35, meaning it sits
        // left of center. Without clipToPadding, half the full width is used, so a width of 320
        // also gives 160.
        if (manager.getClipToPadding()) {
            position = helper.layoutManager.getPaddingLeft();
            position += (int) ((double) helper.getSpaceWithoutPadding() / 2.0);
        } else {
            position = (int) ((double) helper.layoutManager.getWidth() / 2.0);
        }

        return childCenter - position;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);

        rootParentView = findViewById(R.id.rootParentView);
        AppCallbacks.getInstance().setPaddingInsetsListener(rootParentView, new DelayedAction(this, 16));

        // Self-reference, cleared in onDestroy.
        activity = this;
        // One loader is shared by the pager adapter and the thumbnail adapter created below.
        imageLoader = new ImageLoader3(this, ResourceCompat.getDrawable(this, R.drawable.ob_glide_app_img_loader_trans));

        rootView = findViewById(R.id.rootView);
        imagePager = findViewById(R.id.imgPreviewViewpager);
        thumbnailRecycler = findViewById(R.id.previewBottomImgRecycler);
        closeButton = findViewById(R.id.btnClose);
        thumbnailContainer = findViewById(R.id.layRecycler);
        bannerAdView = findViewById(R.id.bannerAdView);
        zoomOutButton = findViewById(R.id.btnCanvasZoomOut);
        zoomInButton = findViewById(R.id.btnCanvasZoomIn);
        zoomLayout = findViewById(R.id.zoomCanvasLay);

        // Handler() with no arguments binds to the looper of the calling thread, here the main
        // thread, so hideControlsTask runs on the UI thread.
        uiHandler = new Handler();
        screenWidth = AppUtils.getDensity(this);
        screenHeight = AppUtils.getScreenWidth(this);

        Bundle analyticsBundle = AssetReader.buildPreviewScreenBundle();
        TypedHolder.getSharedInstance().sendAnalyticsEvent("open_preview_screen", analyticsBundle);

        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("preview_img_path_list") != null) {
                // A missing extra leaves imagePaths empty, which gives an empty pager and, by the
                // size check below, a hidden thumbnail strip.
                imagePaths.addAll((ArrayList) getIntent().getSerializableExtra("preview_img_path_list"));
            }
            showWithoutBorder = getIntent().getBooleanExtra("is_preview_show_without_border", false);
        }

        // Two images with the border flag set turn the flag off; a single image keeps it.
        if (showWithoutBorder && imagePaths != null && imagePaths.size() > 1) {
            showWithoutBorder = false;
        }

        // The strip is shown only for two or more images, since a single image leaves nothing to
        // pick between.
        if (thumbnailContainer != null) {
            if (imagePaths != null && imagePaths.size() > 1) {
                thumbnailContainer.setVisibility(View.VISIBLE);
            } else {
                thumbnailContainer.setVisibility(View.GONE);
            }
        }

        // A banner is requested only without the ad-free purchase; onResume hides it if the
        // purchase is made later.
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, this, BannerPosition.TOP);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new ClickHandler3(this, 10));
        }

        if (zoomInButton != null) zoomInButton.setOnTouchListener(this);
        if (zoomOutButton != null) zoomOutButton.setOnTouchListener(this);

        hideControlsTask = new DispatchRunnable2(this, 25);

        // 0x98 dims a button that has reached its zoom limit and 0xFF shows it fully opaque.
        // Without zoomLayout, the defaults 1.0 and 4.0 leave zoom-in at 0xFF, while zoom-out
        // compares 1.0 with getMinZoomLevel's own fallback of 1.0 and is dimmed.
        if (zoomInButton != null) {
            float currentZoom = zoomLayout != null ? zoomLayout.getCurrentZoom() : 1.0f;
            float maxZoom = zoomLayout != null ? zoomLayout.getMaxZoom() : 4.0f;
            zoomInButton.setImageAlpha(currentZoom >= maxZoom ? 0x98 : 0xFF);
        }
        if (zoomOutButton != null) {
            float currentZoom = zoomLayout != null ? zoomLayout.getCurrentZoom() : 1.0f;
            zoomOutButton.setImageAlpha(currentZoom <= getMinZoomLevel() ? 0x98 : 0xFF);
        }

        // Horizontal and not reversed, so position 0 sits at the left.
        thumbnailLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        thumbnailRecycler.setLayoutManager(thumbnailLayoutManager);

        // PageSnapHelper is attached and also set as the fling listener, so flings on the strip go
        // through it.
        SnapHelper snapHelper = new PageSnapHelper(1);
        snapHelper.attachToRecyclerView(thumbnailRecycler);
        thumbnailRecycler.setOnFlingListener(snapHelper);
        thumbnailRecycler.addItemDecoration(new ListItemDecoration(this, 4));

        GestureListener gestureDetector = new GestureListener(this, 6);

        // All zoom wiring is skipped when the layout is absent, which leaves animationDuration at
        // 500.
        if (zoomLayout != null) {
            animationDuration = zoomLayout.getZoomAnimationDuration();
            zoomLayout.setSetOnTouchLayout(new DeviceInfo3(21, this, gestureDetector));
            ZoomListener zoomListener = new ZoomListener(this, 1);
            // The listener lists on zoomLayout may start out null, so each is created before the
            // first add.
            if (zoomLayout.zoomChangeListeners == null) {
                zoomLayout.zoomChangeListeners = new ArrayList<>();
            }
            zoomLayout.zoomChangeListeners.add(zoomListener);
            PanListener panListener = new PanListener(this, 1);
            if (zoomLayout.doneZoomingListeners == null) {
                zoomLayout.doneZoomingListeners = new ArrayList<>();
            }
            zoomLayout.doneZoomingListeners.add(panListener);
        }

        if (imagePager != null) {
            pagerAdapter = new CardImageAdapter(this, imageLoader, imagePaths, showWithoutBorder);
            // A failure while attaching the adapter, transformer or page callback is printed and
            // swallowed, so the activity stays open, possibly with no working pager.
            try {
                if (imagePager != null) {
                    imagePager.setAdapter(pagerAdapter);
                    imagePager.setPageTransformer(new GradientColorParser(this));
                    imagePager.registerOnPageChangeCallback(new PageChangeRouter(this, 6));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        if (thumbnailRecycler != null) {
            thumbnailAdapter = new AspectRatioPreviewAdapter(this, imageLoader, imagePaths);
            // Gives the thumbnail adapter a link back to this activity; onDestroy clears it.
            thumbnailAdapter.hostActivity = this;
            thumbnailRecycler.setAdapter(thumbnailAdapter);
        }
    }

    public final void smoothScrollToPosition(int position) {
        // Negative positions and a missing layout manager or recycler are ignored; otherwise a
        // CenterSmoothScroller on the thumbnail layout manager animates the strip toward the
        // target.
        if (thumbnailLayoutManager != null && position >= 0) {
            RecyclerView recycler = thumbnailRecycler;
            if (recycler != null && position >= 0) {
                CenterSmoothScroller scroller = new CenterSmoothScroller(recycler.getContext(), thumbnailLayoutManager, 6);
                scroller.setTargetPosition(position);
                thumbnailLayoutManager.startSmoothScroll(scroller);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Teardown detaches listeners and adapters and removes child views before nulling each
        // field, so the views stop holding this activity's listeners after destruction.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (thumbnailContainer != null) {
            thumbnailContainer.removeAllViews();
            thumbnailContainer = null;
        }
        if (thumbnailLayoutManager != null) {
            thumbnailLayoutManager = null;
        }
        if (thumbnailRecycler != null) {
            thumbnailRecycler.setAdapter(null);
            thumbnailRecycler.removeAllViews();
            thumbnailRecycler = null;
        }
        if (zoomLayout != null) {
            zoomLayout.removeAllViews();
            zoomLayout = null;
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnClickListener(null);
            zoomOutButton = null;
        }
        if (zoomInButton != null) {
            zoomInButton.setOnClickListener(null);
            zoomInButton = null;
        }
        if (bannerAdView != null) {
            bannerAdView = null;
        }
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
        // Pending hideControlsTask posts are removed before the handler is dropped, so the task
        // cannot run after teardown; the handler field is left alone when hideControlsTask is
        // already null.
        if (uiHandler != null && hideControlsTask != null) {
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler = null;
        }
        if (hideControlsTask != null) {
            hideControlsTask = null;
        }
        if (imagePager != null) {
            imagePager.setAdapter(null);
            imagePager.setPageTransformer(null);
            imagePager = null;
        }
        if (thumbnailAdapter != null) {
            thumbnailAdapter.hostActivity = null;
            thumbnailAdapter = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Handles an ad-free purchase made while this screen was paused by hiding the banner
        // loaded in onCreate.
        if (AppStateStore.getInstance().isPurchasedAdFree() && bannerAdView != null) {
            bannerAdView.setVisibility(View.GONE);
        }
    }

    public final float getMinZoomLevel() {
        // Falls back to 1.0 when zoomLayout is missing or has already been nulled by onDestroy.
        return zoomLayout != null ? zoomLayout.getMinZoom() : 1.0f;
    }

    /**
     * This and the remaining interface callbacks below are empty; of the ItemCallback methods,
     * only onItemClick(int, String) acts.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onItemClick(int position, Object anyData) {
    }

    @Override
    public final void onItemClick(int position, String feedName) {
        // Zoom resets to 1.0 on every thumbnail click, even when the position turns out to be out
        // of range.
        if (zoomLayout != null) {
            zoomLayout.setScale(1.0f);
        }
        // Bounds check against the pager adapter's items: with three items, position 3 only resets
        // the zoom, while position 2 also moves the pager and scrolls the strip.
        if (imagePager != null && pagerAdapter != null && pagerAdapter.items.size() > position) {
            imagePager.setCurrentItem(position);
            smoothScrollToPosition(position);
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
    }

    @Override
    public final void onItemClick(int construction, Bundle data) {
    }

    @Override
    public final void onItemChecked(int charging, Boolean isCharging) {
    }

    /**
     * Action 0 is ACTION_DOWN, and 1 (ACTION_UP) or 3 (ACTION_CANCEL) ends the press; other
     * actions are ignored. Returning true consumes every event for the button.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                if (uiHandler != null) {
                    // removeCallbacksAndMessages(null) clears everything queued on uiHandler, not
                    // just hideControlsTask, so releasing the button stops all pending work.
                    uiHandler.removeCallbacksAndMessages(null);
                }
                view.setPressed(false);
            }
        } else {
            lastTouchedViewId = view.getId();
            if (uiHandler != null && hideControlsTask != null) {
                // Earlier queued work is cleared before hideControlsTask is posted with no delay,
                // so each press leaves a single run queued on this handler.
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler.postDelayed(hideControlsTask, 0L);
            }
            view.setPressed(true);
        }
        return true;
    }
}
