package unnamed;

/**
 * Makes a {@link DataLoader}, given the registry of the loaders already known (which it may build
 * on).
 */
public interface LoaderFactory {

    DataLoader build(LoaderRegistry registry);
}
