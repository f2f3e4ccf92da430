/*
 * Launches a coroutine that runs a ConstraintsTracker for one job and reports to a listener, on a
 * new scope built from the given dispatcher; it also exposes a static priority of zero.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ConstraintsTrackerSupport {

    public static final int priority;

    static {
        priority = 0;
        // The static initializer builds the prefixed tag only to check it is non-null; the value
        // is discarded.
        Intrinsics.checkNotNullExpressionValue(Logger5.tagWithPrefix("WorkConstraintsTracker"), "tagWithPrefix(\"WorkConstraintsTracker\")");
    }

    public static final FontTypeface launchConstraintsTracker(
        ConstraintsTracker constraintsTracker,
        EmitKey job,
        CoroutineDispatcher coroutineDispatcher,
        ResultHandler listener
    ) {
        Intrinsics.checkNotNullParameter(constraintsTracker, "<this>");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");

        ConstraintsTrackerCoroutine coroutine = new ConstraintsTrackerCoroutine(constraintsTracker, job, listener, null);

        // The launched coroutine's handle is returned to the caller.
        return Logger4.launch(Logger2.createScope(coroutineDispatcher), null, null, coroutine, 3);
    }
}
