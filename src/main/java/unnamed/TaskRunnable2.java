/*
 * Runs one of several unrelated steps, chosen by kind, using two untyped slots. Kinds 11 and 16
 * read a bundled JSON asset and pass its trial_review array to a callback. Kinds 21 and 22 install
 * a freshly framed image on a share screen and refresh its preview, dialog and file info. Kind 26
 * runs a task and then lets a serial executor continue. Any other kind does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.view.MyCardView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * Runs one action chosen by kind on first and second. Each case casts them to the types it
 * expects, so a mismatched pair fails with ClassCastException only when run.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Meaning depends on kind: a Context for 11 and 16, the image path for 21 and 22, and the task
     * for 26.
     */
    public final Object first;
    /**
     * The callback for 11 and 16, the share activity for 21 and 22, and the SerialExecutor for 26.
     */
    public final Object second;
    public final int kind;

    public TaskRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The order is swapped here: imagePath goes to first and the activity to second, which is how
     * cases 21 and 22 read them.
     */
    public TaskRunnable2(int kind, BaseActivity baseActivity, String imagePath) {
        this.kind = kind;
        this.first = imagePath;
        this.second = baseActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
                                    case 16:
                // The whole asset is read before parsing; if opening, reading, parsing or the
                // callback throws, the stack trace is printed and nothing else happens.
                Context context = (Context) this.first;
                DelegatingCallbacks delegatingCallbacks = (DelegatingCallbacks) this.second;
                try {
                    InputStream inputStreamOpen = context.getAssets().open("trail_user_review.json");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamOpen));
                    StringBuilder sb = new StringBuilder();
                    // readLine drops line breaks, so lines are joined with none; JSON still parses
                    // because breaks between tokens are only whitespace.
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            bufferedReader.close();
                            // getJSONArray throws JSONException when the key is missing or is not
                            // an array, and the catch below takes it.
                            delegatingCallbacks.setupFontList(new JSONObject(sb.toString()).getJSONArray("trial_review"));
                            break;
                        } else {
                            sb.append(line);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Cases 21 and 22 run the same steps for the two share screens; first is the image
            // path and second the activity, as the second constructor stores them. Case 22, the
            // end of the brand frame sheet's Share, also hands the image to the share sheet.
            case 21:
                String str = ShareImgActivity.TAG;
                ShareImgActivity shareImgActivity = (ShareImgActivity) this.second;
                shareImgActivity.hideProgressBar();
                // pdfPath is emptied before updateButtonVisibility runs, so that call sees the
                // cleared path.
                if (shareImgActivity.isPdfSource) {
                    shareImgActivity.pdfPath = "";
                    shareImgActivity.updateButtonVisibility();
                }
                // The list is cleared before the add, so it holds exactly the one new path.
                shareImgActivity.imagePath = (String) this.first;
                shareImgActivity.imagePaths.clear();
                shareImgActivity.imagePaths.add(shareImgActivity.imagePath);
                shareImgActivity.hideBranding = true;
                shareImgActivity.loadTemplateImage();
                // Width and height are read after loadTemplateImage; the ratio is float division,
                // so 1080 by 1350 gives 0.8, and a height of 0 gives Infinity, or NaN if width is
                // also 0, rather than an exception.
                float width = shareImgActivity.imageWidth;
                float height = shareImgActivity.imageHeight;
                MyCardView myCardView = shareImgActivity.cardViewFront;
                if (myCardView != null) {
                    myCardView.setAspectRatio(width / height, width, height);
                }
                // The returned instance is not used; showDialog is called statically.
                DialogHelper.getInstance().getClass();
                DialogHelper.showDialog(shareImgActivity.getSupportFragmentManager(), shareImgActivity);
                if (shareImgActivity.isPdfSource) {
                    shareImgActivity.updateBannerVisibility();
                }
                // File info is refreshed only when the label view exists.
                if (shareImgActivity.fileInfoText != null) {
                    String uri = shareImgActivity.imagePath;
                    // The path is resolved to a file URI, then to a File, and its length in bytes
                    // is read; File.length gives 0 for a missing file.
                    shareImgActivity.fileSizeBytes = FileUtils.uriStringToFile(FileUtils.resolveFileUri(shareImgActivity.activityRef, uri)).length();
                    shareImgActivity.fileSizeText = FileUtils.formatFileSize(shareImgActivity.fileSizeBytes);
                    // A PDF type label becomes PNG, since the screen now shows the image path; the
                    // label then joins type, dimensions with " px" and size using " - ".
                    if (shareImgActivity.fileType.equalsIgnoreCase("PDF")) {
                        shareImgActivity.fileType = "PNG";
                    }
                    shareImgActivity.fileInfoText.setText(shareImgActivity.fileType + " - " + shareImgActivity.fileDimensions + " px - " + shareImgActivity.fileSizeText);
                    break;
                }
                break;
            case 22:
                String str4 = ShareImgActivityTab.TAG;
                // Same sequence as case 21, on a ShareImgActivityTab; the share call below is the
                // only added step.
                ShareImgActivityTab shareImgActivityTab = (ShareImgActivityTab) this.second;
                shareImgActivityTab.hideProgressBar();
                if (shareImgActivityTab.isPdfSource) {
                    shareImgActivityTab.pdfPath = "";
                    shareImgActivityTab.updateButtonVisibility();
                }
                shareImgActivityTab.imagePath = (String) this.first;
                shareImgActivityTab.imagePaths.clear();
                shareImgActivityTab.imagePaths.add(shareImgActivityTab.imagePath);
                shareImgActivityTab.hideBranding = true;
                shareImgActivityTab.loadTemplateImage();
                float tabWidth = shareImgActivityTab.imageWidth;
                float tabHeight = shareImgActivityTab.imageHeight;
                MyCardView myCardView2 = shareImgActivityTab.cardViewFront;
                if (myCardView2 != null) {
                    myCardView2.setAspectRatio(tabWidth / tabHeight, tabWidth, tabHeight);
                }
                DialogHelper.getInstance().getClass();
                DialogHelper.showDialog(shareImgActivityTab.getSupportFragmentManager(), shareImgActivityTab);
                // The framed image (the brand frame sheet's Share) goes to the share sheet.
                AppUtils2.shareImage(shareImgActivityTab, shareImgActivityTab.imagePath, "");
                // The share sheet is started before the banner and file-info updates, which still
                // run after it.
                if (shareImgActivityTab.isPdfSource) {
                    shareImgActivityTab.updateBannerVisibility();
                }
                if (shareImgActivityTab.fileInfoText != null) {
                    String uri = shareImgActivityTab.imagePath;
                    shareImgActivityTab.fileSizeBytes = FileUtils.uriStringToFile(FileUtils.resolveFileUri(shareImgActivityTab.activityRef, uri)).length();
                    shareImgActivityTab.fileSizeText = FileUtils.formatFileSize(shareImgActivityTab.fileSizeBytes);
                    if (shareImgActivityTab.fileType.equalsIgnoreCase("PDF")) {
                        shareImgActivityTab.fileType = "PNG";
                    }
                    shareImgActivityTab.fileInfoText.setText(shareImgActivityTab.fileType + " - " + shareImgActivityTab.fileDimensions + " px - " + shareImgActivityTab.fileSizeText);
                    break;
                }
                break;
            case 26:
                Runnable runnable = (Runnable) this.first;
                SerialExecutor serialExecutor = (SerialExecutor) this.second;
                try {
                    // finally makes drainQueue run whether or not the task throws; any exception
                    // then keeps propagating out of run.
                    runnable.run();
                } finally {
                    serialExecutor.drainQueue();
                }
                break;
            // Kinds that no case handles are a silent no-op.
            default:
                break;
        }
    }
}
