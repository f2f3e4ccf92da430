/*
 * Base class holding a title that subclasses set once.
 */
package unnamed;

public abstract class TitledBase {
    public final String title;

    public TitledBase(String title) {
        this.title = title;
    }
}
