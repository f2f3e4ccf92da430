/*
 * Keeps font-library state in SharedPreferences: the font list JSON, a refresh flag, a search
 * filter, a first-open flag and a recent-history list stored as one comma-joined string. There are
 * two lazily created instances, the primary and the secondary. Neither getter assigns prefs or
 * editor, so both must be set before any read or write, or the call throws a NullPointerException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class ObFontSessionManager {
    public static ObFontSessionManager instance = null;
    public static ObFontSessionManager secondaryInstance = null;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static ObFontSessionManager getInstance() {
        if (instance == null) {
            ObFontSessionManager manager = new ObFontSessionManager();
            instance = manager;
            return manager;
        }
        return instance;
    }

    public static ObFontSessionManager getSecondaryInstance() {
        if (secondaryInstance == null) {
            secondaryInstance = new ObFontSessionManager();
        }
        return secondaryInstance;
    }

    public final String getFontListJson() {
        // Returns an empty string when no list has been saved.
        return prefs.getString("ob_font_list_json_new", "");
    }

    public final boolean isLibraryOpenedFirstTime() {
        return prefs.getBoolean("is_library_opens_first_time", false);
    }

    public final ArrayList getRecentHistoryList() {
        // The string is split on commas: "a,b,c" gives [a, b, c], and an empty string gives an
        // empty list. An entry that itself contains a comma comes back as two entries.
        String string = prefs.getString("recent_history_list", "");
        ArrayList arrayList = new ArrayList();
        if (string != null) {
            arrayList.addAll(Arrays.asList(TextUtils.split(string, ",")));
        }
        return arrayList;
    }

    public final void setFontListJson(String fontListJson) {
        Logger2.w("ObFontSessionManager", "FontListJson changed to: " + fontListJson);
        this.editor.putString("ob_font_list_json_new", fontListJson);
        // apply queues the write to disk in the background and does not report failure.
        this.editor.apply();
    }

    public final void setRefreshList(boolean isRefresh) {
        Logger2.w("ObFontSessionManager", "RefreshList status changed to: " + isRefresh);
        this.editor.putBoolean("is_refresh_list", isRefresh);
        this.editor.apply();
    }

    public final void setSearchFilter(int i) {
        Logger2.w("ObFontSessionManager", "SearchFilter status changed to: " + i);
        this.editor.putInt("ob_font_search_filter", i);
        this.editor.apply();
    }
}
