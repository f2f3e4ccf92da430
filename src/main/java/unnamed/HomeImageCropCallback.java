package unnamed;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivityTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's image pick result: the picked images go to the main screen's own pick
 * handler (CallbackHolder), which routes them by the screen's backState (the Instagram profile
 * picture's crop, or the Tools tab's background remover); a failed pick shows the message.
 */
public final class HomeImageCropCallback extends ImagePickerCallback {

    private final BusinessCardMainActivityTab activity;

    public HomeImageCropCallback(BusinessCardMainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (ChosenImage image : images) {
            MediaItem item = new MediaItem();
            item.originalPath = image.originalPath;
            items.add(item);
        }
        new CallbackHolder(activity, 15).onImagesPicked(items);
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
