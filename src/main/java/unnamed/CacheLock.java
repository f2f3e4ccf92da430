package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.util.Log;
import android.view.MotionEvent;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.view.sticker.StickerView;

/**
 * Shared callbacks that hold no state of their own; kind says which one. It also serves as a
 * plain lock object (CacheHolder) and a marker value (SharedConstants2.DEFAULT_VALUE, kind 27).
 * <ul>
 * <li>3: Dexter permission-request error: logged.</li>
 * <li>5: the rooted-device dialog: any button dismisses it and closes the app's task.</li>
 * <li>8, 25: "how to use" dialogs that report nothing back (ItemEventListener no-ops).</li>
 * <li>24: the text sticker's alignment handle: each tap moves the selected text sticker to the
 * next alignment (left, center, right, justified, then left again).</li>
 * <li>26: download progress of a texture: logged.</li>
 * </ul>
 */
public final class CacheLock implements PermissionRequestErrorListener, DialogClickListener, ItemEventListener,
        StickerTouchListener2, DownloadStateListener, ProgressCallback {
    private static final String TAG = "CacheLock";

    public final int kind;

    public CacheLock(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(DexterError error) {
        Log.w(TAG, "permission request error: " + error);
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer value) {
        if (dialog == null) return;
        dialog.dismiss();
        if (kind == 5 && dialog instanceof Dialog) {
            Activity activity = findActivity(((Dialog) dialog).getContext());
            if (activity != null) activity.finishAffinity();
        }
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (kind != 24 || stickerView == null) return;
        Object sticker = stickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            TextSticker text = (TextSticker) sticker;
            int next = text.getAlignment() >= 4 || text.getAlignment() < 1 ? 1 : text.getAlignment() + 1;
            text.setTextAlign(next);
            stickerView.invalidate();
        }
    }

    public void onProgress(DownloadProgress progress) {
        Log.d(TAG, "download progress " + progress);
    }

    /** Kind 26: a texture download started. */
    @Override
    public void onPrepare() {
        Log.d(TAG, "download started");
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
