/*
 * Shows the picture through a glass sphere, using one fragment shader and the passthrough vertex
 * shader. onInitialized looks up the four uniforms, sends firstValue and secondValue, and fixes
 * the centre; bindSize sends the height-to-width ratio on each resize. Assigning either field
 * later resends nothing; setUniform with the matching location does.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * Glass-sphere refraction filter: the picture is seen through a sphere in the middle of the
 * canvas. firstValue is the sphere's radius (0..1 of the width), secondValue the refractive index;
 * firstLocation and secondLocation are their uniforms.
 */
public class EditorCallback2 extends ShaderRenderer {
    /**
     * Outside the radius, inside is 0, so those pixels come out transparent black. Example: at the
     * centre with radius 0.25, depth is 0.25, the normal is (0,0,1), refracted.xy is 0, and the
     * texture is sampled at (0.5, 0.5).
     */
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 center;\n"
            + "uniform highp float radius;\n"
            + "uniform highp float aspectRatio;\n"
            + "uniform highp float refractiveIndex;\n"
            + "void main() {\n"
            + "    highp vec2 coordinate = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n"
            + "    highp float distanceFromCenter = distance(center, coordinate);\n"
            + "    lowp float inside = step(distanceFromCenter, radius);\n"
            + "    distanceFromCenter = distanceFromCenter / radius;\n"
            + "    highp float depth = radius * sqrt(1.0 - distanceFromCenter * distanceFromCenter);\n"
            + "    highp vec3 normal = normalize(vec3(coordinate - center, depth));\n"
            + "    highp vec3 refracted = refract(vec3(0.0, 0.0, -1.0), normal, refractiveIndex);\n"
            + "    gl_FragColor = texture2D(inputImageTexture, (refracted.xy + 1.0) * 0.5) * inside;\n"
            + "}";

    public float firstValue = 0.25f;
    public float secondValue = 0.71f;
    public int firstLocation;
    public int secondLocation;
    private int centerLocation;
    private int aspectRatioLocation;

    public EditorCallback2() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        firstLocation = GLES20.glGetUniformLocation(programId, "radius");
        secondLocation = GLES20.glGetUniformLocation(programId, "refractiveIndex");
        centerLocation = GLES20.glGetUniformLocation(programId, "center");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "aspectRatio");
        setUniform(firstValue, firstLocation);
        setUniform(secondValue, secondLocation);
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform2f(centerLocation, 0.5f, 0.5f);
        });
    }

    @Override
    public void bindSize(int width, int height) {
        super.bindSize(width, height);
        // Height over width, e.g. 1920/1080 ≈ 1.78; a zero width takes 1 to avoid dividing by
        // zero.
        final float ratio = width == 0 ? 1f : (float) height / width;
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform1f(aspectRatioLocation, ratio);
        });
    }

    /** Queues a float uniform for the next draw. */
    public void setUniform(float value, int location) {
        // Note the argument order here: value first, then location.
        setFloat(location, value);
    }
}
