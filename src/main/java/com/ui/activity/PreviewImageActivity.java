package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.socialcardmaker.R;
import com.ui.view.zoomview.PreviewZoomLayout;

import java.util.ArrayList;

import unnamed.ActivityContext;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.AspectRatioPreviewAdapter;
import unnamed.AssetReader;
import unnamed.BannerPosition;
import unnamed.CardImageAdapter;
import unnamed.ClickHandler3;
import unnamed.CustomTabsLauncher;
import unnamed.DelayedAction;
import unnamed.DispatchRunnable2;
import unnamed.GestureListener;
import unnamed.GradientColorParser;
import unnamed.ImageLoader3;
import unnamed.ItemCallback;
import unnamed.LinearLayoutHelperAxis;
import unnamed.ListItemDecoration;
import unnamed.PageChangeRouter;
import unnamed.PageSnapHelper;
import unnamed.PreviewSmoothScroller;
import unnamed.ResourceCompat;
import androidx.recyclerview.widget.SnapHelper;
import unnamed.TypedHolder;
import unnamed.UserSession;
import unnamed.AppCallbacks;

/**
 * PreviewImageActivity.java
 * <p>
 * This activity is a viewer for card images. It shows the image paths passed in the
 * intent in a swipeable ViewPager2, with a thumbnail list below it and zoom in/out controls.
 */
