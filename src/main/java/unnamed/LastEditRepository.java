package unnamed;

import android.content.Context;

/**
 * Data of the home screen's "continue your last edit" dialog: the design most recently saved in
 * the re-edit table (tbl_re_edit), read through {@link DesignDataSource}. Kept in
 * {@link AppStateStore#repository}.
 */
public final class LastEditRepository {

    private final DesignDataSource dataSource;

    public LastEditRepository(Context context) {
        this.dataSource = new DesignDataSource(context);
    }

    /** The last edited design, or null when nothing has been saved yet. */
    public MultiPageJsonList getLastEditConfig() {
        return dataSource.loadLatestDesign();
    }
}
