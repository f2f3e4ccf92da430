/*
 * Loudness update listener that returns the parameter bundle it receives unchanged, so no codec
 * settings are altered.
 */
package unnamed;

import android.media.LoudnessCodecController$OnLoudnessCodecUpdateListener;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessCallback implements LoudnessCodecController$OnLoudnessCodecUpdateListener {
    public final UserSession owner;

    public LoudnessCallback(UserSession loudnessCodecController) {
        owner = loudnessCodecController;
    }

    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
        ((CallbackMode) owner.sink).getClass();
        return bundle;
    }
}
