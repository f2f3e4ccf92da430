package unnamed;

import java.io.IOException;

/**
 * Turns a model (a resource id, a URI, ...) into data (a stream, a descriptor, a drawable).
 */
public interface DataLoader {

    /** Whether this loader can load the given model. */
    boolean handles(Object model);

    /** Loads the model's data; the caller closes it when it is closeable. */
    Object load(Object model) throws IOException;
}
