/*
 * Callback that takes three objects in onUpdate and raw bytes in onEvent.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public interface RenderCallback {

  void onUpdate(
          TimestampAdjuster2 converter,
          ExtractorOutput calendar,
          ImageSaver3 streamInfo
  );

  void onEvent(ParsableByteArray media) ;

}
