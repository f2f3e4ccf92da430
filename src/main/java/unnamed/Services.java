/*
 * Builds the static list of exception handler services once, at class load; it holds a single
 * PreHandlerExceptionHandler. Any failure while creating it is rethrown as
 * ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class Services {
    public static final List services;

    // services= List<PreHandlerExceptionHandler>
    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new PreHandlerExceptionHandler[]{new PreHandlerExceptionHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        services = SequenceUtils.toList(new OnceSequence(new IteratorSequence(iterator, 2)));
    }
}
