/*
 * Wraps a lazily built DatabaseHelper behind SqliteOpenHelper, so no helper exists until a
 * database is first requested. getDatabase creates it on demand, while close and
 * setWriteAheadLoggingEnabled act on it only if it already exists, so neither call builds one.
 */
package unnamed;

import android.content.Context;
import kotlin.Lazy;

public final class DelegatingOpenHelper implements SqliteOpenHelper {

    public final Context context;

    public final String databaseName;

    public final DatabaseCallback callback;

    public final boolean ownsCallback;

    public final boolean useWal;

    public final SynchronizedLazy lazyHelper;

    public boolean writeAheadLogging;

    public DelegatingOpenHelper(Context context, String name, DatabaseCallback callback, boolean ownsCallback, boolean useWal) {
        super();

        this.context = context;
        this.databaseName = name;
        this.callback = callback;
        this.ownsCallback = ownsCallback;
        this.useWal = useWal;
        this.lazyHelper = ActivityUtils.lazy(new HelperInitializer(this));
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        Lazy helperValue = this.lazyHelper;

        if (helperValue.isInitialized()) {
            DatabaseHelper helper = (DatabaseHelper) helperValue.getValue();
            helper.setWriteAheadLoggingEnabled(enabled);
        }

        // Stored even when the helper is not built yet, so this object always holds the latest
        // setting.
        this.writeAheadLogging = enabled;

    }

    @Override
    public DatabaseConnection getDatabase() {
        // The first call builds the helper; every request passes true to openDatabase.
        return ((DatabaseHelper) this.lazyHelper.getValue()).openDatabase(true);
    }

    @Override
    public void close() {
        Lazy helperValue = this.lazyHelper;
        if (helperValue.isInitialized()) {
            ((DatabaseHelper) helperValue.getValue()).close();
        }

    }
}
