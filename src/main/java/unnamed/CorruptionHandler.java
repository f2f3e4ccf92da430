/*
 * Handles SQLite corruption reports by deleting the damaged database files. The reported database
 * is wrapped through AppLog.openConnection. If it is already closed, only its main file path is
 * deleted. Otherwise the handler reads the list of attached databases, closes the connection, and
 * deletes each listed file, or the main file when the list could not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseCallback callback;
    public final TaggedDelegate databaseProvider;

    public CorruptionHandler(DatabaseCallback callback, TaggedDelegate databaseProvider) {
        this.callback = callback;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {

        Preconditions2.checkNotNull(this.callback, "$callback");
        TaggedDelegate provider = this.databaseProvider;
        Preconditions2.checkNotNullExpressionValue(dbObj, "dbObj");
        DatabaseConnection connection = AppLog.openConnection(provider, dbObj);
        SQLiteDatabase database = (SQLiteDatabase) connection.database;
        if (!database.isOpen()) {
            String path = database.getPath();
            if (path != null) {
                DatabaseCallback.deleteDatabaseFile(path);
            }
        } else {
            List<Pair<String, String>> attachedDbs = null;

            try {
                try {
                    // Reading the list can fail on a damaged database; the error is ignored and
                    // the main path is deleted instead.
                    attachedDbs = database.getAttachedDbs();
                } catch (SQLiteException e) {
                }

                try {
                    connection.close();
                } catch (Exception e) {
                    // close may throw an IOException without declaring it
                    if (!(e instanceof IOException)) {
                        // Close errors other than IOException are rethrown, but the finally block
                        // still deletes the files first.
                        throw e;
                    }
                }
            } finally {
                // On Android this list includes the main database, so deleting each listed path
                // also removes the main file.
                if (attachedDbs != null) {
                    for (Pair<String, String> pair : attachedDbs) {
                        Object second = pair.second;
                        Preconditions2.checkNotNullExpressionValue(second, "p.second");
                        DatabaseCallback.deleteDatabaseFile((String) second);
                    }
                } else {
                    String path = database.getPath();
                    if (path != null) {
                        DatabaseCallback.deleteDatabaseFile(path);
                    }
                }
            }
        }
    }
}
