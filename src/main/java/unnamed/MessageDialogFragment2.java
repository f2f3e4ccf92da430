/*
 * newInstance stores the title, message and button labels in the argument bundle under fixed keys,
 * and onCreateDialog reads them back through buildDialog. StyleConfig's materialStyle flag picks a
 * Material builder or a platform AlertDialog builder, and both build a non-cancelable dialog. Each
 * button click passes its which code to the listener field when one is set.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog fragment that shows a title, a message and up to three buttons taken from its arguments.
 */

public class MessageDialogFragment2 extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * These defaults are overwritten by buildDialog from the bundle; each label must be present
     * there, and an empty label omits its button.
     */
    public String title = "";
    public String message = "";
    public String positiveText = "";
    public String negativeText = "";
    public String neutralText = "";

    /**
     * Receives the DialogInterface button constant (BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2,
     * BUTTON_NEUTRAL -3); clicks are ignored while it is null.
     */
    public OptionSelectedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildDialog(getActivity());
    }

    /**
     * for build Alert dialog with confirmation
     */

    public Dialog buildDialog(Context context) {
        Dialog dialog = null;

        Bundle bundle = getArguments();
        // Without arguments the method returns null instead of a dialog.
        if (bundle == null) {
            return dialog;
        }

        title = bundle.getString("TITLE");
        message = bundle.getString("MSG");
        positiveText = bundle.getString("OK");
        negativeText = bundle.getString("CANCEL");
        neutralText = bundle.getString("NEUTRAL");

        if (StyleConfig.getInstance().materialStyle) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, DrawingStyle.ObDrawing_ThemeOverlay_App_MaterialAlertDialog);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            if (positiveText.length() != 0) {
                builder.setPositiveButton(positiveText, this);
            }
            if (negativeText.length() != 0) {
                builder.setNegativeButton(negativeText, this);
            }
            if (neutralText.length() != 0) {
                builder.setNeutralButton(neutralText, this);
            }
            builder.create();
            // show() builds its own dialog from the builder, displays it and returns it, so this
            // path hands back a dialog that is already showing.
            return builder.show();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        if (positiveText.length() != 0) {
            builder.setPositiveButton(positiveText, this);
        }
        if (negativeText.length() != 0) {
            builder.setNegativeButton(negativeText, this);
        }
        if (neutralText.length() != 0) {
            builder.setNeutralButton(neutralText, this);
        }
        dialog = builder.create();
        // The platform path also blocks dismissal by touching outside, on top of
        // setCancelable(false).
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * The neutral label is always stored as empty, so dialogs made here show at most a positive
     * and a negative button; pass an empty string to drop either one.
     */
    public static MessageDialogFragment2 newInstance(String title, String message, String positiveText, String negativeText) {
        MessageDialogFragment2 f = new MessageDialogFragment2();

        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("MSG", message);
        args.putString("OK", positiveText);
        args.putString("CANCEL", negativeText);
        args.putString("NEUTRAL", "");
        f.setArguments(args);

        return f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.listener != null) {
            this.listener.onOptionSelected(which);
        }
    }
}
