/*
 * Forwards surface lifecycle events from either a TextureView or a SurfaceView holder to a
 * MetricsOwner, giving it a Surface to render into and the current size. Texture events always set
 * the surface, while holder events set or clear it only when surfaceViewMode is on. Both paths
 * report a size of 0 by 0 on destruction.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class SurfaceCallbacks implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final MetricsOwner videoView;

    public SurfaceCallbacks(MetricsOwner videoView) {
        this.videoView = videoView;
    }

    // SurfaceTextureListener methods
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Surface newSurface = new Surface(surface);
        videoView.setSurface(newSurface);
        // The wrapper is also stored in textureSurface, so the view keeps hold of the Surface it
        // was given.
        videoView.textureSurface = newSurface;
        videoView.setVideoSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        videoView.setSurface(null);
        videoView.setVideoSize(0, 0);
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        videoView.setVideoSize(width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // No-op
    }

    // SurfaceHolder.Callback methods
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Holder events are ignored for the surface unless surfaceViewMode is on, but size changes
        // are still passed on.
        if (videoView.surfaceViewMode) {
            videoView.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        videoView.setVideoSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (videoView.surfaceViewMode) {
            videoView.setSurface(null);
        }
        videoView.setVideoSize(0, 0);
    }
}
