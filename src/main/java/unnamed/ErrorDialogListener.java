package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Something went wrong" dialog of the editor screen (kind 0): OK reopens the editor, finishing
 * the screen and starting it again with its own intent, as the page editor's error dialog does.
 */
public final class ErrorDialogListener implements DialogClickListener {
    public final EditorFragment fragment;
    public final int kind;

    public ErrorDialogListener(EditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer fromAlertDialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (kind != 0 || which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (AppUtils2.isContextAlive(activity)) {
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
    }
}
