/*
 * Checked exception for a failed audio write, holding the error code, the media Format involved
 * and a recoverable flag.
 */
package unnamed;

import androidx.media3.common.Format;

public final class AudioTrackWriteException extends Exception {
    public final boolean isRecoverable;
    public final int errorCode;
    public final Format format;

    public AudioTrackWriteException(int errorCode, Format format, boolean isRecoverable) {
        // The message is built from the error code and a fixed prefix.
        super(ListUtils.formatMessage(errorCode, "AudioTrack write failed: "));
        this.isRecoverable = isRecoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
