/*
 * Prints each line to the target as a PrintStream when kind is 0, or as a PrintWriter for any
 * other kind.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class StreamLogger extends ContextUtils {
    public final Object target;
    public final int kind;

    public StreamLogger(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void writeLine(String line) {
        // The target is cast on every call, so its type must match kind.
        switch (this.kind) {
            case 0:
                PrintStream printStream = (PrintStream) target;
                printStream.println((Object) line);
                return;
            default:
                PrintWriter printWriter = (PrintWriter) target;
                printWriter.println((Object) line);
                return;
        }
    }
}
