/*
 * Renders a recorded Picture into a new Bitmap sized to that picture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureUtils {
    public static Bitmap pictureToBitmap(Picture picture) {
        return Bitmap.createBitmap(picture);
    }
}
