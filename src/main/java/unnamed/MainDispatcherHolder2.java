/*
 * Builds the Main coroutine dispatcher once, in a static initializer, and exposes it as
 * mainDispatcher. The initializer gathers the DispatcherProvider instances into a list and keeps
 * the one with the highest priority. It then wraps a Handler for the Android main Looper in a
 * HandlerDispatcher. Any failure here is thrown from class initialization, so the first access to
 * mainDispatcher fails.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherHolder2 {
    public static final HandlerDispatcher mainDispatcher;

    static {
        String fastLoader;
        int config = CoroutineConfig.value;
        try {
            fastLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        }
        catch(SecurityException e) {
            fastLoader = null;
        }

        if(fastLoader != null) {
            Boolean.parseBoolean(fastLoader);
        }

        Iterator factories;
        try {
            // Any failure while building the provider iterator is rethrown as a
            // ServiceConfigurationError that keeps the original cause.
            factories = Arrays.asList(new DispatcherProvider[]{new DispatcherProvider()}).iterator();
        }
        catch(Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        IteratorSequence sequence = new IteratorSequence(factories, 2);
        Iterable providers = IterablesKt.toList(new SequenceWrapper(sequence));
        Iterator iterator = providers.iterator();
        DispatcherProvider candidate = null;
        // Pick the provider with the highest priority
        if(iterator.hasNext()) {
            Object best = iterator.next();
            if(iterator.hasNext()) {
                int bestPriority = ((DispatcherProvider)best).priority();
                do {
                    Object next = iterator.next();
                    int priority = ((DispatcherProvider)next).priority();
                    // The comparison is strict, so when two providers have equal priority the
                    // earlier one stays selected.
                    if(bestPriority < priority) {
                        best = next;
                        bestPriority = priority;
                    }
                }
                while(iterator.hasNext());
            }

            candidate = (DispatcherProvider)best;
        }

        // This is reached only when the provider list is empty.
        if(candidate == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. \'kotlinx-coroutines-android\' and ensure it has the same version as \'kotlinx-coroutines-core\'");
        }

        HandlerDispatcher dispatcher;
        try {
            candidate.getClass();
            Looper looper = Looper.getMainLooper();
            // A null main looper means there is no main-thread looper, so no Handler can be built.
            if(looper == null) {
                throw new IllegalStateException("The main looper is not available");
            }

            dispatcher = new HandlerDispatcher(HandlerFactory.create(looper));
        }
        catch(Throwable e) {
            candidate.getClass();
            throw e;
        }

        mainDispatcher = dispatcher;
    }
}
