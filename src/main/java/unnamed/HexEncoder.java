/*
 * Converts each input byte into two bytes looked up in hexTable's encodingTable, high nibble
 * first.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public abstract class HexEncoder
{

    public static final HexTable hexTable = new HexTable();

    /**
     * Works through up to 36 bytes per pass into a 72-byte buffer; a length of zero or less yields
     * an empty array, and any failure, such as length exceeding data, is rethrown as
     * EncoderException.
     */
    public static byte[] encode(byte[] data, int length)
    {
        final ByteArrayOutputStream hexStream = new ByteArrayOutputStream();

        try
        {
            final HexTable local = hexTable;
            if (length >= 0)
            {
                // output buffer.
                final byte[] gbuf = new byte[36 * 2];

                int off = 0; int left = length;
                while (left > 0)
                {
                    int l = Math.min(36, left);

                    int soff = off;
                    for (int i = 0; i < l; i++)
                    {
                        final byte thisval = data[soff++];
                        // Byte 0xAB gives index 10 from (0xAB & 0xff) >>> 4, then 11 from & 0xf;
                        // the mask stops sign extension of negative bytes.
                        gbuf[i * 2] = (byte)((byte[]) local.encodingTable)[(thisval & 0xff) >>> 4];
                        gbuf[(i * 2) + 1] = (byte)((byte[]) local.encodingTable)[thisval & 0xf];
                    }
                    hexStream.write(gbuf, 0, l * 2);

                    off += l; left -= l;
                }
            }
        }
        catch (Exception ex)
        {
            throw new EncoderException("exception encoding Hex string: " + ex.getMessage(), ex);
        }

        return hexStream.toByteArray();
    }

}
