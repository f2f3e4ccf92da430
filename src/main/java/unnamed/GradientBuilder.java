package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds the drawable of a saved gradient (linear, radial or sweep) and puts it on a view. The
 * linear angle is in degrees, counter-clockwise from left-to-right (0) and is rounded to the
 * nearest 45 degrees, the steps a GradientDrawable can draw. The last drawable built stays in
 * {@link #gradient}.
 */
public class GradientBuilder {
    public static final int LINEAR = 0;
    public static final int RADIAL = 1;
    public static final int SWEEP = 2;

    public final int type;
    public final float radius;
    public float angle;
    public int[] colors;
    public GradientDrawable gradient;

    protected GradientBuilder(int type, float radius) {
        this.type = type;
        this.radius = radius;
    }

    public static GradientBuilder linear() {
        return new GradientBuilder(LINEAR, 0f);
    }

    public static GradientBuilder create() {
        return linear();
    }

    /** A radial gradient with the given radius in pixels. */
    public static GradientBuilder radial(float radius) {
        return new GradientBuilder(RADIAL, radius);
    }

    public static GradientBuilder createRadial(float radius) {
        return radial(radius);
    }

    public static GradientBuilder sweep() {
        return new GradientBuilder(SWEEP, 0f);
    }

    public static GradientBuilder createSweep() {
        return sweep();
    }

    public GradientBuilder setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public GradientBuilder colors(int[] colors) {
        return setColors(colors);
    }

    public GradientBuilder setAngle(Float angle) {
        this.angle = angle != null ? angle : 0f;
        return this;
    }

    public GradientBuilder angle(Float angle) {
        return setAngle(angle);
    }

    /** Builds the drawable from the type, colours, angle and radius set so far. */
    public GradientDrawable build() {
        int[] used = colors;
        if (used == null || used.length == 0) {
            used = new int[]{0, 0};
        } else if (used.length == 1) {
            used = new int[]{used[0], used[0]};
        }
        GradientDrawable drawable = new GradientDrawable(orientation(angle), used);
        switch (type) {
            case RADIAL:
                drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                drawable.setGradientRadius(Math.max(radius, 1f));
                break;
            case SWEEP:
                drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                break;
            default:
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                break;
        }
        gradient = drawable;
        return drawable;
    }

    /** Shows the gradient as the view's background, so an image set later draws over it and the editor's setImageBitmap(null) leaves it. */
    public void applyTo(View view) {
        if (view == null) {
            return;
        }
        view.setBackground(build());
    }

    public void into(View view) {
        applyTo(view);
    }

    private static GradientDrawable.Orientation orientation(float degrees) {
        int step = Math.round((((degrees % 360f) + 360f) % 360f) / 45f) % 8;
        switch (step) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
