package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talrono.obsociallogin.linkedin.ui.activity.ObSocialLogin_LinkedInLoginActivity;

/**
 * Starts the LinkedIn sign-in screen. The answer comes back to the caller's onActivityResult
 * under request code 6903 (LOGIN_SUCCESS / LOGIN_FAILED extras). state is the value the caller
 * drew for this attempt.
 */
public final class LinkedInManager {
    /** Request code of the LinkedIn sign-in screen. */
    public static final int REQUEST_CODE = 6903;

    private static LinkedInManager instance;

    /** The random state of the current sign-in attempt. */
    public String state;

    private LinkedInManager() {
    }

    public static synchronized LinkedInManager getInstance() {
        if (instance == null) {
            instance = new LinkedInManager();
        }
        return instance;
    }

    /**
     * Opens the sign-in screen for a result: from the fragment when one is given (its
     * onActivityResult gets the answer), else from the activity.
     */
    public static void login(Activity activity, Fragment fragment) {
        if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), ObSocialLogin_LinkedInLoginActivity.class), REQUEST_CODE);
        } else if (activity != null && !activity.isFinishing()) {
            activity.startActivityForResult(new Intent(activity, ObSocialLogin_LinkedInLoginActivity.class), REQUEST_CODE);
        }
    }
}
