package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens and of its bundled tools' screens. The tools' screens pass
 * which tool they belong to (1 background remover, 2 shape crop, 3 font picker); the app's
 * own screens use 0.
 */
public class BaseActivity extends AppActivity {
    public static final int SCREEN_APP = 0;
    public static final int SCREEN_BG_REMOVER = 1;
    public static final int SCREEN_SHAPE_CROP = 2;
    public static final int SCREEN_FONT_PICKER = 3;

    public final int screenKind;

    public BaseActivity() {
        this(SCREEN_APP);
    }

    public BaseActivity(int screenKind) {
        super();
        this.screenKind = screenKind;
    }

    /**
     * A paged list reached its end and asks its host for the next page. Hosts with paged lists
     * override this; others have nothing more to load.
     */
    public void onLoadMore(int page, Boolean isLoadMore) {
    }

    /** Like onLoadMore, for the popular-tags list. */
    public void onPopularTagLoadMore(int page, Boolean isLoadMore) {
    }
}
