/*
 * A single static ActionDispatcher, built at class load from five ConcurrentMapFactory.create()
 * results.
 */
package unnamed;

public abstract class DefaultPlaceholders {
    public static final ActionDispatcher placeholders = new ActionDispatcher(ConcurrentMapFactory.create(), ConcurrentMapFactory.create(), ConcurrentMapFactory.create(), ConcurrentMapFactory.create(), ConcurrentMapFactory.create());

}
