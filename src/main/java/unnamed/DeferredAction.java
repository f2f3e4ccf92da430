/*
 * Wraps one of two deferred calls as a Kotlin Function0, chosen by kind at construction. Kind 0
 * writes a stream reset with code and the error code through the connection's writer and returns
 * Unit, closing the connection with PROTOCOL_ERROR if the write throws IOException; kind 1 returns
 * the finder's result for the input and code.
 */
package unnamed;

import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    /**
     * 0 for the connection reset, 1 for the finder call; any value other than 0 takes the finder
     * branch.
     */
    public final int kind;
    public final Object target;
    public final int code;
    public final Object argument;

    public DeferredAction(Connection connection, int i, ErrorCode errorCode) {
        kind = 0;
        this.target = connection;
        this.code = i;
        this.argument = errorCode;
    }

    public DeferredAction(CharSequenceFinder finder, CharSequence input, int i) {
        kind = 1;
        this.target = finder;
        this.argument = input;
        this.code = i;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        int value = code;
        switch (i) {
            case 0:
                Connection connection = (Connection) target;
                ErrorCode errorCode = (ErrorCode) argument;
                try {
                    // Never taken; keeps the IOException handler legal for the writer call.
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.getClass();
                    Preconditions2.checkNotNull(errorCode, "statusCode");
                    connection.writer.rstStream(value, errorCode);
                } catch (IOException e) {
                    connection.getClass();
                    ErrorCode errorCode2 = ErrorCode.PROTOCOL_ERROR;
                    connection.close(errorCode2, errorCode2, e);
                }
                return Unit.INSTANCE;
            default:
                return ((CharSequenceFinder) target).find((CharSequence) argument, value);
        }
    }
}
