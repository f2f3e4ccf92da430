package unnamed;

/**
 * Supplies a value (a system service) when it is first needed.
 */
public interface ServiceSupplier {

    Object get();
}
