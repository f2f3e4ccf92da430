/*
 * Pairs a tag with a holder whose target is a LogSessionId on API 31 and above; below that level
 * the holder is null. getLogSessionId reads the target while synchronized on the instance.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

public final class LogSessionIdHolder {

    // -----------------------------
    // Static init
    // -----------------------------

    static {
        new LogSessionIdHolder("");
    }

    // -----------------------------
    // Fields
    // -----------------------------

    @Nullable
    public final MultiplexedCallback sessionHolder;

    @NonNull
    public final String tag;
    @NonNull
    public final Object lock;

    // -----------------------------
    // Init
    // -----------------------------

    public LogSessionIdHolder(@NonNull String tag) {
        this.tag = tag;
        MultiplexedCallback sessionHolder;
        // On API 31 and above the holder's target starts as LOG_SESSION_ID_NONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            sessionHolder = new MultiplexedCallback(18, false);
            sessionHolder.target = LogSessionId.LOG_SESSION_ID_NONE;
        } else {
            sessionHolder = null;
        }
        this.sessionHolder = sessionHolder;
        this.lock = new Object();
    }

    // -----------------------------
    // Getters
    // -----------------------------

    @Nullable
    @RequiresApi(31)
    public synchronized LogSessionId getLogSessionId() {
        // Requires API 31; below that level sessionHolder is null and this dereference throws.
        MultiplexedCallback sessionHolder = this.sessionHolder;
        return (LogSessionId) sessionHolder.target;
    }

    // -----------------------------
    // Methods
    // -----------------------------

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;

        boolean equal;
        if (other instanceof LogSessionIdHolder) {
            // Each instance creates its own lock, and plain Object equality is identity. Two
            // distinct instances therefore never compare equal, and equals is true only for the
            // same object.
            equal = Objects.equals(tag, ((LogSessionIdHolder) other).tag) && Objects.equals(sessionHolder, ((LogSessionIdHolder) other).sessionHolder) && Objects.equals(lock, ((LogSessionIdHolder) other).lock);
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, lock included.
        return Objects.hash(tag, sessionHolder, lock);
    }
}
