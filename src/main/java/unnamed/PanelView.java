package unnamed;

import android.opengl.GLES20;

/**
 * Swirl: the picture is twisted around the middle of the canvas within radius (0.5 of the canvas),
 * by angle at the centre, fading to none at the edge of the radius. angle and value both hold the
 * setting, angleLocation and valueLocation both the uniform "angle" (the two editors name them
 * differently).
 */
public class PanelView extends ShaderRenderer {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float angle;\n"
            + "const highp vec2 center = vec2(0.5, 0.5);\n"
            + "const highp float radius = 0.5;\n"
            + "void main() {\n"
            + "    highp vec2 p = textureCoordinate - center;\n"
            + "    highp float dist = length(p);\n"
            + "    if (dist < radius) {\n"
            + "        highp float percent = (radius - dist) / radius;\n"
            + "        highp float theta = percent * percent * angle * 8.0;\n"
            + "        highp float s = sin(theta);\n"
            + "        highp float c = cos(theta);\n"
            + "        p = vec2(dot(p, vec2(c, -s)), dot(p, vec2(s, c)));\n"
            + "    }\n"
            + "    gl_FragColor = texture2D(inputImageTexture, p + center);\n"
            + "}";

    public float angle = 1.0f;
    public float value = 1.0f;
    public int angleLocation;
    public int valueLocation;

    public PanelView() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInitialized() {
        angleLocation = GLES20.glGetUniformLocation(programId, "angle");
        valueLocation = angleLocation;
        setFloat(angleLocation, angle);
    }
}
