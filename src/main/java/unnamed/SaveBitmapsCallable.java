package unnamed;

import android.graphics.Bitmap;

import com.ui.BusinessCardApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Background half of CardEditorFragment.saveBitmapsAsync: writes a page's rendered bitmap (or,
 * when there is none, the second bitmap) into the app's export folder as a JPEG (action 1) or PNG
 * (action 2), named with the page index, and leaves the file path in savedPath[0] ("" on failure).
 */
public final class SaveBitmapsCallable implements Callable<Object> {
    public final CardEditorFragment fragment;
    public final String[] savedPath;
    public final int action;
    public final Bitmap bitmap;
    public final Bitmap secondBitmap;
    public final int index;

    public SaveBitmapsCallable(CardEditorFragment fragment, String[] savedPath, int action, Bitmap bitmap, Bitmap secondBitmap, int index) {
        this.fragment = fragment;
        this.savedPath = savedPath;
        this.action = action;
        this.bitmap = bitmap;
        this.secondBitmap = secondBitmap;
        this.index = index;
    }

    @Override
    public Object call() {
        savedPath[0] = "";
        Bitmap source = bitmap != null ? bitmap : secondBitmap;
        if (source == null || fragment.activity == null) {
            return Boolean.TRUE;
        }
        boolean png = action == 2;
        File file = new File(FileUtils.getInternalFolder(fragment.activity, BusinessCardApplication.ROOT_FOLDER),
                BusinessCardApplication.PREFIX_SAVED_IMG + System.currentTimeMillis() + "_" + index + (png ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            savedPath[0] = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.TRUE;
    }
}
