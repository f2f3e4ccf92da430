/*
 * Both shaders sample the main picture and a second texture bound to unit 3 at the same
 * coordinates. The fragment shader is chosen once, in the constructor, from kind. The intensity
 * value is held on the Java side, pushed into the uniform at initialization and kept in step by
 * setFloat. onDraw rebinds the second texture before each draw, and release deletes it.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A two-input filter, picked by kind: 0 dissolve blend (the picture mixed with a second picture by
 * the intensity, 0..1), 1 lookup (each colour replaced through a 512 x 512 lookup-table image,
 * mixed in by the intensity). The second picture is read from texture unit 3 (secondTextureId,
 * -1 while none is set: the unit is then empty and reads as black). intensity and mix both hold
 * the setting, intensityLocation and mixLocation both the uniform "intensity".
 */
public class DissolveFilter extends ShaderRenderer {
    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate.xy;\n"
            + "}";
    private static final String DISSOLVE_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform lowp float intensity;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 c2 = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    gl_FragColor = mix(c, c2, intensity);\n"
            + "}";
    /**
     * The blue channel, scaled to 0..63, picks one of 64 tiles in an 8 x 8 grid; floor and ceil
     * pick the two neighbouring tiles, and fract(blue) blends them. For c.b = 0.5, blue is 31.5,
     * so tile 31 sits at row 3, column 7 and tile 32 at row 4, column 0. Each tile is an eighth of
     * the texture, and the half-texel offset with the scale 0.125 - 1/512 keeps red and green from
     * 0 to 1 on texel centres inside the tile.
     */
    private static final String LOOKUP_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform lowp float intensity;\n"
            + "void main() {\n"
            + "    highp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp float blue = c.b * 63.0;\n"
            + "    highp vec2 q1;\n"
            + "    q1.y = floor(floor(blue) / 8.0);\n"
            + "    q1.x = floor(blue) - (q1.y * 8.0);\n"
            + "    highp vec2 q2;\n"
            + "    q2.y = floor(ceil(blue) / 8.0);\n"
            + "    q2.x = ceil(blue) - (q2.y * 8.0);\n"
            + "    highp vec2 t1 = q1 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
            + "    highp vec2 t2 = q2 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
            + "    lowp vec4 n = mix(texture2D(inputImageTexture2, t1), texture2D(inputImageTexture2, t2), fract(blue));\n"
            + "    gl_FragColor = mix(c, vec4(n.rgb, c.a), intensity);\n"
            + "}";

    public final int kind;
    public float intensity;
    public float mix;
    public int intensityLocation;
    public int mixLocation;
    public int secondTextureId = -1;
    private int secondTextureLocation;

    public DissolveFilter(int kind) {
        super(VERTEX_SHADER, kind == 0 ? DISSOLVE_SHADER : LOOKUP_SHADER);
        this.kind = kind;
        // Dissolve starts at an even 50/50 mix, and lookup starts at the full table colour.
        intensity = kind == 0 ? 0.5f : 1.0f;
        mix = intensity;
    }

    @Override
    public void onInitialized() {
        intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
        mixLocation = intensityLocation;
        secondTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
        // Pushes the value held before initialization into the new program's uniform.
        setFloat(intensityLocation, intensity);
    }

    @Override
    public void setFloat(int location, float v) {
        // Only the intensity uniform updates the fields, and only once its location is known;
        // before that, intensityLocation is still 0.
        if (initialized && location == intensityLocation) {
            intensity = v;
            mix = v;
        }
        super.setFloat(location, v);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (initialized) {
            // The program must be current for glUniform1i to reach this shader's sampler.
            GLES20.glUseProgram(programId);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId == -1 ? 0 : secondTextureId);
            GLES20.glUniform1i(secondTextureLocation, 3);
        }
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void release() {
        if (secondTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{secondTextureId}, 0);
            // Reset so that a second release does not delete the texture name again.
            secondTextureId = -1;
        }
        super.release();
    }
}
