package unnamed;

/**
 * A simple functional perspective for the source of some values.
 */
public interface ValueSupplier {

    /**
     * Returns the supplied value.
     */
    Object apply();
}
