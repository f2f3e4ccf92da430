/*
 * ResponseBody over an already-open BufferedSource whose length and media type come from
 * constructor values, not from the data itself.
 */
package unnamed;

public final class TimedZoneValue extends ResponseBody {

    public final String zoneId;
    public final long epoch;
    public final BufferedSource source;

    public TimedZoneValue(String zoneId, long epoch, BufferedSource bufferedSource) {
        this.zoneId = zoneId;
        this.epoch = epoch;
        this.source = bufferedSource;
    }

    @Override // unnamed.ResponseBody
    public final long contentLength() {
        // Returns the epoch field unchanged as the length; the body bytes are not counted.
        return this.epoch;
    }

    @Override // unnamed.ResponseBody
    public final MediaType contentType() {
        // A null zoneId, or one that parseMediaType rejects with IllegalArgumentException, yields
        // null; the string is parsed again on each call.
        MediaType zoneIdS = null;
        String str = this.zoneId;
        if (str != null) {
            CharSequenceFinder charSequenceFinder = MediaType.b;
            try {
                zoneIdS = Assertions.parseMediaType(str);
            } catch (IllegalArgumentException unused) {
            }
        }
        return zoneIdS;
    }

    @Override // unnamed.ResponseBody
    public final BufferedSource2 source() {
        return this.source;
    }
}
