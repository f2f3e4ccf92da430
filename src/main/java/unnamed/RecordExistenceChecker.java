/*
 * Answers whether a content provider has a row with a given id. It queries the uri with the
 * selection "id = ?" and reports whether the returned cursor has any rows.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class RecordExistenceChecker {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public final ContentResolver resolver;

    public RecordExistenceChecker(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Returns FALSE when the resolver is null, when the query returns null or no rows, or when
     * anything is thrown. String.valueOf turns a null id into the text "null".
     */
    public final Boolean recordExists(Uri uri, Long l) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = this.resolver;
            Cursor query = contentResolver != null ? contentResolver.query(uri, null, "id = ?", new String[]{String.valueOf(l)}, null) : null;
            cursor = query;
            if (query != null) {
                if (query.getCount() > 0) {
                    query.close();
                    return Boolean.TRUE;
                }
                query.close();
                return Boolean.FALSE;
            }
            if (query != null) {
                query.close();
            }
            return Boolean.FALSE;
        } catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
                return Boolean.FALSE;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
