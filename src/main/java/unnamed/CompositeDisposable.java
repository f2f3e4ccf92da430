/*
 * Keeps a set of Disposable2 objects and disposes them together. An object added after the set is
 * disposed is disposed at once instead. Mode 0 stores members in an open-addressing hash table
 * (BitBuffer); any other mode uses a LinkedList. Either store is created on the first add. Each
 * mutating call reads the volatile disposed flag first, then checks it again inside
 * synchronized(this), so a disposed set answers without taking the lock. dispose flips the flag
 * and detaches the store under the lock, then disposes every member outside it. Non-fatal failures
 * are collected and rethrown at the end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable2, DisposableContainer {
    /**
     * Fixed at construction: 0 selects the hash-table store, and every other value selects the
     * linked list. Each method switches on it.
     */
    public final int mode;
    /**
     * Volatile so the unlocked first checks see a write made under the lock. Shown code only ever
     * sets it to true, so once disposed the set stays disposed.
     */
    public volatile boolean disposed;
    /**
     * Null until the first add. It holds a BitBuffer in mode 0 and a LinkedList otherwise. dispose
     * sets it back to null, so later calls find no store.
     */
    public Object container;

    public CompositeDisposable(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean add(Disposable2 disposable) {
        switch (mode) {
            case 0:
                {
                    // The second check under the lock is needed because dispose may run between
                    // the unlocked read and acquiring the monitor.
                    if (!disposed) {
                        synchronized (this) {
                            if (!disposed) {
                                BitBuffer bitBuffer = (BitBuffer) container;
                                if (bitBuffer == null) {
                                    bitBuffer = new BitBuffer(4);
                                    // 16 slots, resized once three quarters are used
                                    int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                                    // A power-of-two capacity lets index & mask stand in for a
                                    // modulo. With mask 15, only the low four bits of a hash pick
                                    // the slot.
                                    bitBuffer.mask = capacity - 1;
                                    bitBuffer.maxSize = (int) (0.75F * capacity);
                                    bitBuffer.buffer = new Object[capacity];
                                    container = bitBuffer;
                                }

                                bitBuffer.addHashEntry(disposable);
                                return true;
                            }
                        }
                    }

                    // Reached when either check saw the set already disposed. The caller's object
                    // is disposed right away rather than left alive, and false reports that it was
                    // not stored.
                    disposable.dispose();
                    return false;
                }

            default:
                {
                    if (!disposed) {
                        synchronized (this) {
                            if (!disposed) {
                                // A list keeps duplicates: adding the same object twice stores it
                                // twice. Because List.remove drops only the first match, one
                                // remove leaves the second copy in place.
                                LinkedList linkedlist = (LinkedList) container;
                                if (linkedlist == null) {
                                    linkedlist = new LinkedList();
                                    container = linkedlist;
                                }

                                linkedlist.add(disposable);
                                return true;
                            }
                        }
                    }

                    disposable.dispose();
                    return false;
                }

        }
    }

    @Override
    public boolean removeAndDispose(Disposable2 disposable) {
        switch (mode) {
            case 0:
                {
                    // Disposes the object only when remove actually found it. On a disposed set
                    // remove returns false, so nothing is disposed here.
                    if (remove(disposable)) {
                        disposable.dispose();
                        return true;
                    } else {
                        return false;
                    }
                }

            default:
                {
                    if (remove(disposable)) {
                        disposable.dispose();
                        return true;
                    } else {
                        return false;
                    }
                }

        }
    }

    @Override
    public boolean remove(Disposable2 disposable) {
        switch (mode) {
            case 0:
                {
                    // Once disposed, the store has been detached and nothing can be removed, so
                    // false is returned without locking.
                    if (disposed) {
                        return false;
                    }
                    synchronized (this) {
                        if (disposed) {
                            return false;
                        }
                        BitBuffer bitBuffer = (BitBuffer) container;
                        if (bitBuffer != null) {
                            // open addressing: probe linearly from the mixed hash until a match or an empty slot
                            Object[] keys = (Object[]) bitBuffer.buffer;
                            int mask = bitBuffer.mask;
                            // Multiplies the hash to spread it, then folds the top 16 bits onto
                            // the bottom with hash ^ hash >>> 16. That way the mask, which keeps
                            // only low bits, still sees the high ones. This must match the mixing
                            // used when entries were inserted, or lookups probe the wrong slots.
                            int hash = disposable.hashCode() * -1640531527;
                            int index = (hash ^ hash >>> 16) & mask;
                            Object current = keys[index];
                            if (current == null) {
                                return false;
                            }
                            // Matching uses equals, not identity. The step wraps with the mask, so
                            // with mask 15 slot 15 moves on to slot 0. The loop ends at a match or
                            // an empty slot.
                            while (!current.equals(disposable)) {
                                index = index + 1 & mask;
                                current = keys[index];
                                if (current == null) {
                                    return false;
                                }
                            }
                            bitBuffer.removeEntry(keys, index, mask);
                            return true;
                        }
                    }
                    return false;
                }

            default:
                {
                    if (disposed) {
                        return false;
                    }
                    synchronized (this) {
                        if (disposed) {
                            return false;
                        }
                        List<Disposable2> list = (List<Disposable2>) container;
                        // A null list means nothing was ever added, so the answer is false.
                        if (list != null && list.remove(disposable)) {
                            return true;
                        }
                    }
                    return false;
                }

        }
    }

    @Override
    public void dispose() {
        switch (mode) {
            case 0:
                {
                    if (disposed) {
                        return;
                    }
                    BitBuffer bitBuffer;
                    synchronized (this) {
                        if (disposed) {
                            return;
                        }
                        // The flag is raised and the store detached in the same locked block. A
                        // racing add therefore either stored its object before this point, and it
                        // is disposed below, or sees disposed and disposes the object itself.
                        disposed = true;
                        bitBuffer = (BitBuffer) container;
                        container = null;
                    }
                    if (bitBuffer == null) {
                        return;
                    }
                    List<Throwable> errors = null;
                    // Walks the raw slot array. Empty slots hold null, which fails instanceof, so
                    // only stored members are disposed.
                    for (Object element : (Object[]) bitBuffer.buffer) {
                        if (element instanceof Disposable2) {
                            try {
                                ((Disposable2) element).dispose();
                            } catch (Throwable ex) {
                                // Errors that ContextUtils.throwIfFatal rethrows end the loop at
                                // once. Every other failure is kept, so the remaining members are
                                // still disposed.
                                ContextUtils.throwIfFatal(ex);
                                if (errors == null) {
                                    errors = new ArrayList<Throwable>();
                                }
                                errors.add(ex);
                            }
                        }
                    }
                    if (errors != null) {
                        if (errors.size() == 1) {
                            // One failure is passed to ExceptionHelper.wrapOrThrow and its result
                            // is thrown. Two or more are thrown together as a CompositeException.
                            throw ExceptionHelper.wrapOrThrow(errors.get(0));
                        }
                        throw new CompositeException(errors);
                    }
                    return;
                }

            default:
                {
                    if (disposed) {
                        return;
                    }
                    List<Disposable2> list;
                    synchronized (this) {
                        if (disposed) {
                            return;
                        }
                        disposed = true;
                        list = (List<Disposable2>) container;
                        container = null;
                    }
                    if (list == null) {
                        return;
                    }
                    List<Throwable> errors = null;
                    // Runs outside the lock. The list can no longer be reached through container,
                    // and every other method returns early once disposed is true.
                    for (Disposable2 d : list) {
                        try {
                            d.dispose();
                        } catch (Throwable ex) {
                            ContextUtils.throwIfFatal(ex);
                            if (errors == null) {
                                errors = new ArrayList<Throwable>();
                            }
                            errors.add(ex);
                        }
                    }
                    if (errors != null) {
                        if (errors.size() == 1) {
                            throw ExceptionHelper.wrapOrThrow(errors.get(0));
                        }
                        throw new CompositeException(errors);
                    }
                    return;
                }

        }
    }

    @Override
    public boolean isDisposed() {
        switch (mode) {
            case 0:
                {
                    // Both modes read the same volatile flag, so the result doesn't depend on the
                    // store type.
                    return disposed;
                }

            default:
                {
                    return disposed;
                }

        }
    }
}
