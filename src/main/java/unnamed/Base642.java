/*
 * Builds the standard Base64 alphabet and a reverse lookup table once, in a static initializer. It
 * encodes a string's bytes, in the platform default charset, into padded Base64 text. encode reads
 * the input in 3-byte groups and splits each group into four 6-bit indices into ALPHABET.
 * Positions past the real data are written as '='.
 */
package unnamed;

public abstract class Base642 {

    public static final char[] ALPHABET = new char[64];
    public static final byte[] DECODE_TABLE;
    static {
        int index = 0;
        for (char c = 'A'; c <= 'Z'; c = (char) (c + 1)) {
            ALPHABET[index++] = c;
        }
        for (char c = 'a'; c <= 'z'; c = (char) (c + 1)) {
            ALPHABET[index++] = c;
        }
        for (char c = '0'; c <= '9'; c = (char) (c + 1)) {
            ALPHABET[index++] = c;
        }
        ALPHABET[index++] = '+';
        ALPHABET[index++] = '/';

        // Covers ASCII codes 0 to 127. Every entry is -1 except the 64 alphabet characters, which
        // map to their index, e.g. 'a' to 26 and '/' to 63.
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }

    public static String encode(String text) {
        // Convert the string to a byte array
        byte[] input = text.getBytes();
        int inputLength = input.length;
        // Number of encoded characters before the '=' padding
        int dataLength = (inputLength * 4 + 2) / 3;
        // Rounds up to whole 4-char groups. 1 input byte gives dataLength 2 and outputLength 4, so
        // the last two chars become "=="; 2 bytes give 3 and 4, so one '='. Empty input yields an
        // empty string.
        int outputLength = (inputLength + 2) / 3 * 4;
        char[] output = new char[outputLength];

        int outputIndex = 0;
        int inputIndex = 0;
        while (inputIndex < inputLength) {
            byte byte1 = input[inputIndex++];
            byte byte2 = inputIndex < inputLength ? input[inputIndex++] : 0;
            byte byte3 = inputIndex < inputLength ? input[inputIndex++] : 0;

            int char1 = (byte1 >>> 2) & 0x3F;
            int char2 = ((byte1 & 0x03) << 4) | ((byte2 >>> 4) & 0xF);
            int char3 = ((byte2 & 0x0F) << 2) | ((byte3 >>> 6) & 0x03);
            int char4 = byte3 & 0x3F;

            output[outputIndex++] = ALPHABET[char1];
            output[outputIndex++] = ALPHABET[char2];
            // The index is already incremented when the condition is evaluated
            output[outputIndex++] = outputIndex <= dataLength ? ALPHABET[char3] : '=';
            output[outputIndex++] = outputIndex <= dataLength ? ALPHABET[char4] : '=';
        }
        return new String(output);
    }
}
