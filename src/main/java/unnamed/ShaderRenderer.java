package unnamed;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * A GL ES 2.0 image filter: a shader program that draws a texture onto the current surface.
 * This base draws the texture unchanged; filters give their own fragment shader and set uniforms
 * through runOnDraw (the tasks run on the GL thread just before the next draw). All methods that
 * touch GL must run on the thread holding the GL context.
 */
public class ShaderRenderer {
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    private final LinkedList<Runnable> pendingOnDraw = new LinkedList<>();
    private final String vertexShader;
    private final String fragmentShader;

    public int programId;
    public int attribPosition;
    public int uniformTexture;
    public int attribTextureCoordinate;
    public int outputWidth;
    public int outputHeight;
    public boolean initialized;

    public ShaderRenderer() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public ShaderRenderer(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Compiles and links the program and looks up its attributes; then onInitialized. */
    public final void initialize() {
        programId = loadProgram(vertexShader, fragmentShader);
        attribPosition = GLES20.glGetAttribLocation(programId, "position");
        uniformTexture = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        attribTextureCoordinate = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        initialized = true;
        onInitialized();
    }

    /** Called once the program exists; filters look up their uniforms here. */
    public void onInitialized() {
    }

    /** Initialises the program if that has not happened yet, and makes it current. */
    public void prepare() {
        if (!initialized) initialize();
        GLES20.glUseProgram(programId);
    }

    /** Frees the program; the filter can be initialised again later. */
    public void release() {
        initialized = false;
        if (programId != 0) GLES20.glDeleteProgram(programId);
        programId = 0;
    }

    /** Same as release, for a filter that will not be used again. */
    public void destroy() {
        release();
    }

    /** The size of the surface the filter draws to. */
    public void bindSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Draws the texture with the given vertex and texture-coordinate buffers. */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(programId);
        runPendingOnDraw();
        if (!initialized) return;
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(attribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate);
        if (textureId != ImageTypeReader.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(uniformTexture, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(attribPosition);
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Queues an int uniform update for the next draw. */
    public void setInteger(int location, int value) {
        runOnDraw(new UniformSetTask(this, location, value));
    }

    /** Queues a float uniform update for the next draw. */
    public void setFloat(int location, float value) {
        runOnDraw(new UniformSetter(this, location, value));
    }

    /** The same as setFloat(location, value), value first. */
    public void setFloat(float value, int location) {
        setFloat(location, value);
    }

    /** The same as setFloat(location, value), value first. */
    public void setUniform(float value, int location) {
        setFloat(location, value);
    }

    /** Queues a vec3 array uniform (groups of three floats) for the next draw. */
    public void setFloatArray(int location, float[] array) {
        final float[] copy = array.clone();
        runOnDraw(() -> {
            prepare();
            GLES20.glUniform3fv(location, copy.length / 3, copy, 0);
        });
    }

    /** The same as runOnDraw. */
    public void queueTask(Runnable task) {
        runOnDraw(task);
    }

    public void runOnDraw(Runnable task) {
        synchronized (pendingOnDraw) {
            pendingOnDraw.addLast(task);
        }
    }

    private void runPendingOnDraw() {
        while (true) {
            Runnable task;
            synchronized (pendingOnDraw) {
                if (pendingOnDraw.isEmpty()) return;
                task = pendingOnDraw.removeFirst();
            }
            task.run();
        }
    }

    /** Compiles both shaders and links them; 0 when either fails. */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        if (vertex == 0) return 0;
        int fragment = loadShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fragment == 0) {
            GLES20.glDeleteShader(vertex);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
