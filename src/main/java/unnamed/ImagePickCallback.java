package unnamed;

import android.net.Uri;

import com.ui.social_share.activity.CreatePostActivity;

import java.util.ArrayList;

/**
 * Receives the images the user picked from the gallery for a post: they become the screen's
 * pending files and are added to the post on the UI thread (checked, sized and listed there).
 */
public final class ImagePickCallback implements ImageLoader2.PickListener {
    public final CreatePostActivity activity;

    public ImagePickCallback(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesPicked(ArrayList<String> images) {
        if (!AppUtils2.isActivityAlive(activity)) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (images != null) {
            for (String image : images) {
                if (image != null && !image.isEmpty()) {
                    uris.add(Uri.parse(image));
                }
            }
        }
        activity.runOnUiThread(() -> {
            activity.pendingFiles = uris;
            activity.addSelectedImages();
        });
    }
}
