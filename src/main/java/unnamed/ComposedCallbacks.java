/*
 * Marker interface that joins CallbackFlow and SuspendFunction into one type without adding
 * members.
 */
package unnamed;

public interface ComposedCallbacks extends CallbackFlow, SuspendFunction {
}
