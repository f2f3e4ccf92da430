package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;

/**
 * Background step chosen by kind.
 * Kind 1: the shape-crop screen's flattened result bitmap (the execute argument) is written as a
 * PNG into the shape-crop folder (AppConfig.directoryPath) off the main thread; then the screen's
 * progress dialog goes, and the screen returns RESULT_OK with the file path under "crop_result"
 * (what its list screen reads) and closes. A failed write keeps the screen open.
 * Kind 2: the drawing canvas changed its erase mode: the object list used for object-wise erasing
 * is rebuilt off the main thread, then drawing is switched back on and the canvas redrawn.
 */
public final class BitmapTask extends AsyncTask<Object, Void, Object> {
    public final Object target;
    public final int kind;

    public BitmapTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (kind == 1) {
            Bitmap bitmap = params != null && params.length > 0 ? (Bitmap) params[0] : null;
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }
            return ImageSaver.saveBitmapToFolder((Activity) target, bitmap,
                    "shape_crop_" + System.currentTimeMillis(), Bitmap.CompressFormat.PNG);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (isCancelled()) {
            return;
        }
        if (kind == 1) {
            ObCShapeMainActivityTab activity = (ObCShapeMainActivityTab) target;
            if (!Assertions.isActivityValid(activity)) {
                return;
            }
            activity.dismissProgressDialog();
            String path = (String) result;
            if (path == null || path.isEmpty()) {
                return;
            }
            Intent data = new Intent();
            data.putExtra("crop_result", path);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            return;
        }
        DrawingView view = (DrawingView) target;
        view.refreshObjectList();
        view.setDrawingEnabled(true);
        view.invalidate();
    }
}
