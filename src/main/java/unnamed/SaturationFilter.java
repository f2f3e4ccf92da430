/*
 * Each fragment samples its eight neighbours one texel away and turns each into luminance with
 * fixed weights. These are combined with the horizontal and vertical Sobel kernels, then the
 * vector length is compared to level. The texel offset is sent at initialization and again
 * whenever bindSize runs after the program is ready.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * Sobel threshold: the Sobel edge magnitude of the luminance, shown white where it exceeds level
 * (0..1, default 0.9) and black elsewhere. The texel size follows the output size (bindSize).
 */
public class SaturationFilter extends ShaderRenderer {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float level;\n"
            + "uniform highp vec2 texelSize;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "highp float lum(highp vec2 d) {\n"
            + "    return dot(texture2D(inputImageTexture, textureCoordinate + d * texelSize).rgb, W);\n"
            + "}\n"
            + "void main() {\n"
            + "    highp float tl = lum(vec2(-1.0, -1.0));\n"
            + "    highp float t = lum(vec2(0.0, -1.0));\n"
            + "    highp float tr = lum(vec2(1.0, -1.0));\n"
            + "    highp float l = lum(vec2(-1.0, 0.0));\n"
            + "    highp float r = lum(vec2(1.0, 0.0));\n"
            + "    highp float bl = lum(vec2(-1.0, 1.0));\n"
            + "    highp float b = lum(vec2(0.0, 1.0));\n"
            + "    highp float br = lum(vec2(1.0, 1.0));\n"
            + "    highp float h = -tl - 2.0 * t - tr + bl + 2.0 * b + br;\n"
            + "    highp float v = -bl - 2.0 * l - tl + br + 2.0 * r + tr;\n"
            + "    highp float mag = length(vec2(h, v));\n"
            + "    gl_FragColor = vec4(vec3(step(level, mag)), 1.0);\n"
            + "}";

    /**
     * step(level, mag) gives 1 when mag >= level. Magnitude can exceed 1: a hard black-to-white
     * vertical edge gives v = 4, h = 0, mag = 4, so that edge passes even at level 0.9.
     */
    public float level = 0.9f;
    public int levelLocation;
    private int texelSizeLocation;

    public SaturationFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        levelLocation = GLES20.glGetUniformLocation(programId, "level");
        texelSizeLocation = GLES20.glGetUniformLocation(programId, "texelSize");
        setFloat(levelLocation, level);
        sendTexelSize();
    }

    @Override
    public void bindSize(int width, int height) {
        super.bindSize(width, height);
        // Before initialization, the uniform location is not yet known; onInitialized sends the
        // size then.
        if (initialized) sendTexelSize();
    }

    private void sendTexelSize() {
        // A zero size gives a zero offset, so all samples read the centre texel and the magnitude
        // is 0.
        final float w = outputWidth > 0 ? 1.0f / outputWidth : 0.0f;
        final float h = outputHeight > 0 ? 1.0f / outputHeight : 0.0f;
        // The lambda captures w and h as computed now, not the size fields. prepare() runs before
        // the uniform is set.
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform2f(texelSizeLocation, w, h);
        });
    }
}
