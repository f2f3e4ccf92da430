package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * A single-method contract for types that answer a URI with a database cursor.
 */
public interface CursorQueryable {
    /**
     * Runs a query for the given URI.
     */
    Cursor query2(Uri uri);
}
