/*
 * The filters list must be filled before initialize and bindSize run; a filter added later needs
 * another bindSize to get its texture. bindSize passes the size on to every child and creates one
 * framebuffer with a texture for each filter but the last. onDraw chains them: for three filters,
 * filter 0 reads textureId into texture 0, filter 1 reads texture 0 into texture 1, and filter 2
 * reads texture 1 into whatever framebuffer was bound at the call. release frees the textures and
 * then each child.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Filters run one after another: each but the last draws into its own off-screen texture (made
 * in bindSize), which the next one reads; the last draws to the current target.
 */
public class FilterGroup extends ShaderRenderer {
    /**
     * Vertices covering the whole viewport, used for intermediate passes so each off-screen
     * texture is filled edge to edge.
     */
    private static final float[] FULL_CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * Texture coordinates in the same corner order as FULL_CUBE, so an intermediate texture is
     * read whole and not flipped.
     */
    private static final float[] IDENTITY_TEXTURE = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    public final List<ShaderRenderer> filters = new ArrayList<>();
    private final FloatBuffer fullCube = buffer(FULL_CUBE);
    private final FloatBuffer identityTexture = buffer(IDENTITY_TEXTURE);
    private int[] frameBuffers;
    private int[] frameTextures;

    public FilterGroup() {
        super();
    }

    @Override
    public void onInitialized() {
        for (ShaderRenderer filter : filters) filter.initialize();
    }

    @Override
    public void bindSize(int width, int height) {
        super.bindSize(width, height);
        // Deleting before creating keeps a resize from leaking the textures of the previous size.
        deleteFrameBuffers();
        for (ShaderRenderer filter : filters) filter.bindSize(width, height);
        // One texture fewer than filters: 3 filters need 2, and a single filter needs none because
        // it draws straight to the target.
        int count = filters.size() - 1;
        if (count <= 0) return;
        frameBuffers = new int[count];
        frameTextures = new int[count];
        GLES20.glGenFramebuffers(count, frameBuffers, 0);
        GLES20.glGenTextures(count, frameTextures, 0);
        for (int i = 0; i < count; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextures[i]);
            // Null data only allocates width by height RGBA storage for the earlier filter to
            // render into.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameTextures[i], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
        // Restores the default framebuffer, so drawing that follows bindSize does not land in the
        // last texture made.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        int count = filters.size();
        if (!initialized || count == 0) return;
        // With several filters but no textures yet, bindSize has not run and the frame is skipped.
        if (count > 1 && frameBuffers == null) return;
        int[] target = new int[1];
        // The caller's binding is read so that the last pass draws where the caller chose, which
        // need not be the default framebuffer.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
        int input = textureId;
        for (int i = 0; i < count; i++) {
            boolean last = i == count - 1;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? target[0] : frameBuffers[i]);
            // Intermediate textures are cleared to transparent so pixels from the previous frame
            // cannot show through transparent output.
            if (!last) GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            if (!last) GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Only the first pass uses the caller's texture coordinates and only the last uses the
            // caller's vertices, so cropping and placement each apply once.
            filters.get(i).onDraw(input,
                    last ? cubeBuffer : fullCube,
                    i == 0 ? textureBuffer : identityTexture);
            if (!last) input = frameTextures[i];
        }
    }

    @Override
    public void release() {
        deleteFrameBuffers();
        for (ShaderRenderer filter : filters) filter.release();
        super.release();
    }

    private void deleteFrameBuffers() {
        if (frameTextures != null) GLES20.glDeleteTextures(frameTextures.length, frameTextures, 0);
        if (frameBuffers != null) GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
        frameTextures = null;
        frameBuffers = null;
    }

    private static FloatBuffer buffer(float[] values) {
        // Four bytes per float in native order, the direct layout that GLES20 vertex attribute
        // calls read.
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }
}
