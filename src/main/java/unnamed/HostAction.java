package unnamed;

import androidx.fragment.app.Fragment;

/**
 * An action a fragment asks its host activity to run, by tag. See
 * {@link MyDesignFragment#dispatchToHost(String, HostAction)}.
 */
public interface HostAction {
    /** Runs on the host's fragment found under the tag. */
    void run(Fragment target);
}
