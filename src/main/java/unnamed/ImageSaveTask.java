package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;

import com.ui.BusinessCardApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * One Callable covering several jobs chosen by type. Types 0 to 2 save a bitmap as a PNG for a
 * CardEditorFragment, and any other type runs a query through DatabaseAccess.
 */
public final class ImageSaveTask implements Callable {
    public final int type;
    public final Object first;
    public final Object second;

    public ImageSaveTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                // The timestamp includes milliseconds, so two saves within the same second get
                // different names.
                String imageId = EditorBase.formatTimestamp(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                String cropImageFolder = BusinessCardApplication.MASK_ROOT_FOLDER;
                String croppedImageFilename = BusinessCardApplication.PREFIX_MASK_IMG + imageId;

                CardEditorFragment fragment0 = (CardEditorFragment) first;
                fragment0.imageUrl = FileUtils.saveBitmapToInternal(
                        fragment0.activity, (Bitmap) second,
                        cropImageFolder, croppedImageFilename, Bitmap.CompressFormat.PNG);
                return true;

            case 1:
                String imageId1 = EditorBase.formatTimestamp(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                String cropImageFolder1 = BusinessCardApplication.ROOT_FOLDER;
                String croppedImageFilename1 = BusinessCardApplication.PREFIX_SAVED_IMG + imageId1;

                CardEditorFragment fragment1 = (CardEditorFragment) first;
                // The saved path for type 1 is stored in fontPath.
                fragment1.fontPath = FileUtils.saveBitmapToInternal(
                        fragment1.activity, (Bitmap) second,
                        cropImageFolder1, croppedImageFilename1, Bitmap.CompressFormat.PNG);
                return true;

            case 2:
                String imageIdDr = EditorBase.formatTimestamp(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                String cropImageFolderDr = BusinessCardApplication.DRAWING_ROOT_FOLDER;
                String croppedImageFilenameDr = BusinessCardApplication.PREFIX_DRAWING_IMG + imageIdDr;

                CardEditorFragment fragmentDr = (CardEditorFragment) first;
                // The saved path for type 2 is stored in fontName.
                fragmentDr.fontName = FileUtils.saveBitmapToInternal(
                        fragmentDr.activity, (Bitmap) second,
                        cropImageFolderDr, croppedImageFilenameDr, Bitmap.CompressFormat.PNG);
                return true;

            default:
                // Returns true only when the first row's first column is non-zero, and false when
                // there is no row. The cursor is closed even if reading throws.
                final Cursor cursor = ((DatabaseAccess) first).database.query((SqlStatement) second, null);
                try {
                    return cursor.moveToFirst() ? cursor.getInt(0) != 0 : false;
                } finally {
                    cursor.close();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only type 3 releases its statement when finalized; every other type defers to the
        // superclass.
        switch (type) {
            case 3:
                ((SqlStatement) second).release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
