/*
 * Serves local data as either a File or a decoded object, depending on the kind set at
 * construction. For kind 0, source is a Context and data a content Uri: loadData looks up the
 * row's "_data" column through the ContentResolver and reports a File or a FileNotFoundException.
 * For any other kind, source is a byte array and data a ResourceLoader, which decodes the bytes
 * and sets the reported data class. Both kinds report a local data source.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import com.bumptech.glide.load.DataSource;

public final class LocalUriFetcher implements DataFetcher {

    /**
     * Single column queried for the file system path behind a content Uri.
     */
    public static final String[] PROJECTION = new String[] {"_data"};

    /**
     * 0 selects the content-Uri path lookup; any other value selects byte decoding.
     */
    public final int kind;
    public final Object source;
    public final Object data;

    public LocalUriFetcher(int kind,Object data1, Object data3) {
        this.kind = kind;
        this.source = data1;
        this.data = data3;
    }

    private final void onStart() {
        return;
    }
    private final void onStop() {
        return;
    }
    private final void onRelease() {
        return;
    }
    private final void onReset() {
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return File.class;
            default:
                return ((ResourceLoader) this.data).getDataClass();
        }
    }

    @Override
    public final void cleanup() {
        int kind = this.kind;
    }

    @Override
    public final void cancel() {
        int kind = this.kind;
    }

    @Override
    public final void loadData(LoadPriority priority, DataCallback dataCallback) {
        switch (this.kind) {
            case 0:
                String filePath = null;
                ContentResolver contentResolver = ((Context) this.source).getContentResolver();
                // Only the first row is read, and the cursor is closed in finally even if the
                // column is missing and getColumnIndexOrThrow throws.
                Cursor cursor = contentResolver.query((Uri) this.data, PROJECTION, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        cursor.close();
                    }
                }

                // A null cursor, an empty result or an empty path all end up here as a failure.
                if (TextUtils.isEmpty(filePath)) {
                    dataCallback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + ((Uri) this.data)));
                } else {
                    dataCallback.onDataReady(new File(filePath));
                }
                return;
            default:
                // Decoding runs on the calling thread and its result is passed straight on, with
                // no failure callback.
                dataCallback.onDataReady((((ResourceLoader) this.data).decode((byte[]) this.source)));
                return;
        }
    }

    @Override
    public final DataSource getDataSource() {
        switch (this.kind) {
            case 0:
                return DataSource.LOCAL;
            default:
                return DataSource.LOCAL;
        }
    }
}
