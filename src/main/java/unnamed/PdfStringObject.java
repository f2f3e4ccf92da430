package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * This class represents a string object in a PDF document.
 *
 */
public final class PdfStringObject extends ValueReader {
    /**
     * True only when the JVM system property is set to "true".
     */
    public static final boolean forceParsing = Boolean.getBoolean("com.tom_roush.pdfbox.forceParsing");

    public byte[] bytes;

    /**
     * Creates a new PDF string from a byte array.
     *
     * @param bytes The raw bytes that make up the string.
     */
    public PdfStringObject(byte[] bytes) {
        // Copied so that later changes to the caller's array do not alter this string.
        this.bytes = bytes.clone();
    }

    /**
     * Creates a new PDF string from a Java string.
     *
     * @param text Unicode text string.
     */
    public PdfStringObject(String text) {
        char[] chars = text.toCharArray();
        boolean ascii = true;
        for (char c : chars) {
            // The single-byte table is used only if it covers every character. Otherwise the whole
            // text becomes UTF-16BE.
            if (CharEncodingTable.unicodeToCode.containsKey(c)) {
                // Unicode to encoding table supports it
            } else {
                ascii = false;
                break;
            }
        }
        if (ascii) {
            int[] codeToUnicode = CharEncodingTable.codeToUnicode;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (char c : text.toCharArray()) {
                Integer code = (Integer) CharEncodingTable.unicodeToCode.get(c);
                if (code == null) {
                    bytes.write(0);
                } else {
                    bytes.write(code);
                }
            }
            this.bytes = bytes.toByteArray();
        } else {
            // The UTF-16BE bytes are prefixed with FE FF. For example, U+03A9 becomes FE FF 03 A9.
            byte[] textBytes = text.getBytes(TextCharsets.UTF_16BE);
            byte[] bom = new byte[2 + textBytes.length];
            this.bytes = bom;
            bom[0] = -2; //BOM for Big-Endian
            bom[1] = -1;
            System.arraycopy(textBytes, 0, bom, 2, textBytes.length);
        }
    }

    @Override
    public Object readValue(JsonWriter doc) throws IOException {
        // Writes the bytes in PDF string syntax and always returns null.
        PdfOutputStream output = doc.output;
        boolean outputHex = false;
        // Determines whether the string should be output as a hex string:
        // a byte outside ASCII or a CR or LF in the string forces hex output
        for (byte aByte : this.bytes) {
            // Java bytes are signed, so a negative value is a byte in 0x80–0xFF.
            if (aByte < 0 || aByte == (byte) 0x0d || aByte == (byte) 0x0a) {
                outputHex = true;
                break;
            }
        }
        if (outputHex) {
            output.write('<');
            for (byte aByte : this.bytes) {
                Logger2.writeHex(aByte, output);
            }
            output.write('>');
        } else {
            // Literal form: for example, the bytes a(b are written as (a\(b).
            output.write('(');
            for (byte b : this.bytes) {
                // escape
                // the following characters shall be escaped on an
                // OutputStream according to the PDF reference:
                // '(' ')' '\'
                if (b == (byte) '(' || b == (byte) ')' || b == (byte) '\\') {
                    output.write('\\');
                }
                output.write(b);
            }
            output.write(')');
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PdfStringObject) {
            PdfStringObject other = (PdfStringObject) o;
            return this.getString().equals(other.getString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getString().hashCode();
    }

    /**
     * Returns the Java string contained in this PDF string.
     *
     * @return The Java string.
     */
    public String getString() {
        // 2-bytes (UTF-16) Unicode, if a BOM is present
        if (this.bytes.length >= 2 &&
                (this.bytes[0] & 0xFF) == 254 && (this.bytes[1] & 0xFF) == 255) {
            // FE FF marks big-endian UTF-16. The two marker bytes are not part of the text.
            return new String(this.bytes, 2, this.bytes.length - 2, TextCharsets.UTF_16BE);
        }
        // FF FE marks little-endian UTF-16 and is likewise dropped.
        if (this.bytes.length >= 2 &&
                (this.bytes[0] & 0xFF) == 255 && (this.bytes[1] & 0xFF) == 254) {
            return new String(this.bytes, 2, this.bytes.length - 2, TextCharsets.UTF_16LE);
        }

        // Without a marker, each unsigned byte (0–255) is looked up in codeToUnicode.
        int[] codeToUnicode = CharEncodingTable.codeToUnicode;
        StringBuilder sb = new StringBuilder();
        for (byte aByte : this.bytes) {
            int code = aByte & 0xFF;
            if (code >= 256) {
                sb.append('?');
            } else {
                sb.append((char) codeToUnicode[code]);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "COSString{" + this.getString() + "}";
    }
}
