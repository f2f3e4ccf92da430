/*
 * Opens the LinkedIn login screen for a result, from an activity when one is given and otherwise
 * from a fragment's host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.talrono.obsociallogin.linkedin.ui.activity.ObSocialLogin_LinkedInLoginActivity;

/**
 * A utility class for launching the LinkedIn login screen.
 */
public final class LinkedInLoginLauncher {
    public String label;

    /**
     * Starts the LinkedIn login activity.
     * @param activity The activity to start from.
     * @param fragment The fragment to start from.
     */
    public static void start(Activity activity, SocialChannelListFragment fragment) {
        AppLog.log("LinkedInLoginLauncher", "startLinkedInLogin");
        try {
            Intent intent = new Intent();
            if (activity != null) {
                TaggedHolder2.getInstance(activity);
                ObSocialLogin_LinkedInLoginActivity loginActivity = new ObSocialLogin_LinkedInLoginActivity();
                intent.setClass(activity, ObSocialLogin_LinkedInLoginActivity.class);
                // The result comes back under request code 6903 to whichever of the activity or
                // fragment started it, so the receiving onActivityResult must match that code.
                activity.startActivityForResult(intent, 6903);
            } else if (fragment != null && fragment.getActivity() != null) {
                ObSocialLogin_LinkedInLoginActivity loginActivity = new ObSocialLogin_LinkedInLoginActivity();
                intent.setClass(fragment.getActivity(), ObSocialLogin_LinkedInLoginActivity.class);
                fragment.startActivityForResult(intent, 6903);
            } else {
                // With neither an activity nor a fragment attached to one, nothing is started and
                // only a log line is written.
                AppLog.log("LinkedInLoginLauncher", "you must call from() first");
            }
        } catch (Throwable th) {
            // Any failure while starting is printed and swallowed, so callers get no error.
            th.printStackTrace();
        }
    }
}
