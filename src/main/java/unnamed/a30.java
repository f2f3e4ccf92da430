/*
 * Parses a byte stream into frames written to output f, moving through three states held in h:
 * state 0 scans for a two-byte sync, state 1 gathers a four-byte header in a, and state 2 copies
 * the rest of a frame of m bytes. The first header that b accepts builds a jI format once from
 * that header and the constructor's language, region and type. Each finished frame is committed
 * with timestamp n, which then advances by l. e must run before data arrives, d sets the next
 * timestamp and b returns to scanning.
 */
package unnamed;

public final class a30 implements qB {
    public TQ0 f;
    public String g;
    /**
     * Bytes gathered so far in the current state, for the header and then for the whole frame.
     */
    public int i;
    public boolean j;
    /**
     * True when the last byte scanned was 0xFF; it survives between calls, so a sync pair split
     * across two buffers is still found.
     */
    public boolean k;
    public long l;
    public int m;
    public int h = 0;
    public final zh0 a = new zh0(4);
    public final b30 b;
    /**
     * Holds -9223372036854775807 until d sets a time; a frame completed while n still holds that
     * value makes hasTimestamp false.
     */
    public long n;
    public final String c;
    public final int d;
    public final String e;

    public a30(String language, int region, String type) {
        // Index 0 of the header scratch is fixed to 0xFF once here, since state 0 stores only the
        // second sync byte, at index 1, and header reading resumes at index 2.
        byte[] bArr = a.a;
        bArr[0] = -1;
        b = new b30();
        this.n = -9223372036854775807L;
        this.c = language;
        this.d = region;
        this.e = type;
    }

    @Override
    public final void a(zh0 data) {
        mU0.n(f);
        while (data.a() > 0) {
            int state = h;
            zh0 headerScratch = a;
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        // Copies only what is both available and still missing from the m-byte
                        // frame, so a frame may span many calls, with i counting progress.
                        int min = Math.min(data.a(), m - i);
                        f.b(data, min, 0);
                        int bytesRead = i + min;
                        i = bytesRead;
                        if (bytesRead >= m) {
                            boolean hasTimestamp = true;
                            if (n == -9223372036854775807L) {
                                hasTimestamp = false;
                            }
                            mU0.l(hasTimestamp);
                            f.a(n, 1, m, 0, null);
                            // E.g. with l at 26122 and n starting at 0, successive frames get
                            // timestamps 0, 26122 and 52244.
                            n += l;
                            i = 0;
                            h = 0;
                        }
                    } else {
                        throw new IllegalStateException();
                    }
                } else {
                    // Header bytes may also arrive split across calls; i is already 2 here because
                    // both sync bytes are in place.
                    int min2 = Math.min(data.a(), 4 - i);
                    data.i(i, headerScratch.a, min2);
                    int headerRead = i + min2;
                    i = headerRead;
                    if (headerRead >= 4) {
                        headerScratch.J(0);
                        int headerData = headerScratch.k();
                        b30 frameHeader = b;
                        if (frameHeader.a(headerData)) {
                            m = frameHeader.b;
                            // j sends the format to f only for the first accepted header; b does
                            // not clear it, so a reset never sends it again.
                            if (!j) {
                                // Integer math: f times 1000000 over c, e.g. 1152 and 44100 give
                                // 26122.
                                l = (frameHeader.f * 1000000L) / frameHeader.c;
                                iI formatBuilder = new iI();
                                formatBuilder.a = g;
                                formatBuilder.l = p20.m(e);
                                formatBuilder.m = p20.m((String) frameHeader.g);
                                formatBuilder.n = 4096;
                                formatBuilder.E = frameHeader.d;
                                formatBuilder.F = frameHeader.c;
                                formatBuilder.d = c;
                                formatBuilder.f = d;
                                jI format = new jI(formatBuilder);

                                f.d(format);
                                j = true;
                            }
                            headerScratch.J(0);
                            // The header bytes go to f as well, and i is left at 4, so state 2
                            // copies m minus 4 more bytes and the frame written totals m bytes.
                            f.b(headerScratch, 4, (int) 0);
                            h = 2;
                        } else {
                            // A rejected header drops all four bytes, and the next four are read
                            // as a new header while staying in state 1.
                            i = 0;
                            h = 1;
                        }
                    }
                }
            } else {
                // Search for the frame sync: a 0xFF byte followed by a byte with its top three bits set.
                byte[] bytes = data.a;
                int position = data.b;
                int limit = data.c;
                while (true) {
                    if (position >= limit) {
                        // No sync in this buffer: all of it is consumed and the outer loop ends
                        // because no bytes remain.
                        data.J(limit);
                        break;
                    }
                    boolean firstSync = (bytes[position] & 255) == 255;
                    boolean secondSync = k && (bytes[position] & 224) == 224;
                    k = firstSync;
                    if (secondSync) {
                        // The read position is left just past the second sync byte so header
                        // reading continues from there.
                        data.J(position + 1);
                        k = false;
                        headerScratch.a[1] = bytes[position];
                        i = 2;
                        h = 1;

                        break;
                    }
                    position++;
                }
            }
        }
    }

    @Override
    public final void b() {
        // Returns to scanning with an unset timestamp; j, m and l keep their values.
        h = 0;
        i = 0;
        k = false;
        n = -9223372036854775807L;
    }

    @Override
    public final void c(boolean z) {
    }

    @Override
    public final void d(int flags, long timeUs) {
        // Sets the timestamp the next completed frame will get; flags are ignored.
        n = timeUs;
    }

    @Override
    public final void e(tE output, tn idGenerator) {
        // g is taken from idGenerator.e and f from output.o with idGenerator.d and 1; a writes to
        // f, so this must run before any data.
        idGenerator.b();
        idGenerator.c();
        g = (String) idGenerator.e;
        idGenerator.c();
        f = output.o(idGenerator.d, 1);
    }
}
