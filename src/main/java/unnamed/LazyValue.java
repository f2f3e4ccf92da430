/*
 * Contract for a value holder: getValue returns it, isInitialized reports whether set.
 */
package unnamed;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
