/*
 * Checked IOException that carries an HTTP status code. Every constructor leads to the
 * four-argument one, which appends the code to the message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {
    public static final int UNKNOWN = -1;
    private static final long serialVersionUID = 1L;
    private final int statusCode;

    public HttpException(int statusCode) {
        this("Http request failed", statusCode);
    }

    @Deprecated
    public HttpException(@NonNull String message) {
        // A message given without a status code records UNKNOWN (-1) as the code.
        this(message, UNKNOWN);
    }

    public HttpException(@NonNull String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpException(@NonNull String message, int statusCode, @Nullable Throwable cause) {
        // For example, the default message with 404 becomes "Http request failed, status code:
        // 404".
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
