/*
 * ValueMarker implementation with no state or members of its own.
 */
package unnamed;

public final class EmptyImplementation implements ValueMarker {}
