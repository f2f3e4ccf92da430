package unnamed;

import java.util.ArrayDeque;

/**
 * A pool of reusable arrays: each instance owns its own deque of pooled arrays (state) and the
 * running total of their lengths (version), which starts at 0.
 */
public abstract class AbstractStateHolder {
    public final ArrayDeque<Object> state = new ArrayDeque<>();
    public int version;
}
