package unnamed;

/**
 * Declares a single operation, clear, with no arguments or result.
 */
public interface Clearable {
    void clear();
}
