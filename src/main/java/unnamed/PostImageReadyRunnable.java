package unnamed;

import android.content.Intent;

import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;

/**
 * Runs on the UI thread once a calendar post's image is saved: the progress dialog closes, then a
 * direct share hands the file to the share sheet and any other request opens the share screen
 * with it.
 */
public final class PostImageReadyRunnable implements Runnable {
    public final PostCalendarFragment fragment;
    public final boolean directShare;
    public final int height;
    public final int width;
    public final String savedPath;
    public final TemplateModel template;

    public PostImageReadyRunnable(PostCalendarFragment fragment, boolean directShare, int height, int width, String savedPath, TemplateModel template) {
        this.fragment = fragment;
        this.directShare = directShare;
        this.height = height;
        this.width = width;
        this.savedPath = savedPath;
        this.template = template;
    }

    @Override
    public void run() {
        if (!AppUtils2.isContextAlive(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }
        fragment.hideProgressBarDialog();
        // shareImage shows the "no image" message itself when the save failed.
        if (directShare || savedPath == null || savedPath.isEmpty()) {
            AppUtils2.shareImage(fragment.baseActivity, savedPath, "");
            return;
        }
        Intent intent = new Intent(fragment.baseActivity,
                AppUtils2.isTablet(fragment.baseActivity) ? ShareImgActivityTab.class : ShareImgActivity.class);
        intent.putExtra("img_path", savedPath);
        intent.putExtra("is_come_from_post_cal", true);
        intent.putExtra("file_width_height", width + " X " + height);
        fragment.startActivity(intent);
    }
}
