/*
 * Forwards sticker and canvas events to the owning CardEditorFragment, mostly by calling
 * applyStickerChange or applyAction with a numeric code and by reading or writing the owner's
 * public fields. Several callbacks have empty bodies. setEditMode lets the host pager take user
 * input only while the canvas sits at its minimum zoom. onStickerAdded uses the owner's
 * stickerAddPending flag so that a burst of adds notifies the host once, with a delayed task
 * posted after it.
 */
package unnamed;

import android.os.Handler;

import com.ui.view.sticker.CustomImageView;
import com.ui.view.zoomview.ZoomLayout;

public final class EditorCallbacks implements StickerListener {
  public final CardEditorFragment owner;

  public EditorCallbacks(CardEditorFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onStickerTouched(Sticker sticker) {
    // Copies the canvas size into backgroundInfo only when both sides are non-zero, so an
    // unmeasured canvas leaves it untouched.
    float width = owner.canvasWidthPx;
    float height = owner.canvasHeightPx;
    if (owner.backgroundInfo != null && width != 0.0f && height != 0.0f) {
      owner.backgroundInfo.setWidth(width);
      owner.backgroundInfo.setHeight(owner.canvasHeightPx);
    }
    owner.applyAction(3, sticker);
  }

  @Override
  public void onStickerDuplicated(Sticker sticker) {
  }

  @Override
  public void onStickerAdded(Sticker sticker) {
    // Selects the new sticker in mode 0, activates the sticker layer and deactivates the image
    // sticker layer.
    owner.selectedSticker = sticker;
    owner.currentMode = 0;
    if (owner.stickerView != null) {
      owner.stickerView.refresh();
      owner.stickerView.setActive(true);
    }
    if (owner.imageStickerView != null) {
      owner.imageStickerView.setActive(false);
    }
    // Handle only one add at a time; the delayed task follows up.
    if (!owner.stickerAddPending) {
      owner.notifyHost(2, null);
      owner.stickerAddPending = true;
      // While stickerAddPending stays true, later adds skip notifyHost; the task is posted with
      // code 13 and runs after 100 ms on the current thread's looper.
      new Handler().postDelayed(new TaskRunnable3(this, 13), 100L);
    }
  }

  @Override
  public void onStickerRemoved(Sticker sticker) {
    owner.applyStickerChange(1, sticker);
  }

  @Override
  public void onStickerDeleted(Sticker sticker) {
    // Deletes are forwarded only once a background has been applied, whereas removals are always
    // forwarded, with code 1.
    if (owner.backgroundApplied) {
      owner.applyStickerChange(0, sticker);
    }
  }

  @Override
  public void onStickerEdited(Sticker sticker) {
  }

  @Override
  public void onStickerSelected(Sticker sticker) {
    owner.applyStickerChange(3, sticker);
  }

  @Override
  public void onStickerRotated(Sticker sticker) {
    owner.applyStickerChange(2, sticker);
  }

  @Override
  public void onStickerMoved(Sticker sticker) {
    owner.applyStickerChange(3, sticker);
  }

  @Override
  public void setEditMode(boolean enabled) {
    // E.g. at zoom 2.0 with a minimum of 1.0, pager input is turned off whatever enabled is; at
    // the minimum it follows enabled. The listener is cast to EditorFragment, so any other
    // EditorListener throws ClassCastException.
    float currentZoom = owner.getCurrentZoom();
    float minZoom = owner.getMinZoomLevel();
    // Pager input is only allowed while the canvas is not zoomed in.
    if (currentZoom != minZoom) {
      EditorListener listener = owner.listener;
      if (listener != null) {
        EditorFragment host = (EditorFragment) listener;
        host.setPagerUserInput(false);
      }
      return;
    }
    EditorListener listener = owner.listener;
    if (listener != null) {
      EditorFragment host = (EditorFragment) listener;
      host.setPagerUserInput(enabled);
    }
  }

  @Override
  public void onCanvasCleared() {
    owner.resetEditor();
  }

  @Override
  public void onPageChanged(int position) {
  }

  @Override
  public void onLockChanged(boolean locked) {
    // Mirrors the lock flag onto the zoom layout's public locked field, if the layout exists.
    ZoomLayout zoomLayout = owner.zoomLayout;
    if (zoomLayout != null) {
      zoomLayout.locked = locked;
    }
  }

  @Override
  public void onImageSelected(CustomImageView view) {
  }

  @Override
  public void onImageChanged(int position, CustomImageView view) {
  }

  @Override
  public void onImageDeleted(CustomImageView view) {
  }

  @Override
  public void onImageTouched(CustomImageView view) {
  }
}
