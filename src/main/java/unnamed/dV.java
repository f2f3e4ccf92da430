package unnamed;

/**
 * Contract for a held value plus whether it is initialized.
 */
public interface dV {
    Object getValue();

    boolean isInitialized();
}
