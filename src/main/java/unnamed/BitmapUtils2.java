package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Static helpers: the screen, device and list checks of {@link Assertions}, plus hiding the
 * keyboard, colour hex text, and decoding bitmaps within a size limit.
 */
public class BitmapUtils2 extends Assertions {

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideSoftKeyboard(Activity activity) {
        KeyboardUtils.hideSoftKeyboard(activity);
    }

    /** A context is usable when it exists and, for an activity, is neither finishing nor destroyed. */
    public static boolean isContextValid(Context context) {
        return isActivityValid(context);
    }

    /** A result is usable when it exists and, if it is a screen, that screen is still alive. */
    public static boolean isValidResult(Object result) {
        if (result == null) {
            return false;
        }
        return !(result instanceof Context) || isActivityValid((Context) result);
    }

    /** "ff00ff00" (Integer.toHexString of an ARGB colour) gives "#FF00FF00"; short text is zero-padded. */
    public static String formatColorHex(String hex) {
        String digits = hex == null ? "" : hex.trim();
        if (digits.startsWith("#")) {
            digits = digits.substring(1);
        }
        StringBuilder builder = new StringBuilder("#");
        for (int i = digits.length(); i < 8; i++) {
            builder.append('0');
        }
        return builder.append(digits.toUpperCase(Locale.ROOT)).toString();
    }

    /** One background thread that runs tasks in the order they are given. */
    public static Executor createExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    /**
     * Decodes the first {@code length} bytes of {@code data}, halving the size until neither side
     * exceeds {@code maxSize}. Undecodable data throws an IOException.
     */
    public static Bitmap decodeBitmap(int length, byte[] data, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxSize, maxSize);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (bitmap == null) {
            throw new IOException("Could not decode image data");
        }
        return bitmap;
    }

    /** Decodes an image file at about the given size (whole-power-of-two sampling, never upscaled). */
    public static Bitmap decodeScaled(File file, int width, int height) throws IOException {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Could not decode " + path);
        }
        return bitmap;
    }

    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        if (maxWidth <= 0 || maxHeight <= 0) {
            return sample;
        }
        while (width / sample > maxWidth || height / sample > maxHeight) {
            sample *= 2;
        }
        return sample;
    }
}
