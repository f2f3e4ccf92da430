/*
 * Corner handle of a selected sticker that both draws itself and forwards touches. The owner sets
 * its centre with setX/setY before draw. draw paints a circle of iconRadius with the given paint,
 * then the handle drawable in the square around that centre. The radius starts at 15 dp converted
 * to pixels and can be replaced through setIconRadius.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

/**
 * A round handle drawn at one corner of the selected sticker. The gravity picks the corner
 * (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom); touches on it go to its icon event.
 */
public class StickerIcon extends StickerDrawable implements StickerTouchListener2 {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    /**
     * In dp; the constructor multiplies it by display density, for example 15 x 3.0 = 45 px, or 15
     * px when context is null.
     */
    public static final float DEFAULT_RADIUS_DP = 15f;

    private final int gravity;
    private float iconRadius;
    /**
     * Handle centre in the sticker view's coordinates; 0 until set.
     */
    private float x;
    private float y;
    private StickerTouchListener2 iconEvent;

    public StickerIcon(Drawable drawable, int gravity, Context context) {
        super(drawable);
        this.gravity = gravity;
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        this.iconRadius = DEFAULT_RADIUS_DP * density;
    }

    /** Draws the handle centred on (x, y), scaled to the icon radius. */
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, iconRadius, paint);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Centre and radius are rounded separately, so x 100.4, y 50.6 and r 15 give bounds
            // (85, 36, 115, 66).
            int r = Math.round(iconRadius);
            drawable.setBounds(Math.round(x) - r, Math.round(y) - r, Math.round(x) + r, Math.round(y) + r);
            drawable.draw(canvas);
        }
    }

    /**
     * Returns the corner constant given at construction.
     */
    public int getPosition() {
        return gravity;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public void setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public StickerTouchListener2 getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerTouchListener2 iconEvent) {
        this.iconEvent = iconEvent;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        // Without an icon event the touch is ignored.
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
