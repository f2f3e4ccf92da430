/*
 * Closeable source of a database connection with a write-ahead-logging switch.
 */
package unnamed;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {
    DatabaseConnection getDatabase();

    void setWriteAheadLoggingEnabled(boolean enable);
}
