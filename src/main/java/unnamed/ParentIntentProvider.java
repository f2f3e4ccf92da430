package unnamed;

import android.content.Intent;

/**
 * Supplies the intent used for navigating up to the parent activity.
 */
public interface ParentIntentProvider {

    /**
     * Return an intent that can be used to navigate to this activity's parent activity.
     */
    Intent getSupportParentActivityIntent();
}
