package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A part of a multipart that represents the upload of a
 * binary file. The binary data will be read from disk
 * and transmitted in binary with no changes.
 *
 */
public final class BinaryFilePart extends FormPart {

    public final File file;
    public final String fileName;

    /**
     * The file must not be null. A null fileName falls back to the file's own name.
     */
    public BinaryFilePart(File file, MediaType2 mediaType, String fileName) {
        super(mediaType);
        ActivityStateUtils.checkNotNull(file, "File");
        this.file = file;
        this.fileName = fileName == null ? file.getName() : fileName;
    }

    @Override
    public final long getSize() {
        // The length is read from disk on each call. File.length returns 0 for a missing file.
        return file.length();
    }

    @Override
    public final String getFileName() {
        return fileName;
    }

    @Override
    public final String getTransferEncoding() {
        return "binary";
    }

    @Override
    public final void writeTo(ByteArrayOutputStream output) throws IOException {
        // The file is read in 4096-byte chunks. The stream is closed in the finally block even
        // when a read or write fails.
        InputStream input = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int numBytesRead;
            while ((numBytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, numBytesRead);
            }
            output.flush();
        } finally {
            input.close();
        }
    }
}
