package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A general super class of size-aware sets.
 * <p>
 * You need to implement {@link #getSize()} to return the size.
 * <p>
 * You need to implement {@link #iterator()}.
 */
public abstract class AbstractSizedSet extends AbstractSet implements Set, KMappedMarker {

    /**
     * Returns the size of this set.
     * @return the size of this set.
     */
    public abstract int getSize();

    /**
     * size() always delegates to getSize(), so subclasses define the size only there.
     */
    @Override
    public final int size() {
        return getSize();
    }

}
