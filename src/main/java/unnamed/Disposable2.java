package unnamed;

/**
 * Something that holds a resource or a running task and can be released once: after dispose(),
 * isDisposed() is true and further dispose() calls do nothing.
 */
public interface Disposable2 {
    void dispose();

    boolean isDisposed();
}
