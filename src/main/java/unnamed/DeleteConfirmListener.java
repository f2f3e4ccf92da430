/*
 * Closes the dialog on any button; only the positive button, with the fragment still attached,
 * deletes the fragment's selected design by its re-edit id from the design store and, when the
 * store reports a deletion, from the shown list.
 */
package unnamed;

import android.content.DialogInterface;

import com.bg.socialcardmaker.R;

/**
 * Answer of the "delete this card?" dialog on My Designs (kind 0): the positive button deletes
 * the selected design from the design store and from the list.
 */
public final class DeleteConfirmListener implements DialogClickListener {

    public final MyDesignFragment fragment;
    public final int kind;

    public DeleteConfirmListener(MyDesignFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        MyDesignFragment f = this.fragment;
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // -1 is DialogInterface.BUTTON_POSITIVE; the dialog is already dismissed, so other buttons
        // just return.
        if (which != -1 || !AppUtils2.isContextAlive(f.hostActivity) || !f.isAdded()) {
            return;
        }
        MultiPageJsonList design = f.designInfo;
        if (design == null || design.getReEdit_Id() == null || design.getReEdit_Id() == -1) {
            return;
        }
        int id = design.getReEdit_Id();
        int deleted = ((DesignDataSource) AppContainer.getInstance().designStore).deleteDesign(id);
        // The list changes only when the store deleted at least one row, so a failed delete leaves
        // the grid matching the store.
        if (deleted > 0) {
            for (int i = 0; i < f.designList.size(); i++) {
                MultiPageJsonList item = f.designList.get(i);
                if (item != null && item.getReEdit_Id() != null && item.getReEdit_Id() == id) {
                    f.designList.remove(i);
                    if (f.adapter != null) {
                        f.adapter.notifyItemRemoved(i);
                    }
                    // Stopping at the first match keeps index i valid for notifyItemRemoved.
                    break;
                }
            }
            f.designInfo = null;
        }
    }
}
