package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rotates and crops one bitmap shown in an ImageView. The bitmap is fitted into the view once it is
 * laid out ({@link ImageLayoutListener}); rotation goes through {@link #imageMatrix} in steps of 45
 * degrees ({@link CallbackAdapter#onRotationSelected}); the left, top and right crop margins are
 * typed into number fields ({@link IntInputWatcher}) and applied a moment after the last keystroke
 * ({@link DelayedTask}) as the view's clip bounds.
 */
public final class ImageRotateEditor {
    /** The editor's rotation mode: the angle is picked from the 45-degree steps. */
    public static final int ANGLE_MODE = 1;
    /** Pause after the last keystroke before the crop is redrawn. */
    private static final long APPLY_DELAY_MS = 300L;

    public final View view;
    public final ImageView imageView;
    public final TextView txtAngle;
    public final Bitmap sourceBitmap;
    public Bitmap scaledBitmap;
    public final Matrix imageMatrix = new Matrix();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DelayedTask delayedTask = new DelayedTask(this);
    /** Centre of the container, -1 until it is laid out. */
    public int centerX = -1;
    public int centerY = -1;
    public float scale = 1.0f;
    public int viewWidth;
    public int viewHeight;
    /** The chosen angle, 0..315. */
    public int rotationAngle;
    /** 360 minus the angle applied so far. */
    public int lastRotation = 360;
    /** Crop margins as typed (pixels) and as applied. */
    public int leftInput;
    public int topInput;
    public int rightInput;
    public int leftValue;
    public int topValue;
    public int rightValue;
    public int bottomValue;
    /** With spring on, a margin that would leave nothing of the image goes back to its last value. */
    public boolean springEnabled = true;
    public int valueBeforeEdit;

    public ImageRotateEditor(View view, ImageView imageView, TextView txtAngle, Bitmap sourceBitmap) {
        this.view = view;
        this.imageView = imageView;
        this.txtAngle = txtAngle;
        this.sourceBitmap = sourceBitmap;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this, 0));
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this, 1));
    }

    /**
     * The scale that leaves {@code margin} pixels free on every side of a width x height area:
     * the smaller of the two axis ratios, never below 0 (1 when the area is empty).
     */
    public static float calculateScale(int margin, int width, int height) {
        if (width <= 0 || height <= 0) {
            return 1.0f;
        }
        float sx = (width - 2f * margin) / width;
        float sy = (height - 2f * margin) / height;
        return Math.max(0f, Math.min(sx, sy));
    }

    /** Turns the image by {@code degrees} (clockwise) about the middle of the image view. */
    public static void rotateBy(ImageRotateEditor editor, int degrees) {
        if (editor.imageView == null || degrees % 360 == 0) {
            return;
        }
        editor.imageMatrix.postRotate(degrees, editor.imageView.getWidth() / 2f, editor.imageView.getHeight() / 2f);
        editor.imageView.setImageMatrix(editor.imageMatrix);
        editor.imageView.invalidate();
    }

    /**
     * Takes the typed margins. With spring on, a margin that would meet the opposite one goes back
     * to its value before the edit. The crop is redrawn after a short pause.
     */
    public static void applyInputs(ImageRotateEditor editor) {
        int left = Math.max(0, editor.leftInput);
        int top = Math.max(0, editor.topInput);
        int right = Math.max(0, editor.rightInput);
        if (editor.springEnabled && editor.viewWidth > 0 && editor.viewHeight > 0) {
            if (left + right >= editor.viewWidth) {
                if (left != editor.leftValue) {
                    left = editor.valueBeforeEdit;
                } else {
                    right = editor.valueBeforeEdit;
                }
            }
            if (top + editor.bottomValue >= editor.viewHeight) {
                top = editor.valueBeforeEdit;
            }
        }
        editor.leftValue = left;
        editor.topValue = top;
        editor.rightValue = right;
        editor.handler.removeCallbacks(editor.delayedTask);
        editor.handler.postDelayed(editor.delayedTask, APPLY_DELAY_MS);
    }

    /** Clips the image view to the area inside the applied margins. */
    public void applyCrop() {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        imageView.setClipBounds(new Rect(leftValue, topValue,
                Math.max(leftValue, width - rightValue), Math.max(topValue, height - bottomValue)));
    }
}
