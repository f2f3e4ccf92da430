/*
 * Saves a bitmap to storage off the UI thread for ObBgRemoverMainActivityTab, then drives the
 * activity from the result, with the mode number choosing one of three flows. Mode 0 writes a
 * temporary PNG under the activity's tempPath, makes that file the activity's inputImagePath and
 * hands it to compressImage. Mode 1 writes into a BgRemovalImage folder under the internal files
 * path. Any other mode saves through ImageFileHelper.saveBitmapToFolder into a folder named after
 * the app. Modes 1 and default both end in hideSavingProgressDialog. Each doInBackground branch
 * returns the saved file's path string, which onPostExecute reads.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BgRemovalTask extends AsyncTask<Bitmap, Object, Object> {
    /**
     * Selects the branch in all three callbacks: 0 and 1 have their own branches, and every other
     * value takes the default branch.
     */
    public final int mode;
    public final ObBgRemoverMainActivityTab tab;

    public BgRemovalTask(final ObBgRemoverMainActivityTab obBgRemoverMainActivityTab, int mode) {
        super();
        this.mode = mode;
        this.tab = obBgRemoverMainActivityTab;
    }

    @Override
    public final Object doInBackground(Bitmap[] objArr) {
        String saveBitmapToFolder;
        // Only the first bitmap passed to execute is saved; an empty argument array throws
        // ArrayIndexOutOfBoundsException in every branch.
        switch (this.mode) {
            case 0:
                Bitmap[] bitmapArr = (Bitmap[]) objArr;
                int i = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                // Stamp pattern is two-digit day, two-digit month, four-digit year, an underscore,
                // then 24-hour hours, minutes and seconds, so two saves within the same second get
                // the same name.
                String pattern = "ddMMyyyy_HHmmss";
                ObBgRemoverMainActivityTab obBgRemoverMainActivityTab = this.tab;
                // The folder is created when absent, so the save below has a directory to write
                // into.
                if (!obBgRemoverMainActivityTab.getFileManager().fileExists(new String(obBgRemoverMainActivityTab.tempPath))) {
                    obBgRemoverMainActivityTab.getFileManager().createDirectory(new String(obBgRemoverMainActivityTab.tempPath));
                }
                Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "doInBackground: folderPath " + obBgRemoverMainActivityTab.tempPath);
                String formatDate = LayoutUtils.formatDate(new SimpleDateFormat(pattern, Locale.getDefault()));
                // The temp file path is built on a copy of the activity's own path builder
                File tempFile = new File(new String(new StringBuilder(obBgRemoverMainActivityTab.tempPath).append(File.separator).append("temp_bg_removal_").append(formatDate)
                        .append(".").append(ImageFileHelper.getExtension(obBgRemoverMainActivityTab.inputImagePath))));
                // The name is temp_bg_removal_<stamp>.<ext>, where ext is what
                // ImageFileHelper.getExtension returns for the current inputImagePath, while the
                // bytes are always PNG-compressed; getFilePath of the saved result becomes the
                // task result.
                saveBitmapToFolder = ImageFileHelper.getFilePath(ImageFileHelper.saveBitmap(obBgRemoverMainActivityTab, bitmapArr[0], tempFile, Bitmap.CompressFormat.PNG));
                return saveBitmapToFolder;
            case 1:
                Bitmap[] bitmapArr2 = (Bitmap[]) objArr;
                int i2 = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                String datePattern = "ddMMyyyy_HHmmss";
                ObBgRemoverMainActivityTab obBgRemoverMainActivityTab2 = this.tab;
                // Mode 1 target is <internal files path>/BgRemovalImage, created just below if it
                // does not exist yet.
                String folderPath = obBgRemoverMainActivityTab2.getFileManager().getInternalFilesPath().concat(File.separator).concat("BgRemovalImage");
                String timeStamp = LayoutUtils.formatDate(new SimpleDateFormat(datePattern, Locale.getDefault()));
                Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "doInBackground: folderPath " + folderPath);
                Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "doInBackground: timeStamp " + timeStamp);
                if (!obBgRemoverMainActivityTab2.getFileManager().fileExists(folderPath)) {
                    obBgRemoverMainActivityTab2.getFileManager().createDirectory(folderPath);
                }
                // With stamp S and extension E the saved file is <folder>/bg_removal_S.E, the
                // extension again taken from inputImagePath.
                String fileName = "bg_removal_".concat(timeStamp).concat(".").concat(ImageFileHelper.getExtension(obBgRemoverMainActivityTab2.inputImagePath));
                Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "doInBackground: fileName " + fileName);
                Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "doInBackground: folderPath " + folderPath);
                File file = new File(folderPath.concat(File.separator).concat(fileName));
                Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "doInBackground: folderPath ".concat(folderPath));
                saveBitmapToFolder = ImageFileHelper.getFilePath(ImageFileHelper.saveBitmap(obBgRemoverMainActivityTab2, bitmapArr2[0], file, Bitmap.CompressFormat.PNG));
                return saveBitmapToFolder;
            default:
                Bitmap[] bitmapArr3 = (Bitmap[]) objArr;
                ObBgRemoverMainActivityTab obBgRemoverMainActivityTab3 = this.tab;
                String string = obBgRemoverMainActivityTab3.getResources().getString(StringIds.app_name);
                BgRemoverConfig.getInstance();
                BgRemoverConfig.getInstance();
                // An app name N gives the folder N_Bg_Remover; a null or empty app_name string
                // falls back to Ob_Bg_Remover.
                String folderName = (string == null || string.isEmpty()) ? "Ob".concat("_Bg_Remover") : string.concat("_Bg_Remover");
                new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                int i3 = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                String timeStamp2 = LayoutUtils.formatDate(new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()));
                String fileName2;
                // The file name is N_Bg_Remover_<stamp> when the app name is set, otherwise
                // ListUtils.concat of Ob_ and the stamp; no extension is appended here, unlike
                // modes 0 and 1.
                if (string != null && !string.isEmpty()) {
                    fileName2 = string + "_Bg_Remover_" + timeStamp2;
                } else {
                    fileName2 = ListUtils.concat("Ob_", timeStamp2);
                }
                Logger4.logMessage("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "doInBackground:fileName " + fileName2);
                // saveBitmapToFolder's string is returned as is, without the getFilePath step the
                // other two branches use.
                saveBitmapToFolder = ImageFileHelper.saveBitmapToFolder(obBgRemoverMainActivityTab3, bitmapArr3[0], folderName, fileName2, Bitmap.CompressFormat.PNG);
                return saveBitmapToFolder;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        ObBgRemoverMainActivityTab obBgRemoverMainActivityTab;
        String tag;
        switch (this.mode) {
            case 0:
                String inputPath = (String) result;
                super.onPostExecute(inputPath);
                int i = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "onPostExecute: filePath " + inputPath);
                // A non-empty path means the temp save succeeded; it replaces inputImagePath
                // before compressImage, so later steps read the saved copy instead of the earlier
                // input.
                if (inputPath != null && inputPath.length() > 0) {
                    obBgRemoverMainActivityTab = this.tab;
                    obBgRemoverMainActivityTab.inputImagePath = inputPath;
                    Dialog dialog = obBgRemoverMainActivityTab.progressDialog;
                    // The wait dialog is shown only if one exists and is hidden, so a dialog
                    // already opened in onPreExecute is not shown twice.
                    if (dialog != null && !dialog.isShowing()) {
                        obBgRemoverMainActivityTab.showProgressDialog(StringIds.obBgRemoverPleaseWaitProgressDialogText);
                    }
                    obBgRemoverMainActivityTab.compressImage(ImageFileHelper.toFile(inputPath), ImageFileHelper.isLargeImage(inputPath), false);
                    return;
                }
                // A null or empty path leaves compression with no input, so the dialog is
                // dismissed, the error string is shown and the activity is finished.
                obBgRemoverMainActivityTab = this.tab;
                obBgRemoverMainActivityTab.dismissProgressDialog();
                tag = "com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab";
                Logger4.log(tag, "input image path empty or null >>> ");
                obBgRemoverMainActivityTab.showError(obBgRemoverMainActivityTab.getResources().getString(StringIds.obBgRemoverErrorNoInternetConnectionText));
                obBgRemoverMainActivityTab.finish();
                return;
            case 1:
                String savedPath = (String) result;
                super.onPostExecute(savedPath);
                int i2 = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "onPostExecute: filePath " + savedPath);
                obBgRemoverMainActivityTab = this.tab;
                // On failure mode 1 calls resetToStart instead of finishing the activity; on
                // success the path goes to hideSavingProgressDialog.
                if (savedPath == null || savedPath.isEmpty()) {
                    Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "input image path empty or null >>> ");
                    obBgRemoverMainActivityTab.showError(obBgRemoverMainActivityTab.getResources().getString(StringIds.obBgRemoverErrorNoInternetConnectionText));
                    obBgRemoverMainActivityTab.resetToStart();
                    return;
                }
                obBgRemoverMainActivityTab.hideSavingProgressDialog(savedPath);
                return;
            default:
                String resultPath = (String) result;
                super.onPostExecute(resultPath);
                // No empty check here: whatever saveBitmapToFolder returned, null included, is
                // passed on.
                this.tab.hideSavingProgressDialog(resultPath);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        Dialog dialog;
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                ObBgRemoverMainActivityTab obBgRemoverMainActivityTab = this.tab;
                dialog = obBgRemoverMainActivityTab.progressDialog;
                // Only mode 0 shows a wait dialog before the background work, and only when
                // progressDialog is non-null and hidden.
                if (dialog != null && !dialog.isShowing()) {
                    obBgRemoverMainActivityTab.showProgressDialog(StringIds.obBgRemoverPleaseWaitProgressDialogText);
                    return;
                }
                return;
            case 1:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}
