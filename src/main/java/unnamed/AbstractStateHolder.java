package unnamed;

/**
 * Each instance owns its own StateStore; version starts at 0.
 */
public abstract class AbstractStateHolder {
    public final StateStore state = new StateStore();
    public int version;
}
