/*
 * BaseCallback implementation with an empty body, usable wherever a callback object is needed that
 * adds no behavior.
 */
package unnamed;

public final class NullCallback implements BaseCallback {
}
