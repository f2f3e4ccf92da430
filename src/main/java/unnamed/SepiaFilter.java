package unnamed;

import android.opengl.GLES20;

/**
 * One of two single-value filters, picked by kind: 0 sepia tone (the intensity, 0..2, mixes the
 * picture with its sepia version), 1 zoom blur (the blur size: samples along the line to the
 * centre). intensity and value both hold the setting, intensityLocation and valueLocation both
 * the uniform "intensity" (the two editors name them differently).
 */
public class SepiaFilter extends ShaderRenderer {
    private static final String SEPIA_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float intensity;\n"
            + "const lowp mat4 colorMatrix = mat4(0.3588, 0.7044, 0.1368, 0.0,\n"
            + "        0.2990, 0.5870, 0.1140, 0.0, 0.2392, 0.4696, 0.0912, 0.0, 0.0, 0.0, 0.0, 1.0);\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 sepia = c * colorMatrix;\n"
            + "    gl_FragColor = (intensity * sepia) + ((1.0 - intensity) * c);\n"
            + "}";
    private static final String ZOOM_BLUR_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float intensity;\n"
            + "const highp vec2 center = vec2(0.5, 0.5);\n"
            + "void main() {\n"
            + "    highp vec2 step = (center - textureCoordinate) * intensity / 100.0;\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate) * 0.18;\n"
            + "    c += texture2D(inputImageTexture, textureCoordinate + step) * 0.15;\n"
            + "    c += texture2D(inputImageTexture, textureCoordinate + 2.0 * step) * 0.12;\n"
            + "    c += texture2D(inputImageTexture, textureCoordinate + 3.0 * step) * 0.09;\n"
            + "    c += texture2D(inputImageTexture, textureCoordinate + 4.0 * step) * 0.05;\n"
            + "    c += texture2D(inputImageTexture, textureCoordinate - step) * 0.15;\n"
            + "    c += texture2D(inputImageTexture, textureCoordinate - 2.0 * step) * 0.12;\n"
            + "    c += texture2D(inputImageTexture, textureCoordinate - 3.0 * step) * 0.09;\n"
            + "    c += texture2D(inputImageTexture, textureCoordinate - 4.0 * step) * 0.05;\n"
            + "    gl_FragColor = c;\n"
            + "}";

    public final int kind;
    public float intensity;
    public float value;
    public int intensityLocation;
    public int valueLocation;

    public SepiaFilter(int kind) {
        super(NO_FILTER_VERTEX_SHADER, kind == 0 ? SEPIA_SHADER : ZOOM_BLUR_SHADER);
        this.kind = kind;
        intensity = 1.0f;
        value = intensity;
    }

    @Override
    public void onInitialized() {
        intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
        valueLocation = intensityLocation;
        setFloat(intensityLocation, intensity);
    }

    /** Sets the setting (either field name) and queues it for the next draw. */
    @Override
    public void setFloat(int location, float v) {
        if (initialized && location == intensityLocation) {
            intensity = v;
            value = v;
        }
        super.setFloat(location, v);
    }
}
