package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Completion callback for MediaScannerConnection.scanFile after an export is saved to the
 * gallery. kind tells which save it was (file utils, image savers, share and post screens); every
 * kind only records the scanned file and the content uri the media store gave it.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private static final String TAG = "MediaScanListener";

    public final int kind;
    /** The content uri of the last completed scan, or null while none has completed. */
    public Uri scannedUri;

    public MediaScanListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scannedUri = uri;
        Log.i(TAG, "scan " + kind + " completed: " + path + " -> " + uri);
    }
}
