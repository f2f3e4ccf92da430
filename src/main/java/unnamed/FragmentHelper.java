package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Starts fragment transactions for the single-fragment host screens.
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    /**
     * A new transaction on {@code manager}. {@code owner} is the manager the caller got it from;
     * the screens pass the same one twice, and when they differ the owner's transaction is used.
     */
    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager owner) {
        return (owner != null ? owner : manager).beginTransaction();
    }
}
