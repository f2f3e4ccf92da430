/*
 * Holds one shared default LoadPath, built once at class load with Object as every type and a
 * single StyleEntry, plus a per-instance ArrayMapStore and an initially empty AtomicReference.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DefaultStyleHolder {
    public static final LoadPath defaultConfig;
    public final ArrayMapStore lock = new ArrayMapStore(0);
    public final AtomicReference current = new AtomicReference();

    static {
        Class cls = Object.class;
        defaultConfig = new LoadPath(cls, cls, cls, Collections.singletonList(new StyleEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new TypedFactory(3), null)), null);
    }
}
