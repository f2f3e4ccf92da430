/*
 * Runs one of three fragment shaders over a picture, chosen once by kind: monochrome, posterize or
 * Kuwahara. The constructor picks the shader and seeds the default parameter. onInitialized then
 * looks up the uniform locations in the linked program and queues their first values, and later
 * setters queue new values through runOnDraw for the next draw. firstParam and secondParam change
 * meaning at initialization, because one of them is overwritten with a uniform location, so only
 * the other one still holds the parameter value.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * One of three photo filters, picked by kind: 1 monochrome (tints the greyscale picture with a
 * colour; firstParam is the intensity uniform), 2 posterize (firstParam is the colour-levels
 * uniform, secondParam the levels), 3 Kuwahara oil painting (firstParam is the radius,
 * secondParam its uniform).
 */
public class EditorToolbar extends ShaderRenderer {
    /**
     * Blends the grey value with filterColor in overlay fashion, multiplying the darker half and
     * screening the lighter half, then mixes the result with the original by intensity; for a
     * luminance of 0.25 and the default red of 0.6, the red channel becomes 2 * 0.25 * 0.6 = 0.3.
     */
    public static final String MONOCHROME_SHADER = ""
            + "precision lowp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float intensity;\n"
            + "uniform vec3 filterColor;\n"
            + "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float luminance = dot(textureColor.rgb, luminanceWeighting);\n"
            + "    lowp vec3 d = vec3(luminance);\n"
            + "    lowp vec3 outputColor = vec3(\n"
            + "        d.r < 0.5 ? (2.0 * d.r * filterColor.r) : (1.0 - 2.0 * (1.0 - d.r) * (1.0 - filterColor.r)),\n"
            + "        d.g < 0.5 ? (2.0 * d.g * filterColor.g) : (1.0 - 2.0 * (1.0 - d.g) * (1.0 - filterColor.g)),\n"
            + "        d.b < 0.5 ? (2.0 * d.b * filterColor.b) : (1.0 - 2.0 * (1.0 - d.b) * (1.0 - filterColor.b)));\n"
            + "    gl_FragColor = vec4(mix(textureColor.rgb, outputColor, intensity), textureColor.a);\n"
            + "}";
    /**
     * Rounds each channel to the nearest of colorLevels steps: with 10 levels, a channel of 0.34
     * gives floor(3.4 + 0.5) / 10 = 0.3.
     */
    public static final String POSTERIZE_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float colorLevels;\n"
            + "void main() {\n"
            + "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = floor((textureColor * colorLevels) + vec4(0.5)) / colorLevels;\n"
            + "}";
    /**
     * Averages four overlapping (radius + 1) by (radius + 1) quadrants around the pixel, 16
     * samples each at the default radius 3, and outputs with alpha 1 the mean of the quadrant
     * whose summed channel variance is smallest. Channel values lie in 0..1, so that sum stays far
     * below the starting minSigma of 100 and the first quadrant always writes gl_FragColor.
     */
    public static final String KUWAHARA_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform int radius;\n"
            + "precision highp float;\n"
            + "const vec2 srcSize = vec2(1.0 / 768.0, 1.0 / 1024.0);\n"
            + "void main() {\n"
            + "    vec2 uv = textureCoordinate;\n"
            + "    float n = float((radius + 1) * (radius + 1));\n"
            + "    vec3 m[4];\n"
            + "    vec3 s[4];\n"
            + "    for (int k = 0; k < 4; ++k) { m[k] = vec3(0.0); s[k] = vec3(0.0); }\n"
            + "    for (int j = -radius; j <= 0; ++j) for (int i = -radius; i <= 0; ++i) {\n"
            + "        vec3 c = texture2D(inputImageTexture, uv + vec2(i, j) * srcSize).rgb; m[0] += c; s[0] += c * c; }\n"
            + "    for (int j = -radius; j <= 0; ++j) for (int i = 0; i <= radius; ++i) {\n"
            + "        vec3 c = texture2D(inputImageTexture, uv + vec2(i, j) * srcSize).rgb; m[1] += c; s[1] += c * c; }\n"
            + "    for (int j = 0; j <= radius; ++j) for (int i = 0; i <= radius; ++i) {\n"
            + "        vec3 c = texture2D(inputImageTexture, uv + vec2(i, j) * srcSize).rgb; m[2] += c; s[2] += c * c; }\n"
            + "    for (int j = 0; j <= radius; ++j) for (int i = -radius; i <= 0; ++i) {\n"
            + "        vec3 c = texture2D(inputImageTexture, uv + vec2(i, j) * srcSize).rgb; m[3] += c; s[3] += c * c; }\n"
            + "    float minSigma = 1e+2;\n"
            + "    for (int k = 0; k < 4; ++k) {\n"
            + "        m[k] /= n;\n"
            + "        s[k] = abs(s[k] / n - m[k] * m[k]);\n"
            + "        float sigma = s[k].r + s[k].g + s[k].b;\n"
            + "        if (sigma < minSigma) { minSigma = sigma; gl_FragColor = vec4(m[k], 1.0); }\n"
            + "    }\n"
            + "}";

    public final int kind;
    public int firstParam;
    public int secondParam;
    private int colorLocation;
    private float[] color = {0.6f, 0.45f, 0.3f, 1.0f};

    /**
     * Posterize starts at 10 levels and Kuwahara at radius 3; the second argument is not read.
     */
    public EditorToolbar(int kind, int unused) {
        super(NO_FILTER_VERTEX_SHADER, shaderFor(kind));
        this.kind = kind;
        if (kind == 2) secondParam = 10;
        if (kind == 3) firstParam = 3;
    }

    public EditorToolbar(int kind, byte unused) {
        this(kind, (int) unused);
    }

    private static String shaderFor(int kind) {
        switch (kind) {
            case 1: return MONOCHROME_SHADER;
            case 2: return POSTERIZE_SHADER;
            // Any kind other than 1 or 2 gets the Kuwahara shader, and onInitialized handles it
            // the same way.
            default: return KUWAHARA_SHADER;
        }
    }

    @Override
    public void onInitialized() {
        // Uniform locations exist only once the program is linked. This step overwrites firstParam
        // (kinds 1 and 2) or secondParam (kind 3) with a location, which leaves the other field as
        // the stored value.
        switch (kind) {
            case 1:
                firstParam = GLES20.glGetUniformLocation(programId, "intensity");
                colorLocation = GLES20.glGetUniformLocation(programId, "filterColor");
                setUniform(1.0f, firstParam);
                setColor(color);
                break;
            case 2:
                firstParam = GLES20.glGetUniformLocation(programId, "colorLevels");
                setUniform(secondParam, firstParam);
                break;
            default:
                secondParam = GLES20.glGetUniformLocation(programId, "radius");
                setInteger(secondParam, firstParam);
                break;
        }
    }

    /** Queues a float uniform for the next draw. */
    public void setUniform(float value, int location) {
        setFloat(location, value);
    }

    /** Queues an int value for a float uniform (the posterize levels) for the next draw. */
    public void setUniform(int value, int location) {
        setFloat(location, (float) value);
    }

    /** The monochrome tint (r, g, b; a fourth value is ignored). */
    public void setColor(float[] rgb) {
        color = rgb;
        // r, g and b are copied now, so the queued task sends the values of this call even if the
        // array changes before the draw; the array must hold at least three values.
        final float r = rgb[0], g = rgb[1], b = rgb[2];
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform3f(colorLocation, r, g, b);
        });
    }

    /** Queues a task to run on the GL thread before the next draw. */
    public void queueTask(Runnable task) {
        runOnDraw(task);
    }
}
