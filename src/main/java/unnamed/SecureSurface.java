package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * A {@link Surface} backed by a {@link SurfaceTexture} whose release is handed to its owner.
 */
public final class SecureSurface extends Surface {

  public static boolean secureModeChecked;
  public static int secureMode;

  public final boolean protectedContent;
  public final SurfaceReleaseHandler owner;

  public boolean released;

  public SecureSurface(SurfaceReleaseHandler handlerThread, SurfaceTexture surfaceTexture,
                       boolean requiresSecureDecoder) {
    super(surfaceTexture);
    this.owner = handlerThread;
    protectedContent = requiresSecureDecoder;
  }

  @Override
  public final void release() {
    super.release();
    // Locking on the owner makes the flag check and the message send one step, so repeated or
    // concurrent release calls queue message 2 at most once. super.release() still runs on every
    // call.
    synchronized (owner) {
      if (!released) {
        owner.handler.sendEmptyMessage(2);
        released = true;
      }
    }
  }

  /**
   * Returns whether the device supports the required secure context features.
   */
  public static synchronized boolean querySecureMode() {
    // The result is computed once and cached in static fields. The method is synchronized so
    // concurrent first callers don't both probe EGL.
    if (!secureModeChecked) {
      // 0: not supported, 1: protected content with surfaceless context, 2: protected content only
      try {
        if (!ActivityStateUtils.isEglExtensionSupported("EGL_EXT_protected_content")) {
          secureMode = 0;
        } else if (ActivityStateUtils.isEglExtensionSupported("EGL_KHR_surfaceless_context")) {
          secureMode = 1;
        } else {
          secureMode = 2;
        }
      } catch (Persisted e) {
        Preconditions2.warn("Failed to determine secure mode due to GL error: " + e.getMessage());
        secureMode = 0;
      }
      secureModeChecked = true;
    }
    // Modes 1 and 2 both count as supported.
    return secureMode != 0;
  }

}
