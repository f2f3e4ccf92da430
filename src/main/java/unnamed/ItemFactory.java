/*
 * Single-method factory that builds a LoaderHandle from a LoadContext.
 */
package unnamed;

public interface ItemFactory {
    LoaderHandle create(LoadContext loadContext);
}
