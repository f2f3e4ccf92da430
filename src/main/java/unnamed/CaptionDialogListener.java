package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ui.social_share.activity.CreatePostActivity;

/**
 * Buttons of the create-post screen's "add the AI caption?" dialog, shown when the post text is
 * not empty. The positive button puts the caption in place of the text, the neutral button adds it
 * after the text, and the negative button keeps the text as it is.
 */
public final class CaptionDialogListener implements DialogClickListener {
    public final CreatePostActivity activity;
    public final String caption;

    public CaptionDialogListener(CreatePostActivity activity, String caption) {
        this.activity = activity;
        this.caption = caption;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer fromAlertDialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        EditText input = activity.messageInput;
        if (!AppUtils2.isActivityAlive(activity) || input == null || caption == null) {
            return;
        }
        String text;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            text = caption;
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            String current = input.getText() != null ? input.getText().toString() : "";
            text = current.trim().isEmpty() ? caption : current + "\n" + caption;
        } else {
            return;
        }
        input.setText(text);
        input.setSelection(text.length());
        input.requestFocus();
        activity.validatePostText(text, false);
    }
}
