/*
 * Holds a target, an argument and an extra so that a later run call can finish a share-screen
 * update on one of two activity types. Opcodes 16 and 17 take the same steps on ShareImgActivity
 * and ShareImgActivityTab: clear the PDF path, make the argument string the only image path, load
 * it, size the front card to the SavedProject's aspect ratio, hide the dialog and refresh the file
 * info line. Opcode 17 also shares the image. All fields are final and set once, so one instance
 * repeats the same action each time it runs.
 */
package unnamed;


import androidx.fragment.app.FragmentManager;

import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.view.MyCardView;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several deferred actions chosen by opcode, using target, argument and extra. Each
 * opcode must come with fields of the types its case casts to, or run throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class DispatchRunnable3 implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * The constructor takes the target before the opcode, so callers must pass the activity first.
     */
    public DispatchRunnable3(Object target, int opcode, Object argument, Object extra) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 16:
                String str1 = ShareImgActivity.TAG;
                ShareImgActivity shareImgActivity = (ShareImgActivity) this.target;
                shareImgActivity.hideProgressBar();
                // The PDF path is emptied before updateButtonVisibility runs, so that call sees
                // the cleared path.
                shareImgActivity.pdfPath = "";
                shareImgActivity.updateButtonVisibility();
                shareImgActivity.imagePath = (String) this.argument;
                // imagePaths is reset to exactly one entry, the new image path, so no earlier
                // paths remain.
                shareImgActivity.imagePaths.clear();
                shareImgActivity.imagePaths.add(shareImgActivity.imagePath);
                shareImgActivity.hideBranding = true;
                shareImgActivity.loadTemplateImage();
                SavedProject templateItem = (SavedProject) this.extra;
                // The ratio is width over height: for example, 1080 by 1920 gives 0.5625. With
                // float division, a zero height gives Infinity or NaN rather than an exception.
                float width = templateItem.getWidth();
                float height = templateItem.getHeight();
                MyCardView myCardView = shareImgActivity.cardViewFront;
                // The card is resized only when cardViewFront exists, and the rest of the update
                // runs either way.
                if (myCardView != null) {
                    myCardView.setAspectRatio(width / height, width, height);
                }
                DialogHelper dialogHelper = DialogHelper.getInstance();
                FragmentManager fragmentManager = shareImgActivity.getSupportFragmentManager();
                dialogHelper.getClass();
                // hideDialog is static and gets the activity's support fragment manager, so the
                // singleton instance is not needed for the call.
                DialogHelper.hideDialog(fragmentManager, shareImgActivity);
                shareImgActivity.updateBannerVisibility();
                // The info line is refreshed only when its TextView exists. Otherwise the run ends
                // after the banner update.
                if (shareImgActivity.fileInfoText != null) {
                    String uri = shareImgActivity.imagePath;
                    // The byte size comes from resolving imagePath through activityRef to a file
                    // and reading its length. It is then formatted into fileSizeText.
                    shareImgActivity.fileSizeBytes = FileUtils.toFile(FileUtils.resolveFileUri(shareImgActivity.activityRef, uri)).length();
                    shareImgActivity.fileSizeText = FileUtils.formatFileSize(shareImgActivity.fileSizeBytes);
                    // A type label left as PDF, in any letter case, becomes PNG because an image
                    // is now shown. Other labels are kept.
                    if (shareImgActivity.fileType.equalsIgnoreCase("PDF")) {
                        shareImgActivity.fileType = "PNG";
                    }
                    // This builds text such as "PNG - <fileDimensions> px - <fileSizeText>".
                    // fileDimensions is reused as is and is not recomputed here.
                    shareImgActivity.fileInfoText.setText(shareImgActivity.fileType + " - " + shareImgActivity.fileDimensions + " px - " + shareImgActivity.fileSizeText);
                    return;
                }
                return;
            case 17:
                String str3 = ShareImgActivityTab.TAG;
                ShareImgActivityTab shareImgActivityTab = (ShareImgActivityTab) this.target;
                shareImgActivityTab.hideProgressBar();
                shareImgActivityTab.pdfPath = "";
                shareImgActivityTab.updateButtonVisibility();
                shareImgActivityTab.imagePath = (String) this.argument;
                shareImgActivityTab.imagePaths.clear();
                shareImgActivityTab.imagePaths.add(shareImgActivityTab.imagePath);
                shareImgActivityTab.hideBranding = true;
                shareImgActivityTab.loadTemplateImage();
                SavedProject templateItem2 = (SavedProject) this.extra;
                float width2 = templateItem2.getWidth();
                float height2 = templateItem2.getHeight();
                MyCardView myCardView2 = shareImgActivityTab.cardViewFront;
                if (myCardView2 != null) {
                    myCardView2.setAspectRatio(width2 / height2, width2, height2);
                }
                DialogHelper dialogHelper2 = DialogHelper.getInstance();
                FragmentManager fragmentManager2 = shareImgActivityTab.getSupportFragmentManager();
                dialogHelper2.getClass();
                // Case 17 differs from case 16 only in the share step that follows this hide,
                // before the banner update.
                DialogHelper.hideDialog(fragmentManager2, shareImgActivityTab);
                // The framed image (the brand frame sheet's Share) goes to the share sheet.
                AppUtils2.shareImage(shareImgActivityTab, shareImgActivityTab.imagePath, "");
                shareImgActivityTab.updateBannerVisibility();
                if (shareImgActivityTab.fileInfoText != null) {
                    String uri = shareImgActivityTab.imagePath;
                    shareImgActivityTab.fileSizeBytes = FileUtils.toFile(FileUtils.resolveFileUri(shareImgActivityTab.activityRef, uri)).length();
                    shareImgActivityTab.fileSizeText = FileUtils.formatFileSize(shareImgActivityTab.fileSizeBytes);
                    if (shareImgActivityTab.fileType.equalsIgnoreCase("PDF")) {
                        shareImgActivityTab.fileType = "PNG";
                    }
                    shareImgActivityTab.fileInfoText.setText(shareImgActivityTab.fileType + " - " + shareImgActivityTab.fileDimensions + " px - " + shareImgActivityTab.fileSizeText);
                    return;
                }
                return;
            default:
                // Any opcode without its own case does nothing.
                return;
        }
    }
}
