package unnamed;

import android.graphics.Bitmap;

import com.ui.BusinessCardApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Background half of CardEditorFragment.drawPdfPageAsync: keeps a JPEG copy of the PDF page's
 * bitmap in the app's export folder (its path in savedPath[0], "" on failure) and hands the bitmap
 * on to the consumer, which draws it into the document.
 */
public final class PdfBitmapCallable implements Callable<Object> {
    public final CardEditorFragment fragment;
    public final String[] savedPath;
    public final Bitmap bitmap;
    public final int pageNumber;

    public PdfBitmapCallable(CardEditorFragment fragment, String[] savedPath, Bitmap bitmap, int pageNumber) {
        this.fragment = fragment;
        this.savedPath = savedPath;
        this.bitmap = bitmap;
        this.pageNumber = pageNumber;
    }

    @Override
    public Object call() {
        savedPath[0] = "";
        if (bitmap == null) {
            throw new IllegalStateException("No page bitmap for PDF page " + pageNumber);
        }
        if (fragment.activity != null) {
            File file = new File(FileUtils.getInternalFolder(fragment.activity, BusinessCardApplication.ROOT_FOLDER),
                    BusinessCardApplication.PREFIX_SAVED_IMG + System.currentTimeMillis() + "_page" + pageNumber + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                savedPath[0] = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
