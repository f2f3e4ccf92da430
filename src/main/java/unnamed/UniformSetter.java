/*
 * Sets one float shader uniform as a deferred task: calls the renderer's prepare, then glUniform1f
 * writes value at uniformLocation, which needs a current GL context on the running thread.
 */
package unnamed;

import android.opengl.GLES20;

public final class UniformSetter
implements Runnable {
	public final int uniformLocation;
	public final float value;
	public final ShaderRenderer renderer;

	public UniformSetter(ShaderRenderer renderer, int uniformLocation, float value) {
		this.renderer = renderer;
		this.uniformLocation = uniformLocation;
		this.value = value;
	}

	@Override
	public final void run() {
		this.renderer.prepare();
		GLES20.glUniform1f(this.uniformLocation, this.value);
	}
}
