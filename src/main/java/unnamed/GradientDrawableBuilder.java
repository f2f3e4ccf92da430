package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * Builds the preview of a gradient (linear at an angle, radial with a radius in px, or sweep)
 * and puts it into an image view.
 */
public final class GradientDrawableBuilder {
    private final int type;
    private final float radius;
    private float angle;
    private int[] colors;

    private GradientDrawableBuilder(int type, float radius) {
        this.type = type;
        this.radius = radius;
    }

    public static GradientDrawableBuilder linear() {
        return new GradientDrawableBuilder(GradientDrawable.LINEAR_GRADIENT, 0f);
    }

    public static GradientDrawableBuilder radial(float radius) {
        return new GradientDrawableBuilder(GradientDrawable.RADIAL_GRADIENT, radius);
    }

    public static GradientDrawableBuilder sweep() {
        return new GradientDrawableBuilder(GradientDrawable.SWEEP_GRADIENT, 0f);
    }

    /** Direction in degrees (0 = left to right, counter-clockwise); null keeps 0. */
    public GradientDrawableBuilder angle(Float degrees) {
        this.angle = degrees == null ? 0f : degrees;
        return this;
    }

    public GradientDrawableBuilder colors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(type);
        if (colors != null && colors.length > 1) drawable.setColors(colors);
        if (type == GradientDrawable.RADIAL_GRADIENT) {
            drawable.setGradientRadius(Math.max(1f, radius));
        } else if (type == GradientDrawable.LINEAR_GRADIENT) {
            drawable.setOrientation(orientation(angle));
        }
        return drawable;
    }

    /** Shows the gradient in the view; a null view is ignored. */
    public void into(ImageView view) {
        if (view != null) view.setImageDrawable(build());
    }

    /** The nearest of the eight directions GradientDrawable supports. */
    private static GradientDrawable.Orientation orientation(float degrees) {
        int step = Math.round((((degrees % 360f) + 360f) % 360f) / 45f) % 8;
        switch (step) {
            case 1: return GradientDrawable.Orientation.BL_TR;
            case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3: return GradientDrawable.Orientation.BR_TL;
            case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5: return GradientDrawable.Orientation.TR_BL;
            case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
