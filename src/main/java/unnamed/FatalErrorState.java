package unnamed;

/**
 * State that carries the exception it was created with.
 */
public final class FatalErrorState extends AbstractUiState
{
    public final Throwable failure;

    public FatalErrorState(Throwable finalException)
    {
        // Integer.MAX_VALUE goes to the base state, and a null exception is rejected before it is
        // stored.
        super(Integer.MAX_VALUE);
        Preconditions2.checkNotNull(finalException, "finalException");
        this.failure = finalException;
    }
}
