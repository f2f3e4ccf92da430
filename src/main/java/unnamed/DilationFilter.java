/*
 * Generates a fragment shader for each filter that takes the per-channel maximum over a square
 * window around each pixel. It then outputs either the luminance of that maximum or the maximum
 * colour itself, keeping the centre pixel's alpha. onInitialized and bindSize keep the texelSize
 * uniform at one output pixel.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * Dilation: each pixel takes the brightest value found within radius pixels (1..4) along both
 * axes, picked by kind: 0 on the luminance (a grey picture), 1 on each of red, green and blue
 * apart. The texel size follows the output size (bindSize).
 */
public class DilationFilter extends ShaderRenderer {
    private static String shader(int radius, int kind) {
        StringBuilder s = new StringBuilder()
                .append("varying highp vec2 textureCoordinate;\n")
                .append("uniform sampler2D inputImageTexture;\n")
                .append("uniform highp vec2 texelSize;\n")
                .append("const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n")
                .append("void main() {\n")
                .append("    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n")
                .append("    lowp vec4 m = c;\n")
                .append("    lowp vec4 s;\n");
        // Unrolls the window into fixed samples and skips the centre, which is already in c:
        // radius 2 gives 5 x 5 - 1 = 24 lookups, radius 4 gives 80. The appended ".0" turns each
        // index into a float literal such as -2.0.
        for (int i = -radius; i <= radius; i++) {
            for (int j = -radius; j <= radius; j++) {
                if (i == 0 && j == 0) continue;
                s.append("    s = texture2D(inputImageTexture, textureCoordinate + vec2(")
                        .append(i).append(".0, ").append(j).append(".0) * texelSize);\n")
                        .append("    m = max(m, s);\n");
            }
        }
        if (kind == 0) {
            s.append("    gl_FragColor = vec4(vec3(dot(m.rgb, W)), c.a);\n");
        } else {
            s.append("    gl_FragColor = vec4(m.rgb, c.a);\n");
        }
        return s.append("}").toString();
    }

    public final int radius;
    public final int kind;
    private int texelSizeLocation;

    public DilationFilter(int radius, int kind) {
        // Clamps radius to 1..4 before the shader is built, so 0 becomes 1 and 9 becomes 4.
        this(Math.max(1, Math.min(4, radius)), kind, true);
    }

    private DilationFilter(int radius, int kind, boolean clamped) {
        super(NO_FILTER_VERTEX_SHADER, shader(radius, kind));
        this.radius = radius;
        this.kind = kind;
    }

    @Override
    public void onInitialized() {
        texelSizeLocation = GLES20.glGetUniformLocation(programId, "texelSize");
        sendTexelSize();
    }

    @Override
    public void bindSize(int width, int height) {
        super.bindSize(width, height);
        // Until initialization the uniform location is unknown, so onInitialized sends the size
        // itself.
        if (initialized) sendTexelSize();
    }

    private void sendTexelSize() {
        // One pixel in texture units: a width of 800 gives 0.00125. A zero size gives 0, so every
        // sample reads the centre pixel.
        final float w = outputWidth > 0 ? 1.0f / outputWidth : 0.0f;
        final float h = outputHeight > 0 ? 1.0f / outputHeight : 0.0f;
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform2f(texelSizeLocation, w, h);
        });
    }
}
