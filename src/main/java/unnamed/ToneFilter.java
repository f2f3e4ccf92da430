package unnamed;

import android.opengl.GLES20;

/**
 * Colour balance: three colour shifts (r, g, b, each -1..1) added to the shadows (firstShift),
 * the midtones (secondShift) and the highlights (thirdShift), each weighted by how much the pixel's
 * luminance falls in that band. With preserveLuminosity (also called flag; the int uniform at
 * preserveLuminosityLocation = flagLocation) the result is scaled back to the original luminance.
 */
public class ToneFilter extends ShaderRenderer {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp vec3 shadowsShift;\n"
            + "uniform lowp vec3 midtonesShift;\n"
            + "uniform lowp vec3 highlightsShift;\n"
            + "uniform int preserveLuminosity;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    highp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp float l = dot(c.rgb, W);\n"
            + "    highp float shadows = clamp(1.0 - l * 3.0, 0.0, 1.0);\n"
            + "    highp float highlights = clamp(l * 3.0 - 2.0, 0.0, 1.0);\n"
            + "    highp float midtones = 1.0 - shadows - highlights;\n"
            + "    highp vec3 rgb = clamp(c.rgb + shadowsShift * shadows * 0.5 + midtonesShift * midtones * 0.5\n"
            + "            + highlightsShift * highlights * 0.5, 0.0, 1.0);\n"
            + "    if (preserveLuminosity != 0) {\n"
            + "        highp float l2 = dot(rgb, W);\n"
            + "        if (l2 > 0.0) rgb = clamp(rgb * (l / l2), 0.0, 1.0);\n"
            + "    }\n"
            + "    gl_FragColor = vec4(rgb, c.a);\n"
            + "}";

    public float[] firstShift = {0.0f, 0.0f, 0.0f};
    public float[] secondShift = {0.0f, 0.0f, 0.0f};
    public float[] thirdShift = {0.0f, 0.0f, 0.0f};
    public int firstShiftLocation;
    public int secondShiftLocation;
    public int thirdShiftLocation;
    public boolean preserveLuminosity = true;
    public boolean flag = true;
    public int preserveLuminosityLocation;
    public int flagLocation;

    public ToneFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        firstShiftLocation = GLES20.glGetUniformLocation(programId, "shadowsShift");
        secondShiftLocation = GLES20.glGetUniformLocation(programId, "midtonesShift");
        thirdShiftLocation = GLES20.glGetUniformLocation(programId, "highlightsShift");
        preserveLuminosityLocation = GLES20.glGetUniformLocation(programId, "preserveLuminosity");
        flagLocation = preserveLuminosityLocation;
        setFloatArray(firstShiftLocation, firstShift);
        setFloatArray(secondShiftLocation, secondShift);
        setFloatArray(thirdShiftLocation, thirdShift);
        setInteger(preserveLuminosityLocation, preserveLuminosity && flag ? 1 : 0);
    }

    /** The same as setFloatArray: queues a shift (r, g, b) for the next draw. */
    public void setUniformArray(int location, float[] shift) {
        setFloatArray(location, shift);
    }
}
