/*
 * Touch listener for the card editor with three behaviours chosen by mode. Mode 0 clears overlays
 * and consumes the touch unless the touch only deselects a text sticker. Mode 1 drives the
 * zoomable canvas: it toggles sticker touch around each gesture, marks the ZoomLayout gesture as
 * changed, and lets the editor's pager take input only while zoom is at its minimum. The remaining
 * mode sets currentPage equal to minStickerWidth, which is the condition mode 1 checks before
 * opening the watermark screen on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ui.view.zoomview.ZoomLayout;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final int mode;
    public final CardEditorFragment fragment;

    public ZoomTouchListener(CardEditorFragment cardEditorFragment, int mode) {
        this.mode = mode;
        this.fragment = cardEditorFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CardEditorFragment cardEditorFragment = this.fragment;
        switch (this.mode) {
            case 0:
                cardEditorFragment.removeOverlayView();
                cardEditorFragment.resetEditor2();
                // Returning false after deselecting a text sticker lets the touch pass on.
                if (cardEditorFragment.isTextStickerSelected()) {
                    cardEditorFragment.clearStickerSelection();
                    return false;
                } else if (cardEditorFragment.getCurrentZoom() == cardEditorFragment.getMinZoomLevel()) {
                    // This runs only at minimum zoom, where pager input is enabled; at any other
                    // zoom the pager setting is left as it was.
                    EditorListener editorListener = cardEditorFragment.listener;
                    if (editorListener != null) {
                        ((EditorFragment) editorListener).setPagerUserInput(true);
                    }
                }
                return true;
            case 1:
                // The watermark screen opens only on release, and only after a default-mode touch
                // has made currentPage equal minStickerWidth and isFreeSpaceAvailable holds.
                if (cardEditorFragment.currentPage == cardEditorFragment.minStickerWidth && cardEditorFragment.isFreeSpaceAvailable() && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    cardEditorFragment.openWatermarkScreen();
                }
                // Stickers ignore touches while a gesture is in progress and are re-enabled once
                // it ends or is cancelled.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    cardEditorFragment.setStickersTouchEnabled(true);
                } else {
                    cardEditorFragment.setStickersTouchEnabled(false);
                }
                // Mode 12 and a selected text sticker both return false before any zoom handling
                // runs.
                if (cardEditorFragment.currentMode == 12) {
                    return false;
                }
                if (cardEditorFragment.isTextStickerSelected()) {
                    cardEditorFragment.clearStickerSelection();
                    return false;
                }
                // Zoom handling runs only while colorPicker3 is null; otherwise the overlay is
                // removed and the touch is not consumed.
                if (cardEditorFragment.colorPicker3 == null) {
                    // The action values are the MotionEvent constants: 0 down, 1 up, 2 move, 3
                    // cancel, and 5 and 6 for a secondary pointer going down or up.
                    int actionMasked = motionEvent.getActionMasked();
                    if (actionMasked != 0) {
                        if (actionMasked != 1) {
                            if (actionMasked != 2) {
                                if (actionMasked != 3) {
                                    // A second finger landing or lifting only marks the gesture as
                                    // changed and leaves pager input as it is.
                                    if (actionMasked == 5 || actionMasked == 6) {
                                        ZoomLayout zoomLayout = cardEditorFragment.zoomLayout;
                                        if (zoomLayout != null) {
                                            zoomLayout.gestureChanged = true;
                                        }
                                    }
                                } else if (cardEditorFragment.listener != null) {
                                    // On cancel, as on move below, the gesture is marked as
                                    // changed and pager input follows the zoom: allowed at minimum
                                    // zoom and blocked when zoomed in. For example, a cancel that
                                    // arrives after pinching in blocks paging.
                                    if (cardEditorFragment.getCurrentZoom() == cardEditorFragment.getMinZoomLevel()) {
                                        ZoomLayout zoomLayout = cardEditorFragment.zoomLayout;
                                        if (zoomLayout != null) {
                                            zoomLayout.gestureChanged = true;
                                        }
                                        EditorListener editorListener = cardEditorFragment.listener;
                                        if (editorListener != null) {
                                            ((EditorFragment) editorListener).setPagerUserInput(true);
                                        }
                                    } else {
                                        ZoomLayout zoomLayout = cardEditorFragment.zoomLayout;
                                        if (zoomLayout != null) {
                                            zoomLayout.gestureChanged = true;
                                        }
                                        EditorListener editorListener = cardEditorFragment.listener;
                                        if (editorListener != null) {
                                            ((EditorFragment) editorListener).setPagerUserInput(false);
                                        }
                                    }
                                }
                            } else if (cardEditorFragment.listener != null) {
                                // Move repeats the cancel logic on every event, so pager input
                                // keeps tracking zoom changes during the gesture.
                                if (cardEditorFragment.getCurrentZoom() == cardEditorFragment.getMinZoomLevel()) {
                                    ZoomLayout zoomLayout = cardEditorFragment.zoomLayout;
                                    if (zoomLayout != null) {
                                        zoomLayout.gestureChanged = true;
                                    }
                                    EditorListener editorListener = cardEditorFragment.listener;
                                    if (editorListener != null) {
                                        ((EditorFragment) editorListener).setPagerUserInput(true);
                                    }
                                } else {
                                    ZoomLayout zoomLayout = cardEditorFragment.zoomLayout;
                                    if (zoomLayout != null) {
                                        zoomLayout.gestureChanged = true;
                                    }
                                    EditorListener editorListener = cardEditorFragment.listener;
                                    if (editorListener != null) {
                                        ((EditorFragment) editorListener).setPagerUserInput(false);
                                    }
                                }
                            }
                        } else {
                            // Lifting the last finger always blocks pager input, even at minimum
                            // zoom.
                            EditorListener editorListener = cardEditorFragment.listener;
                            if (editorListener != null) {
                                ((EditorFragment) editorListener).setPagerUserInput(false);
                            }
                        }
                    } else if (cardEditorFragment.listener != null) {
                        // On down, pager input is enabled only at minimum zoom; when zoomed in,
                        // the value left by the last gesture stays.
                        if (cardEditorFragment.getCurrentZoom() == cardEditorFragment.getMinZoomLevel()) {
                            cardEditorFragment.listener.setPagerUserInput(true);
                        }
                    }
                    // Every event that reaches the zoom handling is consumed.
                    return true;
                }
                cardEditorFragment.removeOverlayView();
                return false;
            default:
                motionEvent.getAction();
                // No event type is checked, so any touch here sets the watermark condition.
                cardEditorFragment.currentPage = cardEditorFragment.minStickerWidth;
                return false;
        }
    }
}
