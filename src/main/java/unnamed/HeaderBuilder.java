package unnamed;

import java.util.ArrayList;

/**
 * Collects HTTP header lines: names and values alternate in {@link #namesAndValues}, a name at
 * each even index and its value at the next one.
 */
public final class HeaderBuilder {

    public final ArrayList<String> namesAndValues = new ArrayList<>(20);

    /** The last value given for the name (compared without case), or null. */
    public String get(String name) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                return namesAndValues.get(i + 1);
            }
        }
        return null;
    }
}
