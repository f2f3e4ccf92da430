/*
 * Declares a final SettableFuture subclass that adds no members of its own.
 */
package unnamed;

public final class EmptySubtype extends SettableFuture {}
