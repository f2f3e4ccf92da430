/*
 * Runs deferred bitmap saves, storing each returned path on a field of the fragment passed as
 * first, with the bitmap passed as second. The three cases differ only in target folder, file-name
 * prefix and destination field: type 0 fills imageUrl under the mask folder, while types 1 and 2
 * both fill fontPath, under the root and drawing folders. Both arguments are cast without checks,
 * so callers must pass a CardEditorFragment and a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ui.BusinessCardApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * One Callable covering several jobs chosen by type. Types 0 to 2 save a bitmap as a PNG for a
 * CardEditorFragment; other types do nothing.
 * Cases copied from library internals that no app code constructs are left out (see README).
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
                // The ddMMyyyy_HHmmssSSS timestamp is always 18 characters at millisecond
                // precision, so file names differ only between saves made in different
                // milliseconds.
                String imageId = DateUtils2.formatNow(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                String cropImageFolder = BusinessCardApplication.MASK_ROOT_FOLDER;
                String croppedImageFilename = BusinessCardApplication.PREFIX_MASK_IMG + imageId;

                CardEditorFragment fragment0 = (CardEditorFragment) first;
                fragment0.imageUrl = FileUtils.saveBitmapToInternal(
                        fragment0.activity, (Bitmap) second,
                        cropImageFolder, croppedImageFilename, Bitmap.CompressFormat.PNG);
                // Handled types return Boolean true and the default returns null, letting a caller
                // tell a finished save from an unknown type.
                return true;

            case 1:
                String imageId1 = DateUtils2.formatNow(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                String cropImageFolder1 = BusinessCardApplication.ROOT_FOLDER;
                String croppedImageFilename1 = BusinessCardApplication.PREFIX_SAVED_IMG + imageId1;

                CardEditorFragment fragment1 = (CardEditorFragment) first;
                fragment1.fontPath = FileUtils.saveBitmapToInternal(
                        fragment1.activity, (Bitmap) second,
                        cropImageFolder1, croppedImageFilename1, Bitmap.CompressFormat.PNG);
                return true;

            case 2:
                String imageIdDr = DateUtils2.formatNow(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                String cropImageFolderDr = BusinessCardApplication.DRAWING_ROOT_FOLDER;
                String croppedImageFilenameDr = BusinessCardApplication.PREFIX_DRAWING_IMG + imageIdDr;

                CardEditorFragment fragmentDr = (CardEditorFragment) first;
                // The saved path for type 2 is stored in fontPath, where BitmapSubscriber reads it.
                fragmentDr.fontPath = FileUtils.saveBitmapToInternal(
                        fragmentDr.activity, (Bitmap) second,
                        cropImageFolderDr, croppedImageFilenameDr, Bitmap.CompressFormat.PNG);
                return true;

            default:
                return null;
        }
    }
}
