package unnamed;

/**
 * Adds nothing to Function2.
 */
public interface AdapterCallbacks extends Function2 {
}
