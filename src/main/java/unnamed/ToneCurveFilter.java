package unnamed;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tone curve filter: each colour level is mapped through a smooth curve drawn through control
 * points (x and y from 0 to 1). The curve is a natural cubic spline through the points, flat before
 * the first and after the last point. Four curves are kept as 256 per-level offsets (output minus
 * input, in 0..255 steps): one per channel and the composite rgb curve added to all three. The
 * lookup table built from them is uploaded on the GL thread (DeferredTask kind 6) into a 256 x 1
 * texture the shader reads on texture unit 3.
 */
public class ToneCurveFilter extends ShaderRenderer {

    public static final String TONE_CURVE_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float red = texture2D(toneCurveTexture, vec2(textureColor.r, 0.0)).r;\n"
            + "    lowp float green = texture2D(toneCurveTexture, vec2(textureColor.g, 0.0)).g;\n"
            + "    lowp float blue = texture2D(toneCurveTexture, vec2(textureColor.b, 0.0)).b;\n"
            + "    gl_FragColor = vec4(red, green, blue, textureColor.a);\n"
            + "}";

    /** The lookup texture; -1 until the filter is initialised on the GL thread. */
    public final int[] curveTextures = {-1};
    public int toneCurveTextureLocation;

    public ArrayList<Float> rgbCurve;
    public ArrayList<Float> redCurve;
    public ArrayList<Float> greenCurve;
    public ArrayList<Float> blueCurve;

    public ToneCurveFilter() {
        super(NO_FILTER_VERTEX_SHADER, TONE_CURVE_FRAGMENT_SHADER);
        PointF[] identity = {new PointF(0.0f, 0.0f), new PointF(0.5f, 0.5f), new PointF(1.0f, 1.0f)};
        rgbCurve = createCurve(identity);
        redCurve = createCurve(identity);
        greenCurve = createCurve(identity);
        blueCurve = createCurve(identity);
    }

    @Override
    public void onInitialized() {
        toneCurveTextureLocation = GLES20.glGetUniformLocation(programId, "toneCurveTexture");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glGenTextures(1, curveTextures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTextures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        runOnDraw(new DeferredTask(this, 6));
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (initialized && curveTextures[0] != -1) {
            GLES20.glUseProgram(programId);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTextures[0]);
            GLES20.glUniform1i(toneCurveTextureLocation, 3);
        }
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void release() {
        if (curveTextures[0] != -1) {
            GLES20.glDeleteTextures(1, curveTextures, 0);
            curveTextures[0] = -1;
        }
        super.release();
    }

    /** Sets the composite curve (applied to red, green and blue alike). */
    public void setControlPoints(PointF[] points) {
        rgbCurve = createCurve(points);
        runOnDraw(new DeferredTask(this, 6));
    }

    /** The same as setControlPoints. */
    public void setCurvePoints(PointF[] points) {
        setControlPoints(points);
    }

    /**
     * The 256 per-level offsets of the curve through the points: level x maps to x plus the
     * offset. With fewer than two usable points the curve is the identity (all offsets 0).
     */
    public static ArrayList<Float> createCurve(PointF[] points) {
        ArrayList<Float> offsets = new ArrayList<>(256);
        PointF[] sorted = points == null ? new PointF[0] : Arrays.copyOf(points, points.length);
        int count = 0;
        for (PointF p : sorted) {
            if (p != null) sorted[count++] = p;
        }
        sorted = Arrays.copyOf(sorted, count);
        if (count < 2) {
            for (int i = 0; i < 256; i++) offsets.add(0.0f);
            return offsets;
        }
        Arrays.sort(sorted, (a, b) -> Float.compare(a.x, b.x));
        double[] xs = new double[count];
        double[] ys = new double[count];
        for (int i = 0; i < count; i++) {
            xs[i] = sorted[i].x * 255.0;
            ys[i] = sorted[i].y * 255.0;
        }
        double[] second = secondDerivatives(xs, ys);
        int segment = 0;
        for (int level = 0; level < 256; level++) {
            double y;
            if (level <= xs[0]) {
                y = ys[0];
            } else if (level >= xs[count - 1]) {
                y = ys[count - 1];
            } else {
                while (segment < count - 2 && level > xs[segment + 1]) segment++;
                double h = xs[segment + 1] - xs[segment];
                if (h <= 0) {
                    y = ys[segment + 1];
                } else {
                    double t = (level - xs[segment]) / h;
                    double a = 1 - t;
                    y = a * ys[segment] + t * ys[segment + 1]
                            + ((a * a * a - a) * second[segment] + (t * t * t - t) * second[segment + 1]) * h * h / 6.0;
                }
            }
            y = Math.max(0.0, Math.min(255.0, y));
            offsets.add((float) (y - level));
        }
        return offsets;
    }

    /** Second derivatives of the natural cubic spline through the points (zero at both ends). */
    private static double[] secondDerivatives(double[] xs, double[] ys) {
        int n = xs.length;
        double[] second = new double[n];
        if (n < 3) return second;
        double[] sub = new double[n];
        double[] diag = new double[n];
        double[] sup = new double[n];
        double[] rhs = new double[n];
        diag[0] = 1;
        diag[n - 1] = 1;
        for (int i = 1; i < n - 1; i++) {
            double h0 = xs[i] - xs[i - 1];
            double h1 = xs[i + 1] - xs[i];
            sub[i] = h0 / 6.0;
            diag[i] = (xs[i + 1] - xs[i - 1]) / 3.0;
            sup[i] = h1 / 6.0;
            rhs[i] = (h1 == 0 ? 0 : (ys[i + 1] - ys[i]) / h1) - (h0 == 0 ? 0 : (ys[i] - ys[i - 1]) / h0);
        }
        // Thomas algorithm for the tridiagonal system.
        for (int i = 1; i < n; i++) {
            if (diag[i - 1] == 0) continue;
            double m = sub[i] / diag[i - 1];
            diag[i] -= m * sup[i - 1];
            rhs[i] -= m * rhs[i - 1];
        }
        for (int i = n - 1; i >= 0; i--) {
            double value = rhs[i] - (i < n - 1 ? sup[i] * second[i + 1] : 0);
            second[i] = diag[i] == 0 ? 0 : value / diag[i];
        }
        return second;
    }
}
