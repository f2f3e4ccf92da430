package unnamed;

/**
 * An action a fragment asks its host activity to run, by tag. See
 * {@link MyDesignFragment#dispatchToHost(String, HostAction)}.
 */
public interface HostAction {
}
