/*
 * Response body whose content type, length and source are fixed at construction and returned
 * unchanged by its accessors. The stored Buffer2 is handed out directly as the BufferedSource2
 * source.
 */
package unnamed;

public final class TimedEntry extends ResponseBody {
    public final MediaType contentType;
    public final long contentLength;
    public final Buffer2 source;

    public TimedEntry(MediaType contentType, long contentLength, Buffer2 source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final BufferedSource2 source() {
        return this.source;
    }
}
