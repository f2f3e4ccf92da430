/*
 * Reads media samples from an extractor input at a given position, queues samples with flags and a
 * timestamp, and seeks to a time.
 */
package unnamed;

import java.io.IOException;
import androidx.media3.extractor.ExtractorInput;

public interface SampleReader2 {
   void queueSample(int flags, long timeUs);

   boolean readSample(ExtractorInput input, long position) throws IOException;

   void seekTo(long timeUs);
}
