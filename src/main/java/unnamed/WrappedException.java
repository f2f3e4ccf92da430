/*
 * Checked exception that keeps an optional underlying Exception and returns it from getCause, so
 * printed stack traces include it.
 */
package unnamed;

public class WrappedException extends Exception
{
    Exception cause;

    public WrappedException(String message)
    {
        super(message);
    }

    public WrappedException(String message, Exception cause)
    {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause()
    {
        return cause;
    }

    public Exception getUnderlyingException()
    {
        return cause;
    }
}
