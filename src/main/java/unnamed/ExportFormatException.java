/*
 * A checked exception that wraps a cause together with its TrackFormat.
 */
package unnamed;

public final class ExportFormatException extends Exception {
    public final TrackFormat format;

    public ExportFormatException(Throwable cause, TrackFormat format) {
        super(cause);
        this.format = format;
    }
}
