/*
 * Contract for adding and removing trim-memory listeners given as Consumer objects.
 */
package unnamed;

import androidx.core.util.Consumer;

public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(Consumer consumer);

    void removeOnTrimMemoryListener(Consumer consumer);
}
