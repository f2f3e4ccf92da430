/*
 * Checked exception that wraps the cause of a failed media codec query.
 */
package unnamed;

public class MediaCodecQueryException extends Exception {

    public MediaCodecQueryException(Throwable th, CodecConfig codecConfig) {
        super("Failed to query underlying media codecs", th);
    }
}
