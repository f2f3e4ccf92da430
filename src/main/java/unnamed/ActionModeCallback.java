/*
 * Declares the callbacks an action-mode implementation receives, each passed the
 * ActionModeCallback2 it concerns. Creation gets a plain Menu while preparation gets a MenuModel,
 * and the boolean results go back to the caller.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

public interface ActionModeCallback {
    boolean onActionItemClicked(@NonNull ActionModeCallback2 actionMode, @NonNull MenuItem menuItem);

    boolean onCreateActionMode(@NonNull ActionModeCallback2 actionMode, @NonNull Menu menu);

    void onDestroyActionMode(@NonNull ActionModeCallback2 actionMode);

    boolean onPrepareActionMode(@NonNull ActionModeCallback2 actionMode, @NonNull MenuModel menuModel);
}
