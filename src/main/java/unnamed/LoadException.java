package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An image load that failed: a message and the causes gathered from each way the load was
 * tried.
 */
public class LoadException extends Exception {
    private final List<Throwable> causes;

    public LoadException(String message) {
        this(message, Collections.<Throwable>emptyList());
    }

    public LoadException(String message, List<Throwable> causes) {
        super(message, causes != null && !causes.isEmpty() ? causes.get(0) : null);
        this.causes = causes != null ? new ArrayList<>(causes) : new ArrayList<>();
    }

    public List<Throwable> getCauses() {
        return causes;
    }

    /** The causes with no further cause of their own. */
    public List<Throwable> getRootCauses() {
        List<Throwable> roots = new ArrayList<>();
        for (Throwable cause : causes) {
            Throwable root = cause;
            while (root.getCause() != null && root.getCause() != root) {
                root = root.getCause();
            }
            roots.add(root);
        }
        return roots;
    }
}
