/*
 * Passes each format change to two receivers with identical arguments, listener first and
 * frameSink second.
 */
package unnamed;

import android.media.MediaFormat;
import androidx.media3.common.Format;

/** Forwards format changes to a listener and then to a frame sink. */
public final class TeeFrameSink implements MediaFormatListener {

  public final FrameSink frameSink;
  public final MediaFormatListener listener;

  public TeeFrameSink(FrameSink frameSink, MediaFormatListener listener) {

    this.frameSink = frameSink;
    this.listener = listener;
  }

  @Override
  public final void onFormatChanged(
      long presentationTimeUs,
      long playoutTimeUs,
      Format format,
      MediaFormat mediaFormat) {
    // If listener throws, frameSink never receives the change, since nothing is caught between the
    // two calls.
    listener.onFormatChanged(presentationTimeUs, playoutTimeUs, format, mediaFormat);
    frameSink.onFormatChanged(presentationTimeUs, playoutTimeUs, format, mediaFormat);
  }
}
