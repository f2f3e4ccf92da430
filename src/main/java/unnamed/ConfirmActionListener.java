package unnamed;

import android.content.DialogInterface;

/**
 * Answer to the account screen's confirm dialogs; {@code kind} 0 is "delete account", 1 is "log
 * out". The positive button sends the request through {@link AccountVerifier}, which reports back
 * to the fragment; the negative button only closes the dialog.
 */
public final class ConfirmActionListener implements DialogClickListener {

    public final AccountInfoFragment fragment;
    public final int kind;

    public ConfirmActionListener(AccountInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer type) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        if (which != DialogInterface.BUTTON_POSITIVE
                || !AppUtils2.isActivityAlive(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }
        AccountVerifier verifier = AccountVerifier.getInstance();
        verifier.setListener(fragment);
        if (kind == 0) {
            verifier.relogin(fragment.baseActivity);
        } else {
            verifier.signOut(fragment.baseActivity);
        }
    }
}
