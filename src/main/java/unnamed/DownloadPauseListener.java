package unnamed;

import android.util.Log;

/**
 * Told when a file download is paused; the download keeps its partial file so it can resume.
 * Kind 2: font downloads, which only log the pause.
 */
public final class DownloadPauseListener {
    public final int kind;

    public DownloadPauseListener(int kind) {
        this.kind = kind;
    }

    public void onPause() {
        Log.d("DownloadPauseListener", "download paused (" + kind + ")");
    }
}
