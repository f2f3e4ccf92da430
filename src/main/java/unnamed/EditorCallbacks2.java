/*
 * Reacts to editor events by changing the host fragment's fields and the static ViewDefaults
 * state. The status and completion callbacks switch the shared outline flag and clear the
 * background tint. The dialog callback settles a pending sticker change. onComplete hides the
 * layout panel, exports pages and may finish the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ui.view.sticker.StickerView;

/**
 * One object serving the status, dialog and subscriber callbacks of a single
 * CardEditorFragment.
 */
public final class EditorCallbacks2 implements StatusListener, DialogClickListener, SubscriberCallback {
    public final CardEditorFragment host;

    public EditorCallbacks2(CardEditorFragment f) {
        this.host = f;
    }

    /**
     * Turns the shared outline flag off and removes any tint from the background view; onCompleted
     * does the same.
     */
    @Override
    public void onStarted() {
        ViewDefaults.drawOutline = false;
        ImageView bgView = host.backgroundView;
        if (bgView != null) bgView.clearColorFilter();
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer num) {
        CardEditorFragment host = this.host;
        if (which == -1) {
            host.dirty = false;
            new Handler().post(new DeferredFragmentTask(host, 21));
            return;
        }
        host.dirty = false;
        EditorListener listener = host.listener;
        if (listener != null) {
            ((EditorFragment) listener).updateButtonVisibility();
        }
        StickerView sticker = host.stickerView;
        // The rest runs only for a StickerDrawable selection: its pre-mask image is set from
        // itself, the selection is cleared, and the saved shadow and stroke states are restored.
        if (sticker == null || !(sticker.getCurrentSticker() instanceof StickerDrawable)) {
            return;
        }
            sticker.setBeforeMaskingImage(host.stickerView.getCurrentSticker());
        host.stickerView.invalidate();
            host.clearStickerSelection();
        // shadowWasEnabled and strokeWasEnabled are one-shot flags: each re-enables its effect once and is
        // then cleared.
        if (host.shadowWasEnabled) {
            host.stickerView.setStickerShadowEnable(true);
            host.shadowWasEnabled = false;
        }
        if (host.strokeWasEnabled) {
            host.stickerView.setStickerStrokeEnable(true);
            host.strokeWasEnabled = false;
        }
        host.stickerView.invalidate();

    }

    @Override
    public void onComplete() {
        CardEditorFragment host = this.host;
        View layout = host.layoutPanel;
        // 8 is View.GONE.
        if (layout != null) layout.setVisibility(8);
        EditorListener listener = host.listener;
        if (listener != null) ((EditorFragment) listener).exportPages();
        // The activity finishes only when lastAction is 0 and the user has not bought ad-free;
        // otherwise the method stops after the export.
        if (host.lastAction != 0 || AppStateStore.getInstance().isPurchasedAdFree()) {return;}
        Activity activity = host.activity;
        if (activity != null) activity.finish();

    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onSubscribe(Disposable2 disposable2) {
    }

    @Override
    public void onNext(Object value) {
        // Values must be Boolean; anything else throws ClassCastException here.
        Boolean result = (Boolean) value;
    }

    @Override
    public void onCompleted() {
        ViewDefaults.drawOutline = false;
        ImageView bgView = host.backgroundView;
        if (bgView != null) bgView.clearColorFilter();
    }

    @Override
    public void onStatus(int color, String hex) {
        CardEditorFragment host = this.host;
        host.enabled = true;
        ViewDefaults.nameText = hex;
        ViewDefaults.progressValue = 50;
        ViewDefaults.drawOutline = true;
        host.setColorAndOpacity(color, ViewDefaults.progressValue, ViewDefaults.drawOutline);

    }
}
