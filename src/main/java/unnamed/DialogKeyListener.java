/*
 * Routes a dialog's key events to one of several screens' close actions, choosing the branch by
 * kind on every event. Most branches react only to keyCode 4 (KEYCODE_BACK); kind 0 also accepts
 * 111 (KEYCODE_ESCAPE). Returning true tells the dialog the key was consumed, and false lets its
 * default key handling run.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.PopupWindow;

/**
 * One key listener shared by several dialogs. kind picks the branch, and target must be of the
 * type that branch casts to, or the first key event throws ClassCastException.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object target;

    // the owner is not kept; only the activity is checked on back press
    public DialogKeyListener(Activity activity, ResultCallback6 owner) {
        // This constructor always yields kind 4, whose branch casts target to Activity.
        this.kind = 4;
        this.target = activity;
    }

    public DialogKeyListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                if (keyCode != 4 && keyCode != 111) {
                    return false;
                }
                EditTextDialogFragment editTextDialogFragment = (EditTextDialogFragment) this.target;
                // Writes the fragment's saved original font position and name back into the static
                // ViewDefaults fields before the dialog is dismissed.
                ViewDefaults.selectedPosition = editTextDialogFragment.originalFontPosition;
                ViewDefaults.label = editTextDialogFragment.originalFontName;
                editTextDialogFragment.dismissDialog();
                return true;
            case 1:
                if (keyCode != 4) {
                    return false;
                }
                // The cancel happens only when a dialog is passed in; the target's onBackPressed
                // runs in every case.
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                ((AppUtils3) this.target).onBackPressed();
                return true;
            case 2:
                if (keyCode != 4) {
                    return false;
                }
                TestimonialDialog testimonialDialog = (TestimonialDialog) this.target;
                TestimonialConfig config = testimonialDialog.config;
                // When the config sets back-press close to 0, the key is consumed and the dialog
                // stays open. A missing config or flag falls through to dismiss.
                if (config != null && config.getIsBackPressCloseEnable() != null && testimonialDialog.config.getIsBackPressCloseEnable().intValue() == 0) {
                    return true;
                }
                testimonialDialog.dismissDialog();
                // Returns false after dismissing, so the dialog's default back handling still runs
                // as well.
                return false;
            case 3:
                if (keyCode != 4) {
                    return false;
                }
                ((SurveyBottomSheet) this.target).dismissSurvey();
                return true;
            case 4:
                // While the activity is not alive, every key, back included, is left to default
                // handling.
                if (!AppUtils2.isContextAlive((Activity) this.target) || keyCode != 4) {
                    return false;
                }
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                return true;
            case 6:
                if (keyCode != 4) {
                    return false;
                }
                StickerLinkSheet stickerLinkSheet = (StickerLinkSheet) this.target;
                // The sheet's popup is closed before the sheet itself is dismissed.
                StickerLinkSheet.dismissPopup(stickerLinkSheet.popupWindow);
                stickerLinkSheet.dismissSafely();
                return true;
            // There is no case for kind 5, so kind 5 and any other unlisted value reach this
            // branch, which casts target to StickerLinkDialog.
            default:
                if (keyCode != 4) {
                    return false;
                }
                StickerLinkDialog stickerLinkDialog = (StickerLinkDialog) this.target;
                PopupWindow popupWindow = stickerLinkDialog.popupWindow;
                if (popupWindow != null) {
                    StickerLinkDialog.dismissPopup(popupWindow);
                }
                stickerLinkDialog.dismissSafely();
                return true;
        }
    }
}
