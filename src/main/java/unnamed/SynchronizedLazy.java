/*
 * Thread-safe lazy value: the first getValue runs the initializer once under a lock, stores the
 * result and drops the initializer, and later calls read the volatile field without locking. The
 * lock is the supplied object, or this instance when none is given. On serialization the object is
 * replaced by a SerializedValue holding the computed value, which forces initialization.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class SynchronizedLazy implements Lazy, Serializable {
    private Function0 initializer;
    private volatile Object _value;
    private final Object lock;

    /**
     * Default-argument bridge: when bit value 2 is set in i the lock argument counts as omitted,
     * so obj becomes null and this becomes the lock.
     */
    public SynchronizedLazy(Function0 m, Object obj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(m, (i & 2) != 0 ? null : obj);
    }

    public SynchronizedLazy(Function0 m, Object obj) {
        _value = UninitializedValue.UNINITIALIZED;
        Preconditions2.checkNotNullParameter(m, "initializer");
        this.initializer = m;

        Object lockObject;
        if (obj == null) {
            lockObject = this;
        } else {
            lockObject = obj;
        }
        lock = lockObject;

    }

    private final Object writeReplace() {
        return new SerializedValue(getValue());
    }

    @Override
    public Object getValue() {
        Object v1;
        // Double-checked locking: the volatile read lets calls after initialization skip the lock,
        // and the re-read inside the lock stops two threads from both running the initializer.
        Object _v1 = _value;
        UninitializedValue obj = UninitializedValue.UNINITIALIZED;
        if (_v1 != obj) {
            return _v1;
        }
        synchronized (lock) {
            Object v2 = _value;
            if (v2 == obj) {
                Function0 mInvoke = initializer;
                Preconditions2.checkNotNull(mInvoke);
                v1 = mInvoke.invoke();
                this._value = v1;
                // Dropping the initializer releases whatever it captured. If invoke throws,
                // neither field changes, so the next call retries.
                initializer = null;
            } else {
                v1 = v2;
            }
        }
        return v1;
    }

    @Override
    public boolean isInitialized() {
        return this._value != UninitializedValue.UNINITIALIZED;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
