/*
 * Applies a new canvas size to a CardEditorFragment when run. It resizes the frame, card and zoom
 * containers from the card view's current size, picks the card's corner radius from the ratio
 * item, and reapplies the last template. It then pushes the new width and height into the sticker
 * views and the background record. That record becomes the only history entry and is handed back
 * to the editor at the selected index.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.view.sticker.StickerView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Type 1, the default branch, resizes the CardEditorFragment canvas with a ratio item payload.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class LayoutUpdateTask implements Runnable {
    public final int taskType;
    public final BaseFragment3 target;
    public final Serializable payload;
    /**
     * New canvas width and height: run stores posX as the width and posY as the height in the
     * sticker views and background record, and passes both to applyTemplate.
     */
    public final float posX;
    public final float posY;

    public LayoutUpdateTask(CardEditorFragment target2, CanvasResizeRatioItem payload2, float x, float y) {
        this.taskType = 1;
        this.target = target2;
        this.payload = payload2;
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final void run() {
        int index = 0;
        float x = this.posX;
        float y = this.posY;
        Serializable payload = this.payload;
        BaseFragment3 target = this.target;
        switch (this.taskType) {
            default: {
                CardEditorFragment fragment2 = (CardEditorFragment) target;
                float previewWidth = fragment2.cardView.getWidth();
                // Scaling by previewWidth / width gives back the card's own height. With a card
                // width of 0 the float division gives NaN, which Math.round later turns into 0.
                float previewHeight = fragment2.cardView.getHeight() * previewWidth / fragment2.cardView.getWidth();
                View frameContainer = fragment2.frameContainer;
                if (frameContainer != null && fragment2.cardView != null) {
                    // The frame container copies the zoom layout's size before the zoom layout is
                    // shrunk below, so it receives the zoom layout's previous dimensions.
                    frameContainer.getLayoutParams().width = fragment2.zoomLayout.getWidth();
                    fragment2.frameContainer.getLayoutParams().height = fragment2.zoomLayout.getHeight();
                    fragment2.frameContainer.requestLayout();
                }
                View cardContainerView = fragment2.cardContainer;
                if (cardContainerView != null) {
                    cardContainerView.getLayoutParams().width = Math.round(previewWidth);
                    fragment2.cardContainer.getLayoutParams().height = Math.round(previewHeight);
                    fragment2.cardContainer.requestLayout();
                }
                View zoomLayout = fragment2.zoomLayout;
                if (zoomLayout != null) {
                    // The zoom layout becomes a quarter of the preview: a 1080x1080 card gives
                    // 270x270.
                    zoomLayout.getLayoutParams().width = Math.round(previewWidth / 4.0f);
                    fragment2.zoomLayout.getLayoutParams().height = Math.round(previewHeight / 4.0f);
                    fragment2.zoomLayout.requestLayout();
                }
                CardView cardContainer = fragment2.cardContainer;
                CanvasResizeRatioItem resizeRatioItem = (CanvasResizeRatioItem) payload;
                if (cardContainer != null) {
                    // On API 28 and above, a ratio item whose number is 3 gets a radius of half
                    // the rounded width, for example 540 for a 1080-wide card. Every other case,
                    // including older devices, gets square corners.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && resizeRatioItem != null && resizeRatioItem.getNo() != null && resizeRatioItem.getNo().intValue() == 3) {
                        fragment2.cardContainer.setRadius(Math.round(previewWidth) / 2.0f);
                    } else {
                        fragment2.cardContainer.setRadius(0.0f);
                    }
                    fragment2.cardContainer.requestLayout();
                }
                // The template is reapplied while backgroundInfo still holds the old size, so
                // applyTemplate receives the new size (posX, posY) and the old width and height.
                // Moving this below setWidth would pass the new size twice.
                SavedProject templateItem = fragment2.lastJson;
                if (templateItem != null) {
                    SavedProject backgroundInfo = fragment2.backgroundInfo;
                    if (backgroundInfo != null) {
                        float width = backgroundInfo.getWidth();
                        float height = fragment2.backgroundInfo.getHeight();
                        fragment2.applyTemplate(templateItem, this.posX, this.posY, width, height);
                    }
                }
                // Every canvas-size update below needs a background record; without one only the
                // container layouts change.
                SavedProject backgroundInfo = fragment2.backgroundInfo;
                if (backgroundInfo != null) {
                    StickerView imageStickerView = fragment2.imageStickerView;
                    if (imageStickerView != null) {
                        imageStickerView.canvasWidth = x;
                        imageStickerView.canvasHeight = y;
                    }
                    StickerView stickerView = fragment2.stickerView;
                    if (stickerView != null) {
                        stickerView.canvasWidth = x;
                        stickerView.canvasHeight = y;
                    }
                    StickerView frameStickerView = fragment2.frameStickerView;
                    if (frameStickerView != null) {
                        frameStickerView.canvasWidth = x;
                        frameStickerView.canvasHeight = y;
                    }
                    backgroundInfo.setWidth(x);
                    fragment2.backgroundInfo.setHeight(y);
                    fragment2.backgroundInfo.setResizeRatioItem(resizeRatioItem);
                    // History is reduced to a single entry, the resized background record, and any
                    // earlier entries are dropped.
                    ArrayList historyStack = fragment2.historyStack;
                    if (historyStack != null) {
                        if (historyStack.size() > 0) {
                            fragment2.historyStack.clear();
                        }
                        fragment2.historyStack.add(fragment2.backgroundInfo);
                    }
                    fragment2.isComeFromMyDesignCanvasResize = false;
                    // The listener is cast to EditorFragment, so any other EditorCallback
                    // implementation throws ClassCastException here.
                    EditorCallback listener = fragment2.listener;
                    if (listener != null) {
                        SavedProject currentBackground = fragment2.backgroundInfo;
                        int selectedIndex = fragment2.selectedIndex;
                        ((EditorFragment) listener).setJsonObjectAt(selectedIndex, currentBackground);
                    }
                }
                return;
            }
        }
    }
}
