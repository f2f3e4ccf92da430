/*
 * Handles the outcome of one image compression inside ImageUploader's queue, working on the
 * uploader's shared state: compressionPass, currentIndex, selectedFiles, storage and callback. A
 * missing, empty or still too large result triggers another compressAndUpload until the pass count
 * reaches 3, then the callback gets onCancel2 followed by onError3 with the uploader's failure
 * message. A good result resets the pass count, deletes the source file when it sits in the app's
 * pictures folder, stores the compressed path in the PostImage, and moves on to the next file, the
 * batch callback, or the single upload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.karumi.dexter.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Result callback of an ImageUploader compression: handles the compressed image file, with first
 * as the ImageUploader, second as the source File, third as the PostImage and fourth as the
 * Activity.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class FileSaveConsumer implements ErrorConsumer {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * flag is only passed on to compressAndUpload when a retry is started.
     */
    public final boolean flag;

    public FileSaveConsumer(Object first, Object second, Object third, Object fourth, boolean flag, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            default:
                File file2 = (File) obj;
                ImageUploader imageUploader = (ImageUploader) this.first;
                Context context = imageUploader.context;
                String failureMessage = imageUploader.uploadFailedMessage;
                PostImage postImage = (PostImage) this.third;
                Activity activity = (Activity) this.fourth;
                // A null or zero-length file counts as a failed compression and takes the same
                // retry path as an oversized one, in the else branch below.
                if (file2 != null && file2.length() > 0) {
                    if (file2.length() >= imageUploader.maxFileSize) {
                        // Still too large: retry compression a limited number of times.
                        int pass = imageUploader.compressionPass;
                        // Starting from pass 1, two failures raise it to 2 and 3, and the third
                        // failure reports the error, so three compressions are tried in all.
                        if (pass >= 3) {
                            ResultCallback8 resultCallback8 = imageUploader.callback;
                            if (resultCallback8 != null) {
                                // With no callback nothing is reported and no retry is started.
                                resultCallback8.onCancel2();
                                imageUploader.callback.onError3(failureMessage);
                            }
                        } else {
                            imageUploader.compressionPass = pass + 1;
                            imageUploader.compressAndUpload(activity, postImage, this.flag);
                        }
                    } else {
                        file2.length();
                        // Reset so the next file starts its own retry count at 1.
                        imageUploader.compressionPass = 1;
                        // Delete the temporary source file if it lives in the app's own pictures folder.
                        try {
                            // Deletion runs only while the context is alive, and any exception is
                            // printed and swallowed so the compressed result below is still
                            // recorded.
                            if (AppUtils2.isContextAlive(context)) {
                                int sdkInt = Build.VERSION.SDK_INT;
                                File file = (File) this.second;
                                if (sdkInt >= 29) {
                                    String appName = context.getString(R.string.app_name);
                                    String picturesPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                                    // Example: pictures dir /x/Pictures and app name A give the
                                    // prefix /x/Pictures/A/APictures.
                                    String appPicturesPath = picturesPath + File.separator + appName + File.separator + appName + Environment.DIRECTORY_PICTURES;
                                    file.getAbsolutePath();
                                    if (file.getAbsolutePath().startsWith(appPicturesPath)) {
                                        if (imageUploader.storage == null) {
                                            // storage is created on first use and kept on the
                                            // uploader; deleteFile itself is called statically.
                                            imageUploader.storage = new FileUtils2(imageUploader.context);
                                        }
                                        String absolutePath = file.getAbsolutePath();
                                        imageUploader.storage.getClass();
                                        FileUtils2.deleteFile(absolutePath);
                                    }
                                } else {
                                    // Before API 29 any file under the app's pictures dir (the
                                    // prefix ends with a separator) is deleted.
                                    String picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator;
                                    if (file.getAbsolutePath().startsWith(picturesDir)) {
                                        if (imageUploader.storage == null) {
                                            imageUploader.storage = new FileUtils2(imageUploader.context);
                                        }
                                        String absolutePath = file.getAbsolutePath();
                                        imageUploader.storage.getClass();
                                        FileUtils2.deleteFile(absolutePath);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The compressed path replaces originalImg and the entry is written back
                        // at currentIndex, before the index advances.
                        postImage.originalImg = file2.getAbsolutePath();
                        imageUploader.selectedFiles.set(imageUploader.currentIndex, postImage);
                        // Pre-increment gives the next file's index; with 3 files, finishing index
                        // 2 makes it 3, which is not below the size, so the queue ends.
                        int nextIndex = ++imageUploader.currentIndex;
                        ArrayList arrayList = imageUploader.selectedFiles;
                        if (arrayList != null && nextIndex < arrayList.size()) {
                            imageUploader.processNextFile(activity);
                        } else if (imageUploader.batchMode) {
                            ResultCallback8 resultCallback82 = imageUploader.callback;
                            if (resultCallback82 != null) {
                                resultCallback82.onCancel2();
                                imageUploader.callback.onResult(200, null, imageUploader.selectedFiles);
                            }
                        } else {
                            imageUploader.uploadSelectedFile(activity);
                        }
                    }
                } else {
                    int pass = imageUploader.compressionPass;
                    if (pass >= 3) {
                        ResultCallback8 resultCallback83 = imageUploader.callback;
                        if (resultCallback83 != null) {
                            resultCallback83.onCancel2();
                            imageUploader.callback.onError3(failureMessage);
                        }
                    } else {
                        imageUploader.compressionPass = pass + 1;
                        imageUploader.compressAndUpload(activity, postImage, this.flag);
                    }
                }
                break;
        }
    }
}
