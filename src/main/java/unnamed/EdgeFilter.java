/*
 * Runs a Sobel operator in a fragment shader over the red channel of the input texture, with one
 * of two outputs fixed at construction through the final kind. Once the program exists,
 * onInitialized looks up the value and texelSize uniforms and sends their first values; after
 * that, setValue and bindSize resend them, and the texel size is handed over inside runOnDraw.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * Sobel edge detection on a grey picture, picked by kind: 0 edge strength (value multiplies the
 * edge magnitude, default 1), 1 threshold edges (white where the magnitude exceeds value, default
 * 0.8). setIntensity and setValue both set value. The texel size follows the output size.
 */
public class EdgeFilter extends ShaderRenderer {
    /**
     * Example: a hard black-to-white vertical edge gives v = 1 + 2 + 1 = 4 and h = 0, so mag = 4;
     * kind 0 with value 1 writes white, and kind 1 passes it for any threshold up to 4.
     */
    private static String shader(int kind) {
        return "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float value;\n"
                + "uniform highp vec2 texelSize;\n"
                + "highp float lum(highp vec2 d) {\n"
                + "    return texture2D(inputImageTexture, textureCoordinate + d * texelSize).r;\n"
                + "}\n"
                + "void main() {\n"
                + "    highp float tl = lum(vec2(-1.0, -1.0));\n"
                + "    highp float t = lum(vec2(0.0, -1.0));\n"
                + "    highp float tr = lum(vec2(1.0, -1.0));\n"
                + "    highp float l = lum(vec2(-1.0, 0.0));\n"
                + "    highp float r = lum(vec2(1.0, 0.0));\n"
                + "    highp float bl = lum(vec2(-1.0, 1.0));\n"
                + "    highp float b = lum(vec2(0.0, 1.0));\n"
                + "    highp float br = lum(vec2(1.0, 1.0));\n"
                + "    highp float h = -tl - 2.0 * t - tr + bl + 2.0 * b + br;\n"
                + "    highp float v = -bl - 2.0 * l - tl + br + 2.0 * r + tr;\n"
                + "    highp float mag = length(vec2(h, v));\n"
                + (kind == 0
                    ? "    gl_FragColor = vec4(vec3(mag * value), 1.0);\n"
                    : "    gl_FragColor = vec4(vec3(step(value, mag)), 1.0);\n")
                + "}";
    }

    public final int kind;
    public float value;
    public int valueLocation;
    private int texelSizeLocation;

    public EdgeFilter(int kind) {
        super(NO_FILTER_VERTEX_SHADER, shader(kind));
        this.kind = kind;
        value = kind == 0 ? 1.0f : 0.8f;
    }

    @Override
    public void onInitialized() {
        valueLocation = GLES20.glGetUniformLocation(programId, "value");
        texelSizeLocation = GLES20.glGetUniformLocation(programId, "texelSize");
        setFloat(valueLocation, value);
        sendTexelSize();
    }

    @Override
    public void bindSize(int width, int height) {
        super.bindSize(width, height);
        // Before initialization the uniform location is still unknown; onInitialized sends the
        // size then, from the outputWidth and outputHeight that super.bindSize stored.
        if (initialized) sendTexelSize();
    }

    /** Edge strength (kind 0) or threshold (kind 1). */
    public void setValue(float value) {
        this.value = value;
        if (initialized) setFloat(valueLocation, value);
    }

    /** The same as setValue. */
    public void setIntensity(float value) {
        setValue(value);
    }

    private void sendTexelSize() {
        // A texel is 1/size in texture coordinates, e.g. 1/1080 ≈ 0.000926; a zero size gives 0,
        // so all eight samples read the same texel and the magnitude stays 0.
        final float w = outputWidth > 0 ? 1.0f / outputWidth : 0.0f;
        final float h = outputHeight > 0 ? 1.0f / outputHeight : 0.0f;
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform2f(texelSizeLocation, w, h);
        });
    }
}
