/*
 * Background work for the share screen: renders the activity's overlay view into a bitmap, saves
 * it, and posts the resulting path back to the activity on the UI thread. Mode 0 decodes a base
 * image, draws the overlay on top at template size, saves the merge and records the path on the
 * first saved project. Any other mode saves the overlay alone at twice the export size. Both modes
 * read state the activity must set before running: the overlay view, the image paths, the export
 * sizes and the format flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.ui.BusinessCardApplication;
import com.ui.activity.ShareImgActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ShareImgRunnable implements Runnable {

    public final int type;

    public final ShareImgActivity activity;

    public ShareImgRunnable(ShareImgActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShareImgActivity activity = this.activity;
        switch (this.type) {
            case 0 : {
                boolean isPremium = AppPreferences.getInstance().isPremiumUser();
                // The path starts empty so that the fallback below picks the original image when
                // no merge is saved.
                String savedPath = "";
                String watermarkPath;
                Bitmap baseBitmap;
                if (!isPremium && (watermarkPath = activity.watermarkImagePath) != null && !watermarkPath.isEmpty()) {
                    baseBitmap = BitmapFactory.decodeFile(activity.watermarkImagePath.replace("file://", ""));
                } else if (activity.isEditedImage) {
                    String editedPath = activity.editedImagePath;
                    if (editedPath != null && !editedPath.isEmpty()) {
                        baseBitmap = BitmapFactory.decodeFile(activity.editedImagePath.replace("file://", ""));
                    } else {
                        baseBitmap = BitmapFactory.decodeFile(activity.originalImagePath.replace("file://", ""));
                    }
                } else {
                    baseBitmap = BitmapFactory.decodeFile(activity.originalImagePath.replace("file://", ""));
                }
                MultiPageJsonList templateData = activity.templateData;
                // Only the first page of the template list is used. Without it nothing is saved or
                // posted.
                if (templateData != null && templateData.getJsonListObjArrayList() != null
                        && activity.templateData.getJsonListObjArrayList().get(0) != null) {
                    SavedProject item = (SavedProject) activity.templateData.getJsonListObjArrayList().get(0);
                    View view = activity.overlayView;
                    float scale = ShareImgActivity.exportScale;
                    float viewWidth = view.getWidth();
                    float viewHeight = view.getHeight();
                    float width = item.getWidth();
                    float height = item.getHeight();
                    // Render the overlay view at the template size so it can be laid over the base image
                    Bitmap overlayBitmap = Bitmap.createBitmap((int) (width * scale), (int) (height * scale),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlayBitmap);
                    // This maps view pixels onto the scaled template size. A 540-wide view, a 1080
                    // template and scale 1 give 1080 / 540 * 1 = 2.
                    canvas.scale(width / viewWidth * scale, height / viewHeight * scale);
                    view.draw(canvas);
                    if (baseBitmap != null && overlayBitmap != null) {
                        // The merge takes the base image's size and config. The overlay is drawn
                        // unscaled at the origin, so it covers the base only as far as their sizes
                        // overlap.
                        Bitmap mergedBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(),
                                baseBitmap.getConfig());
                        Canvas mergedCanvas = new Canvas(mergedBitmap);
                        mergedCanvas.drawBitmap(baseBitmap, new Matrix(), null);
                        mergedCanvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, null);
                        // Both source bitmaps are recycled once drawn, so they must not be used
                        // after this point.
                        baseBitmap.recycle();
                        overlayBitmap.recycle();
                        // Milliseconds in the name keep saves made in the same second apart.
                        String timestamp = TimeFormatHelper.formatNow(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                        savedPath = BitmapSaver.saveBitmap(activity.hostActivity, mergedBitmap, BusinessCardApplication.ROOT_FOLDER,
                                ListUtils.concat(new StringBuilder(), BusinessCardApplication.PREFIX_SAVED_IMG, timestamp),
                                activity.isPngFormat ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, "ShareImgActivity");
                        // The saved file becomes the project's sample image.
                        item.setSampleImg(savedPath);
                    }
                    // A null or empty save result, or a skipped merge, falls back to the original
                    // image path.
                    if (savedPath == null || savedPath.isEmpty()) {
                        savedPath = activity.originalImagePath;
                    }
                    // The result is posted only while the activity is still valid. Code 16 selects
                    // the UI-side handling.
                    if (ActivityUtils.isActivityValid(activity)) {
                        activity.runOnUiThread(new UiTaskRunnable(activity, 16, savedPath, item));
                    }
                }
                return;
            }
            default : {
                View view = activity.overlayView;
                Canvas canvas = new Canvas();
                // The cast applies before doubling, so an export width of 1080.7 gives 1080 * 2 =
                // 2160 pixels.
                Bitmap bitmap = Bitmap.createBitmap((int) activity.exportWidth * 2, (int) activity.exportHeight * 2,
                        Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bitmap);
                // Each axis is scaled independently, from view size to doubled export size. A
                // 540-wide view with export width 1080 gives 1080 / 540 * 2 = 4.
                float widthRatio = activity.exportWidth * 1.0F / view.getWidth();
                float factor = 2;
                canvas.scale(widthRatio * factor, activity.exportHeight * 1.0F / view.getHeight() * factor);
                view.draw(canvas);
                String timestamp = TimeFormatHelper.formatNow(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                String savedPath = BitmapSaver.saveBitmap(activity.hostActivity, bitmap, BusinessCardApplication.ROOT_FOLDER,
                        ListUtils.concat(new StringBuilder(), BusinessCardApplication.PREFIX_SAVED_IMG, timestamp),
                        activity.isPngFormat ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, "ShareImgActivity");
                if (ActivityUtils.isActivityValid(activity)) {
                    // Code 21 selects the UI-side handling for an overlay-only save.
                    activity.runOnUiThread(new UiTask(21, activity, savedPath));
                }
                return;
            }
        }
    }
}
