/*
 * Empty final subclass that adds nothing to NullValueBase.
 */
package unnamed;

public final class NullValueStub extends NullValueBase {}
