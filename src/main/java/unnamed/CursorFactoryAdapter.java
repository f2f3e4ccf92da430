/*
 * SQLite cursor factory with two behaviours chosen by mode. Mode 0 wraps each query in a
 * QueryProgram, registers it with the delegate, and then returns a plain SQLiteCursor. Any other
 * mode passes all four arguments to the delegate's invoke and casts the result to Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final int mode;
    public final Object delegate;

    public CursorFactoryAdapter(Object delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable,
            SQLiteQuery query) {
        switch (mode) {
            case 0:
                NamedCallbackSource namedCallbackSource = (NamedCallbackSource) delegate;
                // A null query fails here with NullPointerException, before anything is
                // registered.
                Objects.requireNonNull(query);
                QueryProgram program = new QueryProgram(query);
                namedCallbackSource.register(program);
                return new SQLiteCursor(driver, editTable, query);
            default:
                return (Cursor) ((QueryCursorFactory) delegate).invoke(database, driver, editTable, query);
        }
    }
}
