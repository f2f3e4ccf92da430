/*
 * One-way flag check: ensureNotReleased throws IllegalStateException once released is true, and
 * volatile makes another thread's write visible.
 */
package unnamed;

public final class ReleaseGuard {

    public volatile boolean released;

    public final void ensureNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
