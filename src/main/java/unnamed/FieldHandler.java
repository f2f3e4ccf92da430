/*
 * Callback contract for events on a media period. Each method receives an int event code and a
 * MediaPeriodId, along with an HttpResponse2, a FileEntry2 or both.
 */
package unnamed;

import java.io.IOException;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public interface FieldHandler {
    /**
     * The error callback also carries the IOException and whether the operation was canceled.
     */
    void onFieldError(int rawEvent, MediaPeriodId periodId, HttpResponse2 message2, FileEntry2 error, IOException cause, boolean wasCanceled)
            ;

    void mergeField(int sourceEvent, MediaPeriodId periodId, HttpResponse2 prevMessage, FileEntry2 nextMessage)
            ;

    void readField(int messageEvent, MediaPeriodId periodId, HttpResponse2 localMessage, FileEntry2 payload)
            ;

    void skipField(int mediaEvent, MediaPeriodId playerConfig, FileEntry2 data) ;

    void writeFieldCounted(int parameters, MediaPeriodId languageConstraints, HttpResponse2 audioConfig,
                           FileEntry2 channelCount, int availableSamples)
            ;
}
