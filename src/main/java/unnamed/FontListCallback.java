package unnamed;

import java.util.ArrayList;

/**
 * Receives the font families read from the session's font list (or the bundled font JSON).
 */
public interface FontListCallback {

    /** The list was loaded; each receiver filters or shows it. */
    void filterFonts(ArrayList list);

    default void onListLoaded(ArrayList list) {
        filterFonts(list);
    }

    /** The list could not be read; each receiver shows its empty state. */
    void onFailure();
}
