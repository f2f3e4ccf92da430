/*
 * Reads a named property through AccessController.doPrivileged with a PropertyReader, falling back
 * to a map held per thread. A second helper tests whether a property's value is the word true,
 * ignoring case.
 */
package unnamed;

import java.security.AccessControlException;
import java.security.AccessController;
import java.util.Map;

public abstract class PrivilegedProperties {

    public static final ThreadLocal<Map<String,String>> threadLocalProps = new ThreadLocal<>();

    public static String getProperty(String name) {
        // The reader built with 0 is tried first, and any non-null result it returns wins over the
        // thread map and the second reader.
        String value = (String) AccessController.doPrivileged(new PropertyReader(name, 0));
        if (value == null) {
            Map<String,String> properties = threadLocalProps.get();
            if (properties != null) {
                value = properties.get(name);
            }
            // The reader built with 1 is consulted only when both the first reader and the current
            // thread's map give null.
            if (value == null) {
                value = (String) AccessController.doPrivileged(
                        new PropertyReader(name, 1));
            }
        }
        return value;
    }

    public static boolean isTrueValue(String name) {
        try {
            String value = getProperty(name);

            // Exactly four letters must match, each in either case, e.g. "TrUe" passes, while "
            // true", "true1" and "yes" fail.
            return value != null &&
                    value.length() == 4 &&
                    (value.charAt(0) == 't' || value.charAt(0) == 'T') &&
                    (value.charAt(1) == 'r' || value.charAt(1) == 'R') &&
                    (value.charAt(2) == 'u' || value.charAt(2) == 'U') &&
                    (value.charAt(3) == 'e' || value.charAt(3) == 'E');
        } catch (AccessControlException e) {
            // A denied read here counts as false instead of propagating, although getProperty
            // itself still throws to other callers.
            return false;
        }
    }
}
