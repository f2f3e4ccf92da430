/*
 * Empty subtype of Observer that adds no methods of its own.
 */
package unnamed;

public interface ItemCallbacks extends Observer {
}
