package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * A snapshot of a set as a list, so the set may change while the list is walked.
 */
public final class SetUtils {
    private SetUtils() {
    }

    public static ArrayList copy(Set set) {
        return set != null ? new ArrayList<>(set) : new ArrayList<>();
    }
}
