package unnamed;

/**
 * The registry of data loaders: gives the loader that turns a model of one class into data of
 * another.
 */
public interface LoaderRegistry {

    DataLoader build(Class<?> modelClass, Class<?> dataClass);
}
