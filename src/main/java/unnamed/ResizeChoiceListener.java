package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The ad-free user's answer in the canvas resize dialog (kind 16): a new project opens the editor
 * with the resized canvas, "modify existing" resizes the open design, cancel just closes.
 */
public final class ResizeChoiceListener implements DialogClickListener {
    public final CanvasResizeFragment2 fragment;
    public final int kind;

    public ResizeChoiceListener(CanvasResizeFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer fromAlertDialog) {
        if (!fragment.isAdded()) {
            return;
        }
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                Bundle args = new Bundle();
                if (ViewDefaults.lastPosition.intValue() != -1) {
                    args.putString("extra_parameter_1", "" + ViewDefaults.lastPosition);
                }
                args.putString("come_from", "auto_resize");
                fragment.openEditor(args);
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE:
                fragment.applyCanvasSize();
                break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
