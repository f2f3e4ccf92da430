package unnamed;

import android.content.Context;

/**
 * Error side of an ImageUploader compression: the image could not be compressed, so the upload of
 * the batch stops and the uploader's callback gets the upload-failed message.
 */
public final class CompressionErrorHandler implements ErrorConsumer {
    public final ImageUploader uploader;
    public final Context context;
    public final PostImage mediaFile;
    public final boolean isPng;

    public CompressionErrorHandler(ImageUploader uploader, Context context, PostImage mediaFile, boolean isPng) {
        this.uploader = uploader;
        this.context = context;
        this.mediaFile = mediaFile;
        this.isPng = isPng;
    }

    @Override
    public void accept(Object error) {
        if (error instanceof Throwable) {
            ((Throwable) error).printStackTrace();
        }
        // The pass count starts again for the next batch.
        uploader.compressionPass = 1;
        ResultCallback8 callback = uploader.callback;
        if (callback != null) {
            callback.onCancel2();
            callback.onError3(uploader.uploadFailedMessage);
        }
    }
}
