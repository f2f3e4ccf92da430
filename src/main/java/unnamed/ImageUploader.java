/*
 * Prepares a list of PostImage entries and then uploads them one at a time as multipart requests.
 * startBatchUpload resets the run and copies the list. processNextFile walks it with currentIndex,
 * skipping null entries and those that already have an imageId. It stores absolute paths for small
 * files and sends larger ones through compressAndUpload, whose dimensions are halved on each later
 * compressionPass. Past the last entry, batchMode reports the list straight to callback; otherwise
 * uploadSelectedFile starts a second walk with uploadIndex. callback must be set before a run, or
 * processNextFile stops silently.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bg.socialcardmaker.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ui.BusinessCardApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ImageUploader implements ApiStatusListener {
    public final Context context;
    /**
     * Sent through ChannelPayload as the JSON params of every upload request.
     */
    public ArrayList channelIds;
    public boolean isLargeScreen = false;
    public ArrayList<PostImage> selectedFiles;
    public boolean batchMode = false;
    public String uploadFailedMessage = "", invalidFormatMessage = "", noConnectionMessage = "", compressDir = "";
    public ResultCallback8 callback;
    public Disposable2 uploadDisposable;
    public FileUtils2 storage;
    /**
     * In bytes; files larger than this are compressed before upload.
     */
    public long maxFileSize = 3900000;
    public Gson gson;
    public static final int INITIAL_STATE = 0;
    /**
     * currentIndex drives the preparation walk. A compressionPass above 1 makes compressAndUpload
     * halve the last dimensions instead of recomputing them.
     */
    public int currentIndex = INITIAL_STATE, compressionPass = 1;
    /**
     * uploadIndex drives the upload walk, separately from currentIndex.
     */
    public int imageWidth = 4096, imageHeight = 4096, uploadIndex = 0;


    /**
     * Besides loading the error strings, clears any pending compression, cancels queued requests
     * tagged tT0 and leaves selectedFiles null, so a run begins with startBatchUpload.
     */
    public ImageUploader(Context context, boolean batchMode, long maxFileSize) {
        this.selectedFiles = new ArrayList<>();
        this.context = context;
        this.uploadFailedMessage = context.getResources().getString(R.string.err_upload_image_failed);
        this.invalidFormatMessage = context.getResources().getString(R.string.err_invalid_format);
        this.noConnectionMessage = context.getResources().getString(R.string.err_no_unable_to_connect);
        if (storage == null) {
            storage = new FileUtils2(context);
        }
        if (gson == null) {
            gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }


        try {
            if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
                uploadDisposable.dispose();
            }
            if (selectedFiles != null && selectedFiles.size() > 0) selectedFiles.clear();

            if (AppUtils2.isContextAlive(context)) {
                TaggedHolder2.getInstance(context).createRequestQueue().cancelAll("tT0");
            }

            selectedFiles = null;
            currentIndex = INITIAL_STATE;
            compressionPass = 1;
            uploadIndex = 0;
            if (callback != null) {
                this.callback = null;
            }
        } catch (Throwable e) {
            // Failures while resetting are printed and do not stop construction.
            e.printStackTrace();
        }
        this.compressDir = storage.getInternalFilesPath() + File.separator +
                BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator +
                BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER + File.separator;

        this.batchMode = batchMode;
        this.maxFileSize = maxFileSize;
    }

    /**
     * Compresses one file into compressDir and passes the result to FileSaveConsumer. A dead
     * context or an empty path cancels and reports uploadFailedMessage instead. Other exceptions
     * are printed and also cancel and report uploadFailedMessage.
     */
    public void compressAndUpload(Activity context, PostImage mediaFile, boolean originalIsPng) {
        try {
            // Initial validation
            if (!AppUtils2.isContextAlive(context) || mediaFile == null || mediaFile.originalImg == null || mediaFile.originalImg.isEmpty()) {
                if (callback != null) {
                    callback.onCancel2();
                    callback.onError3(uploadFailedMessage);
                }
                return;
            }

            File originalImage = FileUtils.uriStringToFile(mediaFile.originalImg);

            originalImage.getAbsolutePath();
            originalImage.length();

            // Calculate optimal dimensions
            if (compressionPass <= 1) {
                if (mediaFile.width != null && mediaFile.height != null) {
                    // The limit is 5760 on large screens and 4096 otherwise. Example: width 8192
                    // and height 6000 on a normal screen give imageWidth 4096 and imageHeight
                    // 6000*4096/8192 = 3000.
                    if (mediaFile.width > (isLargeScreen ? 5760 : 4096)) {
                        imageWidth = isLargeScreen ? 5760 : 4096;
                        imageHeight = (mediaFile.height * (isLargeScreen ? 5760 : 4096)) / mediaFile.width;
                    } else if (mediaFile.height > (isLargeScreen ? 5760 : 4096)) {
                        imageHeight = isLargeScreen ? 5760 : 4096;
                        imageWidth = (mediaFile.width * (isLargeScreen ? 5760 : 4096)) / mediaFile.height;
                    } else {
                        imageWidth = mediaFile.width;
                        imageHeight = mediaFile.height;
                    }
                } else {
                    // Without stored dimensions the target is 4096 square, even on large screens.
                    imageWidth = imageHeight = 4096; // Default if no dimension info
                }

            } else { // Subsequent passes of compression
                imageWidth /= 2;
                imageHeight /= 2;
            }

            ImageSaver3 imageCompressor = new ImageSaver3(this.context);
            // PNG sources stay PNG; everything else is written as JPEG.
            imageCompressor.format = originalIsPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            imageCompressor.height = imageHeight;
            imageCompressor.width = imageWidth;
            imageCompressor.directory = compressDir;
            // The source file's name is passed to the job as the output name.
            String uniqueFilename = originalImage.getName();

            // Compresses on a background thread; the result comes back on the main thread. The
            // job is kept so startBatchUpload can stop a compression in progress.
            uploadDisposable = CompressionJob.start(imageCompressor, originalImage, uniqueFilename,
                    new FileSaveConsumer(this, originalImage, mediaFile, context, originalIsPng, 1), new CompressionErrorHandler(this, context, mediaFile, originalIsPng));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onCancel2();
                callback.onError3(uploadFailedMessage);
            }
        }
    }

    /**
     * Stops any compression still running and any queued tT0 upload, and resets both walks and the
     * pass counter. It then copies mediaFiles into a new list, so adding or removing items in the
     * caller's list does not affect the run.
     */
    public void startBatchUpload(Activity context, ArrayList<PostImage> mediaFiles) {

        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        if (selectedFiles != null && selectedFiles.size() > 0) selectedFiles.clear();

        if (AppUtils2.isContextAlive(this.context)) {
            TaggedHolder2.getInstance(this.context).createRequestQueue().cancelAll("tT0");
        }

        selectedFiles = null;
        currentIndex = INITIAL_STATE;
        compressionPass = 1;
        uploadIndex = 0;

        selectedFiles = new ArrayList<PostImage>(mediaFiles);
        processNextFile(context);
    }

    /**
     * Handles the entry at currentIndex and moves on by calling itself, so each skipped or small
     * file adds a stack frame. A large file instead ends the call after starting compression,
     * without advancing currentIndex.
     */
    public void processNextFile(Activity context) {

        selectedFiles.size();
        if (currentIndex < selectedFiles.size()) Objects.toString(selectedFiles.get(currentIndex));

        String originalImgNullEmptyMsg = invalidFormatMessage;


        // With no callback the run ends silently. Otherwise, an empty list or an index past the
        // end is reported as invalidFormatMessage.
        if (callback == null || selectedFiles == null || selectedFiles.size() <= 0 || (currentIndex >= selectedFiles.size())) {
            if (callback != null) {
                callback.onCancel2();
                callback.onError3(originalImgNullEmptyMsg);
            }
            return;
        }

        // Null entries and entries that already have an imageId are treated as done.
        if (selectedFiles.get(currentIndex) == null || ((selectedFiles.get(currentIndex).imageId != null && !selectedFiles.get(currentIndex).imageId.isEmpty()))) {
            currentIndex++;
            compressionPass = 1;

            if (selectedFiles != null && currentIndex < selectedFiles.size()) processNextFile(context);
            else {
                // After the last entry, batchMode returns the list with code 200 without
                // uploading. Otherwise the upload walk starts from uploadIndex.
                if (batchMode) {
                    if (callback != null) {
                        callback.onCancel2();
                        callback.onResult(200, null, selectedFiles);
                    }
                } else uploadSelectedFile(context);
            }
            return;
        }

        if (selectedFiles.get(currentIndex).originalImg != null && !selectedFiles.get(currentIndex).originalImg.isEmpty()) {
            File currentMediaFile = FileUtils.uriStringToFile(selectedFiles.get(currentIndex).originalImg);
            currentMediaFile.getAbsolutePath();
            currentMediaFile.length();

            // Example: with the default limit of 3900000 bytes, a 4000000-byte file is compressed,
            // while a 3900000-byte file passes unchanged.
            if (currentMediaFile.length() > maxFileSize) {
                // The format is chosen only from the extension, ignoring case.
                boolean isPngFormat = FileUtils.getFileExtension(currentMediaFile.getAbsolutePath()).equalsIgnoreCase("PNG");
                compressAndUpload(context, selectedFiles.get(currentIndex), isPngFormat);
            } else {
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    if (currentIndex < selectedFiles.size()) {
                        // The entry is replaced by a copy whose originalImg is the absolute file
                        // path, which uploadSelectedFile later opens directly with new File.
                        PostImage mediaCopy = new PostImage(selectedFiles.get(currentIndex));
                        mediaCopy.originalImg = currentMediaFile.getAbsolutePath();
                        selectedFiles.set(currentIndex, mediaCopy);

                    }
                }
                compressionPass = 1;
                currentIndex++;

                if (selectedFiles != null && currentIndex < selectedFiles.size()) processNextFile(context);
                else {
                    if (batchMode) {
                        if (callback != null) {
                            callback.onCancel2();
                            callback.onResult(200, null, selectedFiles);
                        }
                    } else uploadSelectedFile(context);
                }
            }
        } else {
            // An entry with no originalImg ends the whole run rather than being skipped.
            if (callback != null) {
                callback.onCancel2();
                callback.onError3(originalImgNullEmptyMsg);
            }
        }
    }

    /**
     * Sends the entry at uploadIndex as a multipart request and returns once it is queued. This
     * method advances uploadIndex only past done entries, recursing for each, and expects
     * uploadIndex to be within the list.
     */
    public void uploadSelectedFile(Activity context) {
        String originalImgNullEmptyMsg = invalidFormatMessage;

        if (selectedFiles != null && selectedFiles.size() > 0) {

            // If every remaining entry already has an imageId, the list is reported with code 200.
            if (selectedFiles.get(uploadIndex) == null || (selectedFiles.get(uploadIndex).imageId != null && !selectedFiles.get(uploadIndex).imageId.isEmpty())) {
                uploadIndex++;
                if (selectedFiles != null && uploadIndex < selectedFiles.size())
                    uploadSelectedFile(context);
                else {
                    if (callback != null)
                        callback.onResult(200, null, selectedFiles);
                }
                return;
            }
            if (selectedFiles.get(uploadIndex).originalImg != null && !selectedFiles.get(uploadIndex).originalImg.isEmpty()) {

                File uploadFile = new File(selectedFiles.get(uploadIndex).originalImg);
                // A path that no longer exists is reported as -99 with invalidFormatMessage,
                // ending the walk.
                if (!uploadFile.exists()) {
                    if (callback != null) {
                        callback.onResult(-99, originalImgNullEmptyMsg, selectedFiles);
                    }
                    return;
                }

                ChannelPayload channelPayload = new ChannelPayload();
                channelPayload.setChannelId(channelIds);

                Gson gson = TypedHolder.getMainInstance().getPlainGson();
                // The channel ids travel as JSON in the request's params.
                String params = gson.toJson(channelPayload);

                String token = AppStateStore.getInstance().getUserSignInToken();

                HashMap<String, String> headers = new HashMap<>();

                // The signed-in user's token goes in a Bearer Authorization header.
                headers.put("Authorization", "Bearer " + token);


                Request multipartRequest = new MultipartUploadRequest(
                        AppConstants3.UPLOAD_URL, // Set upload URL
                        "image_file", // Multipart key
                        uploadFile,  // File to upload
                        params,
                        UploadResponse.class,
                        headers,
                        new UploadSuccessListener(this, context),
                        new UploadErrorListener(this, context));


                // Set the request tag
                multipartRequest.setTag("tT0");
                // The tT0 tag set above lets startBatchUpload and the constructor cancel this
                // request. Responses are not cached.
                multipartRequest.setShouldCache(false);
                // Set retry policy
                multipartRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.RETRY_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Add the request to the queue
                TaggedHolder2.getInstance(this.context).addRequest(multipartRequest);

            } else {
                // An empty originalImg also ends the walk with -99.
                if (callback != null) {
                    callback.onResult(-99, originalImgNullEmptyMsg, selectedFiles);
                }
            }

        } else {
            // An empty or null list ends with -99.
            if (callback != null) {
                callback.onResult(-99, originalImgNullEmptyMsg, selectedFiles);
            }
        }
    }

    /**
     * Reports of the API running need no action here.
     */
    @Override
    public void APIRunning() {
    }
}
