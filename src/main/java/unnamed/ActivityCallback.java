/*
 * Callbacks for an activity's named actions with arguments, plain messages and view-to-view
 * transitions.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public interface ActivityCallback {
    void onAction(AppActivity activity, String action, String args);
    void onMessage(String message);
    void onTransition(Activity activity, View from, View to, String action);
}