public class PreviewImageActivity extends ActivityContext
		implements View.OnClickListener, ItemCallback, View.OnTouchListener {

	public static final int INITIAL_VALUE = 0;

	// UI Components from the layout file
	public RelativeLayout        rootView;             // Root container of the activity.
	public FrameLayout           bannerAdContainer;    // Container for the banner ad.

	public ViewPager2            imagePager;           // The main swipeable ViewPager2 for displaying card images.
	public CardImageAdapter      pagerAdapter;         // Adapter for the main image ViewPager2.
	public ImageView             closeButton;          // Button to close the activity.

	// Zoom Controls Declarations
	public PreviewZoomLayout     zoomLayout;           // Custom view that handles pinch-zoom and movement of the image.
	public ImageView             zoomOutButton;        // Button to programmatically zoom out.
	public ImageView             zoomInButton;         // Button to programmatically zoom in.

	public LinearLayout          recyclerContainer;    // Container for the bottom thumbnail recycler view.
	public RecyclerView          bottomRecycler;       // RecyclerView for showing thumbnails of all images in the sequence.
	public LinearLayoutManager   bottomLayoutManager;  // Layout manager for the bottom RecyclerView.
	public ImageLoader3          imageLoader;     // Helper for Glide with a custom placeholder.
	public View                  rootParentView;       // Top-level view for applying window insets.

	// State Management
	public final ArrayList imagePaths      = new ArrayList<>();
	public boolean               showWithoutBorder     = false;

	// Press Handling
	public Handler               handler;              // Handler for press actions.
	public DispatchRunnable2 pressRunnable; // Runnable posted while a zoom button is pressed.
	public int                   pressedViewId;        // ID of the pressed view (zoomIn/zoomOut).

	// Activity reference
	public PreviewImageActivity  activityRef;

	// Screen Density Properties
	public float                 displayWidth          = 1f;
	public float                 displayHeight         = 0f;

	public int  zoomAnimationDuration = 500;

	public AspectRatioPreviewAdapter bottomAdapter;          // Adapter for the bottom RecyclerView (thumbnails).

	public PreviewImageActivity() {
		super(0);
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_preview_image);

		rootParentView = findViewById(R.id.rootParentView);
		
		AppCallbacks.getInstance()
				.setPaddingInsetsListener(rootParentView, 
				             new DelayedAction(this, 15));

		activityRef = this;

		// Initialize Glide with a transparent placeholder for a cleaner loading experience.
		imageLoader = new ImageLoader3(
				this, ResourceCompat.getDrawable(this, R.drawable.ob_glide_app_img_loader_trans));

		// Bind all UI elements from the layout file.
		rootView             = findViewById(R.id.rootView);
		imagePager           = findViewById(R.id.imgPreviewViewpager);
		bottomRecycler       = findViewById(R.id.previewBottomImgRecycler);
		closeButton          = findViewById(R.id.btnClose);
		recyclerContainer    = findViewById(R.id.layRecycler);
		bannerAdContainer    = findViewById(R.id.bannerAdView);

		zoomOutButton        = findViewById(R.id.btnCanvasZoomOut);
		zoomInButton         = findViewById(R.id.btnCanvasZoomIn);
		zoomLayout           = findViewById(R.id.zoomCanvasLay);

		handler              = new Handler();

		// Calculate screen dimensions.
		displayWidth = AppUtils.getDensity(this);
		displayHeight = AppUtils.getScreenWidth(this);

		Bundle bundle = AssetReader.createBundle();

		TypedHolder.getSharedInstance().sendAnalyticsEvent("open_preview_screen", bundle);

		// --- Intent Data Extraction ---
		// Get the list of image paths passed from the previous screen.
		final Intent intent = getIntent();
		if (intent != null) {
			// Without the extra the list stays empty.
			if(intent.getSerializableExtra("preview_img_path_list") != null) {
				imagePaths.addAll((ArrayList) getIntent().getSerializableExtra("preview_img_path_list"));
			}
			showWithoutBorder = intent.getBooleanExtra("is_preview_show_without_border",false);
		}

		// Borderless display is only honoured for a single image. Two or more images force
		// borders.
		if (showWithoutBorder) {
			if(imagePaths != null && imagePaths.size() > 1){
				showWithoutBorder = false;
			}
		}

		if (recyclerContainer != null) {
			// Thumbnails are only shown when there is more than one image to switch between.
			if (imagePaths != null && imagePaths.size() > 1) {
				recyclerContainer.setVisibility(View.VISIBLE);
			} else {
				recyclerContainer.setVisibility(View.GONE);
			}
		}

		// The ad is loaded only for users without the ad-free purchase. onResume hides the
		// container if that purchase happens later.
		if (!UserSession.getInstance().isPurchasedAdFree()) {
			AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, this, BannerPosition.TOP);
		}

		if (closeButton != null) {
			closeButton.setOnClickListener(new ClickHandler3(this, 9));
		}
		if (zoomInButton != null) {
			zoomInButton.setOnTouchListener(this);
		}
		if (zoomOutButton != null) {
			zoomOutButton.setOnTouchListener(this);
		}

		pressRunnable = new DispatchRunnable2(this, 24);

		//for zoom in out's flags
		if (zoomInButton != null) {
			final float zoomScale = zoomLayout != null
					? zoomLayout.getCurrentZoom()
					: 1.0f;

			final float maxZoom = zoomLayout != null
					? zoomLayout.getMaxZoom()
					: 4.0f;

			zoomInButton.setImageAlpha(zoomScale >= maxZoom ? 152 : 255);
		}
		if (zoomOutButton != null) {
			final float zoomScale = zoomLayout != null
					? zoomLayout.getCurrentZoom()
					: 1.0f;
			zoomOutButton.setImageAlpha(zoomScale <= getMinZoomLevel() ? 152 : 255);
		}

		// Setup the bottom recycler view.
		bottomLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		bottomRecycler.setLayoutManager(bottomLayoutManager);
		// The snap helper is also installed as the fling listener, so flings stop on an item.
		final SnapHelper bottomListSnapHelper = new PageSnapHelper(1);
		bottomListSnapHelper.attachToRecyclerView(bottomRecycler);
		bottomRecycler.setOnFlingListener(bottomListSnapHelper);

		//item spacing decoration
		bottomRecycler.addItemDecoration(new ListItemDecoration(this, 3));

		// set onclick
		final GestureListener mOnItemClickListener = new GestureListener(this, 5);

		if (zoomLayout != null) {
			zoomAnimationDuration = zoomLayout.getZoomAnimationDuration();
			// set onTouch
			zoomLayout.setSetOnTouchLayout(new CustomTabsLauncher(this, 20,mOnItemClickListener, false));

			// zoomLayout scale change listener
			if (zoomLayout.zoomChangeListeners == null) {
				zoomLayout.zoomChangeListeners = new ArrayList<>();
			}
			// Every scale change redraws the pages and reapplies the same dimming rule used at
			// startup.
			zoomLayout.zoomChangeListeners.add(
					(preScale, newScale) -> {

						if (pagerAdapter != null) {
							pagerAdapter.notifyDataSetChanged();
						}

						if (zoomInButton != null) {
							zoomInButton.setImageAlpha((newScale >= zoomLayout.getMaxZoom())
									? 152 : 255);
						}

						if (zoomOutButton != null) {
							zoomOutButton.setImageAlpha((newScale <= getMinZoomLevel())
									? 152 : 255);
						}

					}
			);
			// zoomLayout done zooming listener
			if (zoomLayout.doneZoomingListeners == null) {
				zoomLayout.doneZoomingListeners = new ArrayList<>();
			}
			zoomLayout.doneZoomingListeners.add(
					(prevScale, currentScale) -> {

						if (pagerAdapter != null)
							pagerAdapter.notifyDataSetChanged();

					}
			);
		}

		if (imagePager != null) {
			pagerAdapter = new CardImageAdapter(this, imageLoader, imagePaths, showWithoutBorder);

			// If pager setup throws, the error is only logged and the screen stays open without a
			// working pager.
			try {
				if (imagePager != null) {
					imagePager.setAdapter(pagerAdapter);
					imagePager.setPageTransformer(
							new GradientColorParser(this));

					// Synchronize page changes with the bottom thumbnail list.
					imagePager.registerOnPageChangeCallback(
							new PageChangeRouter(this, 5));
				}
			} catch (Throwable ex){
				ex.printStackTrace();
			}
		}

		if (bottomRecycler != null) {
			bottomAdapter = new AspectRatioPreviewAdapter(this, imageLoader, imagePaths);
			// The thumbnail adapter keeps a reference to this activity, which onDestroy clears.
			bottomAdapter.hostActivity = this;
			bottomRecycler.setAdapter(bottomAdapter);
		}

	}

	public final float getMinZoomLevel() {
		return zoomLayout != null
				? zoomLayout.getMinZoom()
				: 1.0f;
	}

	/**
	 * Smoothly scrolls the bottom thumbnail RecyclerView to align the item at the
	 * specified `position` with the center of the view.
	 * 
	 * @param position The adapter position of the item to scroll to.
	 */
	public final void scrollBottomToPosition(final int position) {
		if (bottomLayoutManager == null
				|| position < 0
				|| bottomRecycler == null
				|| position < 0) {
			return;
		}

		// Use a custom SmoothScroller to control the behavior programmatically.
		final RecyclerView.SmoothScroller smoothScroller =
				new PreviewSmoothScroller(
						this,
						bottomRecycler.getContext(), bottomLayoutManager,
						5
				);

		smoothScroller.setTargetPosition(position);
		bottomLayoutManager.startSmoothScroll(smoothScroller);
	}

	@Override
	public final void onItemClick(final int position, final String imgUrl) {
		// Zoom is reset to 1 before switching pages, so the new page opens unzoomed.
		if (zoomLayout != null) {
			zoomLayout
					.setScale(1f);
		}

		if (imagePager != null
			&& pagerAdapter != null
			&& pagerAdapter.items.size() > position) {

			imagePager.setCurrentItem(position);
			scrollBottomToPosition(position);
		}
	}

	/**
	 * Returns the horizontal distance from the child's centre to the list's centre, positive when
	 * the child lies right of centre. With start 300, size 100, padding 20 and total space 400,
	 * this is 350 - 220 = 130.
	 */
	public static int computeCenterOffset(@NonNull final LinearLayoutManager layoutManager,
										   @NonNull final View targetView,
										   @NonNull final LinearLayoutHelperAxis helper) {

		final int start      = helper.getDecoratedStart(targetView);
		final int size       = helper.getDecoratedMeasurement(targetView);
		final int childCenter = start + (size / 2);

		final int rvCenter;
		if (layoutManager.getClipToPadding()) {
			final int start2 = helper.layoutManager.getPaddingLeft();
			final int end2   = helper.getTotalSpace();
			rvCenter = start2 + (end2 / 2);
		} else {
			// Without clipToPadding the centre is half the full width, padding ignored.
			rvCenter = helper.layoutManager.getWidth() / 2;
		}

		return childCenter - rvCenter;
	}

	@Override
	public final void onDestroy() {

		super.onDestroy();

		if (closeButton != null) {
			closeButton.setOnClickListener(null);
			closeButton = null;
		}

		if (recyclerContainer != null) {
			recyclerContainer.removeAllViews();
			recyclerContainer = null;
		}

		if (bottomLayoutManager != null) {
			bottomLayoutManager = null;
		}

		if (bottomRecycler != null) {
			bottomRecycler.setAdapter(null);
			bottomRecycler.removeAllViews();
			bottomRecycler = null;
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

		if (bannerAdContainer != null) {
			bannerAdContainer = null;
		}

		if (rootView != null) {
			rootView.removeAllViews();
			rootView = null;
		}

		// Pending press callbacks are removed before the handler is dropped, so none run after
		// destroy.
		if (handler != null && pressRunnable != null) {
			handler.removeCallbacks(pressRunnable);
			handler = null;
		}

		if (pressRunnable != null) {
			pressRunnable = null;
		}

		if (imagePager != null) {
			imagePager.setAdapter(null);
			imagePager.setPageTransformer(null);
			imagePager = null;
		}

		if (bottomAdapter != null) {
			bottomAdapter.hostActivity = null;
			bottomAdapter = null;
		}

		if (pagerAdapter != null) {
			pagerAdapter = null;
		}

		if (imageLoader != null) {
			imageLoader = null;
		}

		if (activityRef != null) {
			activityRef = null;
		}

	}

	@Override
	public final void onResume() {
		super.onResume();

		if (UserSession.getInstance().isPurchasedAdFree()) {
			if (bannerAdContainer != null) {
				bannerAdContainer.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public final void onItemClick(final View view, final int position) {
	}

	@Override
	public final void onItemClick(final int position, final Bundle bundle) {
	}

	@Override
	public final void onItemChecked(final int position, final Boolean checked) {
	}

	@Override
	public final void onItemClick(final int position, final Object item) {
	}

	@Override
	public void onClick(final View v) {
	}

	@Override
	public final boolean onTouch(final View v, @NonNull final MotionEvent event) {
		// Returning true consumes every event, so the zoom buttons receive the whole gesture and
		// no click.
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN -> {
				// Stored before the runnable is posted, so it is set by the time the runnable
				// runs.
				pressedViewId = v.getId();
				if (handler != null && pressRunnable != null) {
					// Clears everything queued on this handler so repeated presses do not stack
					// runnables.
					handler.removeCallbacksAndMessages(null);
					handler.postDelayed(pressRunnable, 0);
				}
				v.setPressed(true);
			}

			case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				// Releasing the button stops any pending or repeating press action.
				if (handler != null) {
					handler.removeCallbacksAndMessages(null);
				}
				v.setPressed(false);
			}

			default -> {
			}
		}
		return true;
	}
}
