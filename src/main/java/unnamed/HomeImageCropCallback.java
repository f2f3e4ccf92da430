package unnamed;

import android.net.Uri;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivityTab;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

/**
 * The home tablet screen's image pick result: the first picked image goes to the square uCrop
 * screen (its result comes back under uCrop's request code); a failed pick shows the message.
 */
public final class HomeImageCropCallback extends ImagePickerCallback {

    private final BusinessCardMainActivityTab activity;

    public HomeImageCropCallback(BusinessCardMainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        ChosenImage image = images == null || images.isEmpty() ? null : images.get(0);
        if (image == null || image.originalPath == null || image.originalPath.isEmpty()) {
            onError();
            return;
        }
        activity.runOnUiThread(() -> {
            if (!AppUtils2.isContextAlive(activity)) {
                return;
            }
            activity.hideProgressBar();
            Uri source = Uri.fromFile(new File(image.originalPath));
            Uri target = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
            activity.configureCrop(UCrop.of(source, target)).start(activity);
        });
    }

    @Override
    public void onError() {
        activity.runOnUiThread(() -> {
            if (AppUtils2.isContextAlive(activity)) {
                activity.hideProgressBar();
                activity.showStatusMessage(activity.getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
            }
        });
    }
}
