/*
 * Paints its whole bounds with a linear, radial or sweep gradient through a Paint whose shader is
 * built lazily. The constructor and setAlpha set dirty. draw then builds the shader from center,
 * scale, rotation, colors and tile mode, stores it in paint and clears dirty. Later draws reuse it
 * until setAlpha marks it dirty again.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

public final class GradientShaderDrawable extends Drawable {
    public final Float centerRadius;
    public final Paint paint;
    public final Matrix matrix;
    public final GradientType type;
    public final float scaleX;
    public final float scaleY;
    public final float[] positions;
    public final Shader.TileMode tileMode;
    public float rotation;
    public float centerX;
    public float centerY;
    public Shader shader;
    public boolean dirty;
    public int[] colors;
    public boolean centerSet;
    public int alpha;

    public GradientShaderDrawable(GradientType type, Float centerRadius) {
        super();
        int[] defaultColors = new int[]{-1, -16777216};
        Shader.TileMode mode = Shader.TileMode.CLAMP;
        Preconditions2.checkNotNull(type, "type");
        Preconditions2.checkNotNull(mode, "tileMode");
        this.type = type;
        this.centerRadius = centerRadius;
        this.alpha = 255;
        this.matrix = new Matrix();
        this.dirty = true;
        this.paint = new Paint();
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.colors = defaultColors;
        // A null positions array makes Android space the colors evenly.
        this.positions = null;
        this.rotation = 0.0F;
        this.tileMode = mode;
    }

    @Override
    public final void draw(Canvas canvas) {
        Preconditions2.checkNotNull(canvas, "canvas");
        int width = this.getBounds().width();
        int height = this.getBounds().height();
        Paint paint = this.paint;
        if (this.dirty) {
            // The center comes from the bounds only on the first build, and centerSet keeps it
            // fixed after that; a bounds change alone does not set dirty.
            if (!this.centerSet) {
                this.centerX = (float)width / 2.0F;
                this.centerY = (float)height / 2.0F;
                this.centerSet = true;
            }

            Matrix matrix = this.matrix;
            float pivotX = this.centerX;
            float pivotY = this.centerY;

            matrix.setScale(this.scaleX, this.scaleY, pivotX, pivotY);
            // The linear gradient gets the scale only, the others also the rotation
            Matrix scaleMatrix = new Matrix(matrix);
            matrix.postRotate(this.rotation, this.centerX, this.centerY);
            Shader sd;

            float halfX;
            float halfY;
            switch (this.type) {
                case LINEAR:
                    // The rotation goes into the endpoints instead: center ± (cos·w/2, sin·h/2).
                    // At 200×100 and 0° the line runs from (0,50) to (200,50); at 90° it runs from
                    // about (100,0) to (100,100).
                    double radians = Math.toRadians((double)this.rotation);
                    halfX = (float)Math.cos(radians) * (float)width / 2.0F;
                    halfY = (float)Math.sin(radians) * (float)height / 2.0F;
                    sd = new LinearGradient(this.centerX - halfX, this.centerY - halfY, this.centerX + halfX, this.centerY + halfY, this.colors, this.positions, this.tileMode);
                    sd.setLocalMatrix(scaleMatrix);
                    break;
                case RADIAL:
                    float minRadius = 0.1F;
                    // The default radius is half the longer side, so 300×200 gives 150. A given
                    // centerRadius replaces it but is raised to 0.1 if it is not above 0.1.
                    float gradientRadius = width < height ? (float)height : (float)width;
                    gradientRadius /= 2.0F;
                    Float radius;
                    if ((radius = this.centerRadius) != null) {
                        gradientRadius = (Float)radius;
                        if (!(minRadius < (Float)radius)) {
                            gradientRadius = minRadius;
                        }
                    }

                    sd = new RadialGradient(this.centerX, this.centerY, gradientRadius, this.colors, this.positions, this.tileMode);
                    sd.setLocalMatrix(this.matrix);
                    break;
                case SWEEP:
                    // SweepGradient takes no tile mode, so tileMode affects only the other two
                    // types.
                    sd = new SweepGradient(this.centerX, this.centerY, this.colors, this.positions);
                    sd.setLocalMatrix(this.matrix);
                    break;
                default:

                    throw new AppRuntimeException2();
            }

            this.shader = sd;
            // reset clears shader and alpha, so it must run before setShader and setAlpha.
            paint.reset();
            paint.setShader(this.shader);
            paint.setAlpha(this.alpha);
            this.dirty = false;
        }

        if (paint != null) {

            canvas.drawRect(0.0F, 0.0F, (float) getBounds().width(), (float) getBounds().height(), paint);

        }

    }

    @Override
    public final void setAlpha(int alpha) {

        this.alpha = alpha;
        this.dirty = true;
        this.invalidateSelf();

    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

        throw new kotlin.NotImplementedError();

    }

    @Override
    public final int getOpacity() {

        // Maps alpha to PixelFormat values: 0 gives TRANSPARENT (-2), 255 gives OPAQUE (-1),
        // anything else TRANSLUCENT (-3).
        return 0 == this.alpha ? -2 : (255 == this.alpha ? -1 : -3);

    }

}
