/*
 * Abstract base that gives each subclass an immutable label, set at construction.
 */
package unnamed;

public abstract class NamedBase {
    public final String label;

    public NamedBase(String label) {
        this.label = label;
    }
}
