package unnamed;

import com.bg.socialcardmaker.R;

/**
 * View ids of the player's track-selection row (the app's R.id values).
 */
public final class PlayerIds {
    private PlayerIds() {
    }

    public static final int exo_check = R.id.exo_check;
    public static final int exo_text = R.id.exo_text;
}
