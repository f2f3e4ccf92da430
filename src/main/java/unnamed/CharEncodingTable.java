/*
 * Builds a two-way table between the 256 single-byte codes of a character encoding and Unicode
 * characters, filled once in the static initializer. Most codes map to the same char value, and
 * the remainder get explicit targets afterwards.
 */
package unnamed;

import java.util.HashMap;

public abstract class CharEncodingTable {
    public static final int[] codeToUnicode;
    public static final HashMap<Character, Integer> unicodeToCode;

    static {
        int count = 256;
        codeToUnicode = new int[count];
        unicodeToCode = new HashMap<>(count);

        for (count = 0; count < 256; ++count) {
            // Codes 24 to 31, 127 to 160 and 173 skip the identity pass; all but 173 are assigned
            // below, so codeToUnicode[173] stays 0 and 173 has no reverse entry.
            if ((count > 23 && count < 32) || (count > 126 && count < 161) || count == 173) {
                continue;
            }

            addMapping(count, (char) count);
        }

        addMapping(24, '\u02d8');
        addMapping(25, '\u02c7');
        addMapping(26, '\u02c6');
        addMapping(27, '\u02d9');
        addMapping(28, '\u02dd');
        addMapping(29, '\u02db');
        addMapping(30, '\u02da');
        addMapping(31, '\u02dc');
        // 127 and 159 both map to U+FFFD; the later put wins, so unicodeToCode returns 159 for
        // that char.
        addMapping(127, '\ufffd');
        addMapping(128, '\u2022');
        addMapping(129, '\u2020');
        addMapping(130, '\u2021');
        addMapping(131, '\u2026');
        addMapping(132, '\u2014');
        addMapping(133, '\u2013');
        addMapping(134, '\u0192');
        addMapping(135, '\u2044');
        addMapping(136, '\u2039');
        addMapping(137, '\u203a');
        addMapping(138, '\u2212');
        addMapping(139, '\u2030');
        addMapping(140, '\u201e');
        addMapping(141, '\u201c');
        addMapping(142, '\u201d');
        addMapping(143, '\u2018');
        addMapping(144, '\u2019');
        addMapping(145, '\u201a');
        addMapping(146, '\u2122');
        addMapping(147, '\ufb01');
        addMapping(148, '\ufb02');
        addMapping(149, '\u0141');
        addMapping(150, '\u0152');
        addMapping(151, '\u0160');
        addMapping(152, '\u0178');
        addMapping(153, '\u017d');
        addMapping(154, '\u0131');
        addMapping(155, '\u0142');
        addMapping(156, '\u0153');
        addMapping(157, '\u0161');
        addMapping(158, '\u017e');
        addMapping(159, '\ufffd');
        addMapping(160, '\u20ac');
    }

    /**
     * Writes both directions; a char already in the reverse map is overwritten with the newer
     * code.
     */
    public static void addMapping(int code, char c) {
        codeToUnicode[code] = c;
        unicodeToCode.put(c, code);
    }
}
