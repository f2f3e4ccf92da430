/*
 * Runs one of three deferred zoom or layout actions chosen by an int code. Codes 0 and 1 resize
 * the zoom layout of an EditorHolder's host fragment to the card's size multiplied by value. Any
 * other code treats the target as a CardEditorFragment and value as the panel height. It stores
 * the shift and scale values that DeferredFragmentTask reads, then animates toward them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ZoomAnimationTask implements Runnable {

    public final int type;
    /**
     * Its type depends on the code: an EditorHolder for 0 and 1, and a CardEditorFragment for
     * every other code, so a mismatch throws a ClassCastException in run().
     */
    public final Object target;
    public final float value;

    public ZoomAnimationTask(Object target, float value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        float value = this.value;
        Object target = this.target;
        switch (this.type) {
            case 0:
                EditorHolder holder = (EditorHolder) target;
                // Code 0 checks that the activity is alive, while code 1 checks the context; the
                // resizing steps are otherwise the same.
                if (AppUtils2.isActivityAlive(holder.editorHost.activity) && holder.editorHost.isAdded()) {
                    CardEditorFragment cardEditorFragment = holder.editorHost;
                    if (!(cardEditorFragment.zoomLayout == null || cardEditorFragment.cardContainer == null)) {
                        if (!Double.isNaN((double) value)) {
                            // Multiplying then truncating gives the new size. For example, a
                            // 1080×1920 card with value 0.5 becomes 540×960, and a result such as
                            // 0.7 × 1080 = 756.0 loses any fraction when cast to int.
                            holder.editorHost.zoomLayout.getLayoutParams().width = (int) (((float) holder.editorHost.cardContainer.getWidth()) * value);
                            holder.editorHost.zoomLayout.getLayoutParams().height = (int) (((float) holder.editorHost.cardContainer.getHeight()) * value);
                            holder.editorHost.zoomLayout.requestLayout();
                            return;
                        }
                        // A NaN value falls back to the fragment's minimum zoom level, so the
                        // layout never gets a NaN size.
                        holder.editorHost.zoomLayout.getLayoutParams().width = (int) (holder.editorHost.getMinZoomLevel() * ((float) holder.editorHost.cardContainer.getWidth()));
                        holder.editorHost.zoomLayout.getLayoutParams().height = (int) (holder.editorHost.getMinZoomLevel() * ((float) holder.editorHost.cardContainer.getHeight()));
                        holder.editorHost.zoomLayout.requestLayout();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                EditorHolder holder2 = (EditorHolder) target;
                if (AppUtils2.isContextAlive(holder2.editorHost.context) && holder2.editorHost.isAdded()) {
                    CardEditorFragment cardEditorFragment2 = holder2.editorHost;
                    if (!(cardEditorFragment2.zoomLayout == null || cardEditorFragment2.cardContainer == null)) {
                        if (!Double.isNaN((double) value)) {
                            holder2.editorHost.zoomLayout.getLayoutParams().width = (int) (((float) holder2.editorHost.cardContainer.getWidth()) * value);
                            holder2.editorHost.zoomLayout.getLayoutParams().height = (int) (((float) holder2.editorHost.cardContainer.getHeight()) * value);
                            holder2.editorHost.zoomLayout.requestLayout();
                            return;
                        }
                        holder2.editorHost.zoomLayout.getLayoutParams().width = (int) (holder2.editorHost.getMinZoomLevel() * ((float) holder2.editorHost.cardContainer.getWidth()));
                        holder2.editorHost.zoomLayout.getLayoutParams().height = (int) (holder2.editorHost.getMinZoomLevel() * ((float) holder2.editorHost.cardContainer.getHeight()));
                        holder2.editorHost.zoomLayout.requestLayout();
                        return;
                    }
                    return;
                }
                return;
            default:
                CardEditorFragment editor = (CardEditorFragment) target;
                // adjustPending is set before any checks, so it stays set even when the
                // measurements below are missing and nothing is animated.
                editor.adjustPending = true;
                View overlayContainer = editor.overlayContainer;
                int topPadding;
                // Top padding is counted only when both the top and bottom padding are positive.
                if (overlayContainer != null && overlayContainer.getPaddingTop() > 0 && editor.overlayContainer.getPaddingBottom() > 0) {
                    topPadding = editor.overlayContainer.getPaddingTop();
                } else {
                    topPadding = 0;
                }
                if (editor.overlayContainer != null && editor.zoomLayout != null) {
                    View bottomBar = editor.bottomBar2;
                    // Every size used below must be non-zero; otherwise the fields are left
                    // untouched and nothing is animated.
                    if (bottomBar != null && bottomBar.getMeasuredHeight() != 0 && value != 0.0f
                            && editor.zoomLayout.getHeight() != 0 && editor.overlayContainer.getMeasuredHeight() != 0) {
                        float availableHeight = editor.overlayContainer.getMeasuredHeight() - topPadding - value;
                        editor.offsetY = value;
                        // The shortfall uses the zoom layout's measured height. For example, with
                        // a 1600 px container, no padding, value 400 and a zoom height of 1400,
                        // overflow = 1200 − 1400 = −200.
                        float overflow = availableHeight - editor.zoomLayout.getHeight();
                        float reservedHeight = editor.screenHeight - (int) AppUtils.dpToPx(editor.activity, 65.0f) * 2
                                - (editor.bottomBar2.getMeasuredHeight() - topPadding);
                        float visibleHeight = editor.screenHeight - value - reservedHeight;
                        // This is the same formula DeferredFragmentTask's code 11 uses, so both
                        // classes leave translationOffset and fitScale consistent for codes 18 and
                        // 19.
                        editor.translationOffset = (editor.overlayContainer.getMeasuredHeight() - topPadding - visibleHeight) / 2.0f;
                        editor.fitScale = visibleHeight / (editor.overlayContainer.getMeasuredHeight() - topPadding);
                        ValueAnimator ofFloat;
                        if (overflow < 0.0f) {
                            // With offsetY = 400, a −200 shortfall is not under the 200 threshold,
                            // so the animator heads for fitScale. A shortfall of −150 would head
                            // for translationOffset instead.
                            if (Math.abs(overflow) < editor.offsetY / 2.0f) {
                                ofFloat = ValueAnimator.ofFloat(1.0f, editor.translationOffset);
                            } else {
                                ofFloat = ValueAnimator.ofFloat(1.0f, editor.fitScale);
                            }
                        } else {
                            ofFloat = ValueAnimator.ofFloat(1.0f, editor.translationOffset);
                        }
                        if (ofFloat != null) {
                            ofFloat.setDuration(AppConstants3.DEFAULT_ANIM_DURATION);
                            // The update listener gets the overflow value and mode 0, where
                            // DeferredFragmentTask passes modes 1 and 2.
                            ofFloat.addUpdateListener(new AnimatorUpdateTask(this, overflow, 0));
                            ofFloat.start();
                        }
                    }
                }
                return;
        }
    }
}
