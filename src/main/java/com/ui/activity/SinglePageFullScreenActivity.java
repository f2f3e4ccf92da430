/*
 * Shows one image full screen inside a zoomable layout, with zoom-in and zoom-out buttons, a close
 * button and an optional bottom banner ad. onCreate reads the "img_path" extra and loads it into
 * the image view. A shimmer placeholder is hidden once the image is ready, or at once when there
 * is nothing to load. The zoom buttons are dimmed at the zoom limits, both at start-up and from
 * the layout's zoom callbacks. Touches on the image and on the layout go to a ZoomTapListener,
 * which turns child touch on or off depending on whether the zoom is at its minimum. onDestroy
 * clears listeners, views and pending handler work, and nulls the fields.
 */
package com.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bg.socialcardmaker.R;
import com.core.session.SessionManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ui.view.zoomview.PreviewZoomLayout;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.BannerPosition;
import unnamed.BaseActivity;
import unnamed.ImageLoader3;
import unnamed.LoadPriority;
import unnamed.PathUtils;
import unnamed.ResourceUtils;
import unnamed.ZoomButtonTask;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SinglePageFullScreenActivity extends BaseActivity implements View.OnTouchListener {
    public static String TAG = "SinglePageFullScreenActivity";
    public String imgPath;
    public RelativeLayout rootLayout;
    public ImageView finalImageView, closeButton, tempImageView, zoomOutButton, zoomInButton;
    public ShimmerFrameLayout shimmerLayout;
    public FrameLayout bannerAdContainer;
    public ImageLoader3 imageLoader;
    public PreviewZoomLayout zoomLayout;
    public int zoomAnimationDuration = 500;
    public int pressedViewId;
    public Handler handler;
    public ZoomButtonTask touchResetTask;

    /**
     * Falls back to MIN_ZOOM (1.0f) when zoomLayout is null. The alpha and child-touch checks
     * below compare against this value, so they still work without the layout.
     */
    public final float getMinZoomOrDefault() { PreviewZoomLayout l = zoomLayout; return l != null ? l.getMinZoom() : MIN_ZOOM; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_remover_full_screen_image);
        imageLoader = new ImageLoader3(this, ResourceUtils.getDrawable(this, R.drawable.ob_glide_app_img_loader_trans));
        rootLayout = findViewById(R.id.rootView);
        finalImageView = findViewById(R.id.finalImg);
        shimmerLayout = findViewById(R.id.shimmer_branding_view_container);
        closeButton = findViewById(R.id.btnClose);
        tempImageView = findViewById(R.id.tempImageView);
        zoomOutButton = findViewById(R.id.btnCanvasZoomOut);
        zoomInButton = findViewById(R.id.btnCanvasZoomIn);
        zoomLayout = findViewById(R.id.zoomCanvasLay);
        handler = new Handler();
        Intent intent = getIntent();
        if (intent != null) {
            imgPath = intent.getStringExtra("img_path");
            imgPath = (PathUtils.isEmpty(imgPath) || imgPath.startsWith("content://")) ? imgPath : PathUtils.toFileUri(imgPath);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bannerAdContainer = findViewById(R.id.bannerAdView);
        // The banner is requested only when the session is not ad-free, the container exists and
        // the activity is still alive.
        if (!SessionManager.getInstance().isAdFree() && bannerAdContainer != null && ActivityUtils.isActivityAlive(this)) {
            AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, this, BannerPosition.BOTTOM);
        }
        if (zoomInButton != null) { zoomInButton.setOnTouchListener(this); }
        if (zoomOutButton != null) { zoomOutButton.setOnTouchListener(this); }
        touchResetTask = new ZoomButtonTask(this);
        // 128 is half opacity and marks the button as disabled. Without a layout the current zoom
        // is taken as 1f and the max as 4f, so 1 >= 4 is false and the button stays at 255.
        if (zoomInButton != null) { zoomInButton.setImageAlpha((zoomLayout != null ? zoomLayout.getCurrentZoom() : 1f) >= (zoomLayout != null ? zoomLayout.getMaxZoom() : MAX_ZOOM) ? 128 : 255); }
        // Without a layout, 1f <= getMinZoomOrDefault() (1f) is true, so zoom-out starts dimmed at
        // 128.
        if (zoomOutButton != null) { zoomOutButton.setImageAlpha((zoomLayout != null ? zoomLayout.getCurrentZoom() : 1f) <= getMinZoomOrDefault() ? 128 : 255); }
        // Both callbacks return false, so the loader still delivers the result to the view as
        // usual. Only a successful load hides the shimmer here.
        if (imageLoader != null && finalImageView != null && imgPath != null && !imgPath.isEmpty()) {
            imageLoader.loadImage(finalImageView, imgPath, new RequestListener<android.graphics.drawable.Drawable>() {
                @Override public boolean onResourceReady(android.graphics.drawable.Drawable drawable, Object model, Target<android.graphics.drawable.Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (shimmerLayout != null) { shimmerLayout.setVisibility(View.GONE); }
                    return false;
                }
                @Override public boolean onLoadFailed(GlideException glideException, Object model, Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) { return false; }
            }, false, LoadPriority.IMMEDIATE);
        } else if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { finish();} });
        ZoomTapListener zoomTapListener = new ZoomTapListener(this);
        // The image view's touches reach zoomTapListener through TapDelegateTouchListener. That
        // listener returns false, so the view's own handling still runs.
        finalImageView.setOnTouchListener(new TapDelegateTouchListener(zoomTapListener));
        if (zoomLayout != null) {
            // The layout's starting duration is captured once. Each layout touch writes it back
            // before the tap is handled, which undoes any runtime change to the duration.
            zoomAnimationDuration = zoomLayout.getZoomAnimationDuration();
            if (zoomLayout != null) {
                zoomLayout.setSetOnTouchLayout(new PreviewZoomLayout.OnLayoutTouchListener() {
                    @Override public void onLayoutTouch(MotionEvent event) {
                        if (zoomLayout != null) { zoomLayout.setZoomAnimationDuration(zoomAnimationDuration); }
                        zoomTapListener.onSingleTapConfirmed(event);
                    }
                    @Override public boolean isTouchInside(MotionEvent event) {
                        // A touch counts as inside only when its coordinates fall within the
                        // layout's current draw rect.
                        return zoomLayout != null && zoomLayout.getDrawRect().contains(event.getX(), event.getY());
                    }
                });
            }
            if (zoomLayout != null) {
                PreviewZoomLayout.ZoomChangeListener listener = new PreviewZoomLayout.ZoomChangeListener() {
                    @Override public void onZoomFinished(float zoom) {
                        if (zoomInButton != null && zoomLayout != null) {
                            // Uses the same rule as the start-up alpha, but with the zoom value
                            // the callback reports, not the layout's current zoom.
                            boolean disabled = zoom >= zoomLayout.getMaxZoom();
                            zoomInButton.setImageAlpha(disabled ? 128 : 255);
                        }
                        if (zoomOutButton != null && zoomLayout != null) {
                            boolean disabled = zoom <= zoomLayout.getMinZoom();
                            zoomOutButton.setImageAlpha(disabled ? 128 : 255);
                        }
                        if (zoomLayout != null) {
                            // This is an exact float comparison. Child touch is enabled only when
                            // the zoom sits exactly at the minimum, for example 1.0f == 1.0f, and
                            // is disabled at any other level.
                            boolean isMinZoom = zoomLayout.getCurrentZoom() == getMinZoomOrDefault();
                            if (isMinZoom) {
                                zoomLayout.setDisableChildTouchAtRunTime(false);
                            } else {
                                zoomLayout.setDisableChildTouchAtRunTime(true);
                            }
                        }
                    }
                    @Override public void onZoomChanged(float zoom) {
                        if (zoomInButton != null && zoomLayout != null) {
                            boolean disabled = zoom >= zoomLayout.getMaxZoom();
                            zoomInButton.setImageAlpha(disabled ? 128 : 255);
                        }
                        if (zoomOutButton != null && zoomLayout != null) {
                            boolean disabled = zoom <= zoomLayout.getMinZoom();
                            zoomOutButton.setImageAlpha(disabled ? 128 : 255);
                        }
                    }
                    @Override public void onZoomReset() {
                        if (zoomLayout != null) {
                            boolean isMinZoom = zoomLayout.getCurrentZoom() == getMinZoomOrDefault();
                            if (isMinZoom) {
                                if (zoomLayout != null) { zoomLayout.setDisableChildTouchAtRunTime(false); }
                            } else {
                                if (zoomLayout != null) { zoomLayout.setDisableChildTouchAtRunTime(true); }
                            }
                        }
                    }
                };
                // The listener lists may still be null, so each is created before the first
                // listener is added.
                if (zoomLayout.zoomChangeListeners == null) {
                    zoomLayout.zoomChangeListeners = new ArrayList<>();
                }
                zoomLayout.zoomChangeListeners.add(listener);
                PreviewZoomLayout layout = zoomLayout;
                // A double tap always returns the scale to MIN_ZOOM (1.0f), whatever the layout's
                // own minimum is.
                PreviewZoomLayout.DoubleTapListener doubleTapListener = new PreviewZoomLayout.DoubleTapListener() { @Override public void onDoubleTap() { if (zoomLayout != null) { zoomLayout.setScale(MIN_ZOOM); } } };
                if (layout.doubleTapListeners == null) {
                    layout.doubleTapListeners = new ArrayList<>();
                }
                layout.doubleTapListeners.add(doubleTapListener);
            }
        }
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // The views are detached and the fields nulled so the destroyed activity keeps no view
        // tree alive through them.
        if (shimmerLayout != null) { shimmerLayout.removeAllViews(); shimmerLayout = null; }
        if (closeButton != null) { closeButton.setOnClickListener(null); closeButton = null; }
        if (finalImageView != null) { finalImageView = null; }
        if (rootLayout != null) { rootLayout.removeAllViews(); rootLayout = null; }
        if (tempImageView != null) { if (imageLoader != null) { imageLoader.clear(tempImageView); } tempImageView = null; }
        // TAG is static, so once it is nulled it stays null for the whole process.
        // TapDelegateTouchListener and ZoomTapListener read this same field.
        if (TAG != null) { TAG = null; }
        // The path is reset to an empty string rather than null.
        if (imgPath != null) { imgPath = ""; }
        if (bannerAdContainer != null) { bannerAdContainer.removeAllViews(); bannerAdContainer = null; }
        if (imageLoader != null) { imageLoader = null; }
        // Pending callbacks are removed, and the handler and task released, only when both are
        // present.
        if (handler != null && touchResetTask != null) { handler.removeCallbacks(touchResetTask); handler = null; touchResetTask = null; }
    }

    @Override public final void onResume() {
        super.onResume();
        // The container is hidden only here, after any change to the ad-free state since onCreate.
        // It is never shown again from this method.
        if (SessionManager.getInstance().isAdFree() && bannerAdContainer != null) { bannerAdContainer.setVisibility(View.GONE); }
    }

    /**
     * Returns true for every action, so the buttons consume all their touch events. ACTION_DOWN
     * records which button was pressed and starts touchResetTask at once. ACTION_UP and
     * ACTION_CANCEL cancel everything pending.
     */
    @Override public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The id is stored before the task is posted. Each new press overwrites it.
                pressedViewId = view.getId();
                if (handler != null && touchResetTask != null) {
                    // The null token removes every pending callback and message on this handler,
                    // so at most one touchResetTask post is queued per press.
                    handler.removeCallbacksAndMessages(null);
                    // A zero delay still queues the task, so it runs on a later loop pass and not
                    // inside this call.
                    handler.postDelayed(touchResetTask, 0);
                }
                view.setPressed(true);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Releasing or cancelling drops anything still queued, so no task runs after the
                // finger lifts.
                if (handler != null) { handler.removeCallbacksAndMessages(null); }
                view.setPressed(false);
                break;
            }
        }
        return true;
    }

    /**
     * These are fallback limits used only when zoomLayout is null. MIN_ZOOM is also the double-tap
     * reset target.
     */
    private static final float MAX_ZOOM = 4.0f;
    private static final float MIN_ZOOM = 1.0f;


}
