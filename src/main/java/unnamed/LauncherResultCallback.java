package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity-result callback chosen by kind. Kind 2: the stock background picker opened from
 * BackgroundOptionsFragment returned; a picked image ("img_path") becomes the background of the
 * current editor page, through the request code the editor page reads the background editor's
 * result under (img_path, bg_color, bg_gradient, bg_type).
 */
public final class LauncherResultCallback implements ActivityResultCallback<ActivityResult> {
    /** The editor page's request code for a background picked for the page. */
    public static final int REQUEST_BACKGROUND_IMAGE = CardEditorFragment.PERMISSION_BACKGROUND_EDITOR;

    public final Object target;
    public final int kind;

    public LauncherResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 2:
            default:
                BackgroundOptionsFragment fragment = (BackgroundOptionsFragment) target;
                Intent data = result == null ? null : result.getData();
                // A cancelled picker, or no editor to apply to, changes nothing.
                if (result == null || data == null || fragment.backgroundEditor == null) {
                    return;
                }
                fragment.backgroundEditor.onActivityResult(REQUEST_BACKGROUND_IMAGE, result.getResultCode(), data);
                return;
        }
    }
}
