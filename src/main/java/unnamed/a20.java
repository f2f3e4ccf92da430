/*
 * Declares a per-class support check and a lookup that returns the Dr0 for a class.
 */
package unnamed;

public interface a20 {
    boolean isSupported(Class cls);

    Dr0 messageInfoFor(Class cls);
}
