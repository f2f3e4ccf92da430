package unnamed;

/**
 * Subtype of DecodeException, so handlers catching DecodeException also catch this. Each
 * constructor passes its arguments straight to the superclass.
 */
public class ConfigurationException extends DecodeException {

    /**
     * Creates a new {@code ConfigurationException} with a message.
     *
     * @param msg The message for this exception.
     */
    public ConfigurationException(String msg)
    {
        super(msg);
    }

    /**
     * Creates a new {@code ConfigurationException} with a message and a cause.
     *
     * @param msg the message for this exception.
     * @param cause the cause for this exception.
     */
    public ConfigurationException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    /**
     * Creates a new {@code ConfigurationException} with a cause.
     *
     * @param cause the cause for this exception.
     */
    public ConfigurationException(Throwable cause)
    {
        super(cause);
    }
}
