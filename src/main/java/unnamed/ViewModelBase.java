package unnamed;

/**
 * Base of the view models the default factory creates (each needs a public no-argument
 * constructor). {@link #clear()} runs once when the owner goes away.
 */
public abstract class ViewModelBase {

    private boolean cleared;

    /** Frees what the view model holds; called once, by {@link #clear()}. */
    protected void onCleared() {
    }

    public final void clear() {
        if (!cleared) {
            cleared = true;
            onCleared();
        }
    }

    public final boolean isCleared() {
        return cleared;
    }
}
