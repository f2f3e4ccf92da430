package unnamed;

/**
 * The digits HexEncoder writes: entry n is the ASCII code of the lower-case hex digit for the
 * nibble value n (0..15).
 */
public final class HexTable {
    public final byte[] encodingTable = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
}
