/*
 * Abstract Element base that exposes one shared static CacheLock, created with the argument 28.
 */
package unnamed;

public abstract class ToolConstants implements Element {
    public static final CacheLock defaultSpec = new CacheLock(28);
}
