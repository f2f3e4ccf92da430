/*
 * Forwards zoom changes from a ZoomLayout to each EditorHolder in its zoomListeners. For each
 * editor it updates the sticker layers, the border, the zoom buttons, the pager input and the
 * overlay sizes that depend on zoom. applyZoom, also reached through onZoomUpdate, pushes each
 * intermediate value. onZoomStart and onZoomEnd bracket a gesture through updateDepth: only the
 * start that raises it from 0 refreshes the stickers, and only the end that brings it back to 0
 * does the final sync. beginUpdate and endUpdate move the same counter, so calling them between a
 * start and an end changes which end reaches zero.
 */
package unnamed;

import android.os.Bundle;

import com.bg.socialcardmaker.R;
import com.ui.view.BorderView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;

public final class ZoomDispatcher {
    // Nesting depth of begin/end calls; work is done only on the outermost one.
    public int updateDepth;
    /**
     * zoomListeners is read on every call. Each entry is cast to EditorHolder, so any other type
     * throws ClassCastException, and null entries are skipped.
     */
    public final ZoomLayout zoomLayout;

    public ZoomDispatcher(ZoomLayout zoomLayout) {
        this.zoomLayout = zoomLayout;
        this.updateDepth = 0;
    }

    public void beginUpdate() {
        this.updateDepth++;
    }

    public void endUpdate() {
        --this.updateDepth;
    }

