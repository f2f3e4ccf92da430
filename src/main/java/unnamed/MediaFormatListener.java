/*
 * Callback for a track format change, with timing and the new MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

public interface MediaFormatListener {

  void onFormatChanged(long presentationTimeUs, long elapsedSinceStartOfLoopMs, TrackFormat newFormat,
      MediaFormat newMediaFormat);
}
