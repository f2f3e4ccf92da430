/*
 * DRM session provider that supports no DRM scheme: formats without drmInitData get no session and
 * crypto type 0, while any format carrying drmInitData gets crypto type 1 and a session error.
 * prepare needs no setup and does nothing.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

public final class DefaultDrmSessionProvider implements DrmSessionProvider {
    @Override // unnamed.DrmSessionProvider
    public final TaggedHolder2 acquireSession(DrmSessionEventListener.EventDispatcher mediaRequest, Format format) {
        if (format.drmInitData == null) {
            return null;
        }
        // Protected content fails with an unsupported-scheme DrmSessionException, error code 6001,
        // wrapped in a TaggedHolder2 tagged 22.
        return new TaggedHolder2(new DrmSession.DrmSessionException(
                new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001), 22);
    }

    @Override // unnamed.DrmSessionProvider
    public final int getCryptoType(Format format) {
        return format.drmInitData != null ? 1 : 0;
    }

    @Override // unnamed.DrmSessionProvider
    public final void prepare(Looper looper, SessionContext sessionContext) {
    }
}
