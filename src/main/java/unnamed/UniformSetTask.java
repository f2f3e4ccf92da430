package unnamed;

import android.opengl.GLES20;

/**
 * Sets an integer uniform in a shader program after preparing the renderer, so the call can be
 * queued to run on the GL thread.
 */
public final class UniformSetTask implements Runnable {

    public final ShaderRenderer renderer;
    public final int location;
    public final int value;

    public UniformSetTask(ShaderRenderer shaderRenderer, int location, int value) {
        this.renderer = shaderRenderer;
        this.location = location;
        this.value = value;
    }

    @Override
    public final void run() {
        this.renderer.prepare();
        // The uniform goes to whichever program is current in this thread's GL context, so this
        // must run on the renderer's thread.
        GLES20.glUniform1i(this.location, this.value);
    }
}
