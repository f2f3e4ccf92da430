/*
 * Background Callable that saves the editor's bitmap to the shared gallery and copies it into app
 * storage as the page's sample image. It can also store a watermark copy, and it reports the
 * gallery location through results[0]. Format 2 saves a PNG through FileUtils.saveBitmapToGallery.
 * Format 1 saves a JPEG here, through MediaStore on Android Q and later or as a direct file before
 * that; any other format saves nothing. When the save succeeds and the fragment is still usable,
 * the file is copied to an internal path, the old sample file is deleted and backgroundInfo is
 * pointed at the copy.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.BusinessCardApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SaveImageTask2 implements Callable {
    public final EditorFragment2 fragment;
    /**
     * Supplied by the caller, so it must have at least one element; element 0 receives the saved
     * path or "".
     */
    public final String[] results;
    /**
     * 2 means PNG, 1 means JPEG, and any other value means nothing is saved.
     */
    public final int format;
    public final Bitmap bitmap;
    /**
     * May be null, in which case no watermark file is written.
     */
    public final Bitmap watermark;
    /**
     * Used in the internal file name and passed to deleteSampleImageFile.
     */
    public final int index;

    public SaveImageTask2(EditorFragment2 fragment, String[] results, int format, Bitmap bitmap, Bitmap watermark, int index) {
        this.fragment = fragment;
        this.results = results;
        this.format = format;
        this.bitmap = bitmap;
        this.watermark = watermark;
        this.index = index;
    }

    @Override
    public Object call() {
        String path;
        // Includes milliseconds, so two saves in the same millisecond would get the same file
        // name.
        String timeStamp =
                new SimpleDateFormat("ddMMyyyy_HHmmssSSS",
                        Locale.getDefault()).format(new Date());
        String fileName = BusinessCardApplication.PREFIX_SAVED_IMG + timeStamp;
        EditorFragment2 f = fragment;

        String savedPath;
        if (format == 2) {
            savedPath = FileUtils.saveBitmapToGallery(f.activity, bitmap, BusinessCardApplication.ROOT_FOLDER, fileName, Bitmap.CompressFormat.PNG, EditorFragment2.class.getSimpleName());
        } else if (format == 1) {
            Context ctx = f.activity;
            String folder = BusinessCardApplication.ROOT_FOLDER;
            Bitmap.CompressFormat fmt = Bitmap.CompressFormat.JPEG;
            String fw = EditorFragment2.class.getSimpleName();
            // Decides whether the transparent image is flattened onto white before the JPEG is
            // encoded.
            boolean shouldWhiteBg = f.isRatioFixed();
            String fullPath = "";
            // If the context is gone, nothing is written and the path stays "".
            if (!ActivityUtils.isContextAlive(ctx)) {
                savedPath = fullPath;
            } else {
                Bitmap toSave = bitmap;
                // JPEG has no alpha channel, so draw the image over a white background
                if (shouldWhiteBg && toSave != null) {
                    // The copy keeps the source's size and config, and the original bitmap is left
                    // untouched.
                    Bitmap whiteBg = Bitmap.createBitmap(toSave.getWidth(), toSave.getHeight(), toSave.getConfig());
                    Canvas canvas = new Canvas(whiteBg);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(toSave, 0.0f, 0.0f, null);
                    toSave = whiteBg;
                }
                // From Android Q on, the image is inserted through MediaStore into the shared
                // Pictures folder; older versions write a file directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String extension = ".jpg";
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + extension);
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    // getByteCount is the uncompressed pixel size, for example 4,000,000 for a
                    // 1000x1000 ARGB_8888 bitmap, not the JPEG file size.
                    values.put(MediaStore.MediaColumns.SIZE, toSave.getByteCount());
                    values.put(MediaStore.MediaColumns.WIDTH, toSave.getWidth());
                    values.put(MediaStore.MediaColumns.HEIGHT, toSave.getHeight());
                    // A pending entry is hidden from other apps until it is cleared after writing.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                    ContentResolver cr = ctx.getContentResolver();
                    Set<String> volumes = MediaStore.getExternalVolumeNames(ctx);
                    if (volumes == null || volumes.isEmpty()) {
                        savedPath = fullPath;
                    } else {
                        ArrayList<String> volumeList = new ArrayList<>(volumes);
                        if (volumeList.size() <= 0) {
                            savedPath = fullPath;
                        } else {
                            // Prefers external_primary, then external, and otherwise uses the
                            // first volume name.
                            String volume = volumeList.contains("external_primary") ? "external_primary" :
                                    (volumeList.contains("external") ? "external" : volumeList.get(0));
                            Uri contentUri = (volume == null || volume.isEmpty()) ? null :
                                    MediaStore.Images.Media.getContentUri(volume);
                            Uri insertedUri = null;
                            if (cr != null && contentUri != null) {
                                String authority = contentUri.getAuthority();
                                // A content URI without an authority is reported to Crashlytics
                                // and the path stays "".
                                if (authority == null || authority.isEmpty()) {
                                    String report = ActivityUtils.buildFileErrorReport(fw, contentUri, values, "Uri hasn't Authenticate.");
                                    FirebaseCrashlytics c = FirebaseCrashlytics.getInstance();
                                    if (c != null) {
                                        c.recordException(new Throwable(report));
                                    }
                                    savedPath = fullPath;
                                } else {
                                    insertedUri = cr.insert(contentUri, values);
                                    if (insertedUri != null) {
                                        try (OutputStream out = cr.openOutputStream(insertedUri)) {
                                            if (out != null) {
                                                toSave.compress(fmt, 100, out);
                                                out.flush();
                                                out.close();
                                            }
                                        } catch (IOException ioe) {
                                            ioe.printStackTrace();
                                            ioe.getMessage();
                                            // On a failed write, the row is deleted and
                                            // insertedUri is nulled, so the result becomes "".
                                            cr.delete(insertedUri, null, null);
                                            insertedUri = null;
                                        }
                                    }
                                    // The pending flag is cleared only for a row that survived
                                    // writing.
                                    values.clear();
                                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                    if (cr != null && insertedUri != null) {
                                        cr.update(insertedUri, values, null, null);
                                        insertedUri.toString();
                                    }
                                    if (insertedUri != null) {
                                        fullPath = insertedUri.toString();
                                    }
                                    savedPath = fullPath;
                                }
                            } else {
                                // either cr == null or contentUri == null: nothing was inserted
                                values.clear();
                                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                savedPath = fullPath;
                            }
                        }
                    }
                } else {
                    StringBuilder sb = new StringBuilder();
                    String root = FileUtils.getOrCreateRootFolder(folder);
                    sb.append(root);
                    String separator = File.separator;
                    String fileNameWithExt = fileName + ".jpg";
                    sb.append(separator).append(fileNameWithExt);
                    File file = new File(sb.toString());
                    // An existing file with the same name is replaced.
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                    }
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        toSave.compress(fmt, 100, baos);
                        byte[] data = baos.toByteArray();
                        FileUtils.fillHeaderBytes(data);
                        fos.write(data);
                        fos.close();
                        file.getAbsolutePath();
                        // The scan makes the new file visible to gallery apps; the path is
                        // returned without waiting for the scan.
                        MediaScannerConnection.scanFile(ctx, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(3));
                        savedPath = file.getAbsolutePath();
                    } catch (Throwable t) {
                        t.printStackTrace();
                        t.getMessage();
                        savedPath = fullPath;
                    }
                }
            }
        } else {
            // With an unknown format, nothing is saved and results[0] becomes "".
            savedPath = "";
        }

        // All of these must hold; otherwise results[0] becomes "" even though the gallery save
        // succeeded.
        if (savedPath != null && !savedPath.isEmpty() && ActivityUtils.isContextAlive(f.activity)
                && f.isAdded() && f.backgroundInfo != null) {
            SavedProject info;
            String inputUri = savedPath;
            String folder = BusinessCardApplication.ROOT_FOLDER;
            // Example: pageIndex 2 and index 0 give "sample_image_2_p_0", which is then followed
            // by "_" plus the current milliseconds and the extension.
            String fileNameBase = "sample_image_" + f.pageIndex + "_p_" + index;
            // Overwrites the fragment's currentText with the internal folder path, a change other
            // fragment code can see.
            f.currentText = FileUtils.getInternalFolder(f.activity, folder);
            long ts = System.currentTimeMillis();
            StringBuilder pathb = new StringBuilder();
            if (format == 2) {
                pathb.append(f.currentText).append(File.separator).append(fileNameBase + "_" + ts).append(".png");
                path = pathb.toString();
            } else if (format == 1) {
                pathb.append(f.currentText).append(File.separator).append(fileNameBase + "_" + ts).append(".jpg");
                path = pathb.toString();
            } else {
                path = "";
            }
            // build input/output uris
            String input = inputUri;
            // Content URIs from the MediaStore path are passed as they are, while plain paths get
            // a file scheme, so copyUri always receives URI strings.
            if (!inputUri.startsWith("content://")) {
                input = FileUtils.addFileScheme(inputUri);
            }
            Activity act = f.activity;
            String output = FileUtils.addFileScheme(path);
            String copied = "";
            // If the copy fails, copied stays "", the old sample file is kept and setSampleImg is
            // skipped.
            if (FileUtils.copyUri(act, input, output)) {
                copied = FileUtils.addFileScheme(path);
                info = f.backgroundInfo;
                // The old sample file is deleted only after a successful copy, so a failure never
                // leaves the page without one.
                f.deleteSampleImageFile(index, info);
            }
            Bitmap wm = watermark;
            if (format == 2) {
                if (wm != null) {
                    // Strips the last extension, for example ".../sample_image_2_p_0_123.png"
                    // becomes ".../sample_image_2_p_0_123", so the watermark shares the copy's
                    // base name.
                    String name = copied.replaceFirst("[.][^.]+$", "");
                    String fn = FileUtils.getFileNameFromPath(name);
                    if (ActivityUtils.isContextAlive(f.activity)) {
                        Context actx = f.activity;
                        String wfolder = BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
                        Bitmap.CompressFormat outFmt = Bitmap.CompressFormat.PNG;
                        // The PNG watermark goes into the watermark folder under that base name.
                        FileUtils.addFileScheme(FileUtils.saveBitmapToInternal(actx, wm, wfolder, fn, outFmt));
                    }
                }
            } else if (format == 1) {
                if (wm != null) {
                    String name = copied.replaceFirst("[.][^.]+$", "");
                    String fn = FileUtils.getFileNameFromPath(name);
                    if (ActivityUtils.isContextAlive(f.activity)) {
                        Activity actx = f.activity;
                        String wfolder = BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
                        Bitmap.CompressFormat outFmt = Bitmap.CompressFormat.JPEG;
                        String wmPath = null;
                        if (actx != null) {
                            // The JPEG watermark is written to the watermark folder as the base
                            // name plus ".jpg", replacing any existing file.
                            String internalFolder = FileUtils.getInternalFolder(actx, wfolder);
                            StringBuilder fb = new StringBuilder();
                            fb.append(internalFolder).append(File.separator).append(fn).append(".jpg");
                            File out = new File(fb.toString());
                            if (out.exists()) {
                                out.exists();
                                out.delete();
                                out.exists();
                            }
                            try (FileOutputStream fos = new FileOutputStream(out)) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                wm.compress(outFmt, 100, baos);
                                byte[] bytes = baos.toByteArray();
                                FileUtils.fillHeaderBytes(bytes);
                                fos.write(bytes);
                                fos.close();
                                out.getAbsolutePath();
                                // A failure here only leaves wmPath null and does not change the
                                // task's result.
                                MediaScannerConnection.scanFile(actx, new String[]{out.getAbsolutePath()}, null, new MediaScanListener(4));
                                wmPath = out.getAbsolutePath();
                            } catch (Throwable t) {
                                t.printStackTrace();
                                t.getMessage();
                            }
                        }
                        FileUtils.addFileScheme(wmPath);
                    }
                }
            }
            info = f.backgroundInfo;
            // The sample image is updated only when the copy succeeded.
            if (info != null && copied != null && !copied.isEmpty()) {
                info = f.backgroundInfo;
                info.setSampleImg(copied);
            }
        } else {
            savedPath = "";
        }

        // Holds the gallery file path or content URI, or "" on any failure.
        results[0] = savedPath;
        // Returns true in every case, so callers must check results[0] to learn whether the save
        // worked.
        return true;
    }
}
