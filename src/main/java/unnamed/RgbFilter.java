/*
 * The shader multiplies each colour channel by its uniform and passes alpha through unchanged.
 * onInitialized finds the three uniform locations in the linked program and sends the current
 * factors to them.
 */
package unnamed;

import android.opengl.GLES20;

/** RGB adjustment: red, green and blue are each multiplied by their own factor (1 unchanged). */
public class RgbFilter extends ShaderRenderer {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float red;\n"
            + "uniform highp float green;\n"
            + "uniform highp float blue;\n"
            + "void main() {\n"
            + "    highp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(c.r * red, c.g * green, c.b * blue, c.a);\n"
            + "}";

    /**
     * A factor of 1.0 leaves its channel unchanged; e.g. red 1.2 on a channel value of 0.5 gives
     * 0.6.
     */
    public float red = 1.0f;
    public float green = 1.0f;
    public float blue = 1.0f;
    public int redLocation;
    public int greenLocation;
    public int blueLocation;

    public RgbFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        redLocation = GLES20.glGetUniformLocation(programId, "red");
        greenLocation = GLES20.glGetUniformLocation(programId, "green");
        blueLocation = GLES20.glGetUniformLocation(programId, "blue");
        // Sends the field values right away; without this step, the uniforms would keep GL's
        // default of 0 and the image would draw black.
        setFloat(redLocation, red);
        setFloat(greenLocation, green);
        setFloat(blueLocation, blue);
    }
}
