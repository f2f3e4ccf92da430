/*
 * Reads the encoder delay and padding from an iTunSMPB metadata value. parseTags walks the
 * metadata entries in order and hands each matching value to parseLine, stopping at the first one
 * that parses. parseLine fills encoderDelay and encoderPadding, which stay at -1 until a value
 * succeeds.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoParser {
    /**
     * Requires a leading space, then three 8-digit hex fields, of which the second and third are
     * captured. For example, " 00000000 00000210 00000A4C" gives a delay of 0x210 = 528 and
     * padding of 0xA4C = 2636.
     */
    public static final Pattern PATTERN =
            Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    public final boolean parseLine(String format) {
        Matcher matcher = PATTERN.matcher(format);
        if (matcher.find()) {
            try {
                String staticValue = jU0.a;
                int delay = Integer.parseInt(matcher.group(1), 16);
                int padding = Integer.parseInt(matcher.group(2), 16);
                // A value whose two numbers are both zero is rejected and leaves the fields
                // unchanged; a hex overflow is caught and also returns false.
                if (delay > 0 || padding > 0) {
                    encoderDelay = delay;
                    encoderPadding = padding;
                    return true;
                }
            } catch (NumberFormatException ignored) {
                // Do nothing.
            }
        }
        return false;
    }

    public final void parseTags(g20 metadata) {
        int i;
        for (i = 0; i < metadata.a.length; i++) {
            f20 format = metadata.a[i];
            // Either entry form counts: one keyed iTunSMPB, or one that also carries the
            // com.apple.iTunes domain. A value that fails parseLine moves the loop on to the next
            // entry.
            if (format instanceof sm) {
                sm commentFrame = (sm) format;
                if ("iTunSMPB".equals(commentFrame.c) && parseLine(commentFrame.d)) {
                    return;
                }
            } else if (format instanceof vS) {
                vS internalFrame = (vS) format;
                if ("com.apple.iTunes".equals(internalFrame.b)
                        && "iTunSMPB".equals(internalFrame.c)
                        && parseLine(internalFrame.d)) {
                    return;
                }
            }
        }
    }
}
