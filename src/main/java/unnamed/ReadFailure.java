package unnamed;

public final class ReadFailure extends AbstractUiState {
    public final Throwable readException;

    public ReadFailure(Throwable readException, int version) {
        super(version);
        // A null readException is rejected before the field is set.
        Preconditions2.checkNotNull(readException, "readException");
        this.readException = readException;
    }
}
