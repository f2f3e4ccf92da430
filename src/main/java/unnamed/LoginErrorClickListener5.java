/*
 * Click handler that dismisses the host HomeFragment's dialog, if it has one, and then shows the
 * login-failed error message.
 */
package unnamed;

import android.view.View;

import com.bg.socialcardmaker.R;

public final class LoginErrorClickListener5 implements View.OnClickListener {

    public final HomeFragment host;
    public final int actionType;

    public LoginErrorClickListener5(HomeFragment fragment, int type) {
        actionType = type;
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        // Type 0 and every other type run the same steps, so actionType does not change the
        // outcome.
        switch (actionType) {
            case 0:
                if (host.dialog != null)
                    host.dialog.dismiss();
                host.showMessage(host.activity.getString(R.string.err_login_failed), MessageType.ERROR);
                break;
            default:
                if (host.dialog != null)
                    host.dialog.dismiss();
                host.showMessage(host.activity.getString(R.string.err_login_failed), MessageType.ERROR);
                break;
        }
    }
}
