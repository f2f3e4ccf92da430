package unnamed;

public final class ReadFailure extends AbstractUiState {
    public final Throwable readException;

    public ReadFailure(Throwable readException, int version) {
        // A null readException is rejected before the superclass constructor runs.
        Preconditions2.checkNotNull(readException, "readException");
        super(version);
        this.readException = readException;
    }
}
