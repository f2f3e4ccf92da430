package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Starts fragment transactions for screens that manage child fragments.
 */
public final class FragmentTransactionHelper {

    private FragmentTransactionHelper() {
    }

    /**
     * Begins a new transaction on {@code manager}; {@code host} is the manager that owns the
     * fragments being changed, the same one for a screen's own child fragments.
     */
    public static FragmentTransaction newTransaction(FragmentManager manager, FragmentManager host) {
        FragmentManager target = manager != null ? manager : host;
        return target.beginTransaction();
    }
}
