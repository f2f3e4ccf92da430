package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Leave-the-editor dialog with three answers: "Save as draft" stores the pages in My Designs
 * (EditorFragment.saveTemplate) and leaves, "Discard" leaves without saving, "Cancel" stays.
 */
public final class DraftDialogListener implements DialogClickListener {
    public final EditorFragment fragment;

    public DraftDialogListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer fromAlertDialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Activity activity = fragment.hostActivity;
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                EditorFragment.saveTemplate(fragment, fragment.multiPageData);
                if (AppUtils2.isContextAlive(activity)) {
                    activity.finish();
                }
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                if (AppUtils2.isContextAlive(activity)) {
                    activity.finish();
                }
                return;
            default:
                return;
        }
    }
}
