package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Xfermode;

/**
 * The paint settings of one drawing stroke, kept apart from any Paint so a stroke can be redrawn
 * later with exactly its own settings: colour and alpha, width, style, joins and caps, transfer
 * mode (the eraser clears), colour filter and the neon brush's glow.
 */
public final class ColorValueStore {
    private boolean antiAlias;
    private boolean dither;
    private Paint.Style style = Paint.Style.FILL;
    private Paint.Join strokeJoin = Paint.Join.MITER;
    private Paint.Cap strokeCap = Paint.Cap.BUTT;
    private float strokeWidth;
    private Xfermode xfermode;
    private int color = 0xFF000000;
    private int alpha = 255;
    private ColorFilter colorFilter;
    private DrawingShadowLayer shadowLayer;

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public boolean isDither() {
        return dither;
    }

    public void setDither(boolean dither) {
        this.dither = dither;
    }

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    public Paint.Join getStrokeJoin() {
        return strokeJoin;
    }

    public void setStrokeJoin(Paint.Join strokeJoin) {
        this.strokeJoin = strokeJoin;
    }

    public Paint.Cap getStrokeCap() {
        return strokeCap;
    }

    public void setStrokeCap(Paint.Cap strokeCap) {
        this.strokeCap = strokeCap;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public Xfermode getXfermode() {
        return xfermode;
    }

    public void setXfermode(Xfermode xfermode) {
        this.xfermode = xfermode;
    }

    /** The colour; setting it also takes its alpha, as Paint.setColor does. */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        this.alpha = color >>> 24;
    }

    public int getAlpha() {
        return alpha;
    }

    /** Alpha 0..255; it replaces the colour's own alpha, as Paint.setAlpha does. */
    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        this.color = (this.alpha << 24) | (color & 0x00FFFFFF);
    }

    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    public DrawingShadowLayer getObDrawingShadowLayer() {
        return shadowLayer;
    }

    public void setObDrawingShadowLayer(DrawingShadowLayer shadowLayer) {
        this.shadowLayer = shadowLayer;
    }
}
