package unnamed;

/**
 * Marks a screen or callback that takes part in sharing a post or design. Nothing is called
 * through this type; the implementers' own share callbacks do the work.
 */
public interface ShareListener {
}
