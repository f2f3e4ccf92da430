package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class GlVideoSurfaceView extends GLSurfaceView implements VideoBufferRenderer {

    public final GlVideoRenderer renderer;

    public GlVideoSurfaceView(Context context) {
        super(context, /* attrs= */ null);
        renderer = new GlVideoRenderer(this);
        // Keeps the EGL context across pause where the device allows it, so GL state need not be
        // rebuilt on resume.
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Zero is GLSurfaceView.RENDERMODE_WHEN_DIRTY, so a frame draws only after requestRender.
        setRenderMode(DEFAULT_FLAG);
    }

    @Deprecated
    public VideoBufferRenderer getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    @Override
    public void setOutputBuffer(OutputBuffer outputBuffer) {
        // Only one buffer may be pending; setting another before the renderer takes the first
        // releases the first, as it will never be drawn.
        OutputBuffer oldPendingOutput = renderer.pendingOutput.getAndSet(outputBuffer);
        if (oldPendingOutput != null) {
            oldPendingOutput.release();
        }
        renderer.surfaceView.requestRender();
    }

    public static final int DEFAULT_FLAG = 0;

}
