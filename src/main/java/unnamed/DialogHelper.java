package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the purchase screens' free-trial dialogs and hands the how-to-use and testimonial videos
 * to DialogManager. The static show/hide/dismiss calls close every dialog fragment the given
 * manager holds (the share screens call them once branding is removed, the post calendar before
 * it opens the share screen).
 */
public final class DialogHelper {
    private static DialogHelper instance;

    private DialogHelper() {
    }

    public static synchronized DialogHelper getInstance() {
        if (instance == null) instance = new DialogHelper();
        return instance;
    }

    /** The how-to-use video of videoType (1 link, 2 remove background, 3 canvas resize, 4 auto resize). */
    public void showInfoDialog(FragmentManager fragmentManager, Activity activity, int videoType, Object callback) {
        DialogManager.showDialog(fragmentManager, activity, videoType, callback);
    }

    public void showTutorialDialog(FragmentManager fragmentManager, Activity activity, int videoType, Object callback) {
        DialogManager.showDialog(fragmentManager, activity, videoType, callback);
    }

    public void showVideoDialog(FragmentManager fragmentManager, Activity activity, String videoUrl, String buttonText, Object callback) {
        DialogManager.showVideoDialog(fragmentManager, activity, videoUrl, buttonText, callback);
    }

    /** Shown once the free trial has started: the title and one action button. */
    public void showTrialSuccessDialog(FragmentManager fragmentManager, Activity activity, String title, String action, Object callback) {
        showTrialDialog(activity, title, action, callback);
    }

    /** Shown to a user who is welcomed into the free trial offer. */
    public void showTrialWelcomeDialog(FragmentManager fragmentManager, Activity activity, String title, String action, Object callback) {
        showTrialDialog(activity, title, action, callback);
    }

    public static void showDialog(FragmentManager fragmentManager, Activity activity) {
        dismissAll(fragmentManager, activity);
    }

    public static void hideDialog(FragmentManager fragmentManager, Activity activity) {
        dismissAll(fragmentManager, activity);
    }

    /** Dismisses every dialog fragment added to fragmentManager while the activity is alive. */
    public static void dismissAll(FragmentManager fragmentManager, Activity activity) {
        if (fragmentManager == null || !AppUtils2.isActivityAlive(activity)) return;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * A plain dialog: the title, and the action as its only button. The button (or a cancel)
     * closes it; a callback that is an ItemEventListener2 is told when the action is pressed.
     */
    private static void showTrialDialog(Activity activity, String title, String action, Object callback) {
        if (!AppUtils2.isActivityAlive(activity)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(title == null ? "" : title);
        builder.setPositiveButton(action == null || action.isEmpty() ? activity.getString(android.R.string.ok) : action, (dialog, which) -> {
            dialog.dismiss();
            if (callback instanceof ItemEventListener2) {
                ((ItemEventListener2) callback).onDialogClosed();
            } else if (callback instanceof Clearable) {
                ((Clearable) callback).clear();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }
}
