/*
 * Back-key handler for the what's-new dialogs on BusinessCardMainActivityTab, one instance per
 * mode. In every mode it acts only on keyCode 4, the Back key, while the activity is alive: it
 * logs a close event, cancels the dialog and, if showLastEditDialog is set, opens the last-edit
 * confirmation. Mode picks the logged event; returning true consumes the key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ui.activity.BusinessCardMainActivityTab;

public final class WhatsNewKeyListener2 implements DialogInterface.OnKeyListener {
    public final int mode;
    public final BusinessCardMainActivityTab tab;

    public WhatsNewKeyListener2(BusinessCardMainActivityTab businessCardMainActivityTab, int mode) {
        this.mode = mode;
        this.tab = businessCardMainActivityTab;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean z = false;
        BusinessCardMainActivityTab businessCardMainActivityTab = this.tab;
        switch (mode) {
            case 0:
                int i2 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                // Liveness is checked before anything else, so nothing runs once the activity is
                // gone.
                if (AppUtils2.isContextAlive(businessCardMainActivityTab)) {
                    // Other keys return false so the dialog handles them as usual.
                    if (keyCode != 4) {
                        return false;
                    }
                    // With no dialog, logging and cancel are skipped but the last-edit prompt and
                    // the true result still happen.
                    if (dialogInterface != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                        dialogInterface.cancel();
                    }
                    // The prompt opens only after cancel has been called on the what's-new dialog.
                    if (businessCardMainActivityTab.showLastEditDialog) {
                        businessCardMainActivityTab.showLastEditConfirmDialog();
                    }
                    return true;
                }
                // A dead activity returns false, leaving Back to the dialog's default handling.
                return false;
            case 1:
                int i3 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                if (AppUtils2.isContextAlive(businessCardMainActivityTab) && keyCode == 4) {
                    if (dialogInterface != null) {
                        // Mode 1 logs the general popup close with whats_new as the last argument.
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_popup_close", "home_menu_templates", null, "whats_new");
                        dialogInterface.cancel();
                    }
                    if (businessCardMainActivityTab.showLastEditDialog) {
                        businessCardMainActivityTab.showLastEditConfirmDialog();
                    }
                    return true;
                }
                return false;
            case 2:
                int i4 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                if (AppUtils2.isContextAlive(businessCardMainActivityTab) && keyCode == 4) {
                    if (dialogInterface != null) {
                        // Same event and steps as mode 0.
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                        dialogInterface.cancel();
                    }
                    if (businessCardMainActivityTab.showLastEditDialog) {
                        businessCardMainActivityTab.showLastEditConfirmDialog();
                    }
                    return true;
                }
                return false;
            case 3:
                int i5 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                if (AppUtils2.isContextAlive(businessCardMainActivityTab) && keyCode == 4) {
                    // Mode 3 logs before the null check, so the event is recorded even without a
                    // dialog, and passes loginReminderKey as the last argument.
                    TypedHolder.getSharedInstance().logEventWithParams("whats_new_popup_close", "home_menu_templates", null, businessCardMainActivityTab.loginReminderKey);
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    if (businessCardMainActivityTab.showLastEditDialog) {
                        businessCardMainActivityTab.showLastEditConfirmDialog();
                    }
                    return true;
                }
                return false;
            case 4:
                int i6 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                if (AppUtils2.isContextAlive(businessCardMainActivityTab) && keyCode == 4) {
                    if (dialogInterface != null) {
                        // Mode 4 logs the IG profile popup close.
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_ig_profile_popup_close", "whats_new_ig_profile_popup", null, null);
                        dialogInterface.cancel();
                    }
                    if (businessCardMainActivityTab.showLastEditDialog) {
                        businessCardMainActivityTab.showLastEditConfirmDialog();
                    }
                    return true;
                }
                return false;
            default:
                // Any code other than 0 to 4 lands here and does the same work as modes 0 and 2,
                // logging the same close event.
                int i7 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                if (AppUtils2.isContextAlive(businessCardMainActivityTab)) {
                    if (keyCode != 4) {
                        return false;
                    }
                    if (dialogInterface != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                        dialogInterface.cancel();
                    }
                    if (businessCardMainActivityTab.showLastEditDialog) {
                        businessCardMainActivityTab.showLastEditConfirmDialog();
                    }
                    return true;
                }
                return false;
        }
    }
}
