/*
 * Handles activity results returned to CreatePostActivity, with kind choosing one of three
 * handlers, fixed at construction. Kind 0 rechecks whether notifications are enabled. Kind 1
 * applies a caption and any other kind appends hashtags, both read from the result Intent. Every
 * path returns without action when its preconditions fail.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.CreatePostActivity;

public final class CreatePostResultHandler implements ActivityResultCallback {
    /**
     * 0 selects the notification check, 1 the caption result, and any other value the hashtag
     * result.
     */
    public final int kind;
    public final CreatePostActivity activity;

    public CreatePostResultHandler(CreatePostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        CreatePostActivity createPostActivity = this.activity;
        int kind = this.kind;
        ActivityResult activityResult = (ActivityResult) result;
        switch (kind) {
            case 0:
                String str = CreatePostActivity.LOG_TAG;
                createPostActivity.getClass();
                // This branch ignores the result. If notifications are now enabled, a success
                // message is shown; otherwise the reminder dialog is shown again.
                if (AppUtils2.isActivityAlive(createPostActivity)) {
                    new NotificationHelper(createPostActivity.activity);
                    if (new NotificationHelper(createPostActivity.activity).notificationManager.areNotificationsEnabled()) {
                        createPostActivity.showMessage(createPostActivity.activity.getResources().getString(R.string.txt_notification_enable_success), MessageType.DEFAULT);
                        return;
                    } else {
                        createPostActivity.showAlarmReminderDialog();
                        return;
                    }
                }
                return;
            case 1:
                String str2 = CreatePostActivity.LOG_TAG;
                createPostActivity.getClass();
                // -1 is Activity.RESULT_OK. A cancelled result, or one without data, leaves the
                // post untouched.
                if (activityResult != null && activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("ai_tools_caption");
                        EditText editText;
                        // The caption is written straight into the input only when that input
                        // exists and its text is blank after trimming. The caret then goes to the
                        // end and the text is validated with false.
                        if (stringExtra != null && !stringExtra.isEmpty() && (editText = createPostActivity.messageInput) != null && editText.getText() != null && createPostActivity.messageInput.getText().toString().trim().isEmpty()) {
                            createPostActivity.messageInput.setText(stringExtra);
                            createPostActivity.messageInput.setSelection(stringExtra.length());
                            createPostActivity.messageInput.requestFocus();
                            createPostActivity.validatePostText(stringExtra, false);
                            return;
                        }
                        // When the input already has text, a dialog asks what to do with the
                        // caption, unless an alert is already visible. The CaptionDialogListener
                        // receives the caption, and a null dialog means nothing is shown.
                        if (AppUtils2.isActivityAlive(createPostActivity) && stringExtra != null && !stringExtra.isEmpty()) {
                            androidx.fragment.app.DialogFragment dialogFragment = createPostActivity.alertDialog;
                            if (dialogFragment == null || !dialogFragment.isVisible()) {
                                MessageDialogFragment newInstance = MessageDialogFragment.newInstance(createPostActivity.activity.getResources().getString(R.string.txt_add_caption_to_post_title), createPostActivity.activity.getResources().getString(R.string.txt_add_caption_to_post_desc), createPostActivity.activity.getResources().getString(R.string.txt_add_caption_to_post_post), createPostActivity.activity.getResources().getString(R.string.txt_add_caption_to_post_neg), createPostActivity.activity.getResources().getString(R.string.txt_add_caption_to_post_neu));
                                createPostActivity.alertDialog = newInstance;
                                newInstance.listener = new CaptionDialogListener(createPostActivity, stringExtra);
                                Dialog createDialog = newInstance.createDialog(createPostActivity.activity);
                                if (createDialog != null) {
                                    createDialog.show();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                String str3 = CreatePostActivity.LOG_TAG;
                createPostActivity.getClass();
                if (activityResult != null && activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        String stringExtra2 = intent.getStringExtra("ai_tools_hashtags");
                        EditText editText2;
                        if (stringExtra2 != null && !stringExtra2.isEmpty() && (editText2 = createPostActivity.messageInput) != null) {
                            // Hashtags are appended after one space to whatever text is present.
                            // For example, "Hello" and "#sale" give "Hello #sale", while an empty
                            // input gives " #sale". The caret then moves to the end and the full
                            // text is revalidated.
                            createPostActivity.messageInput.setText(editText2.getText().toString() + " " + stringExtra2);
                            createPostActivity.messageInput.setSelection(createPostActivity.messageInput.getText().length());
                            createPostActivity.messageInput.requestFocus();
                            createPostActivity.validatePostText(createPostActivity.messageInput.getText().toString(), false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
