/*
 * Shows a non-cancelable Material alert dialog whose title, message and button labels travel in
 * the fragment's arguments. newInstance packs them into a Bundle. buildDialog reads them back into
 * the public fields, adds a button only for each non-empty label and routes every button to this
 * fragment, which passes the click on to listener. The dialog comes either from the fragment
 * framework through onCreateDialog or straight from a Context through the static show, which needs
 * no fragment transaction.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {
    public DialogClickCallback listener;
    public String title = "";
    public String message = "";
    public String okText = "";
    public String cancelText = "";
    public String neutralText = "";

    public static ConfirmDialogFragment newInstance(String title, String message, String okText, String cancelText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        // The message is put as a CharSequence; since a String is passed, getString in buildDialog
        // reads it back.
        bundle.putCharSequence("MSG", message);
        bundle.putString("OK", okText);
        bundle.putString("CANCEL", cancelText);
        // The neutral label is always empty here, so dialogs made by newInstance show at most a
        // positive and a negative button.
        bundle.putString("NEUTRAL", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void show(ConfirmDialogFragment fragment, Context context) {
        Dialog dialog = fragment.buildDialog(context);
        if (dialog != null) {
            dialog.show();
        } else {
            Logger2.logWarning("BaseDialogFragment", "show: dialog getting null.");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildDialog(getActivity());
    }

    public final Dialog buildDialog(Context context) {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            message = bundle.getString("MSG");
            okText = bundle.getString("OK");
            cancelText = bundle.getString("CANCEL");
            neutralText = bundle.getString("NEUTRAL");

            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context, ThemeResources.ObFontThemeOverlay_App_MaterialAlertDialog);
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(message);
            // Not cancelable: a back press or a touch outside does not dismiss it, so the user
            // must press a button.
            dialogBuilder.setCancelable(false);

            if (okText.length() != 0) {
                dialogBuilder.setPositiveButton(okText, this);
            }

            if (cancelText.length() != 0) {
                dialogBuilder.setNegativeButton(cancelText, this);
            }

            if (neutralText.length() != 0) {
                dialogBuilder.setNeutralButton(neutralText, this);
            }

            dialogBuilder.create();
            dialogBuilder.setCancelable(false);
            // The builder's show() builds the dialog and displays it at once, so the Dialog
            // returned here, and by onCreateDialog, is already on screen.
            return dialogBuilder.show();
        }
        Logger2.logWarning("ConfirmDialog", "show: bundle getting null.");
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger2.logDebug("ConfirmDialog", "Confirm Clicked " + which);
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
