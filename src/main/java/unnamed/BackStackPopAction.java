/*
 * Handles a negative id through the manager's A fragment first: when that fragment exists and its
 * child manager's U(-1, 0) returns true, matches returns false; otherwise it returns the manager's
 * V with both lists, the id and 1.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class BackStackPopAction implements ListMatcher {
    public final FragmentManager fragmentManager;
    public final int popId;

    public BackStackPopAction(FragmentManager fragmentManager, int popId) {
        this.fragmentManager = fragmentManager;
        this.popId = popId;
    }

    @Override
    public final boolean matches(ArrayList records, ArrayList booleans) {
        FragmentManager manager = this.fragmentManager;
        Fragment primaryNavigation = manager.A;
        int id = this.popId;
        if (primaryNavigation != null && id < 0 && primaryNavigation.getChildFragmentManager().U(-1, 0)) {
            return false;
        }

        return manager.V(records, booleans, id, 1);
    }
}
