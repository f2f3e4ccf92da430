/*
 * Maps an integer id to a name string.
 */
package unnamed;

public interface NameLookup {
    String getName(int id);
}
