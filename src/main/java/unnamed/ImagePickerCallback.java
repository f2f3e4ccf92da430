package unnamed;

import android.net.Uri;

import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.CreatePostActivity;

import java.io.File;
import java.util.List;

/**
 * Receives the result of an image pick. Screens override onImagesChosen/onError; built with the
 * create-post screen, the first picked image is added to the post (the screen checks its format
 * and size) and a failed pick shows the "failed to pick" message.
 */
public class ImagePickerCallback {
    private final CreatePostActivity activity;

    public ImagePickerCallback() {
        this(null);
    }

    public ImagePickerCallback(CreatePostActivity activity) {
        this.activity = activity;
    }

    /** The picked images, in pick order. */
    public void onImagesChosen(List<ChosenImage> images) {
        if (activity == null || !AppUtils2.isActivityAlive(activity)) return;
        activity.hideProgressBar();
        ChosenImage image = images == null || images.isEmpty() ? null : images.get(0);
        if (image == null || image.originalPath == null || image.originalPath.isEmpty()) {
            onError();
            return;
        }
        activity.cameraImageUri = Uri.fromFile(new File(image.originalPath));
        activity.addSingleImage();
    }

    /** The pick failed or was cancelled with an error. */
    public void onError() {
        if (activity == null || !AppUtils2.isActivityAlive(activity)) return;
        activity.hideProgressBar();
        activity.showMessage(activity.getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
    }
}
