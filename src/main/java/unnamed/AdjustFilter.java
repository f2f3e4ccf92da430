package unnamed;

import android.opengl.GLES20;

/**
 * One of the single-value colour adjustments, picked by kind: 0 brightness (-1..1, added),
 * 1 contrast (0..4, 1 unchanged), 2 exposure (-10..10 stops), 3 gamma (0..3, 1 unchanged), 4 hue
 * (degrees), 5 luminance threshold (0..1: black below, white above), 6 opacity (0..1), 7 saturation
 * (0..2, 1 unchanged), 8 solarize (0..1: levels above it are inverted), 9 vibrance (-1.2..1.2).
 * value is the current setting; the shader reads it from the uniform "value" at valueLocation.
 */
public class AdjustFilter extends ShaderRenderer {
    private static final String HEAD = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float value;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    highp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n";
    private static final String[] BODIES = {
            // 0 brightness
            "    gl_FragColor = vec4(c.rgb + vec3(value), c.a);\n",
            // 1 contrast
            "    gl_FragColor = vec4((c.rgb - vec3(0.5)) * value + vec3(0.5), c.a);\n",
            // 2 exposure
            "    gl_FragColor = vec4(c.rgb * pow(2.0, value), c.a);\n",
            // 3 gamma
            "    gl_FragColor = vec4(pow(c.rgb, vec3(value)), c.a);\n",
            // 4 hue: rotate the chroma in YIQ space by value radians
            "    highp float Y = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                    + "    highp float I = dot(c.rgb, vec3(0.595716, -0.274453, -0.321263));\n"
                    + "    highp float Q = dot(c.rgb, vec3(0.211456, -0.522591, 0.31135));\n"
                    + "    highp float hue = atan(Q, I) + value;\n"
                    + "    highp float chroma = sqrt(I * I + Q * Q);\n"
                    + "    I = chroma * cos(hue);\n"
                    + "    Q = chroma * sin(hue);\n"
                    + "    gl_FragColor = vec4(Y + 0.9563 * I + 0.6210 * Q, Y - 0.2721 * I - 0.6474 * Q,\n"
                    + "            Y - 1.1070 * I + 1.7046 * Q, c.a);\n",
            // 5 luminance threshold
            "    gl_FragColor = vec4(vec3(step(value, dot(c.rgb, W))), c.a);\n",
            // 6 opacity
            "    gl_FragColor = vec4(c.rgb, c.a * value);\n",
            // 7 saturation
            "    gl_FragColor = vec4(mix(vec3(dot(c.rgb, W)), c.rgb, value), c.a);\n",
            // 8 solarize
            "    highp float l = dot(c.rgb, W);\n"
                    + "    gl_FragColor = vec4(l < value ? c.rgb : vec3(1.0) - c.rgb, c.a);\n",
            // 9 vibrance: push the weaker channels of a dull colour towards its strongest one
            "    highp float average = (c.r + c.g + c.b) / 3.0;\n"
                    + "    highp float mx = max(c.r, max(c.g, c.b));\n"
                    + "    highp float amt = (mx - average) * (-value * 3.0);\n"
                    + "    gl_FragColor = vec4(mix(c.rgb, vec3(mx), amt), c.a);\n",
    };
    private static final float[] DEFAULTS = {0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.5f, 1.0f, 1.0f, 0.5f, 0.0f};

    public final int kind;
    public float value;
    public int valueLocation;

    public AdjustFilter(int kind) {
        super(NO_FILTER_VERTEX_SHADER, HEAD + BODIES[kind] + "}");
        this.kind = kind;
        this.value = DEFAULTS[kind];
    }

    @Override
    public void onInitialized() {
        valueLocation = GLES20.glGetUniformLocation(programId, "value");
        setFloat(valueLocation, value);
    }

    /** Brightness offset (kind 0). */
    public void setBrightness(float brightness) {
        value = brightness;
        send();
    }

    /** Contrast factor (kind 1). */
    public void setContrast(float contrast) {
        value = contrast;
        send();
    }

    /** Exposure in stops (kind 2). */
    public void setExposure(float exposure) {
        value = exposure;
        send();
    }

    /** Hue rotation in degrees (kind 4); the shader gets radians. */
    public void setHue(float degrees) {
        value = (float) Math.toRadians(degrees % 360.0f);
        send();
    }

    /** Vibrance (kind 9). */
    public void setVibrance(float vibrance) {
        value = vibrance;
        send();
    }

    /** Queues value for the next draw; before initialisation onInitialized sends it. */
    private void send() {
        if (initialized) setFloat(valueLocation, value);
    }
}
