package unnamed;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Hides the full-screen loaders shown over a screen while a long task (a purchase, a restore) runs.
 * A loader is a dialog fragment tagged {@code "loader_" + id} in the activity's fragment manager.
 */
public final class LoaderController {

    private static LoaderController instance;

    private LoaderController() {
    }

    public static synchronized LoaderController getInstance() {
        if (instance == null) {
            instance = new LoaderController();
        }
        return instance;
    }

    /** Dismisses loader {@code id} of the activity, if it shows one; a finished activity is left alone. */
    public void hide(int id, Activity activity) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentActivity host = (FragmentActivity) activity;
        if (host.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        Fragment loader = host.getSupportFragmentManager().findFragmentByTag("loader_" + id);
        if (loader instanceof DialogFragment) {
            ((DialogFragment) loader).dismissAllowingStateLoss();
        }
    }
}
