/*
 * The base for a named item with a cacheable flag and a parent TaskInfo. Subclasses compute its
 * duration, which starts at -1.
 */
package unnamed;

public abstract class NamedDurationItem {
    public final String name;
    public final boolean cacheable;
    public TaskInfo parent;
    public long duration;

    public NamedDurationItem(String name, boolean cacheable) {
        wS.m(name, "name");
        this.name = name;
        this.cacheable = cacheable;
        this.duration = -1L;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public abstract long computeDuration();
}
