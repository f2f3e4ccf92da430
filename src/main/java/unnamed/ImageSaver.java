/*
 * Writes a Bitmap to shared storage and returns where it landed, or null on failure. On API 29 and
 * above saveBitmap inserts a pending MediaStore image under the Pictures directory and the last
 * folder segment, streams the compressed bytes to its content URI, then clears the pending flag
 * and returns that URI; below 29 it writes a file under the external storage root and asks the
 * media scanner to index it, returning the path. saveBitmapToFolder writes a file into
 * AppConfig.directoryPath on any API level and announces it with a scanner broadcast. Both
 * file-based paths delete an existing file of the same name before writing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class ImageSaver {

    /**
     * Resolved once when the class loads; in this class only the pre-29 branch of saveBitmap reads
     * it.
     */
    public static final String externalStorageDir;

    static {
        File externalStorage = Environment.getExternalStorageDirectory();
        externalStorageDir = externalStorage.toString();
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String folder, String fileName, Bitmap.CompressFormat format) {
        OutputStream outputStream = null;
        if (context != null) {
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT >= 29) {
                String dirSeparator = File.separator;
                String newFolder = folder;
                // Example with separator "/": "App/Edits" gives start 4 and 5 characters left, so
                // "Edits" is used; "App/" gives start 4 and 0 left, so "App/" is kept whole.
                if (folder.contains(dirSeparator)) {
                    // Keep only the last path segment when it is not empty
                    int start = folder.lastIndexOf(dirSeparator) + 1;
                    if (folder.length() - start > 0) {
                        newFolder = folder.substring(start);
                    }
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", fileName + ".png");
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.DIRECTORY_PICTURES);
                sb.append(dirSeparator);
                sb.append(newFolder);
                contentValues.put("relative_path", sb.toString());
                contentValues.put("mime_type", "image/png");
                contentValues.put("_size", Integer.valueOf(bitmap.getByteCount()));
                contentValues.put("width", Integer.valueOf(bitmap.getWidth()));
                contentValues.put("height", Integer.valueOf(bitmap.getHeight()));
                // is_pending 1 keeps the new entry hidden from other apps while it is written; it
                // is set back to 0 below.
                contentValues.put("is_pending", (Integer) 1);
                ContentResolver resolver = context.getContentResolver();
                // If the resolver or this collection is null, imageUri stays null, nothing is
                // written and null is returned.
                Uri collection = MediaStore.Images.Media.getContentUri("external_primary");
                boolean writeFailed = false;
                if (!(resolver == null || collection == null)) {
                    imageUri = resolver.insert(collection, contentValues);
                }
                if (imageUri != null) {
                    try {
                        outputStream = resolver.openOutputStream(imageUri);
                        if (outputStream != null) {
                            bitmap.compress(format, 100, outputStream);
                            outputStream.flush();
                            // Closed here on success; the finally block closes again, which covers
                            // the exception path.
                            outputStream.close();
                        } else {
                            Logger3.log();
                        }
                    } catch (IOException exception) {
                        // After an IOException the pending flag is still cleared below, but the
                        // method returns null.
                        writeFailed = true;
                        exception.printStackTrace();
                        exception.getMessage();
                        Logger3.log();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    contentValues.clear();
                    contentValues.put("is_pending", (Integer) 0);
                    resolver.update(imageUri, contentValues, null, null);
                    imageUri.toString();
                    Logger3.log();
                }
                // Returns the content URI string only when a row was inserted and no IOException
                // was thrown.
                return imageUri != null && !writeFailed ? imageUri.toString() : null;
            } else {
                // Unlike the branch above, the whole folder string is kept, so mkdirs creates any
                // nested folders.
                String directoryPath = externalStorageDir + "/" + folder;
                File targetDirectory = new File(directoryPath);
                if (!targetDirectory.exists()) {
                    targetDirectory.getName();
                    Logger3.log();
                    targetDirectory.mkdirs();
                }
                String imagePath = targetDirectory.getAbsolutePath() + File.separator + fileName + ".png";
                File imageFile = new File(imagePath);
                // Deleting first makes the save replace any earlier image of that name.
                if (imageFile.exists()) {
                    imageFile.exists();
                    imageFile.delete();
                    Logger3.log();
                }
                try {
                    FileOutputStream outputFile = new FileOutputStream(imageFile);
                    try {
                        bitmap.compress(format, 100, outputFile);
                        outputFile.flush();
                    } finally {
                        outputFile.close();
                    }
                    imageFile.getAbsolutePath();
                    Logger3.log();
                    // Lets the media store index the new file; completion is reported to a
                    // MediaScanListener.
                    MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()}, null, new MediaScanListener(8));
                    return imageFile.getAbsolutePath();
                } catch (Throwable e) {
                    e.printStackTrace();
                    e.getMessage();
                    Logger3.log();
                }
            }
        }
        // Reached for a null context or a failed pre-29 write.
        return null;
    }

    /**
     * Saves into AppConfig.directoryPath on every API level, replacing an existing file of the
     * same name, and returns the absolute path or null.
     */
    @SuppressWarnings("deprecation")
    public static String saveBitmapToFolder(Context context, Bitmap bitmap, String imageTitle, Bitmap.CompressFormat compressFormat) {
        Uri fromFile;
        if (context == null) {
            return null;
        }
        AppConfig.getInstance();
        String directoryPath = AppConfig.directoryPath;
        File carpeta = new File(directoryPath);
        if (!carpeta.exists()) {
            carpeta.getName();
            Logger3.log();
            carpeta.mkdirs();
        }
        String imagePath = carpeta.getAbsolutePath() + File.separator + imageTitle + ".png";
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            imageFile.exists();
            imageFile.delete();
            Logger3.log();
            imageFile.exists();
            Logger3.log();
        } else {
            imageFile.toString();
            Logger3.log();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            try {
                bitmap.compress(compressFormat, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            imageFile.getAbsolutePath();
            Logger3.log();
            fromFile = Uri.fromFile(imageFile);
            // This scan broadcast action is deprecated, hence the suppression on the method; it
            // asks the scanner to index the file URI.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(fromFile);
            context.sendBroadcast(mediaScanIntent);
        } catch (Throwable th) {
            th.printStackTrace();
            th.getMessage();
            Logger3.log();
            return null;
        }
        return imageFile.getAbsolutePath();
    }
}
