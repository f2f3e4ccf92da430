package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Background work on picked files. The base step makes every picked {@link MediaItem} a local
 * file: an item known only by its content URI is copied into the app's cache folder, and its path,
 * size, MIME type and display name are filled in. Subclasses add their own steps after it.
 */
public abstract class ImageTaskBase extends Thread {

    public final Activity activity;
    /** The picked items, processed in place. */
    public final ArrayList items;
    /** The items handed back when the work is done (the same list). */
    public final ArrayList files;
    /** The items handed back when the work is done. */
    public ArrayList result;
    public final int tag;
    /** Receives the chosen files once processed, when the picker screen set one. */
    public MultiActionListener listener;

    public ImageTaskBase(Activity activity, ArrayList items, int tag) {
        this.activity = activity;
        this.items = items;
        this.files = items;
        this.result = items;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof MediaItem) {
                copyToLocal((MediaItem) item);
            }
        }
    }

    /** Copies a content-URI item into the cache folder when it has no readable local file yet. */
    public final void copyToLocal(MediaItem item) {
        if (!TextUtils.isEmpty(item.originalPath) && new File(item.originalPath).canRead()) {
            if (item.size <= 0) {
                item.size = new File(item.originalPath).length();
            }
            return;
        }
        if (TextUtils.isEmpty(item.queryUri) || activity == null) {
            return;
        }
        Uri uri = Uri.parse(item.queryUri);
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            item.originalPath = uri.getPath();
            item.size = new File(item.originalPath).length();
            return;
        }
        if (item.mimeType == null) {
            item.mimeType = activity.getContentResolver().getType(uri);
        }
        if (item.displayName == null) {
            try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (column >= 0) {
                        item.displayName = cursor.getString(column);
                    }
                }
            } catch (RuntimeException ignored) {
                // no name to show
            }
        }
        File dir = new File(activity.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File out;
        try {
            out = File.createTempFile(System.currentTimeMillis() + "_" + tag + "_", item.getFileExtension(), dir);
        } catch (IOException e) {
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                out.delete();
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            item.originalPath = out.getAbsolutePath();
            item.size = out.length();
        } catch (Exception e) {
            out.delete();
        }
    }
}
