package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a Disposable2 kept in an AtomicReference. Disposing swaps in the DISPOSED marker,
 * so the slot stays disposed and anything set into it later is disposed at once.
 */
public final class DisposableHelper {
    /** Marker held by a slot once it has been disposed. */
    public static final Disposable2 DISPOSED = new Disposable2() {
        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return true;
        }
    };

    private DisposableHelper() {
    }

    public static boolean isDisposed(Disposable2 d) {
        return d == DISPOSED;
    }

    /**
     * Stores d if the slot is empty. If the slot was already disposed, d is disposed instead; if it
     * held another disposable, d is disposed and false returned.
     */
    public static boolean setOnce(AtomicReference field, Disposable2 d) {
        if (d == null) {
            throw new NullPointerException("d is null");
        }
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            return false;
        }
        return true;
    }

    /** Disposes what the slot holds and marks it disposed; true if this call did it. */
    public static boolean dispose(AtomicReference field) {
        Object current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    ((Disposable2) current).dispose();
                }
                return true;
            }
        }
        return false;
    }
}
