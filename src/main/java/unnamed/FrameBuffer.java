package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayDeque;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer that draws one texture (the picture) through a ShaderRenderer filter onto the
 * surface. GL work from other threads is queued with runOnDraw and runs at the next frame.
 * texture is the GL texture id (-1 for none) of a texWidth x texHeight picture; pixels holds a
 * camera frame converted to RGBA before upload. Scaling follows scaleType: CENTER_CROP crops the
 * picture to fill the view, CENTER_INSIDE fits it whole.
 */
public final class FrameBuffer implements GLSurfaceView.Renderer {
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_NORMAL = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    private static final float[] TEX_90 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    private static final float[] TEX_180 = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    private static final float[] TEX_270 = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    public ShaderRenderer renderer;
    public int texture = -1;
    public int texWidth;
    public int texHeight;
    public int viewWidth;
    public int viewHeight;
    public IntBuffer pixels;
    public Rotation rotation = Rotation.NORMAL;
    public ImageScaleType scaleType = ImageScaleType.CENTER_CROP;
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private final ArrayDeque<Runnable> drawQueue = new ArrayDeque<>();

    public FrameBuffer(ShaderRenderer renderer) {
        this.renderer = renderer;
        this.cubeBuffer = floatBuffer(CUBE);
        this.textureBuffer = floatBuffer(TEX_NORMAL);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        renderer.initialize();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(renderer.programId);
        renderer.bindSize(width, height);
        adjustScaling();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        while (true) {
            Runnable task;
            synchronized (drawQueue) {
                task = drawQueue.poll();
            }
            if (task == null) {
                break;
            }
            task.run();
        }
        renderer.onDraw(texture, cubeBuffer, textureBuffer);
    }

    /** Queues GL work for the next frame, on the GL thread. */
    public void runOnDraw(Runnable task) {
        synchronized (drawQueue) {
            drawQueue.add(task);
        }
    }

    /** The picture or its size changed: the drawing coordinates are worked out again. */
    public void rebuild() {
        adjustScaling();
    }

    /**
     * Fits the picture to the view: texture coordinates for the rotation, then either cropped
     * (CENTER_CROP) or the quad shrunk (CENTER_INSIDE) so the picture keeps its aspect ratio.
     */
    public void adjustScaling() {
        float outWidth = viewWidth;
        float outHeight = viewHeight;
        if (rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270) {
            outWidth = viewHeight;
            outHeight = viewWidth;
        }
        float[] cube = CUBE.clone();
        float[] coords = textureCoords().clone();
        if (texWidth > 0 && texHeight > 0 && outWidth > 0 && outHeight > 0) {
            float scale = Math.max(outWidth / texWidth, outHeight / texHeight);
            float ratioWidth = Math.round(texWidth * scale) / outWidth;
            float ratioHeight = Math.round(texHeight * scale) / outHeight;
            if (scaleType == ImageScaleType.CENTER_CROP) {
                float cropX = (1f - 1f / ratioWidth) / 2f;
                float cropY = (1f - 1f / ratioHeight) / 2f;
                for (int i = 0; i < coords.length; i += 2) {
                    coords[i] = coords[i] == 0f ? cropX : 1f - cropX;
                    coords[i + 1] = coords[i + 1] == 0f ? cropY : 1f - cropY;
                }
            } else {
                for (int i = 0; i < cube.length; i += 2) {
                    cube[i] = cube[i] / ratioHeight;
                    cube[i + 1] = cube[i + 1] / ratioWidth;
                }
            }
        }
        cubeBuffer.clear();
        cubeBuffer.put(cube).position(0);
        textureBuffer.clear();
        textureBuffer.put(coords).position(0);
    }

    private float[] textureCoords() {
        switch (rotation) {
            case ROTATION_90:
                return TEX_90;
            case ROTATION_180:
                return TEX_180;
            case ROTATION_270:
                return TEX_270;
            default:
                return TEX_NORMAL;
        }
    }
}
