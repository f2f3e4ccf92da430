package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runtime permission helpers.
 */
public final class RuntimePermissionHelper {

    private RuntimePermissionHelper() {
    }

    /** The permissions as a new list (for Dexter's withPermissions). */
    public static ArrayList<String> toList(String... permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }
}
