/*
 * Writes the first bitmap given to execute as a PNG file on AsyncTask's worker thread, then
 * reports the resulting path to the background-removal activity on the main thread; mode decides
 * where the file goes and what follows. Mode 0 copies the input into the activity's tempPath,
 * stores the copy as inputImagePath and hands it to compressImage. Mode 1 saves into the
 * BgRemovalImage folder under the internal files path and closes the saving dialog, or resets the
 * screen when no path comes back. Any other mode saves through saveBitmapToFolder into a folder
 * named after the app.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SaveImageTask extends AsyncTask {
    /**
     * 0 and 1 are matched explicitly; every other value takes the default branches in all three
     * callbacks.
     */
    public final int mode;
    /**
     * The activity is read from the worker thread (tempPath, inputImagePath, file manager) and
     * driven from the main thread in onPreExecute and onPostExecute.
     */
    public final ObBgRemoverMainActivity obBgRemoverMainActivity;

    public SaveImageTask(ObBgRemoverMainActivity backgroundRemoverMainActivity, int i) {
        this.mode = i;
        this.obBgRemoverMainActivity = backgroundRemoverMainActivity;
    }

    /**
     * The cast is on the argument array itself, so the arguments must arrive as a Bitmap[] holding
     * at least one element; only element 0 is written.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        ObBgRemoverMainActivity obBgRemoverMainActivity = this.obBgRemoverMainActivity;
        switch (this.mode) {
            case 0: {
                Bitmap[] bitmaps = (Bitmap[]) objArr;
                int flag = ObBgRemoverMainActivity.DEFAULT_ZERO;
                FileUtils2 fileUtils = obBgRemoverMainActivity.getFileManager();
                String folderPath = new String(obBgRemoverMainActivity.tempPath);
                fileUtils.getClass();
                // The temp folder is created only when missing, so the file below has a parent
                // directory once creation succeeds.
                if (!FileUtils2.fileExists(folderPath)) {
                    FileUtils2 folderUtils = obBgRemoverMainActivity.getFileManager();
                    String newFolderPath = new String(obBgRemoverMainActivity.tempPath);
                    folderUtils.getClass();
                    FileUtils2.createDirectory(newFolderPath);
                }
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "doInBackground: folderPath " + obBgRemoverMainActivity.tempPath);
                // The timestamp pattern is day, month, year, underscore, hour, minute, second, so
                // two copies made within the same second build the same file name.
                String formatDateTime = LayoutUtils.formatDate(new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()));
                // Path is tempPath/temp_bg_removal_<timestamp>.<extension of inputImagePath>, so
                // inputImagePath must already be set before the task runs.
                File inputFile = new File(new String(new StringBuilder(obBgRemoverMainActivity.tempPath).append(File.separator).append("temp_bg_removal_").append(formatDateTime).append(".").append(ImageFileHelper.getExtension(obBgRemoverMainActivity.inputImagePath))));
                // Returns the saved file's path as getFilePath reports it; onPostExecute treats
                // null or empty as a failed save.
                return ImageFileHelper.getFilePath(ImageFileHelper.saveBitmap(obBgRemoverMainActivity, bitmaps[0], inputFile, Bitmap.CompressFormat.PNG));
            }
            case 1: {
                Bitmap[] bitmaps = (Bitmap[]) objArr;
                int flag = ObBgRemoverMainActivity.DEFAULT_ZERO;
                String bitmapFolderPath = obBgRemoverMainActivity.getFileManager().getInternalFilesPath().concat(File.separator).concat("BgRemovalImage");
                String timeStamp = LayoutUtils.formatDate(new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()));
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "doInBackground: folderPath " + bitmapFolderPath);
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "doInBackground: timeStamp " + timeStamp);
                obBgRemoverMainActivity.getFileManager().getClass();
                if (!FileUtils2.fileExists(bitmapFolderPath)) {
                    FileUtils2 folderUtils = obBgRemoverMainActivity.getFileManager();
                    String newFolderPath = new String(bitmapFolderPath);
                    folderUtils.getClass();
                    FileUtils2.createDirectory(newFolderPath);
                }
                // File name is bg_removal_<timestamp>.<extension of the current inputImagePath>;
                // after a mode 0 run that path points to the temp copy, whose extension was taken
                // from the input.
                String localImageName = "bg_removal_".concat(timeStamp).concat(".").concat(ImageFileHelper.getExtension(obBgRemoverMainActivity.inputImagePath));
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "doInBackground: fileName " + localImageName);
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "doInBackground: folderPath " + bitmapFolderPath);
                File outputFile = new File(bitmapFolderPath.concat(File.separator).concat(localImageName));
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "doInBackground: folderPath ".concat(bitmapFolderPath));
                return ImageFileHelper.getFilePath(ImageFileHelper.saveBitmap(obBgRemoverMainActivity, bitmaps[0], outputFile, Bitmap.CompressFormat.PNG));
            }
            default: {
                Bitmap[] bitmaps = (Bitmap[]) objArr;
                String appName = obBgRemoverMainActivity.getResources().getString(StringIds.app_name);
                BgRemoverConfig backgroundRemoverConfig = BgRemoverConfig.getInstance();
                backgroundRemoverConfig.getClass();
                BgRemoverConfig sameConfig = BgRemoverConfig.getInstance();
                sameConfig.getClass();
                // A null or empty app name falls back to Ob_Bg_Remover; an app name of Cards gives
                // the folder Cards_Bg_Remover.
                String folderName = (appName != null && !appName.isEmpty()) ? appName.concat("_Bg_Remover") : "Ob".concat("_Bg_Remover");
                new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                int flag = ObBgRemoverMainActivity.DEFAULT_ZERO;
                String timeStamp = LayoutUtils.formatDate(new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()));
                // The name is passed without an extension; with an app name it reads
                // Cards_Bg_Remover_<timestamp>, while the fallback drops the _Bg_Remover part and
                // reads Ob_<timestamp>.
                String fileName = (appName != null && !appName.isEmpty()) ? appName + "_Bg_Remover_" + timeStamp : "Ob_" + timeStamp;
                Logger4.info("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "doInBackground:fileName " + fileName);
                // Unlike the other modes, the result is returned as saveBitmapToFolder gives it,
                // with no getFilePath step.
                return ImageFileHelper.saveBitmapToFolder(obBgRemoverMainActivity, bitmaps[0], folderName, fileName, Bitmap.CompressFormat.PNG);
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        ObBgRemoverMainActivity backgroundRemoverMainActivity = this.obBgRemoverMainActivity;
        switch (this.mode) {
            case 0: {
                String filePath = (String) result;
                super.onPostExecute(filePath);
                int flag = ObBgRemoverMainActivity.DEFAULT_ZERO;
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "onPostExecute: filePath " + filePath);
                // A null or empty path ends this screen: the progress dialog is dismissed, the
                // error string is shown and the activity finishes, so no compression starts.
                if (filePath == null || filePath.length() <= 0) {
                    backgroundRemoverMainActivity.dismissProgressDialog();
                    Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "input image path empty or null >>> ");
                    backgroundRemoverMainActivity.showError(backgroundRemoverMainActivity.getResources().getString(StringIds.obBgRemoverErrorNoInternetConnectionText));
                    backgroundRemoverMainActivity.finish();
                    return;
                }
                // Later steps, including mode 1's file name, read this copy's path rather than the
                // original input.
                backgroundRemoverMainActivity.inputImagePath = filePath;
                // The dialog is shown again only when it exists and is not already visible; a null
                // dialog is skipped.
                if (backgroundRemoverMainActivity.progressDialog != null && !backgroundRemoverMainActivity.progressDialog.isShowing()) {
                    backgroundRemoverMainActivity.showProgressDialog(StringIds.obBgRemoverPleaseWaitProgressDialogText);
                }
                // The copy is compressed next, which then starts the removal.
                backgroundRemoverMainActivity.compressImage(ImageFileHelper.toFile(filePath), ImageFileHelper.isLargeImage(filePath), false);
                return;
            }
            case 1: {
                String savedPath = (String) result;
                super.onPostExecute(savedPath);
                int flag = ObBgRemoverMainActivity.DEFAULT_ZERO;
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "onPostExecute: filePath " + savedPath);
                // On failure this mode resets the screen to its start instead of finishing the
                // activity as mode 0 does.
                if (savedPath == null || savedPath.isEmpty()) {
                    Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "input image path empty or null >>> ");
                    backgroundRemoverMainActivity.showError(backgroundRemoverMainActivity.getResources().getString(StringIds.obBgRemoverErrorNoInternetConnectionText));
                    backgroundRemoverMainActivity.resetToStart();
                    return;
                }
                // Only a non-empty path reaches hideSavingProgressDialog in this mode.
                backgroundRemoverMainActivity.hideSavingProgressDialog(savedPath);
                return;
            }
            default: {
                String galleryPath = (String) result;
                super.onPostExecute(galleryPath);
                // This mode makes no null or empty check, so hideSavingProgressDialog receives
                // whatever saveBitmapToFolder returned.
                backgroundRemoverMainActivity.hideSavingProgressDialog(galleryPath);
            }
        }
    }

    /**
     * Only mode 0 shows the please-wait dialog before work starts, and only when the dialog exists
     * and is not showing; mode 1 and other modes leave the screen as it is.
     */
    @Override
    public final void onPreExecute() {
        ObBgRemoverMainActivity backgroundRemoverMainActivity = this.obBgRemoverMainActivity;
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                if (backgroundRemoverMainActivity.progressDialog != null && !backgroundRemoverMainActivity.progressDialog.isShowing()) {
                    backgroundRemoverMainActivity.showProgressDialog(StringIds.obBgRemoverPleaseWaitProgressDialogText);
                }
                break;
            case 1:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
