/*
 * Applies the emboss kernel in one fragment-shader pass and keeps the alpha of the centre pixel.
 * Intensity and texel size are uniforms whose locations are looked up in onInitialized. Values set
 * before that are kept in fields and sent there, and later changes are queued with runOnDraw.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * Emboss: a 3 x 3 convolution with the kernel {-2i, -i, 0; -i, 1, i; 0, i, 2i} for the intensity i
 * (0..4, default 1). The texel size follows the output size (bindSize).
 */
public class EmbossFilter extends ShaderRenderer {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float intensity;\n"
            + "uniform highp vec2 texelSize;\n"
            + "void main() {\n"
            + "    highp vec2 t = texelSize;\n"
            + "    highp vec2 p = textureCoordinate;\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, p);\n"
            + "    lowp vec3 sum = c.rgb\n"
            + "        - 2.0 * intensity * texture2D(inputImageTexture, p + vec2(-t.x, -t.y)).rgb\n"
            + "        - intensity * texture2D(inputImageTexture, p + vec2(0.0, -t.y)).rgb\n"
            + "        - intensity * texture2D(inputImageTexture, p + vec2(-t.x, 0.0)).rgb\n"
            + "        + intensity * texture2D(inputImageTexture, p + vec2(t.x, 0.0)).rgb\n"
            + "        + intensity * texture2D(inputImageTexture, p + vec2(0.0, t.y)).rgb\n"
            + "        + 2.0 * intensity * texture2D(inputImageTexture, p + vec2(t.x, t.y)).rgb;\n"
            + "    gl_FragColor = vec4(sum, c.a);\n"
            + "}";

    public float intensity = 1.0f;
    public int intensityLocation;
    private int texelSizeLocation;

    public EmbossFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
        texelSizeLocation = GLES20.glGetUniformLocation(programId, "texelSize");
        setFloat(intensityLocation, intensity);
        sendTexelSize();
    }

    @Override
    public void bindSize(int width, int height) {
        super.bindSize(width, height);
        // Before initialization the location is unknown, so onInitialized sends the size instead.
        if (initialized) sendTexelSize();
    }

    /** Sets the emboss strength and queues it for the next draw. */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
        if (initialized) setFloat(intensityLocation, intensity);
    }

    private void sendTexelSize() {
        // A width of 1080 gives a step of about 0.000926. A size of zero gives 0 instead of
        // dividing by zero, which puts every sample on the centre pixel and leaves the picture
        // unchanged.
        final float w = outputWidth > 0 ? 1.0f / outputWidth : 0.0f;
        final float h = outputHeight > 0 ? 1.0f / outputHeight : 0.0f;
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform2f(texelSizeLocation, w, h);
        });
    }
}
