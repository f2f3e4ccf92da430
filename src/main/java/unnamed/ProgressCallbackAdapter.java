/*
 * Routes ApiStatusListener callbacks to a fragment's progress-dialog and sign-in methods.
 * callbackType decides how target is cast: 0 and 1 treat it as SettingFragment, any other value as
 * HomeFragment. A target that does not match its type throws ClassCastException on the first
 * callback, so construct each adapter with the matching pair.
 */
package unnamed;

import com.bg.socialcardmaker.R;

public final class ProgressCallbackAdapter implements ApiStatusListener {
    /**
     * Fixed at construction; every callback switches on it to choose the cast.
     */
    public final int callbackType;
    public final androidx.fragment.app.Fragment target;

    public ProgressCallbackAdapter(androidx.fragment.app.Fragment target, int callbackType) {
        this.callbackType = callbackType;
        this.target = target;
    }

    @Override
    public final void APIRunning() {
        androidx.fragment.app.Fragment obj = this.target;
        switch (this.callbackType) {
            case 0:
                ((SettingFragment) obj).hideProgressBarDialog();
                break;
            case 1:
                ((SettingFragment) obj).hideProgressBarDialog();
                break;
            default:
                ((HomeFragment) obj).hideProgressBarDialog();
                break;
        }
    }

    @Override
    public final void hideProgressBar() {
        androidx.fragment.app.Fragment obj = this.target;
        switch (this.callbackType) {
            case 0:
                ((SettingFragment) obj).hideProgressBarDialog();
                break;
            case 1:
                ((SettingFragment) obj).hideProgressBarDialog();
                break;
            default:
                ((HomeFragment) obj).hideProgressBarDialog();
                break;
        }
    }

    @Override
    public final void showProgressBarWithoutHide() {
        androidx.fragment.app.Fragment obj = this.target;
        switch (this.callbackType) {
            case 0:
                ((SettingFragment) obj).showProgressBarDialog(R.string.please_wait);
                break;
            case 1:
                ((SettingFragment) obj).showProgressBarDialog(R.string.please_wait);
                break;
            default:
                ((HomeFragment) obj).showProgressBarDialog(R.string.please_wait);
                break;
        }
    }

    @Override
    public final void userSignInStatus(int statusCode, String message) {
        androidx.fragment.app.Fragment obj = this.target;
        switch (this.callbackType) {
            case 0:
                ((SettingFragment) obj).userSignIn(statusCode, message, -1);
                return;
            case 1:
                ((SettingFragment) obj).userSignIn(statusCode, message, -1);
                return;
            default:
                ((HomeFragment) obj).userSignIn(statusCode, message, -1);
                return;
        }
    }
}
