/*
 * Runs one of many deferred actions on a CardEditorFragment, picked by the int code given at
 * construction, so a caller can post the work to a Handler or view and have it run later. Most
 * codes only refresh the background or the undo/redo buttons. The larger branches set the zoom
 * limits and fit the overlay around the card, copy stickers and the saved background into the
 * editor listener, play the shift-or-shrink animations and export a masked sticker bitmap. Code 11
 * writes offsetY, translationOffset and fitScale on the fragment, and codes 18 and 19 later read
 * them. Those two branches do nothing until offsetY is non-zero.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bg.socialcardmaker.R;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;

import java.util.ArrayList;

public final class DeferredFragmentTask implements Runnable {

    /**
     * Selects the branch in run(); any code without its own case, such as 23 or -1, falls to
     * default and calls applyBackground.
     */
    public final int type;
    /**
     * Every branch reads or writes this fragment's fields, and many touch its views or start
     * animators, so run() has to execute on the main thread.
     */
    public final CardEditorFragment fragment;

    public DeferredFragmentTask(CardEditorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CardEditorFragment fragment = this.fragment;
        switch (type) {
            case 0:
                fragment.applyBackground();
                break;
            case 1:
                fragment.applyBackground();
                return;
            case 2:
                fragment.applyBackground();
                return;
            case 3:
                fragment.applyBackground();
                return;
            case 4:
                fragment.applyBackground();
                return;
            case 5:
                fragment.applyBackground();
                return;
            case 6:
                fragment.applyBackground();
                return;
            case 7:
                fragment.applyBackground();
                return;
            case 8:
                // Only clears the flag; no view is touched.
                fragment.isToggleLocked = false;
                return;
            case 9:
                fragment.applyBackground();
                return;
            case 10:
                fragment.applyBackground();
                return;
            case 11: {
                // Everything below reads view sizes, so the whole branch is skipped unless the
                // activity is alive, the fragment is attached and the card, zoom and main views
                // exist.
                if (AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded() && fragment.cardContainer != null
                        && fragment.zoomLayout != null && fragment.mainView != null) {
                    View overlayContainer = fragment.overlayContainer;
                    Activity activity;
                    int horizontalPadding;
                    int verticalPadding;
                    // Padding is counted only when top and start padding are both positive and the
                    // activity is set; otherwise both paddings are treated as 0, and the
                    // horizontal padding is then used as the start padding alone.
                    if (overlayContainer != null && overlayContainer.getPaddingTop() > 0
                            && fragment.overlayContainer.getPaddingStart() > 0 && (activity = fragment.activity) != null) {
                        horizontalPadding = fragment.overlayContainer.getPaddingStart();
                        verticalPadding = fragment.overlayContainer.getPaddingTop();
                    } else {
                        horizontalPadding = 0;
                        verticalPadding = 0;
                    }
                    // The card size is kept as floats so the ratios below use floating-point
                    // division, not integer division.
                    float cardWidth = fragment.cardContainer.getWidth();
                    float cardHeight = fragment.cardContainer.getHeight();
                    View cardOverlayView = fragment.cardOverlayView;
                    if (cardOverlayView != null) {
                        // Sizes the overlay view to match the card before the zoom limits are set.
                        cardOverlayView.getLayoutParams().width = fragment.cardContainer.getWidth();
                        fragment.cardOverlayView.getLayoutParams().height = fragment.cardContainer.getHeight();
                        fragment.cardOverlayView.requestLayout();
                    }
                    // Scale that fits the card inside the container
                    float minZoom;
                    // When canFitCard is false, minZoom and therefore maxZoom are both 0.
                    if (fragment.canFitCard) {
                        // On a tablet the height ratio is tried first and the width ratio is used
                        // only if the scaled card would be too wide. For example, with an overlay
                        // of 1080×1600, no padding and a card of 1080×1920, the height ratio is
                        // 0.833, the scaled width 900 fits in 1080, and 0.833 is kept.
                        if (AppUtils2.isTablet(fragment.activity)) {
                            minZoom = (fragment.overlayContainer.getHeight() - verticalPadding) * 1.0F / cardHeight;
                            if (fragment.overlayContainer.getWidth() - horizontalPadding < fragment.cardContainer.getWidth() * minZoom) {
                                minZoom = (fragment.overlayContainer.getWidth() - horizontalPadding) * 1.0F / cardWidth;
                            }
                        } else {
                            // On a phone the smaller of the two ratios wins. With the same numbers
                            // that is min(1.0, 0.833) = 0.833, so the whole card stays visible.
                            minZoom = Math.min((fragment.overlayContainer.getWidth() - horizontalPadding) * 1.0F / cardWidth,
                                    (fragment.overlayContainer.getHeight() - verticalPadding) * 1.0F / cardHeight);
                        }
                    } else {
                        minZoom = 0.0F;
                    }
                    // Dividing by 0.25 makes the zoom ceiling four times the fit scale, for
                    // example 0.833 to 3.33.
                    float maxZoom = minZoom / 0.25F;
                    ZoomLayout zoomLayout = fragment.zoomLayout;
                    if (zoomLayout != null) {
                        zoomLayout.setMaxZoom(maxZoom);
                        fragment.zoomLayout.setMinZoom(minZoom);
                    }
                    // Runs only after ZoomAnimationTask's default branch has set adjustPending.
                    // fragment.scale is taken as the panel height, and it is saved in offsetY for
                    // codes 18 and 19.
                    if (fragment.adjustPending) {
                        float availableHeight = fragment.overlayContainer.getMeasuredHeight() - verticalPadding;
                        float panelHeight = fragment.scale;
                        fragment.offsetY = panelHeight;
                        // overflow is the space left after the panel and the fitted card. For
                        // example, a 1600 px container with a 400 px panel and a 1600 px card
                        // gives 1600 − 400 − 1600 = −400.
                        float overflow = availableHeight - panelHeight - cardHeight * minZoom;
                        float reservedHeight = fragment.screenHeight - (int) AppUtils.dpToPx(fragment.activity, 65.0F) * 2
                                - (fragment.bottomBar2.getMeasuredHeight() - verticalPadding);
                        // Expanding reservedHeight gives visibleHeight = 2·dpToPx(65) + bottomBar2
                        // height − verticalPadding − panelHeight, so the screen height cancels
                        // out.
                        float visibleHeight = fragment.screenHeight - panelHeight - reservedHeight;
                        // Both values are measured against the padded container height. For
                        // example, with a height of 1600 and a visibleHeight of 1200,
                        // translationOffset = (1600 − 1200)/2 = 200 and fitScale = 1200/1600 =
                        // 0.75.
                        fragment.translationOffset = (fragment.overlayContainer.getMeasuredHeight() - verticalPadding - visibleHeight) / 2.0F;
                        fragment.fitScale = visibleHeight / (fragment.overlayContainer.getMeasuredHeight() - verticalPadding);
                        // A shortfall smaller than half the panel, say −100 against 400/2 = 200,
                        // is handled by shifting up alone. A larger one, like −400, also scales
                        // the container down to fitScale. When the card fits, the container is
                        // only shifted.
                        if (overflow < 0.0F) {
                            if (Math.abs(overflow) < fragment.offsetY / 2.0F) {
                                fragment.overlayContainer.setTranslationY(-fragment.translationOffset);
                            } else {
                                fragment.overlayContainer.setScaleX(fragment.fitScale);
                                fragment.overlayContainer.setScaleY(fragment.fitScale);
                                View pivotXTarget = fragment.overlayContainer;
                                // The pivot is put at the centre of the padded area so the scale
                                // shrinks the container toward its middle rather than toward a
                                // corner.
                                pivotXTarget.setPivotX((pivotXTarget.getWidth() - horizontalPadding) / 2.0F);
                                View pivotYTarget = fragment.overlayContainer;
                                pivotYTarget.setPivotY((pivotYTarget.getHeight() - verticalPadding) / 2.0F);
                                fragment.overlayContainer.setTranslationY(-fragment.translationOffset);
                            }
                        } else {
                            fragment.overlayContainer.setTranslationY(-fragment.translationOffset);
                        }
                    }
                    ZoomLayout zoomTarget = fragment.zoomLayout;
                    if (zoomTarget != null) {
                        // Zoom is turned on long enough to jump to minZoom without animation, and
                        // it is turned off again while adjustPending is set, so the user cannot
                        // zoom during the adjusted layout.
                        zoomTarget.setZoomEnabled(true);
                        fragment.zoomLayout.zoomTo(minZoom, false);
                        if (fragment.adjustPending) {
                            ZoomLayout lockedZoom = fragment.zoomLayout;
                            if (lockedZoom != null) {
                                lockedZoom.setZoomEnabled(false);
                            }
                        }
                    }
                }
                return;
            }
            case 12:
                fragment.updateUndoRedoButtons();
                return;
            case 13:
                fragment.updateUndoRedoButtons();
                return;
            case 14:
                fragment.updateUndoRedoButtons();
                return;
            case 15:
                // Code 15 does no work itself; it posts a TaskRunnable3 built with code 19 to a
                // new Handler, which must be created on a thread with a Looper.
                new Handler().post(new TaskRunnable3(this, 19));
                return;
            case 16: {
                // Rebuilds stickerList from the sticker view: clearing and then adding all the
                // stickers replaces the list, so nothing is duplicated.
                if (fragment.stickerView != null) {
                    ArrayList stickerList = fragment.stickerList;
                    if (stickerList != null) {
                        if (stickerList.size() > 0) {
                            fragment.stickerList.clear();
                        }
                        fragment.stickerList.addAll(fragment.stickerView.getAllSticker());
                        fragment.stickerList.size();
                        BackgroundCallback editorListener = fragment.listener;
                        if (editorListener != null) {
                            ArrayList currentStickers = fragment.stickerList;
                            // The listener must be an EditorFragment, otherwise this cast throws.
                            // Its itemList is replaced with the current stickers, or emptied when
                            // there are none, and then the adapter and the layer button are
                            // refreshed in both cases.
                            EditorFragment editorFragment = (EditorFragment) editorListener;
                            currentStickers.size();
                            if (currentStickers.size() > 0) {
                                editorFragment.itemList.clear();
                                editorFragment.itemList.addAll(currentStickers);
                                if (editorFragment.editorView != null) {
                                    editorFragment.editorView.notifyDataSetChanged();
                                }
                                editorFragment.updateLayerButton();
                            } else {
                                editorFragment.itemList.clear();
                                androidx.recyclerview.widget.RecyclerView.Adapter layerAdapter = editorFragment.editorView;
                                if (layerAdapter != null) {
                                    layerAdapter.notifyDataSetChanged();
                                }
                                editorFragment.updateLayerButton();
                            }
                        }
                    }
                }
                SavedProject savedProject = fragment.backgroundInfo;
                // Restores the saved background through the listener, checking image, then color,
                // then gradient, then texture, with mode codes 1, 2, 3 and 5. Empty strings count
                // as absent, and if all four are missing no applyImageSetting call is made.
                if (savedProject != null && savedProject.getBackgroundJson() != null && fragment.listener != null) {
                    String backgroundImage = fragment.backgroundInfo.getBackgroundJson().getBackgroundImage();
                    String backgroundColor = fragment.backgroundInfo.getBackgroundJson().getBackgroundColor();
                    GradientColor gradientColor = fragment.backgroundInfo.getBackgroundJson().getObGradientColor();
                    String backgroundTexture = fragment.backgroundInfo.getBackgroundJson().getBackgroundTexture();
                    if (backgroundImage != null && !backgroundImage.isEmpty()) {
                        fragment.listener.applyImageSetting(backgroundImage, "", null, 1);
                    } else if (backgroundColor != null && !backgroundColor.isEmpty()) {
                        fragment.listener.applyImageSetting("", backgroundColor, null, 2);
                    } else if (gradientColor != null) {
                        fragment.listener.applyImageSetting("", "", gradientColor, 3);
                    } else if (backgroundTexture != null && !backgroundTexture.isEmpty()) {
                        fragment.listener.applyImageSetting(backgroundTexture, "", null, 5);
                    }
                    // The border settings are passed whether or not any background fill was
                    // applied above.
                    savedProject = fragment.backgroundInfo;
                    if (savedProject != null && savedProject.getBackgroundJson() != null) {
                        BackgroundCallback borderListener = fragment.listener;
                        if (borderListener != null) {
                            ((EditorFragment) borderListener).updateBackgroundImage(fragment.backgroundInfo.getBackgroundJson().getBackgroundBorderSolidColor(), fragment.backgroundInfo.getBackgroundJson().getBackgroundBorderGradientColor(), fragment.backgroundInfo.getBackgroundJson().getBackgroundBorderTexture(), fragment.backgroundInfo.getBackgroundJson().getBackgroundBorderTextureType());
                        }
                    }
                }
                return;
            }
            case 17:
                fragment.initDefaults(fragment.context);
                return;
            case 18: {
                View overlayContainer = fragment.overlayContainer;
                // Top padding is counted only when both the top and bottom padding are positive.
                int topPadding = overlayContainer != null && overlayContainer.getPaddingTop() > 0
                        && fragment.overlayContainer.getPaddingBottom() > 0
                        ? fragment.overlayContainer.getPaddingTop() : 0;
                View container = fragment.overlayContainer;
                if (container != null && container.getMeasuredHeight() > 0) {
                    View zoomView = fragment.zoomLayout;
                    // offsetY stays 0 until code 11 or ZoomAnimationTask's default branch has
                    // stored a panel height, so this branch does nothing before then.
                    if (zoomView != null && fragment.offsetY != 0.0f && zoomView.getHeight() > 0) {
                        // Unlike code 11, this uses the zoom layout's actual height in place of
                        // cardHeight × minZoom. The threshold of half of offsetY then chooses
                        // between translationOffset and fitScale in the same way.
                        float distanceDiff = fragment.overlayContainer.getMeasuredHeight() - topPadding - fragment.offsetY - fragment.zoomLayout.getHeight();
                        ValueAnimator ofFloat;
                        if (distanceDiff < 0.0f) {
                            if (Math.abs(distanceDiff) < fragment.offsetY / 2.0f) {
                                ofFloat = ValueAnimator.ofFloat(1.0f, fragment.translationOffset);
                            } else {
                                ofFloat = ValueAnimator.ofFloat(1.0f, fragment.fitScale);
                            }
                        } else {
                            ofFloat = ValueAnimator.ofFloat(1.0f, fragment.translationOffset);
                        }
                        if (ofFloat != null) {
                            // A zero duration makes the animator jump straight to its end value.
                            // The fade-in animation started on the container is what shows the
                            // change.
                            ofFloat.setDuration(0L);
                            ofFloat.addUpdateListener(new AnimatorUpdateTask(this, distanceDiff, 1));
                            Animation loadAnimation = AnimationUtils.loadAnimation(fragment.activity, R.anim.anim_fade_in_medium);
                            View animationTarget = fragment.overlayContainer;
                            if (animationTarget != null) {
                                animationTarget.startAnimation(loadAnimation);
                            }
                            ofFloat.start();
                        }
                    }
                }
                return;
            }
            case 19: {
                View overlayContainer = fragment.overlayContainer;
                // Mirrors code 18 with the same guards and the same choice, but the animator runs
                // from the adjusted value back to 1 over the default duration.
                int topPadding = overlayContainer != null && overlayContainer.getPaddingTop() > 0
                        && fragment.overlayContainer.getPaddingBottom() > 0
                        ? fragment.overlayContainer.getPaddingTop() : 0;
                if (fragment.overlayContainer != null) {
                    View zoomView = fragment.zoomLayout;
                    if (zoomView != null && fragment.offsetY != 0.0f && zoomView.getHeight() != 0
                            && fragment.overlayContainer.getMeasuredHeight() != 0) {
                        float distanceDiff = fragment.overlayContainer.getMeasuredHeight() - topPadding - fragment.offsetY - fragment.zoomLayout.getHeight();
                        ValueAnimator ofFloat;
                        if (distanceDiff < 0.0f) {
                            if (Math.abs(distanceDiff) < fragment.offsetY / 2.0f) {
                                ofFloat = ValueAnimator.ofFloat(fragment.translationOffset, 1.0f);
                            } else {
                                ofFloat = ValueAnimator.ofFloat(fragment.fitScale, 1.0f);
                            }
                        } else {
                            ofFloat = ValueAnimator.ofFloat(fragment.translationOffset, 1.0f);
                        }
                        if (ofFloat != null) {
                            ofFloat.setDuration(AppConstants3.DEFAULT_ANIM_DURATION);
                            // The listener gets distanceDiff and mode 2, where code 18 passes mode
                            // 1.
                            ofFloat.addUpdateListener(new AnimatorUpdateTask(this, distanceDiff, 2));
                            ofFloat.start();
                        }
                    }
                }
                return;
            }
            case 20:
                fragment.frameSelectionNotified = false;
                return;
            case 21:
                try {
                    StickerView stickerView = fragment.stickerView;
                    // Only a DrawableSticker that has a mask bitmap is exported; any other current
                    // sticker, or none, leaves this branch without work.
                    if (stickerView != null && stickerView.getCurrentSticker() != null && fragment.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                        Bitmap maskBitmap = fragment.stickerView.getCurrentSticker().getMaskBitmap();
                        if (maskBitmap != null) {
                            // copy returns a new mutable ARGB_8888 bitmap, so applyMask can work
                            // on it without changing the sticker's own mask.
                            Bitmap bitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            // The export state is reset before the mask is applied and the save is
                            // started.
                            fragment.resetExportState();
                            Bitmap maskedBitmap = fragment.stickerView.applyMask(bitmap);
                            ImageSaveTask imageSaveTask = new ImageSaveTask(0, fragment, maskedBitmap);
                            // ImageSaveTask runs on the io scheduler, and MaskResultConsumer
                            // receives the result on the main thread.
                            new CallableObservable(imageSaveTask).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadScheduler.mainThread()).subscribe(new MaskResultConsumer(fragment));
                        }
                    }
                } catch (Throwable th) {
                    // Any failure while copying, masking or subscribing is printed and the task
                    // ends without rethrowing.
                    th.printStackTrace();
                }
                return;
            case 22:
                fragment.applyBackground();
                return;
            default:
                fragment.applyBackground();
                return;
        }
    }
}
