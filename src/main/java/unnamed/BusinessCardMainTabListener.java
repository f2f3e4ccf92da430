/*
 * Relays dialog buttons and font-selection results to a business card tab. Every button cancels
 * the dialog first, and -1, Android's positive button, also runs handleFirstStart. After that, any
 * pending last-edit dialog is shown once.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.activity.BusinessCardMainActivityTab;

public final class BusinessCardMainTabListener implements DialogClickListener, FontCallback {

    public final BusinessCardMainActivityTab tab;

    public BusinessCardMainTabListener(BusinessCardMainActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int option, Integer id) {
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
        BusinessCardMainActivityTab businessCardMainActivityTab = tab;
        if (option == -1) {
            BusinessCardMainActivityTab.handleFirstStart(businessCardMainActivityTab);
        }
        // The flag is cleared before showing, so a later button press does not bring the last-edit
        // dialog back.
        if (businessCardMainActivityTab.pendingLastEditDialog) {
            businessCardMainActivityTab.pendingLastEditDialog = false;
            businessCardMainActivityTab.showLastEditDialog();
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onSelected(String str) {
        // An empty selection shows no status message.
        if (!str.isEmpty()) {
            tab.showStatusMessage(str, MessageType.DEFAULT);
        }
    }
}
