package unnamed;

import android.app.Activity;

import com.android.volley.Response;

/**
 * Success side of one post image upload of an ImageUploader: the file at uploadIndex gets the
 * server's image id, then the next file is uploaded; after the last one the callback gets the whole
 * list with code 200. A reply without an image id ends the batch with the upload-failed message.
 */
public final class UploadSuccessListener implements Response.Listener {
    public final ImageUploader uploader;
    public final Activity activity;

    public UploadSuccessListener(ImageUploader uploader, Activity activity) {
        this.uploader = uploader;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        UploadResponse reply = (UploadResponse) response;
        ResultCallback8 callback = uploader.callback;
        String imageId = reply != null && reply.getData() != null ? reply.getData().getImageId() : null;
        if (imageId == null || imageId.isEmpty() || uploader.selectedFiles == null || uploader.uploadIndex >= uploader.selectedFiles.size()) {
            if (callback != null) {
                callback.onCancel2();
                callback.onResult(reply != null && reply.getCode() != null ? reply.getCode() : -99, uploader.uploadFailedMessage, uploader.selectedFiles);
            }
            return;
        }
        uploader.selectedFiles.get(uploader.uploadIndex).imageId = imageId;
        uploader.uploadIndex++;
        if (uploader.uploadIndex < uploader.selectedFiles.size()) {
            uploader.uploadSelectedFile(activity);
        } else if (callback != null) {
            callback.onCancel2();
            callback.onComplete();
            callback.onResult(200, reply.getMessage(), uploader.selectedFiles);
        }
    }
}
