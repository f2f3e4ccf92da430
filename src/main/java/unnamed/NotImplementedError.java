/*
 * Error for operations that are not implemented; its message must be non-null, and the no-argument
 * form supplies a fixed default message.
 */
package unnamed;

public final class NotImplementedError extends Error {
    public NotImplementedError(String str) {
        super(requireMessage(str));
    }

    private static String requireMessage(String str) {
        Preconditions3.checkNotNull(str, "message");
        return str;
    }

    public NotImplementedError() {
        this(null, 1, null);
    }

    public NotImplementedError(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The no-argument form passes mask 1, so bit 0 selects the default text.
        this((i & 1) != 0 ? "An operation is not implemented." : str);
    }
}
