/*
 * Builds a modal confirmation dialog fragment whose title, message and up to three button texts
 * travel in the arguments bundle. A newInstance factory stores the texts. When the fragment
 * framework asks for the dialog, createDialog reads them back into the public fields and builds
 * either a Material or a platform alert, depending on a shared config flag. Every button goes to
 * onClick, which passes the button id to listener if one is set. Set listener after creating the
 * instance; it is not kept in the bundle, so a recreated fragment has none until it is set again.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ConfirmDialog extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Bundle keys under which newInstance stores each text and createDialog reads it back.
     */
    private static final String CANCEL = "CANCEL";
    private static final String MSG = "MSG";
    private static final String NEUTRAL = "NEUTRAL";
    private static final String OK = "OK";
    public static final String TAG = "ObIconsPicker_ConfirmDialog";
    private static final String TITLE = "TITLE";
    public DialogClickListener listener = null;
    /**
     * Copies of the bundle texts, overwritten each time createDialog runs, so their empty starting
     * values never reach a dialog.
     */
    public String title = "";
    public String message = "";
    public String positiveText = "";
    public String negativeText = "";
    public String neutralText = "";

    /**
     * The texts go into the arguments bundle so the fragment can rebuild the dialog after being
     * recreated. The four-text form leaves neutral empty, so that dialog gets no neutral button.
     */
    public static ConfirmDialog newInstance(String title, String message, String ok, String cancel) {
        return newInstance(title, message, ok, cancel, "");
    }

    /** A dialog with only a neutral button. */
    public static ConfirmDialog newInstance(String title, String message, String neutral) {
        return newInstance(title, message, "", "", neutral);
    }

    /** A dialog with positive, negative and neutral buttons; an empty text leaves its button out. */
    public static ConfirmDialog newInstance(String title, String message, String ok, String cancel, String neutral) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MSG, message);
        bundle.putString(OK, ok);
        bundle.putString(CANCEL, cancel);
        bundle.putString(NEUTRAL, neutral);
        confirmDialog.setArguments(bundle);
        return confirmDialog;
    }

    /** Like newInstance, with a third (neutral) button named neutral. */
    public static ConfirmDialog newInstanceWithNeutral(String title, String message, String ok, String cancel, String neutral) {
        ConfirmDialog confirmDialog = newInstance(title, message, ok, cancel);
        // Overwrites the empty neutral entry stored by the four-text factory. A null neutral
        // becomes an empty string, so the length check in createDialog does not fail and the
        // button is simply left out.
        confirmDialog.getArguments().putString(NEUTRAL, neutral == null ? "" : neutral);
        return confirmDialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return createDialog(getActivity());
    }

    /**
     * Returns null when no arguments bundle was set, as when the fragment is built with its
     * constructor instead of newInstance. Every text must be non-null, because each is checked
     * with length(); an empty text means that button is not added.
     */
    public final Dialog createDialog(Context context) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            Preconditions2.logError(TAG, "show: bundle getting null.");
            return null;
        }
        this.title = arguments.getString(TITLE);
        this.message = arguments.getString(MSG);
        this.positiveText = arguments.getString(OK);
        this.negativeText = arguments.getString(CANCEL);
        this.neutralText = arguments.getString(NEUTRAL);
        // The shared config flag picks the builder: the Material builder with the picker's overlay
        // theme when set, otherwise the platform builder with the light alert theme.
        if (IconConfig.getInstance().isShadowEnabled) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context, PickerStyles.ObIconspicker_ThemeOverlay_App_MaterialAlertDialog);
            materialAlertDialogBuilder.setTitle(this.title);
            materialAlertDialogBuilder.setMessage(this.message);
            materialAlertDialogBuilder.setCancelable(false);
            if (this.positiveText.length() != 0) {
                materialAlertDialogBuilder.setPositiveButton(this.positiveText, this);
            }
            if (this.negativeText.length() != 0) {
                materialAlertDialogBuilder.setNegativeButton(this.negativeText, this);
            }
            if (this.neutralText.length() != 0) {
                materialAlertDialogBuilder.setNeutralButton(this.neutralText, this);
            }
            materialAlertDialogBuilder.create();
            // This branch returns the dialog from show(), so it is already displayed when
            // returned; the platform branch below returns it unshown.
            return materialAlertDialogBuilder.show();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        builder.setCancelable(false);
        if (this.positiveText.length() != 0) {
            builder.setPositiveButton(this.positiveText, this);
        }
        if (this.negativeText.length() != 0) {
            builder.setNegativeButton(this.negativeText, this);
        }
        if (this.neutralText.length() != 0) {
            builder.setNeutralButton(this.neutralText, this);
        }
        Dialog dialogCreate = builder.create();
        // Together with setCancelable(false), this stops a tap outside or the back key from
        // dismissing the dialog, so it closes only through one of its buttons.
        dialogCreate.setCanceledOnTouchOutside(false);
        return dialogCreate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Preconditions2.logDebug(TAG, "Confirm Clicked " + i);
        DialogClickListener clickListener = this.listener;
        if (clickListener != null) {
            // The value of i is the button constant from DialogInterface (positive, negative or
            // neutral), and it is passed as both int arguments.
            clickListener.onDialogClick(dialogInterface, i, i);
        }
    }
}
