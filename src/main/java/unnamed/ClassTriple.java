/*
 * Immutable holder that pairs a source class and a target class with the Transformation2 callback
 * for that pair.
 */
package unnamed;

public final class ClassTriple {
    public final Class fromClass;
    public final Class toClass;
    public final Transformation2 callback;

    public ClassTriple(Class fromClass, Class toClass, Transformation2 callback) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.callback = callback;
    }
}
