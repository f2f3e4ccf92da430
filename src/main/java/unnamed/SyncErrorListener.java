package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the font picker's deleted-fonts sync. A 401 carrying a new auth token stores it
 * and syncs again; other failures are only logged, and the next sync tries again.
 */
public final class SyncErrorListener implements Response.ErrorListener {

    public final ObFontConfigManager manager;

    public SyncErrorListener(ObFontConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError && ((ApiError) error).getCode() != null
                && ((ApiError) error).getCode() == 401) {
            String errCause = ((ApiError) error).getErrCause();
            if (errCause != null && !errCause.isEmpty()) {
                ObFontConfigManager.getInstance().authToken = errCause;
                manager.syncDeletedFonts();
                return;
            }
        }
        Logger2.logWarning("ObFontConfigManager", "syncDeletedFonts failed: " + error);
    }
}
