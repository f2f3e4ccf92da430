/*
 * Delivers listener events on one looper thread. queueEvent wraps a copy of the current listener
 * set and an event number in a runnable, and flushEvents moves the queued runnables into the
 * pending deque and runs them in order; postEvent does both. The lock guards only the released
 * flag and additions, and with checkThread set, queuing, flushing and release must run on the
 * handler's looper thread.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerDispatcher {
    public final HandlerFactory clock;
    public final ArrayDeque pendingRunnables;
    public final ArrayDeque queuedEvents;
    public final boolean checkThread;
    public final CopyOnWriteArraySet listeners;
    public final ReleaseCallback invalidationListener;
    public final MessagePoster handler;
    public final Object lock;
    public boolean released;

    public ListenerDispatcher(Looper looper, HandlerFactory clock, ReleaseCallback invalidationListener) {
        this(new CopyOnWriteArraySet(), looper, clock, invalidationListener, true);
    }

    public ListenerDispatcher(CopyOnWriteArraySet listeners, Looper looper, HandlerFactory clock, ReleaseCallback invalidationListener, boolean checkThread) {
        this.clock = clock;
        this.listeners = listeners;
        this.invalidationListener = invalidationListener;
        this.lock = new Object();
        this.pendingRunnables = new ArrayDeque();
        this.queuedEvents = new ArrayDeque();
        this.handler = clock.createHandler(looper, new DispatcherCallback(this));
        this.checkThread = checkThread;
    }

    public final void addListener(Object listener) {
        // getClass makes a null listener throw NullPointerException before the lock is taken.
        listener.getClass();
        synchronized (this.lock) {
            if (!this.released) {
                this.listeners.add(new KeyWrapper(listener));
            }
        }
    }

    public final void flushEvents() {
        ensureLooperThread();
        ArrayDeque queue = this.queuedEvents;
        if (queue.isEmpty()) {
            return;
        }
        MessagePoster poster = this.handler;
        // At most one what=1 message is kept waiting; it goes to the front of the handler's queue,
        // and none is added if one is already pending.
        if (!poster.handler.hasMessages(1)) {
            poster.getClass();
            PooledMessage temp = MessagePoster.obtain();
            temp.message = poster.handler.obtainMessage(1);
            poster.getClass();
            Message msg = temp.message;
            msg.getClass();
            poster.handler.sendMessageAtFrontOfQueue(msg);
            temp.recycle();
        }
        ArrayDeque pending = this.pendingRunnables;
        // wasEmpty catches re-entrant calls: if a runnable running in the loop below calls
        // flushEvents, the new events are only appended, and the outer loop runs them afterwards,
        // so overall order holds.
        boolean wasEmpty = pending.isEmpty();
        pending.addAll(queue);
        queue.clear();
        if (!wasEmpty) {
            return;
        }
        // Each runnable stays at the head while it runs, so a nested flush sees a non-empty deque
        // and does not start a second loop.
        while (!pending.isEmpty()) {
            ((Runnable) pending.peekFirst()).run();
            pending.removeFirst();
        }
    }

    public final void queueEvent(int eventNumber, Callback2 eventInvoker) {
        ensureLooperThread();
        // Copying now fixes the recipients, so listeners added or removed after queuing do not
        // change who receives this event.
        CopyOnWriteArraySet copyOfListeners = new CopyOnWriteArraySet(this.listeners);
        this.queuedEvents.add(new SwitchRunnable(copyOfListeners, eventNumber, 3, eventInvoker));
    }

    public final void release() {
        ensureLooperThread();
        synchronized (this.lock) {
            this.released = true;
        }
        for (KeyWrapper keyWrapper : (CopyOnWriteArraySet<KeyWrapper>) this.listeners) {
            ReleaseCallback callback = this.invalidationListener;
            // Every wrapper is marked dirty, but only pinned ones are unpinned and reported to
            // invalidationListener with their key and a value built from their cache.
            keyWrapper.dirty = true;
            if (keyWrapper.pinned) {
                keyWrapper.pinned = false;
                Disposable3 disposableStub = keyWrapper.cache.build();
                callback.onReleased(keyWrapper.key, disposableStub);
            }
        }
        this.listeners.clear();
    }

    public final void postEvent(int eventNumber, Callback2 eventInvoker) {
        queueEvent(eventNumber, eventInvoker);
        flushEvents();
    }

    public final void ensureLooperThread() {
        if (this.checkThread) {
            Checks.checkState(Thread.currentThread() == this.handler.handler.getLooper().getThread());
        }
    }
}
