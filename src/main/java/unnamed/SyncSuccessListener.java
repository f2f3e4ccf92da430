/*
 * Handles a reply in three steps. It returns at once when the reply has no data. It then removes
 * the deleted families from the cached font list and writes the list back as JSON, but only when a
 * family was actually removed. Last, it stores the server's sync time under
 * ob_deleted_font_sync_time. Both writes go to the secondary ObFontSessionManager instance, and
 * the sync time is saved even when nothing was removed.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Answer to ObFontConfigManager.syncDeletedFonts: the font families the server lists as deleted
 * since the last sync are dropped from the stored font list, and the new sync time is kept for
 * the next call.
 */
public final class SyncSuccessListener implements Response.Listener {
    public final ObFontConfigManager manager;

    public SyncSuccessListener(ObFontConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object obj) {
        // A reply of any other type throws ClassCastException here.
        SyncDataResponse response = (SyncDataResponse) obj;
        if (response == null || response.getData() == null) {
            return;
        }
        ObFontSessionManager session = ObFontSessionManager.getSecondaryInstance();
        ArrayList<?> deleted = response.getData().getResults();
        if (deleted != null && !deleted.isEmpty()) {
            FontResponse fonts = manager.getCachedFontData();
            if (fonts != null && fonts.getData() != null && fonts.getData().getFontFamily() != null) {
                boolean changed = false;
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the list inside a for-each loop would raise.
                Iterator<FontFamily2> it = fonts.getData().getFontFamily().iterator();
                while (it.hasNext()) {
                    FontFamily2 family = it.next();
                    if (family != null && isDeleted(deleted, family.getCatalogId())) {
                        it.remove();
                        changed = true;
                    }
                }
                // Example: deleted ids 5 and 9 checked against cached families 3, 5 and 7 leave 3
                // and 7, and the JSON is rewritten once.
                if (changed) {
                    session.setFontListJson(manager.getGson().toJson(fonts));
                }
            }
        }
        String syncTime = response.getData().getLastSyncTime();
        if (syncTime != null && !syncTime.isEmpty()) {
            session.editor.putString("ob_deleted_font_sync_time", syncTime);
            session.editor.apply();
        }
    }

    /**
     * Matches on catalog id with equals, so a family whose id is null is never removed. Entries
     * that are not FontFamily2 are skipped. Each family costs one linear scan of the deleted list.
     */
    private static boolean isDeleted(ArrayList<?> deleted, Integer catalogId) {
        if (catalogId == null) {
            return false;
        }
        for (Object o : deleted) {
            if (o instanceof FontFamily2 && catalogId.equals(((FontFamily2) o).getCatalogId())) {
                return true;
            }
        }
        return false;
    }
}
