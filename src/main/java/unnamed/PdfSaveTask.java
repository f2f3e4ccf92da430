/*
 * Chooses where a timestamped PDF for the card editor goes and stores that location in the
 * fragment's imagePath. taskType 0 picks a path in the app's internal folder. Any other value
 * picks a public location: a file path in the root folder before Android 10, or a MediaStore
 * content Uri under Documents from Android 10 on. A file already at a chosen file path is deleted
 * first. Most failures are caught or reported to Crashlytics and lead to the fallback being
 * stored. Every path that returns yields Boolean.TRUE, so callers learn the outcome only from
 * imagePath.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.BusinessCardApplication;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

public final class PdfSaveTask implements Callable {
    /**
     * 0 selects the internal-folder path; any other value selects the public location.
     */
    public final int taskType;
    public final CardEditorFragment fragment;

    public PdfSaveTask(CardEditorFragment fragment, Bitmap bitmap, int i) {
        this.taskType = i;
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        String emptyPath = "";
        CardEditorFragment cardEditorFragment = this.fragment;
        switch (this.taskType) {
            case 0: {
                // The pattern includes milliseconds, so two saves within one second still get
                // distinct names; the name is PREFIX_SAVED_IMG followed by this stamp, with ".pdf"
                // added when the path is built.
                String timeStamp = LayoutUtils.formatNow(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                String fileName = ListUtils.concat(new StringBuilder(), BusinessCardApplication.PREFIX_SAVED_IMG, timeStamp);
                Activity activity = cardEditorFragment.activity;
                String rootFolder = BusinessCardApplication.ROOT_FOLDER;
                String absolutePath;
                // Without a live context no folder is touched and the fallback is stored.
                if (Util.isContextAlive(activity)) {
                    try {
                        File file = new File(FileUtils.getInternalFolder(activity, rootFolder) + File.separator + fileName + ".pdf");
                        // Any file already at the chosen path is removed, and the absolute path is
                        // kept whether or not the delete succeeded.
                        if (file.exists()) {
                            file.exists();
                            file.delete();
                            file.exists();
                        }
                        absolutePath = file.getAbsolutePath();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        absolutePath = "";
                    }
                } else {
                    absolutePath = "";
                }
                // The new PDF's path becomes the editor's output path; with no path the given
                // fallback is used.
                cardEditorFragment.imagePath = absolutePath != null && !absolutePath.isEmpty() ? absolutePath : emptyPath;
                return Boolean.TRUE;
            }
            default: {
                String timeStamp = LayoutUtils.formatNow(new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()));
                String fileName = ListUtils.concat(new StringBuilder(), BusinessCardApplication.PREFIX_SAVED_IMG, timeStamp);
                Context context = cardEditorFragment.activity;
                String rootFolder = BusinessCardApplication.ROOT_FOLDER;
                // Used as the tag in the Uri error messages sent to Crashlytics.
                String simpleName = CardEditorFragment.class.getSimpleName();
                String savedPath;
                if (Util.isContextAlive(context)) {
                    // Stays null if the pre-Android-10 block throws; the final assignment treats
                    // null the same as an empty result.
                    savedPath = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // Before Android 10 the PDF is written straight into the app folder.
                        try {
                            File file = new File(FileUtils.getOrCreateRootFolder(rootFolder) + File.separator + fileName + ".pdf");
                            if (file.exists()) {
                                file.exists();
                                file.delete();
                                file.exists();
                            }
                            savedPath = file.getAbsolutePath();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            e.getMessage();
                        }
                    } else if (Util.isContextAlive(context)) {
                        // From Android 10 on, a pending MediaStore entry is created in Documents.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", fileName + ".pdf");
                        contentValues.put("relative_path", Environment.DIRECTORY_DOCUMENTS + File.separator + rootFolder);
                        contentValues.put("mime_type", "application/pdf");
                        // A pending entry is hidden from other apps until is_pending is cleared
                        // further down.
                        contentValues.put("is_pending", Integer.valueOf(1));
                        ContentResolver contentResolver = context.getContentResolver();
                        Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context);
                        if (externalVolumeNames != null && !externalVolumeNames.isEmpty()) {
                            // The set is copied into a list so a fallback volume can be taken by
                            // index; which one is first follows the set's iteration order.
                            ArrayList<String> volumeNames = new ArrayList<>(externalVolumeNames);
                            if (volumeNames.size() > 0) {
                                // Preference order is "external_primary", then "external", then
                                // the first listed. Example: volumes {"external", V} pick
                                // "external".
                                String volumeName = "external_primary";
                                if (!volumeNames.contains("external_primary")) {
                                    volumeName = "external";
                                    if (!volumeNames.contains("external")) {
                                        volumeName = volumeNames.get(0);
                                    }
                                }
                                Uri contentUri;
                                if (volumeName != null && !volumeName.isEmpty()) {
                                    contentUri = MediaStore.Files.getContentUri(volumeName);
                                } else {
                                    contentUri = null;
                                }
                                Uri uri;
                                if (contentResolver != null && contentUri != null) {
                                    String authority = contentUri.getAuthority();
                                    // A Uri without an authority is reported together with the
                                    // pending values, and the task returns at once with the
                                    // fallback stored and no entry inserted.
                                    if (authority == null || authority.isEmpty()) {
                                        String message = Util.buildUriErrorMessage(simpleName, contentUri, contentValues,
                                                "Uri hasn't Authenticate.");
                                        if (FirebaseCrashlytics.getInstance() != null) {
                                            FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
                                        }
                                        savedPath = "";
                                        cardEditorFragment.imagePath = savedPath != null && !savedPath.isEmpty() ? savedPath : emptyPath;
                                        return Boolean.TRUE;
                                    }
                                    String scheme = contentUri.getScheme();
                                    // Only a "content" scheme is accepted for the insert; any
                                    // other scheme is reported the same way.
                                    if (!"content".equals(scheme)) {
                                        String message = Util.buildUriErrorMessage(simpleName, contentUri, contentValues,
                                                "Scheme is not valid : " + scheme);
                                        if (FirebaseCrashlytics.getInstance() != null) {
                                            FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
                                        }
                                        savedPath = "";
                                        cardEditorFragment.imagePath = savedPath != null && !savedPath.isEmpty() ? savedPath : emptyPath;
                                        return Boolean.TRUE;
                                    }
                                    // A null Uri means no entry was created, which leads to the
                                    // fallback below.
                                    uri = contentResolver.insert(contentUri, contentValues);
                                    if (uri != null) {
                                        try {
                                            // The stream is opened and closed without writing any
                                            // bytes.
                                            OutputStream outputStream = contentResolver.openOutputStream(uri);
                                            if (outputStream != null) {
                                                outputStream.flush();
                                                outputStream.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            e.getMessage();
                                        }
                                    }
                                } else {
                                    uri = null;
                                }
                                // Clearing first makes the update change only is_pending and not
                                // the name, path or type.
                                contentValues.clear();
                                contentValues.put("is_pending", Integer.valueOf(0));
                                // Clearing the pending flag makes the entry visible; this is
                                // skipped when the insert failed.
                                if (contentResolver != null && uri != null) {
                                    contentResolver.update(uri, contentValues, null, null);
                                    uri.toString();
                                }
                                if (uri != null) {
                                    savedPath = uri.toString();
                                } else {
                                    savedPath = "";
                                }
                            } else {
                                savedPath = "";
                            }
                        } else {
                            savedPath = "";
                        }
                    } else {
                        savedPath = "";
                    }
                } else {
                    savedPath = "";
                }
                // A null or empty savedPath both become the fallback.
                cardEditorFragment.imagePath = savedPath != null && !savedPath.isEmpty() ? savedPath : emptyPath;
                return Boolean.TRUE;
            }
        }
    }
}
