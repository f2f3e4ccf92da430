/*
 * Supplies T0's compare-and-set operations on a c1 future by locking on the future itself. Each of
 * a, b and c compares one field with expect by reference and writes update only on a match,
 * returning whether it wrote. d and e are plain writes to a waiter's fields, with no lock.
 */
package unnamed;

public final class a1 extends T0 {
    @Override
    public final boolean a(c1 future, X0 expect, X0 update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean b(c1 future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public final boolean c(c1 future, b1 expect, b1 update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final void d(b1 waiter, b1 next) {
        waiter.b = next;
    }

    @Override
    public final void e(b1 waiter, Thread thread) {
        waiter.a = thread;
    }
}
