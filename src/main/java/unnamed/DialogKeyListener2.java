package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ui.activity.BusinessCardMainActivityTab;

/**
 * Back key on the home screen's "what's new" dialogs: like their close button, it dismisses the
 * dialog and then shows the last-edit prompt when one is waiting. kind names the dialog (0 LinkedIn
 * post, 1 post scheduler, 2 caption generator, 3 login reminder, 4 Instagram post, 5 hashtag
 * generator).
 */
public final class DialogKeyListener2 implements DialogInterface.OnKeyListener {
    public final BusinessCardMainActivityTab activity;
    public final int kind;

    public DialogKeyListener2(BusinessCardMainActivityTab activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
        dialog.dismiss();
        if (AppUtils2.isContextAlive(activity) && activity.showLastEditDialog) {
            activity.showLastEditConfirmDialog();
        }
        return true;
    }
}
