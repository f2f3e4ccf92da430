/*
 * Darkens a picture towards its edges on the GPU, blending each pixel towards black by its
 * distance from center. The fields hold the settings until onInitialized finds the three uniforms
 * and sends them; after that each setter stores its value and sends it at once.
 */
package unnamed;

import android.graphics.PointF;
import android.opengl.GLES20;

/**
 * Vignette: the picture darkens towards black from start (the inner radius, fully lit inside it)
 * to end (the outer radius) around center (0..1 of the canvas).
 */
public class VignetteCenterFilter extends ShaderRenderer {
    /**
     * smoothstep gives 0 inside vignetteStart (pixel unchanged) and 1 beyond vignetteEnd (black),
     * keeping alpha. With the defaults a corner is 0.707 away: t = (0.707 - 0.3) / 0.45 ≈ 0.90, so
     * it is about 97% dark. GLSL leaves smoothstep undefined unless start is below end.
     */
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp vec2 vignetteCenter;\n"
            + "uniform highp float vignetteStart;\n"
            + "uniform highp float vignetteEnd;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float d = distance(textureCoordinate, vignetteCenter);\n"
            + "    lowp float percent = smoothstep(vignetteStart, vignetteEnd, d);\n"
            + "    gl_FragColor = vec4(mix(c.rgb, vec3(0.0), percent), c.a);\n"
            + "}";

    public PointF center = new PointF(0.5f, 0.5f);
    public float start = 0.3f;
    public float end = 0.75f;
    private int centerLocation;
    private int startLocation;
    private int endLocation;

    public VignetteCenterFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        centerLocation = GLES20.glGetUniformLocation(programId, "vignetteCenter");
        startLocation = GLES20.glGetUniformLocation(programId, "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(programId, "vignetteEnd");
        setCenter(center);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
    }

    public void setCenter(PointF point) {
        center = point;
        if (!initialized) return;
        final float x = point.x, y = point.y;
        // x and y are copied now, so a later change to the same PointF does not alter the queued
        // call.
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform2f(centerLocation, x, y);
        });
    }

    /** The inner radius. */
    public void setStart(float start) {
        this.start = start;
        if (initialized) setFloat(startLocation, start);
    }

    /** The outer radius. */
    public void setEnd(float end) {
        this.end = end;
        if (initialized) setFloat(endLocation, end);
    }

    /** The same as setStart. */
    public void setInnerRadius(float radius) {
        setStart(radius);
    }

    /** The same as setEnd. */
    public void setOuterRadius(float radius) {
        setEnd(radius);
    }
}
