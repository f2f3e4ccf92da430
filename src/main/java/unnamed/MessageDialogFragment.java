/*
 * Material alert dialog fragment whose title, message and up to three button labels travel in its
 * arguments bundle. The static factories fill the bundle, and createDialog reads it back into the
 * fields, adding only buttons whose labels are non-empty. Each button click is forwarded to the
 * optional listener along with the button index. The dialog is built either by the fragment
 * framework through onCreateDialog or directly through the static show helper.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bg.socialcardmaker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MessageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * These defaults are overwritten by createDialog from the arguments bundle.
     */
    public String title = "";
    public String message = "";
    public String okText = "";
    public String cancelText = "";
    public String neutralText = "";
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MSG";
    private static final String OK = "OK";
    private static final String CANCEL = "CANCEL";
    private static final String NEUTRAL = "NEUTRAL";

    /**
     * Theme overlay handed to the builder; change it before the dialog is created.
     */
    public int themeID = R.style.ThemeOverlay_App_MaterialAlertDialog;

    public DialogClickListener listener;

    /**
     * Builds the dialog straight from the fragment's arguments without a fragment transaction;
     * nothing happens when the fragment has no arguments.
     */
    public static void show(MessageDialogFragment dialog, Context context) {

        Dialog builder = dialog.createDialog(context);
        if (builder != null) {
            builder.show();
        }

    }

    /**
     * Empty neutral label, so the dialog has only OK and cancel buttons.
     */
    public static MessageDialogFragment newConfirm(String title, CharSequence message,
                                                   String okText, String cancelText
    ) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle b = new Bundle();
        b.putString(TITLE, title);
        b.putCharSequence(MESSAGE, message);
        b.putString(OK, okText);
        b.putString(CANCEL, cancelText);
        b.putString(NEUTRAL, "");
        fragment.setArguments(b);
        return fragment;

    }

    /**
     * Empty cancel and neutral labels leave a single OK button.
     */
    public static MessageDialogFragment newAlert(String title, String message, String okText) {

        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle b = new Bundle();
        b.putString(TITLE, title);
        b.putCharSequence(MESSAGE, message);
        b.putString(OK, okText);
        b.putString(CANCEL, "");
        b.putString(NEUTRAL, "");
        fragment.setArguments(b);
        return fragment;

    }

    /**
     * Returns null when no arguments were set. Each label must be non-null, and an empty string
     * omits that button.
     */
    public final Dialog createDialog(Context context) {

        Bundle b = getArguments();
        Dialog result = null;
        if (b != null) {
            title = b.getString(TITLE);
            message = b.getString(MESSAGE);
            okText = b.getString(OK);
            cancelText = b.getString(CANCEL);
            neutralText = b.getString(NEUTRAL);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, themeID);
            builder.setTitle(title);
            builder.setMessage(message);
            // Not cancelable, so back presses and outside touches don't dismiss it; the user must
            // press a button.
            builder.setCancelable(false);

            if (okText.length() != 0) {
                builder.setPositiveButton(okText, this);
            }
            if (cancelText.length() != 0) {
                builder.setNegativeButton(cancelText, this);
            }
            if (neutralText.length() != 0) {
                builder.setNeutralButton(neutralText, this);
            }

            builder.create();
            builder.setCancelable(false);
            // show() both creates and displays the dialog and returns it.
            result = builder.show();

        }
        return result;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(this.getActivity());
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // which is DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL
        // (-3); it is passed both as an int and boxed.
        Integer value = which;
        if (listener != null) {
            listener.onDialogClick(dialog, which, value);
        }

    }

    /**
     * General factory; pass an empty label for any button that should be left out.
     */
    public static MessageDialogFragment newInstance(String title, String msg, String okText,
                                                    String cancelText, String neutralText
    ) {

        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle b = new Bundle();
        b.putString(TITLE, title);
        b.putCharSequence(MESSAGE, msg);
        b.putString(OK, okText);
        b.putString(CANCEL, cancelText);
        b.putString(NEUTRAL, neutralText);
        fragment.setArguments(b);

        return fragment;

    }

}
