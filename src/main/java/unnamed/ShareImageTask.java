/*
 * Renders the share screen's content view into a bitmap, saves it to the gallery and hands the
 * saved path back to the activity through runOnUiThread, but only while the activity is alive.
 * Mode 0 draws the view at twice the activity's image size and saves that. Any other mode decodes
 * a background image, draws the view at the template's size times the image quality, and
 * composites the drawing over the background. It then saves the result and stores its path as the
 * template's sample image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.ui.BusinessCardApplication;
import com.ui.activity.ShareImgActivityTab;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ShareImageTask implements Runnable{

    public final int mode;
    public final ShareImgActivityTab activity;

    public ShareImageTask(ShareImgActivityTab activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                View mainView = activity.contentView;

                Bitmap viewBitmap;

                Canvas viewBitmapCanvas;

                viewBitmapCanvas = new Canvas();
                // The bitmap is double the target size. Example: imageWidth 540 and imageHeight
                // 540 give a 1080×1080 bitmap.
                viewBitmap = Bitmap.createBitmap((int) activity.imageWidth * 2,
                        (int) activity.imageHeight * 2, Bitmap.Config.ARGB_8888);
                viewBitmapCanvas.setBitmap(viewBitmap);

                // Maps the view onto the doubled bitmap. Example: a 360 px wide view with
                // imageWidth 540 scales by 540/360×2 = 3, so the view fills 1080 px.
                viewBitmapCanvas.scale(((1.0f * activity.imageWidth) / mainView.getWidth()) * 2,
                        ((1.0f * activity.imageHeight) / mainView.getHeight()) * 2);
                mainView.draw(viewBitmapCanvas);

                // The file name carries a timestamp to the second, so two saves within the same
                // second produce the same name.
                SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
                String dirname = dateFormat.format(new java.util.Date());
                String saveImgPath = FileUtils.saveBitmapToGallery(activity.activityRef, viewBitmap,
                        BusinessCardApplication.ROOT_FOLDER, BusinessCardApplication.PREFIX_SAVED_IMG + dirname,
                        activity.pngFormat ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, ShareImgActivityTab.class.getSimpleName());
                // The saved path is delivered only if the activity is still alive when saving
                // finishes.
                if (AppUtils2.isActivityAlive(activity)) {
                    activity.runOnUiThread(new TaskRunnable2(22, activity, saveImgPath));
                }

                break;
            default:
                String TAG = ShareImgActivityTab.TAG;
                Bitmap bmpBkg = null;
                // The watermarked image is used only for users who have not bought ad-free and
                // only when its path is non-empty. Otherwise hidden branding picks the original
                // image, falling back to imagePath.
                if (!AppStateStore.getInstance().isPurchasedAdFree() && activity.watermarkImagePath != null && !activity.watermarkImagePath.isEmpty()) {
                    bmpBkg = BitmapFactory.decodeFile(activity.watermarkImagePath.replace("file://", ""));
                } else if (activity.hideBranding) {
                    if (activity.originalImagePath != null && !activity.originalImagePath.isEmpty()) {
                        bmpBkg = BitmapFactory.decodeFile(activity.originalImagePath.replace("file://", ""));
                    } else {
                        bmpBkg = BitmapFactory.decodeFile(activity.imagePath.replace("file://", ""));
                    }
                } else {
                    bmpBkg = BitmapFactory.decodeFile(activity.imagePath.replace("file://", ""));
                }
                String frontImagePath = "";
                // Without template data or a first entry, nothing is rendered and the activity
                // gets no callback.
                if (activity.templateData != null && activity.templateData.getJsonListObjArrayList() != null && activity.templateData.getJsonListObjArrayList().get(0) != null) {
                    SavedProject dataObjTemp = activity.templateData.getJsonListObjArrayList().get(0);
                    View contentView = activity.contentView;
                    float scaleValue = ShareImgActivityTab.imageQuality;
                    float viewWidth = contentView.getWidth();
                    float viewHeight = contentView.getHeight();
                    float editorWidth = dataObjTemp.getWidth();
                    float editorHeight = dataObjTemp.getHeight();
                    // The bitmap is sized from the template, not the view. Example: editor width
                    // 1080 with quality 2 gives 2160 px.
                    Bitmap viewBitmap1 = Bitmap.createBitmap((int) (editorWidth * scaleValue), (int) (editorHeight * scaleValue), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(viewBitmap1);
                    // Scales the view's on-screen size up to the editor size times quality, so the
                    // drawing fills the bitmap.
                    canvas.scale((editorWidth / viewWidth) * scaleValue, (editorHeight / viewHeight) * scaleValue);
                    contentView.draw(canvas);
                    if (bmpBkg != null && viewBitmap1 != null) {
                        Bitmap imageBitmap;
                        // The composite takes the background's size, and the overlay is drawn
                        // unscaled at the origin, so any part beyond the background is clipped.
                        imageBitmap = Bitmap.createBitmap(bmpBkg.getWidth(), bmpBkg.getHeight(), bmpBkg.getConfig());
                        Canvas canvas1 = new Canvas(imageBitmap);
                        canvas1.drawBitmap(bmpBkg, new Matrix(), null);
                        canvas1.drawBitmap(viewBitmap1, 0, 0, null);
                        // Both source bitmaps are recycled after compositing, because only
                        // imageBitmap is used from here on.
                        bmpBkg.recycle();
                        viewBitmap1.recycle();
                        SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
                        String dateTime = s.format(new java.util.Date());
                        frontImagePath = FileUtils.saveBitmapToGallery(activity.activityRef, imageBitmap,
                                BusinessCardApplication.ROOT_FOLDER, BusinessCardApplication.PREFIX_SAVED_IMG + dateTime, activity.pngFormat ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, ShareImgActivityTab.class.getSimpleName());
                        dataObjTemp.setSampleImg(frontImagePath);
                    }
                    // When the composite was not saved, or saving returned nothing, the unmodified
                    // imagePath is reported instead.
                    if (frontImagePath == null || frontImagePath.isEmpty()) {
                        frontImagePath = activity.imagePath;
                    }

                    if (AppUtils2.isActivityAlive(activity)) {
                        activity.runOnUiThread(new DispatchRunnable3(activity, 17, frontImagePath, dataObjTemp));
                    }
                }
        }
    }
}
