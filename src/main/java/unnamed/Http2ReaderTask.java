/*
 * Drives NP reader and reports the outcome to KP connection. One call of reader.d with true must
 * succeed, or an IOException about the missing SETTINGS preface is raised. After that, d with
 * false repeats until it returns false. The finally block always passes the connection a
 * connection code, a stream code and any caught IOException, then closes the reader quietly.
 */
package unnamed;

import java.io.IOException;

public final class Http2ReaderTask implements dK {
    public final KP connection;
    public final NP reader;

    public Http2ReaderTask(KP connection, NP reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        NP reader = this.reader;
        KP connection = this.connection;
        // INTERNAL_ERROR remains only when something other than an IOException leaves the try,
        // because the finally block still runs in that case.
        KC connectionErrorCode = KC.INTERNAL_ERROR;
        KC streamErrorCode = KC.INTERNAL_ERROR;
        IOException iOException = null;
        try {
            if (!reader.d(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (reader.d(false, this)) {
            }
            // Normal end of the loop: NO_ERROR for the connection and CANCEL for the streams, with
            // no exception passed on.
            connectionErrorCode = KC.NO_ERROR;
            streamErrorCode = KC.CANCEL;
        } catch (IOException e) {
            iOException = e;
            // Any IOException, the missing preface included, is reported as PROTOCOL_ERROR for
            // both codes, together with the exception.
            connectionErrorCode = KC.PROTOCOL_ERROR;
            streamErrorCode = KC.PROTOCOL_ERROR;
        } finally {
            connection.d(connectionErrorCode, streamErrorCode, iOException);
            HpackStatics.closeQuietly(reader);
        }
        return HS0.a;
    }
}
