package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Eyedropper laid over a snapshot of the card: the snapshot fills the overlay and a round selector
 * (the preview drawable, tinted with the colour under it) is dragged over it. Pressing on the
 * selector starts a pick, dragging previews the colour under the selector's centre, and lifting
 * hands the colour to the listener (onStatus with the colour and its "#aarrggbb" code). A press
 * away from the selector cancels (onCompleted) and is reported to the outside-touch listener, which
 * closes the overlay.
 */
public class ColorPickerOverlay extends FrameLayout {

    /** Told when the user presses outside the selector. */
    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }

    /** Centre of the selector in overlay pixels; set before the first layout to place it. */
    public int selectorX;
    public int selectorY;
    /** Whether the last press fell outside the selector circle. */
    public boolean isTouchOutside;

    private final ImageView paletteView;
    private final ImageView selectorView;
    private Bitmap bitmap;
    private StatusListener colorListener;
    private OnOutsideTouchListener outsideTouchListener;
    private int selectorColor;
    private int pickedColor;
    private boolean dragging;

    public ColorPickerOverlay(Context context) {
        super(context);
        paletteView = new ImageView(context);
        paletteView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(paletteView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectorView = new ImageView(context);
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        addView(selectorView, new LayoutParams(size, size));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A new overlay showing the given snapshot. */
    public static ColorPickerOverlay create(Context context, Bitmap bitmap) {
        ColorPickerOverlay overlay = new ColorPickerOverlay(context);
        overlay.setPickerBitmap(bitmap, true);
        return overlay;
    }

    public void setOnColorPickerListener(StatusListener listener) {
        this.colorListener = listener;
    }

    public void setOnOutSideTouchListener(OnOutsideTouchListener listener) {
        this.outsideTouchListener = listener;
    }

    /** The snapshot colours are read from; shown under the selector when show is true. */
    public void setPickerBitmap(Bitmap bitmap, boolean show) {
        this.bitmap = bitmap;
        paletteView.setImageBitmap(show ? bitmap : null);
    }

    /** Same as setPickerBitmap. */
    public void setPaletteBitmap(Bitmap bitmap, boolean show) {
        setPickerBitmap(bitmap, show);
    }

    public void setPreviewDrawable(Drawable drawable) {
        selectorView.setImageDrawable(drawable == null ? null : drawable.mutate());
        tintSelector(selectorColor);
    }

    /** Tint of the selector until a colour is picked. */
    public void setSelectorDrawableColor(int color) {
        selectorColor = color;
        tintSelector(color);
    }

    /** Drops the listeners and the snapshot; the caller removes the view. */
    public void release() {
        colorListener = null;
        outsideTouchListener = null;
        paletteView.setImageBitmap(null);
        bitmap = null;
    }

    /** Removes the overlay from its parent and releases it. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        release();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            moveSelector(selectorX, selectorY);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float radius = selectorView.getWidth() / 2f;
                float dx = x - selectorX;
                float dy = y - selectorY;
                isTouchOutside = dx * dx + dy * dy >= radius * radius;
                if (isTouchOutside) {
                    dragging = false;
                    if (colorListener != null) {
                        colorListener.onCompleted();
                    }
                    if (outsideTouchListener != null) {
                        outsideTouchListener.onOutsideTouch();
                    }
                    return true;
                }
                dragging = true;
                if (colorListener != null) {
                    colorListener.onStarted();
                }
                moveSelector(x, y);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveSelector(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    moveSelector(x, y);
                    if (colorListener != null) {
                        colorListener.onStatus(pickedColor, AppUtils2.toHexColor(pickedColor));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Centres the selector on (x, y), kept inside the overlay, and reads the colour there. */
    private void moveSelector(float x, float y) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        selectorX = (int) Math.max(0, Math.min(width - 1, x));
        selectorY = (int) Math.max(0, Math.min(height - 1, y));
        selectorView.setX(selectorX - selectorView.getWidth() / 2f);
        selectorView.setY(selectorY - selectorView.getHeight() / 2f);
        Bitmap source = bitmap;
        if (source != null && !source.isRecycled() && source.getWidth() > 0 && source.getHeight() > 0) {
            int bx = Math.min(source.getWidth() - 1, selectorX * source.getWidth() / width);
            int by = Math.min(source.getHeight() - 1, selectorY * source.getHeight() / height);
            pickedColor = source.getPixel(bx, by);
            tintSelector(pickedColor);
        }
    }

    private void tintSelector(int color) {
        Drawable drawable = selectorView.getDrawable();
        if (drawable != null && color != 0) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            selectorView.invalidate();
        }
    }
}
