/*
 * Resizes a card editor's containers and zoom to fit its card view, then reapplies the last saved
 * template. run reads the card view's size and sizes the frame container, card container and zoom
 * layout from it. When the canvas is ready, it computes a fit scale from the overlay's free area,
 * then sets the card's corner radius and calls applyTemplate if both lastJson and backgroundInfo
 * exist. Mode 0 toggles zoom around its changes, resets the zoom and posts a follow-up task. Any
 * other mode instead sets the sticker views' page size and finishes with resizeCanvas.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ui.view.zoomview.ZoomLayout;

public final class FitZoomRunnable implements Runnable {
  /**
   * 0 selects the first branch of run; every other value runs the default branch.
   */
  public final int mode;
  public final CardEditorFragment zoomHolder;
  /**
   * Read in run only for its number, which decides the corner radius.
   */
  public final CanvasResizeRatioItem item;
  /**
   * The scale factors are passed unchanged to applyTemplate, and in the default branch to
   * resizeCanvas too.
   */
  public final float scaleX;
  public final float scaleY;
  public final boolean animate;

  public FitZoomRunnable(CardEditorFragment zoomHolder, CanvasResizeRatioItem item, float scaleX, float scaleY, boolean animate, int mode) {
    this.mode = mode;
    this.zoomHolder = zoomHolder;
    this.item = item;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.animate = animate;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        CardEditorFragment holder = this.zoomHolder;
        View overlayContainer = holder.overlayContainer;
        Activity activity;
        int paddingStart;
        int paddingTop;
        // Both paddings must be positive and an activity must be present; otherwise both are 0, so
        // one zero padding discards the other as well.
        if (overlayContainer != null && overlayContainer.getPaddingTop() > 0 && holder.overlayContainer.getPaddingStart() > 0 && (activity = holder.activity) != null) {
          paddingStart = AppUtils.dpToPxRounded(activity, holder.overlayContainer.getPaddingStart());
          paddingTop = AppUtils.dpToPxRounded(holder.activity, holder.overlayContainer.getPaddingTop());
        } else {
          paddingStart = 0;
          paddingTop = 0;
        }

        if (holder.cardView != null) {
          float height;
          float width;
          // Keeps the card view's aspect ratio, holding its height fixed in landscape with a ready
          // canvas and its width fixed otherwise.
          if (holder.isCanvasReady && AppUtils2.isLandscape(holder.activity)) {
            height = holder.cardView.getHeight();
            width = holder.cardView.getWidth() * height / holder.cardView.getHeight();
          } else {
            width = holder.cardView.getWidth();
            height = holder.cardView.getHeight() * width / holder.cardView.getWidth();
          }

          View frameContainer = holder.frameContainer;
          // The frame container takes the zoom layout's current size, read before the zoom layout
          // is shrunk further down.
          if (frameContainer != null && holder.zoomLayout != null) {
            frameContainer.getLayoutParams().width = holder.zoomLayout.getWidth();
            holder.frameContainer.getLayoutParams().height = holder.zoomLayout.getHeight();
            holder.frameContainer.requestLayout();
          }

          View cardContainer = holder.cardContainer;
          // The card container is set to the rounded card size, which the fit scale below is
          // computed against.
          if (cardContainer != null) {
            cardContainer.getLayoutParams().width = Math.round(width);
            holder.cardContainer.getLayoutParams().height = Math.round(height);
            holder.cardContainer.requestLayout();
          }

          boolean canvasReady = holder.isCanvasReady;
          if (canvasReady) {
            float d;
            float available;
            if (canvasReady) {
              if (!AppUtils2.isLandscape(holder.activity)) {
                // Portrait fit: the smaller of the two free-space ratios. For example, an overlay
                // of 1080x1600 with no padding and a card of 1000x500 gives min(1.08, 3.2) = 1.08.
                d = Math.min((holder.overlayContainer.getWidth() - paddingStart) * 1.0F / width, (holder.overlayContainer.getHeight() - paddingTop) * 1.0F / height);
              } else {
                // Landscape fits by height first, then falls back to the width ratio when the card
                // at that scale would be wider than the free width.
                d = (holder.overlayContainer.getHeight() - paddingTop) * 1.0F / height;
                if (holder.overlayContainer.getWidth() - paddingStart < holder.cardContainer.getWidth() * d) {
                  available = holder.overlayContainer.getWidth() - paddingStart;
                  d = available * 1.0F / width;
                }
              }
            } else {
              available = holder.cardContainer.getWidth();
              d = available * 1.0F / width;
            }

            // The maximum zoom is four times the fit scale; for example, d = 1.08 gives 4.32.
            float maxZoom = d / 0.25F;
            ZoomLayout zoomLayout = holder.zoomLayout;
            if (zoomLayout != null) {
              if (zoomLayout != null) {
                // Zoom is enabled only around setting the limits and jumping to d without
                // animation, then it is disabled again.
                zoomLayout.setZoomEnabled(true);
              }

              holder.zoomLayout.setMaxZoom(maxZoom);
              holder.zoomLayout.setMinZoom(d);
              holder.zoomLayout.zoomTo(d, false);
              ZoomLayout current = holder.zoomLayout;
              if (current != null) {
                current.setZoomEnabled(false);
              }
            }
          }

          if (holder.zoomLayout != null) {
            // The zoom is reset before the zoom layout is shrunk to a quarter of the card's size.
            holder.resetZoom();
            // At the maximum zoom of 4d, the quarter-size layout spans (width / 4) * 4d = width *
            // d, the card's fitted size.
            holder.zoomLayout.getLayoutParams().width = Math.round(width / 4.0F);
            holder.zoomLayout.getLayoutParams().height = Math.round(height / 4.0F);
            holder.zoomLayout.requestLayout();
          }

          if (holder.cardContainer != null) {
            CanvasResizeRatioItem ratioItem;
            // Ratio item number 3 gets a round card.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && (ratioItem = this.item) != null && ratioItem.getNo() != null
                    && ratioItem.getNo().intValue() == 3) {
              holder.cardContainer.setRadius(Math.round(width) / 2.0F);
            } else {
              // Every other ratio item, or an older platform, gets square corners, replacing any
              // earlier round radius.
              holder.cardContainer.setRadius(0.0F);
            }

            holder.cardContainer.requestLayout();
          }

          ZoomLayout zoomLayout = holder.zoomLayout;
          if (zoomLayout != null) {
            zoomLayout.setZoomEnabled(false);
          }

          View overlay = holder.overlayContainer;
          if (overlay != null) {
            // View.post queues DeferredFragmentTask with 18 to run on the UI thread after this
            // runnable returns.
            overlay.post(new DeferredFragmentTask(holder, 18));
          }

          SavedProject lastJson = holder.lastJson;
          if (lastJson != null) {
            SavedProject backgroundInfo = holder.backgroundInfo;
            if (backgroundInfo != null) {
              float backgroundWidth = backgroundInfo.getWidth();
              float backgroundHeight = holder.backgroundInfo.getHeight();
              // The template is reapplied only when both a saved project and background info
              // exist, sized by the background's width and height.
              holder.applyTemplate(lastJson, this.scaleX, this.scaleY, backgroundWidth, backgroundHeight, this.animate);
            }
          }
        }

        return;
      }
      // Unlike mode 0, this branch does not check the activity for padding, does not toggle zoom
      // or call resetZoom, and posts no task.
      default: {
        CardEditorFragment holder = this.zoomHolder;
        View overlayContainer = holder.overlayContainer;
        int paddingStart;
        int paddingTop;
        if (overlayContainer != null && overlayContainer.getPaddingTop() > 0 && holder.overlayContainer.getPaddingStart() > 0) {
          paddingStart = AppUtils.dpToPxRounded(holder.activity, holder.overlayContainer.getPaddingStart());
          paddingTop = AppUtils.dpToPxRounded(holder.activity, holder.overlayContainer.getPaddingTop());
        } else {
          paddingStart = 0;
          paddingTop = 0;
        }

        if (holder.cardView != null) {
          float height;
          float width;
          if (holder.isCanvasReady && AppUtils2.isLandscape(holder.activity)) {
            height = holder.cardView.getHeight();
            width = holder.cardView.getWidth() * height / holder.cardView.getHeight();
          } else {
            width = holder.cardView.getWidth();
            height = holder.cardView.getHeight() * width / holder.cardView.getWidth();
          }

          View frameContainer = holder.frameContainer;
          if (frameContainer != null && holder.zoomLayout != null) {
            frameContainer.getLayoutParams().width = holder.zoomLayout.getWidth();
            holder.frameContainer.getLayoutParams().height = holder.zoomLayout.getHeight();
            holder.frameContainer.requestLayout();
          }

          View cardContainer = holder.cardContainer;
          if (cardContainer != null) {
            cardContainer.getLayoutParams().width = Math.round(width);
            holder.cardContainer.getLayoutParams().height = Math.round(height);
            holder.cardContainer.requestLayout();
          }

          boolean canvasReady = holder.isCanvasReady;
          if (canvasReady) {
            float d;
            float available;
            if (canvasReady) {
              if (!AppUtils2.isLandscape(holder.activity)) {
                d = Math.min((holder.overlayContainer.getWidth() - paddingStart) * 1.0F / width, (holder.overlayContainer.getHeight() - paddingTop) * 1.0F / height);
              } else {
                d = (holder.overlayContainer.getHeight() - paddingTop) * 1.0F / height;
                if (holder.overlayContainer.getWidth() - paddingStart < holder.cardContainer.getWidth() * d) {
                  available = holder.overlayContainer.getWidth() - paddingStart;
                  d = available * 1.0F / width;
                }
              }
            } else {
              available = holder.cardContainer.getWidth();
              d = available * 1.0F / width;
            }

            float maxZoom = d / 0.25F;
            ZoomLayout zoomLayout = holder.zoomLayout;
            if (zoomLayout != null) {
              // The zoom limits and level are set without enabling zoom first.
              zoomLayout.setMaxZoom(maxZoom);
              holder.zoomLayout.setMinZoom(d);
              holder.zoomLayout.zoomTo(d, false);
            }
          }

          View zoomView = holder.zoomLayout;
          if (zoomView != null) {
            // As in mode 0, the zoom layout is set to a quarter of the card's rounded width and
            // height.
            zoomView.getLayoutParams().width = Math.round(width / 4.0F);
            holder.zoomLayout.getLayoutParams().height = Math.round(height / 4.0F);
            holder.zoomLayout.requestLayout();
          }

          if (holder.cardContainer != null) {
            CanvasResizeRatioItem ratioItem;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && (ratioItem = this.item) != null && ratioItem.getNo() != null
                    && ratioItem.getNo().intValue() == 3) {
              holder.cardContainer.setRadius(Math.round(width) / 2.0F);
            } else {
              holder.cardContainer.setRadius(0.0F);
            }

            holder.cardContainer.requestLayout();
          }

          SavedProject lastJson = holder.lastJson;
          if (lastJson != null) {
            SavedProject backgroundInfo = holder.backgroundInfo;
            if (backgroundInfo != null) {
              float backgroundWidth = backgroundInfo.getWidth();
              float backgroundHeight = holder.backgroundInfo.getHeight();
              // The layers take the resized page's size before they are placed on it, as renderPage gives it.
              for (com.ui.view.sticker.StickerView layer : new com.ui.view.sticker.StickerView[]{holder.stickerView, holder.imageStickerView, holder.frameStickerView}) {
                if (layer != null) {
                  layer.setPageSize(Math.round(width), Math.round(height));
                }
              }
              holder.applyTemplate(lastJson, this.scaleX, this.scaleY, backgroundWidth, backgroundHeight, this.animate);
              // The page's JSON takes the new size once the layers are placed from the old one.
              holder.resizeCanvas(this.scaleX, this.scaleY, false, this.item);
            }
          }
        }

        return;
      }
    }
  }
}
