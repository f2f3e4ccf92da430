/*
 * Format-change listener whose callback does nothing, so every format change passed to it is
 * dropped.
 */
package unnamed;

import android.media.MediaFormat;
import androidx.media3.common.Format;

public final class NoOpVideoFrameListener implements MediaFormatListener {
    @Override
    public void onFormatChanged(long encoderDelay, long decoderDelay, Format format,
        MediaFormat mediaFormat) {
    }
}
