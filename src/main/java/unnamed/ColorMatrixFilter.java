package unnamed;

import android.opengl.GLES20;

/**
 * False-colour filter: each pixel's luminance picks a colour between a dark colour and a light
 * colour. values holds both colours as six floats (r, g, b of the dark, then of the light one),
 * sent to the shader's colors[2] uniform at valuesLocation.
 */
public class ColorMatrixFilter extends ShaderRenderer {
    public static final String FRAGMENT_SHADER = ""
            + "precision lowp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec3 colors[2];\n"
            + "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float luminance = dot(textureColor.rgb, luminanceWeighting);\n"
            + "    gl_FragColor = vec4(mix(colors[0], colors[1], luminance), textureColor.a);\n"
            + "}";

    public float[] values = {0.0f, 0.0f, 0.5f, 1.0f, 0.0f, 0.0f};
    public int valuesLocation;

    public ColorMatrixFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        valuesLocation = GLES20.glGetUniformLocation(programId, "colors");
        setUniformArray(valuesLocation, values);
    }

    /** Queues the colours (groups of three floats) for the next draw. */
    public void setUniformArray(int location, float[] array) {
        final float[] copy = array.clone();
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform3fv(location, copy.length / 3, copy, 0);
        });
    }
}
