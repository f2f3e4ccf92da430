package unnamed;

import android.opengl.GLES20;

/**
 * One of three two-value filters, picked by kind: 0 crosshatch (firstValue the line spacing,
 * secondValue the line width, both as fractions of the width), 1 haze (firstValue the distance,
 * -0.3..0.3, secondValue the slope), 2 white balance (firstValue the temperature shift from
 * setTemperature, secondValue the tint from setTint). firstLocation and secondLocation are the
 * uniforms "first" and "second".
 */
public class WhiteBalanceFilter extends ShaderRenderer {
    private static final String HEAD = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float first;\n"
            + "uniform highp float second;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    highp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n";
    private static final String[] BODIES = {
            // 0 crosshatch: darker areas get more line directions
            "    highp float l = dot(c.rgb, W);\n"
                    + "    highp vec2 p = textureCoordinate;\n"
                    + "    bool line = false;\n"
                    + "    if (l < 1.00 && mod(p.x + p.y, first) <= second) line = true;\n"
                    + "    if (l < 0.75 && mod(p.x - p.y, first) <= second) line = true;\n"
                    + "    if (l < 0.50 && mod(p.x + p.y - first / 2.0, first) <= second) line = true;\n"
                    + "    if (l < 0.30 && mod(p.x - p.y - first / 2.0, first) <= second) line = true;\n"
                    + "    gl_FragColor = line ? vec4(0.0, 0.0, 0.0, 1.0) : vec4(1.0);\n",
            // 1 haze: remove (or add) a haze that grows towards the top
            "    highp float d = textureCoordinate.y * second + first;\n"
                    + "    gl_FragColor = vec4((c.rgb - vec3(d)) / (1.0 - d), c.a);\n",
            // 2 white balance: warm/cool in YIQ, tint along the green-magenta axis
            "    const lowp vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n"
                    + "    const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n"
                    + "    const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n"
                    + "    mediump vec3 yiq = RGBtoYIQ * c.rgb;\n"
                    + "    yiq.b = clamp(yiq.b + second * 0.5226 * 0.1, -0.5226, 0.5226);\n"
                    + "    lowp vec3 rgb = YIQtoRGB * yiq;\n"
                    + "    lowp vec3 processed = vec3(\n"
                    + "        rgb.r < 0.5 ? (2.0 * rgb.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - rgb.r) * (1.0 - warmFilter.r)),\n"
                    + "        rgb.g < 0.5 ? (2.0 * rgb.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - rgb.g) * (1.0 - warmFilter.g)),\n"
                    + "        rgb.b < 0.5 ? (2.0 * rgb.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - rgb.b) * (1.0 - warmFilter.b)));\n"
                    + "    gl_FragColor = vec4(mix(rgb, processed, first), c.a);\n",
    };
    private static final float[][] DEFAULTS = {{0.03f, 0.003f}, {0.2f, 0.0f}, {0.0f, 0.0f}};

    public final int kind;
    public float firstValue;
    public float secondValue;
    public int firstLocation;
    public int secondLocation;

    public WhiteBalanceFilter(int kind) {
        super(NO_FILTER_VERTEX_SHADER, HEAD + BODIES[kind] + "}");
        this.kind = kind;
        firstValue = DEFAULTS[kind][0];
        secondValue = DEFAULTS[kind][1];
    }

    @Override
    public void onInitialized() {
        firstLocation = GLES20.glGetUniformLocation(programId, "first");
        secondLocation = GLES20.glGetUniformLocation(programId, "second");
        setFloat(firstLocation, firstValue);
        setFloat(secondLocation, secondValue);
    }

    /** Crosshatch line spacing (kind 0), at least one pixel once the width is known. */
    public void setCrossHatchSpacing(float spacing) {
        float pixel = outputWidth > 0 ? 1.0f / outputWidth : 0.0f;
        firstValue = Math.max(spacing, pixel);
        if (initialized) setFloat(firstLocation, firstValue);
    }

    /** The same as setCrossHatchSpacing. */
    public void setSpacing(float spacing) {
        setCrossHatchSpacing(spacing);
    }

    /** Colour temperature in kelvin (kind 2); 5000 leaves the picture unchanged. */
    public void setTemperature(float kelvin) {
        firstValue = kelvin < 5000.0f ? 0.0004f * (kelvin - 5000.0f) : 0.00006f * (kelvin - 5000.0f);
        if (initialized) setFloat(firstLocation, firstValue);
    }

    /** Tint (kind 2): -200..200, 0 unchanged; the shader gets a hundredth of it. */
    public void setTint(float tint) {
        secondValue = tint / 100.0f;
        if (initialized) setFloat(secondLocation, secondValue);
    }
}
