/*
 * Renders a view into an off-screen ARGB bitmap at twice the template's size on a background
 * thread, saves it as a PNG named from a timestamp, then posts the saved path back to the fragment
 * on the UI thread. The caller packs the fragment, the view and the template into the three Object
 * fields and a flag that is passed through untouched to the UI-side runnable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ui.BusinessCardApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Multi-purpose runnable whose three Object fields are cast according to type. Type 1 saves a
 * calendar post image.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class BackgroundTask2 implements Runnable {

    public final int type;

    public final Object first;

    public final Object second;

    public final Object third;

    public final boolean flag;

    public BackgroundTask2(int type, Object first, Object second, Object third, boolean flag) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1 : {
                PostCalendarFragment fragment = (PostCalendarFragment) this.first;
                Canvas canvas = new Canvas();
                TemplateModel templateModel = (TemplateModel) this.third;
                // A custom size wins only when it is non-null and nonzero; for example, custom
                // width 0 and template width 1080 gives 1080.
                int width = templateModel.getCustomWidth() != null && templateModel.getCustomWidth().intValue() != 0
                        ? templateModel.getCustomWidth() : templateModel.getWidth();
                int height = templateModel.getCustomHeight() != null && templateModel.getCustomHeight().intValue() != 0
                        ? templateModel.getCustomHeight() : templateModel.getHeight();
                View view = (View) this.second;
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                // The bitmap is double the template size, so a 1080x1350 template gives a
                // 2160x2700 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bitmap);
                float factor = 2;
                // This maps view pixels onto the doubled template size on each axis. A 540-wide
                // view with a 1080 template gives 1080 / 540 * 2 = 4.
                canvas.scale((float) width / viewWidth * factor, (float) height / viewHeight * factor);
                view.draw(canvas);
                view.getHeight();
                view.getWidth();
                // The name uses second precision, so two saves in the same second produce the same
                // name.
                String timestamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                String savedPath = FileUtils.saveBitmapToGallery(fragment.baseActivity, bitmap, BusinessCardApplication.ROOT_FOLDER,
                        ListUtils.concat(new StringBuilder(), BusinessCardApplication.PREFIX_SAVED_IMG, timestamp),
                        Bitmap.CompressFormat.PNG, PostCalendarFragment.class.getSimpleName());
                // The result is posted only while the activity is alive and the fragment is still
                // added, so the callback never touches a detached fragment.
                if (AppUtils2.isContextAlive(fragment.baseActivity) && fragment.isAdded()) {
                    // The constructor takes height before width.
                    fragment.baseActivity.runOnUiThread(new PostImageReadyRunnable(fragment, this.flag, height, width, savedPath, templateModel));
                }
                return;
            }
            // Any other type does nothing.
            default :
                // Every kind the app builds has its own case above.
                return;
        }
    }
}
