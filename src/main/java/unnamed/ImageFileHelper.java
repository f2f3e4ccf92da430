package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers of the background remover: what kind of path an image has (server, local), its
 * file, extension and pixel size, and saving bitmaps to a file or to the gallery.
 */
public final class ImageFileHelper {
    private static final String TAG = "ImageFileHelper";
    private static final String FILE_SCHEME = "file://";

    /** Prefix of image paths stored relative to the server's resources. */
    public static String imageBasePath = AppConstants3.baseUrl;

    private ImageFileHelper() {
    }

    /** Whether path is a web address. */
    public static boolean isServerPath(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** Whether path names a file on the device (plain or file:// path). */
    public static boolean isLocalPath(String path) {
        return path != null && !path.isEmpty() && !isServerPath(path) && !path.startsWith("content://");
    }

    /** path without a file:// scheme. */
    public static String normalizePath(String path) {
        if (path == null) {
            return "";
        }
        return path.startsWith(FILE_SCHEME) ? path.substring(FILE_SCHEME.length()) : path;
    }

    public static File toFile(String path) {
        return new File(normalizePath(path));
    }

    public static File getFile(String path) {
        return toFile(path);
    }

    public static boolean fileExists(String path) {
        return path != null && !path.isEmpty() && toFile(path).exists();
    }

    /** What an image loader is given: a local path with the file:// scheme, anything else as it is. */
    public static String getLoadPath(String path) {
        return isLocalPath(path) ? FileUtils.addFileScheme(path) : path;
    }

    /** Lower-case extension of the file name, without query; "png" when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "png";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase() : "png";
    }

    /**
     * Whether the image is a PNG, which the compressor keeps as PNG (with its transparency);
     * other images are compressed as JPEG.
     */
    public static boolean getCompressFlag(String path) {
        return "png".equals(getExtension(path));
    }

    public static boolean getFileSize(String path) {
        return getCompressFlag(path);
    }

    public static boolean isLargeImage(String path) {
        return getCompressFlag(path);
    }

    /** The image at path, or null when it can't be decoded. */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(normalizePath(path));
    }

    /** Width and height of the image at path ({0, 0} when it can't be read). */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(normalizePath(path), options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** Writes bitmap into file (folders are created); the file, or null on failure. */
    public static File saveBitmap(Context context, Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null || file == null) {
            return null;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file;
        } catch (IOException e) {
            Log.w(TAG, "saveBitmap " + file + ": " + e);
            return null;
        }
    }

    /** Saves bitmap in the gallery under folderName; its path, or null on failure. */
    public static String saveBitmapToFolder(Context context, Bitmap bitmap, String folderName, String fileName, Bitmap.CompressFormat format) {
        return FileUtils.saveBitmapToGallery(context, bitmap, folderName, fileName, format, TAG);
    }

    public static String getFilePath(File file) {
        return file != null ? file.getAbsolutePath() : null;
    }

    public static String toPath(File file) {
        return getFilePath(file);
    }
}
