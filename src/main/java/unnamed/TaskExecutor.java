/*
 * Marker interface: an Executor type that adds no methods.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {}
