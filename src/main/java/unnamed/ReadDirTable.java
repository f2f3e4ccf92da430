/*
 * Mutable record of a byte count, an offset and a four-byte name, with a text form for logging.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ReadDirTable {
    public long bytesToUpload;
    public long offset;
    public final byte[] nameBytes = new byte[4];

    public ReadDirTable() {

    }

    public ReadDirTable(long bytesToUpload) {
        // offset starts at 0, and only the byte count is supplied.
        this.offset = 0 ;
        this.bytesToUpload = bytesToUpload;
    }

    @NonNull
    @Override
    public final String toString() {
        // The name bytes print as signed numbers; for example, 0xFF shows as -1.
        return "Read dir tab ["
                + nameBytes[0]
                + " " + nameBytes[1]
                + " " + nameBytes[2]
                + " " + nameBytes[3]
                + "] offset: " + this.offset
                + " bytesToUpload: " + this.bytesToUpload
                + " name: " + nameBytes
                ;
    }
}
