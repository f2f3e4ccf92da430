package unnamed;

import android.opengl.GLES20;

/**
 * Blur in one pass over a 7 x 7 grid of samples, picked by kind: 0 box blur (all samples weigh
 * the same; setRadius / setBoxBlurSize set the spacing in pixels), 1 Gaussian blur (samples weigh
 * by a Gaussian; blurSize is the spacing, sent by refresh, which DeferredTask kind 4 runs).
 */
public class BlurConfig extends ShaderRenderer {
    private static String shader(int kind) {
        return "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp vec2 texelStep;\n"
                + "void main() {\n"
                + "    highp vec4 sum = vec4(0.0);\n"
                + "    highp float total = 0.0;\n"
                + "    for (int i = -3; i <= 3; i++) {\n"
                + "        for (int j = -3; j <= 3; j++) {\n"
                + "            highp float w = " + (kind == 0 ? "1.0" : "exp(-float(i * i + j * j) / 4.5)") + ";\n"
                + "            sum += w * texture2D(inputImageTexture, textureCoordinate + vec2(float(i), float(j)) * texelStep);\n"
                + "            total += w;\n"
                + "        }\n"
                + "    }\n"
                + "    gl_FragColor = sum / total;\n"
                + "}";
    }

    public final int kind;
    public float blurSize = 1.0f;
    private int texelStepLocation;

    public BlurConfig(int kind) {
        super(NO_FILTER_VERTEX_SHADER, shader(kind));
        this.kind = kind;
    }

    @Override
    public void onInitialized() {
        texelStepLocation = GLES20.glGetUniformLocation(programId, "texelStep");
        refresh();
    }

    @Override
    public void bindSize(int width, int height) {
        super.bindSize(width, height);
        if (initialized) refresh();
    }

    /** Box blur spacing in pixels (kind 0). */
    public void setRadius(float radius) {
        blurSize = radius;
        if (initialized) refresh();
    }

    /** The same as setRadius. */
    public void setBoxBlurSize(float size) {
        setRadius(size);
    }

    /** Sends the sample spacing for blurSize and the current output size to the shader. */
    public void refresh() {
        final float w = outputWidth > 0 ? blurSize / outputWidth : 0.0f;
        final float h = outputHeight > 0 ? blurSize / outputHeight : 0.0f;
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform2f(texelStepLocation, w, h);
        });
    }
}
