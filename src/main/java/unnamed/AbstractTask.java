/*
 * Abstract task holding a frame sink and handle, with start and error hooks.
 */
package unnamed;

public abstract class AbstractTask {

    public FrameSink frameSink;

    public TaskHandle handle;

    public abstract void start();

    public abstract void onError(TaskError error);
}
