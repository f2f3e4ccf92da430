package unnamed;

import android.view.View;

/**
 * Small UI-thread steps, chosen by kind:
 * 0, the opacity panel shows the stored text opacity on its seek bar and label;
 * 1, one tick of a held opacity arrow: one step in the held direction, repeated every 100 ms
 * until the button is released (its touch handler removes the pending tick);
 * 11, the sticker screen hides its loading spinner and progress dialog;
 * 21, a frame image whose saved placement is incomplete fills its frame, unrotated, once the
 * frame has been laid out.
 */
public final class RepeatRunnable2 implements Runnable {
    private static final long REPEAT_MS = 100L;

    public final Object target;
    public final int kind;

    public RepeatRunnable2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                EditorControlsFragment3 panel = (EditorControlsFragment3) target;
                if (!AppUtils2.isContextAlive(panel.activity) || !panel.isAdded() || panel.seekBar == null) {
                    return;
                }
                int opacity = Math.max(0, Math.min(panel.seekBar.getMax(), Math.round(ViewDefaults.currentOpacity)));
                panel.seekBar.setProgress(opacity);
                if (panel.valueText != null) {
                    panel.valueText.setText(String.valueOf(opacity));
                }
                return;
            }
            case 1: {
                EditorControlsFragment3 panel = (EditorControlsFragment3) target;
                if (!AppUtils2.isContextAlive(panel.activity) || !panel.isAdded()) {
                    return;
                }
                if (panel.direction == 0) {
                    panel.stepDown();
                } else if (panel.direction == 1) {
                    panel.stepUp();
                } else {
                    return;
                }
                if (panel.handler != null) {
                    panel.handler.postDelayed(this, REPEAT_MS);
                }
                return;
            }
            case 11: {
                StickerMainFragment fragment = (StickerMainFragment) target;
                if (fragment.loadingView != null) {
                    fragment.loadingView.setVisibility(View.GONE);
                }
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
                return;
            }
            case 21: {
                ImageLoadCallback callback = (ImageLoadCallback) target;
                View frame = (View) callback.postId;
                View image = (View) callback.titleText;
                if (frame == null || image == null || image.getLayoutParams() == null) {
                    return;
                }
                image.setX(0.0f);
                image.setY(0.0f);
                image.getLayoutParams().width = frame.getWidth();
                image.getLayoutParams().height = frame.getHeight();
                image.setRotation(0.0f);
                image.requestLayout();
                return;
            }
            default:
        }
    }
}
