/*
 * Shares one unmodifiable empty Set and one empty List. Any add or remove on them throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class EmptyCollections {
    public static final Set emptySet = Collections.unmodifiableSet(new HashSet());
    public static final List emptyList = Collections.unmodifiableList(new ArrayList());
}
