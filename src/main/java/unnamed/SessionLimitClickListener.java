package unnamed;

import com.bg.socialcardmaker.R;
import com.ui.activity.ToolsShareImgActivityTab;

/**
 * "Yes" of the tablet tools share screen's session-limit dialog: closes the dialog and signs in
 * again with the stored social login (JSON); an unreadable login is reported as a failed sign-in.
 */
public final class SessionLimitClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final ToolsShareImgActivityTab activity;
    public final String loginJson;

    public SessionLimitClickListener(int kind, ToolsShareImgActivityTab activity, String loginJson) {
        this.kind = kind;
        this.activity = activity;
        this.loginJson = loginJson;
    }

    @Override
    public final void onClick(android.view.View view) {
        ToolsShareImgActivityTab screen = this.activity;
        if (screen.sessionLimitDialog != null) {
            screen.sessionLimitDialog.dismiss();
        }
        screen.isAwaitingLogin = false;
        if (!AppUtils2.isActivityAlive(screen)) {
            return;
        }
        ObSocialLoginResponse login = TypedHolder.getMainInstance().getSpecialGson().fromJson(loginJson, ObSocialLoginResponse.class);
        screen.pendingSignInResult = login;
        if (login != null) {
            AccountVerifier.getInstance().register(screen);
            AccountVerifier.getInstance().verifyAccount(login.getSignInType(), 1, login, screen);
        } else {
            screen.showMessage(screen.getString(R.string.err_login_failed), MessageType.ERROR);
        }
    }
}
