/*
 * Opens the share-image screen from a post calendar fragment. It dismisses the fragment's dialogs,
 * picks the tablet or phone share activity, and passes the image path, sample size, branding flag
 * and file details as extras. It then starts the activity and hides the progress dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;

import java.io.File;

public final class ShareImageRunnable implements Runnable {
    public final TemplateModel serverImage;
    public final PostCalendarFragment fragment;
    public final String imagePath;
    public final boolean showBranding;
    public final int sampleHeight;
    public final int sampleWidth;

    public ShareImageRunnable(PostCalendarFragment postCalendarFragment, boolean showBranding, int sampleHeight, int sampleWidth, String imagePath, TemplateModel sampleImage) {
        this.fragment = postCalendarFragment;
        this.showBranding = showBranding;
        this.sampleHeight = sampleHeight;
        this.sampleWidth = sampleWidth;
        this.imagePath = imagePath;
        this.serverImage = sampleImage;
    }

    @Override
    public final void run() {
        PostCalendarFragment postCalendarFragment = this.fragment;
        postCalendarFragment.getClass();
        DialogHelper dialogHelper = DialogHelper.getInstance();
        Activity activity = postCalendarFragment.activity;
        FragmentManager fm = postCalendarFragment.getChildFragmentManager();
        dialogHelper.getClass();
        // Dialogs are dismissed before the new activity is started.
        DialogHelper.dismissAll(fm, activity);
        Intent intent = postCalendarFragment.isTablet ? new Intent(postCalendarFragment.activity, ShareImgActivityTab.class) : new Intent(postCalendarFragment.activity, ShareImgActivity.class);
        intent.putExtra("is_come_from_post_cal", true);
        intent.putExtra("is_show_branding", this.showBranding);
        intent.putExtra("sample_height", sampleHeight);
        intent.putExtra("sample_width", sampleWidth);
        intent.putExtra("img_path", imagePath);
        TemplateModel sampleImage = serverImage;
        // Falls back to an empty string when the model or its sample image is null or empty.
        intent.putExtra("server_img_path", (sampleImage == null || sampleImage.getSampleImage() == null || sampleImage.getSampleImage().isEmpty()) ? "" : sampleImage.getSampleImage());
        File file = FileUtils.uriStringToFile(FileUtils.resolveFileUri(postCalendarFragment.context, imagePath));
        // The size is 0 when the image path does not resolve to a file.
        intent.putExtra("file_size", file != null ? file.length() : 0L);
        // The file type is always sent as PNG.
        intent.putExtra("file_type", "PNG");
        postCalendarFragment.startActivity(intent);
        // The progress dialog is hidden only after the activity has been started.
        postCalendarFragment.hideProgressBarDialog();
    }
}