    public void applyZoom(float zoom) {
        ZoomLayout zoomLayout = this.zoomLayout;
        if (zoomLayout.zoomListeners != null) {
            // The size is read once before the loop, so listeners added during the loop are not
            // visited.
            int size = zoomLayout.zoomListeners.size();
            for (int i = 0; i < size; i++) {
                EditorHolder editorHolder = (EditorHolder) this.zoomLayout.zoomListeners.get(i);
                if (editorHolder != null) {
                    CardEditorFragment cardEditorFragment = editorHolder.editorHost;
                    StickerView stickerView = cardEditorFragment.imageStickerView;
                    if (stickerView != null) {
                        // Each of the three sticker layers gets the new zoom, and any layer that
                        // is absent is skipped.
                        stickerView.setCurrentZoom(zoom);
                    }
                    StickerView stickerView2 = cardEditorFragment.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.setCurrentZoom(zoom);
                    }
                    StickerView stickerView3 = cardEditorFragment.frameStickerView;
                    if (stickerView3 != null) {
                        stickerView3.setCurrentZoom(zoom);
                    }
                    BorderView borderView = cardEditorFragment.borderView;
                    if (borderView != null) {
                        // Invalidated so the border redraws at the new scale.
                        borderView.setZoomScale(zoom);
                        cardEditorFragment.borderView.invalidate();
                    }
                    ZoomLayout zoomLayout2 = cardEditorFragment.zoomLayout;
                    if (zoomLayout2 != null) {
                        // The task is posted to the editor's layout and runs later, not inline.
                        // onZoomEnd posts the same task type with 1 in place of 0.
                        zoomLayout2.post(new ZoomAnimationTask(editorHolder, zoom, 0));
                    }
                    EditorListener editorListener = cardEditorFragment.listener;
                    if (editorListener != null) {
                        ZoomLayout zoomLayout3 = cardEditorFragment.zoomLayout;
                        if (zoomLayout3 != null) {
                            ((EditorFragment) editorListener).updateZoomButtons(zoomLayout3, zoom);
                        }
                    }
                    // Overlays are resized only if the activity is alive, the fragment is added,
                    // the five checked views exist, and zoom is at least the layout's minimum zoom.
                    if (AppUtils2.isContextAlive(cardEditorFragment.activity) && cardEditorFragment.isAdded() && cardEditorFragment.headerImage != null && cardEditorFragment.backgroundImageView != null && cardEditorFragment.backgroundView2 != null && cardEditorFragment.layoutPanel != null && cardEditorFragment.bottomBar != null && zoom >= cardEditorFragment.zoomLayout.getMinZoom()) {
                        // Each overlay dimension is divided by zoom and truncated by the int cast.
                        // For example, a 100 px dimension gives 50 at zoom 2.0 and 66 at zoom 1.5.
                        if (AppUtils2.isContextAlive(cardEditorFragment.activity) && cardEditorFragment.isAdded()) {
                            cardEditorFragment.headerImage.getLayoutParams().width = (int) (cardEditorFragment.activity.getResources().getDimension(R.dimen.watermark_front) / zoom);
                            cardEditorFragment.backgroundView2.getLayoutParams().width = (int) (cardEditorFragment.activity.getResources().getDimension(R.dimen.watermark_back) / zoom);
                            cardEditorFragment.frontImageView.getLayoutParams().width = (int) (cardEditorFragment.activity.getResources().getDimension(R.dimen.watermark_front) / zoom);
                            cardEditorFragment.backgroundImageView.getLayoutParams().height = (int) (cardEditorFragment.activity.getResources().getDimension(R.dimen.watermark_close) / zoom);
                        }
                        // requestLayout is called on all five checked views so that the changed
                        // layout params take effect.
                        cardEditorFragment.bottomBar.requestLayout();
                        cardEditorFragment.backgroundImageView.requestLayout();
                        cardEditorFragment.layoutPanel.requestLayout();
                        cardEditorFragment.headerImage.requestLayout();
                        cardEditorFragment.backgroundView2.requestLayout();
                    }
                }
            }
        }
    }

    /** The zoom animation's name for a zoom step; same as applyZoom. */
    public void onZoomUpdate(float zoom) {
        applyZoom(zoom);
    }

    public void onZoomStart(float zoom) {
        // The post-increment means only the call that raises the depth from 0 to 1 does any work.
        // After two starts the depth is 2, and the second start is skipped.
        if (this.updateDepth++ == 0) {
            ZoomLayout zoomLayout = this.zoomLayout;
            if (zoomLayout.zoomListeners != null) {
                int size = zoomLayout.zoomListeners.size();
                for (int i = 0; i < size; i++) {
                    EditorHolder editorHolder = (EditorHolder) this.zoomLayout.zoomListeners.get(i);
                    if (editorHolder != null) {
                        CardEditorFragment cardEditorFragment = editorHolder.editorHost;
                        StickerView stickerView = cardEditorFragment.imageStickerView;
                        if (stickerView != null) {
                            // At gesture start the layers are only refreshed. Their zoom value is
                            // set by applyZoom and onZoomEnd.
                            stickerView.refreshZoom();
                        }
                        StickerView stickerView2 = cardEditorFragment.stickerView;
                        if (stickerView2 != null) {
                            stickerView2.refreshZoom();
                        }
                        StickerView stickerView3 = cardEditorFragment.frameStickerView;
                        if (stickerView3 != null) {
                            stickerView3.refreshZoom();
                        }
                        // The comparison is exact on floats, so pager input is re-enabled only at
                        // exactly the minimum zoom level, not at a value just above it.
                        if (zoom == cardEditorFragment.getMinZoomLevel() && cardEditorFragment.listener != null) {
                            cardEditorFragment.listener.setPagerUserInput(true);
                        }
                    }
                }
            }
        }
    }

    public void onZoomEnd(float zoom) {
        // The pre-decrement means only the end that brings the depth to 0 runs. After two starts,
        // the first end leaves the depth at 1 and does nothing, and the second end runs.
        if (--this.updateDepth == 0) {
            ZoomLayout zoomLayout = this.zoomLayout;
            if (zoomLayout.zoomListeners != null) {
                int size = zoomLayout.zoomListeners.size();
                for (int i = 0; i < size; i++) {
                    EditorHolder editorHolder = (EditorHolder) this.zoomLayout.zoomListeners.get(i);
                    if (editorHolder != null) {
                        CardEditorFragment cardEditorFragment = editorHolder.editorHost;
                        ZoomLayout zoomLayout2 = cardEditorFragment.zoomLayout;
                        if (zoomLayout2 != null) {
                            zoomLayout2.post(new ZoomAnimationTask(editorHolder, zoom, 1));
                        }
                        StickerView stickerView = cardEditorFragment.stickerView;
                        if (stickerView != null) {
                            // Unlike at start, each layer gets the final zoom before it is
                            // refreshed.
                            stickerView.setCurrentZoom(zoom);
                            cardEditorFragment.stickerView.refreshZoom();
                        }
                        StickerView stickerView2 = cardEditorFragment.imageStickerView;
                        if (stickerView2 != null) {
                            stickerView2.setCurrentZoom(zoom);
                            cardEditorFragment.imageStickerView.refreshZoom();
                        }
                        StickerView stickerView3 = cardEditorFragment.frameStickerView;
                        if (stickerView3 != null) {
                            stickerView3.setCurrentZoom(zoom);
                            cardEditorFragment.frameStickerView.refreshZoom();
                        }
                        BorderView borderView = cardEditorFragment.borderView;
                        if (borderView != null) {
                            borderView.setZoomScale(zoom);
                            cardEditorFragment.borderView.invalidate();
                        }
                        EditorListener editorListener = cardEditorFragment.listener;
                        if (editorListener != null) {
                            ZoomLayout zoomLayout3 = cardEditorFragment.zoomLayout;
                            if (zoomLayout3 != null) {
                                ((EditorFragment) editorListener).updateZoomButtons(zoomLayout3, zoom);
                            }
                        }
                        if (cardEditorFragment.listener != null) {
                            // Pager input is turned on at exactly the minimum zoom level and off
                            // at any other level.
                            if (zoom == cardEditorFragment.getMinZoomLevel()) {
                                cardEditorFragment.listener.setPagerUserInput(true);
                            } else {
                                cardEditorFragment.listener.setPagerUserInput(false);
                            }
                        }
                        // One-time hand-off to mode 12 on the page's first zoom end (isFirstLoad, true
                        // from the page's construction). Clearing it stops it from firing again.
                        if (cardEditorFragment.isComeFromMyDesignCanvasResize && cardEditorFragment.selectedIndex == 0 && cardEditorFragment.isFirstLoad && cardEditorFragment.backgroundInfo != null) {
                            // Carries the background width and height plus its ratio item. A
                            // missing ratio item, or one without a number, sends id -1 and a new
                            // CanvasResizeRatioItem.
                            Bundle bundle = new Bundle();
                            bundle.putFloat("sample_width", cardEditorFragment.backgroundInfo.getWidth());
                            bundle.putFloat("sample_height", cardEditorFragment.backgroundInfo.getHeight());
                            if (cardEditorFragment.backgroundInfo.getResizeRatioItem() != null && cardEditorFragment.backgroundInfo.getResizeRatioItem().getNo() != null) {
                                bundle.putInt("custom_ratio_id", cardEditorFragment.backgroundInfo.getResizeRatioItem().getNo().intValue());
                                bundle.putSerializable("custom_ratio", cardEditorFragment.backgroundInfo.getResizeRatioItem());
                            } else {
                                bundle.putInt("custom_ratio_id", -1);
                                bundle.putSerializable("custom_ratio", new CanvasResizeRatioItem());
                            }
                            // currentMode is set before notifyHost. After that come the toolbar
                            // refresh and the isFirstLoad reset, and sticker touch is disabled.
                            cardEditorFragment.currentMode = 12;
                            cardEditorFragment.notifyHost(12, bundle);
                            cardEditorFragment.updateToolbarVisibility();
                            cardEditorFragment.isFirstLoad = false;
                            cardEditorFragment.setStickersTouchEnabled(false);
                        }
                        // Repeats applyZoom's overlay resizing, so the overlays end up sized for
                        // the final zoom of the gesture.
                        if (AppUtils2.isContextAlive(cardEditorFragment.activity) && cardEditorFragment.isAdded() && cardEditorFragment.headerImage != null && cardEditorFragment.backgroundImageView != null && cardEditorFragment.backgroundView2 != null && cardEditorFragment.layoutPanel != null && cardEditorFragment.bottomBar != null && zoom >= cardEditorFragment.zoomLayout.getMinZoom()) {
                            if (AppUtils2.isContextAlive(cardEditorFragment.activity) && cardEditorFragment.isAdded()) {
                                cardEditorFragment.headerImage.getLayoutParams().width = (int) (cardEditorFragment.activity.getResources().getDimension(R.dimen.watermark_front) / zoom);
                                cardEditorFragment.backgroundView2.getLayoutParams().width = (int) (cardEditorFragment.activity.getResources().getDimension(R.dimen.watermark_back) / zoom);
                                cardEditorFragment.frontImageView.getLayoutParams().width = (int) (cardEditorFragment.activity.getResources().getDimension(R.dimen.watermark_front) / zoom);
                                cardEditorFragment.backgroundImageView.getLayoutParams().height = (int) (cardEditorFragment.activity.getResources().getDimension(R.dimen.watermark_close) / zoom);
                            }
                            cardEditorFragment.bottomBar.requestLayout();
                            cardEditorFragment.backgroundImageView.requestLayout();
                            cardEditorFragment.layoutPanel.requestLayout();
                            cardEditorFragment.headerImage.requestLayout();
                            cardEditorFragment.backgroundView2.requestLayout();
                        }
                    }
                }
            }
        }
    }
}
