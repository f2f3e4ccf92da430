/*
 * Gives a picture a cartoon look on the GPU. A Sobel filter on luminance finds edges, pixels whose
 * edge strength reaches threshold turn black, and every other pixel has its colour rounded to
 * tenths. The Sobel samples step one output pixel at a time, so the texel size is sent at
 * initialization and again whenever the output size changes.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * Toon: Sobel edges above threshold (0..1, default 0.2) are drawn black, and the colours elsewhere
 * are cut to 10 levels per channel. threshold and value both hold the setting, thresholdLocation
 * and valueLocation both the uniform "threshold" (the two editors name them differently). The
 * texel size follows the output size (bindSize).
 */
public class VignetteFilter extends ShaderRenderer {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float threshold;\n"
            + "uniform highp vec2 texelSize;\n"
            + "const highp float quantizationLevels = 10.0;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "highp float lum(highp vec2 o) {\n"
            + "    return dot(texture2D(inputImageTexture, textureCoordinate + o * texelSize).rgb, W);\n"
            + "}\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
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
            + "    highp vec3 posterized = floor(c.rgb * quantizationLevels + 0.5) / quantizationLevels;\n"
            + "    gl_FragColor = vec4(posterized * (1.0 - step(threshold, mag)), c.a);\n"
            + "}";

    public float threshold = 0.2f;
    public float value = 0.2f;
    public int thresholdLocation;
    public int valueLocation;
    private int texelSizeLocation;

    public VignetteFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        thresholdLocation = GLES20.glGetUniformLocation(programId, "threshold");
        // Both names refer to the single uniform "threshold", so a value sent through either
        // location changes the same setting.
        valueLocation = thresholdLocation;
        texelSizeLocation = GLES20.glGetUniformLocation(programId, "texelSize");
        setFloat(thresholdLocation, threshold);
        sendTexelSize();
    }

    @Override
    public void bindSize(int width, int height) {
        super.bindSize(width, height);
        // Before initialization no uniform location is known; onInitialized sends the texel size
        // then.
        if (initialized) sendTexelSize();
    }

    private void sendTexelSize() {
        // With no output size yet the step is 0, so all nine samples read the same pixel, the edge
        // strength is 0 and no edges are drawn.
        final float w = outputWidth > 0 ? 1.0f / outputWidth : 0.0f;
        final float h = outputHeight > 0 ? 1.0f / outputHeight : 0.0f;
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform2f(texelSizeLocation, w, h);
        });
    }
}
