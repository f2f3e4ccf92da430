package unnamed;

/**
 * Holds a fragment-library object for the FragmentProvider callback.
 */
public final class FragmentWrapper implements FragmentProvider {
    /**
     * Set once at construction and never reassigned.
     */
    public final androidx.fragment.app.FragmentManager fragment;

    public FragmentWrapper(androidx.fragment.app.FragmentManager fragment) {
        this.fragment = fragment;
    }
}
