/*
 * Gives a name and registers a ValueWriter through register.
 */
package unnamed;

public interface NamedCallbackSource {

    String getName();
    void register(ValueWriter writer);
}
