package unnamed;

/**
 * Wraps an unexpected exception thrown by non-Glide code.
 */
public final class UnexpectedNonGlideException extends RuntimeException {
    /**
     * A fixed serialVersionUID keeps the serialized form compatible across builds.
     */
    private static final long serialVersionUID = -7530898992688511851L;

    /**
     * The cause is kept so its stack trace stays available.
     */
    public UnexpectedNonGlideException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
