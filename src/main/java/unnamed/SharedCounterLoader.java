/*
 * Creates the native shared counter for a store. It loads the native library, then resolves and
 * records the counter file through CounterFileResolver and opens it read-write, creating it if
 * absent. It truncates the file and asks native code for a counter pointer, which it wraps in a
 * SharedCounter. The descriptor is closed on both success and failure, and any error leaves invoke
 * unchecked.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedCounterLoader extends Lambda implements Function0 {
    final SharedCounterStore store;

    public SharedCounterLoader(SharedCounterStore store) {
        super(0);
        this.store = store;
    }

    @Override
    public final SharedCounter invoke() {
        try {
            System.loadLibrary("datastore_shared_counter");
            File counterFile = (File) new CounterFileResolver(this.store).invoke();
            ParcelFileDescriptor pfd = null;
            SharedCounter sharedCounter;
            try {
                pfd = ParcelFileDescriptor.open(counterFile,
                        ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
                int fd = pfd.getFd();
                NativeSharedCounter nativeCounter = SharedCounter.nativeCounter;
                // Any non-zero result from truncation counts as a failure.
                if (nativeCounter.nativeTruncateFile(fd) != 0) {
                    throw new IOException("Failed to truncate counter file");
                }
                long counterPtr = nativeCounter.nativeCreateSharedCounter(fd);
                // A negative pointer signals failure; zero or more is taken as valid.
                if (counterPtr < 0) {
                    throw new IOException("Failed to mmap counter file");
                }
                sharedCounter = new SharedCounter(counterPtr);
            } catch (Throwable th) {
                if (pfd != null) {
                    pfd.close();
                }
                throw th;
            }
            // Closed once the counter exists; only the native pointer is kept.
            pfd.close();
            return sharedCounter;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    // Rethrows checked exceptions without declaring them, as invoke() cannot.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
