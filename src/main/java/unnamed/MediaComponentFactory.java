/*
 * Supplies media components bound to one Context: an image disk cache directory under the app's
 * files directory, codec adapters, and a loader handle. createAdapter chooses an asynchronous
 * adapter on API 31 and up, or on API 28 and up when the device reports the named TV screen
 * feature. Otherwise it delegates to a CacheLock factory.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

public final class MediaComponentFactory implements CacheDirectorySupplier, CodecAdapterFactory, ItemFactory {
    public final Context context;

    public MediaComponentFactory(Context context) {
        this.context = context;
    }

    @Override // unnamed.CacheDirectorySupplier
    public final File getCacheDirectory() {
        // Resolves to <filesDir>/cache/image_manager_disk_cache, inside the files directory rather
        // than getCacheDir.
        File cacheDir = new File(this.context.getFilesDir().getAbsolutePath() + "/cache");
        return new File(cacheDir, "image_manager_disk_cache");
    }

    @Override // unnamed.CodecAdapterFactory
    public final CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
        Context context;
        // The context null check applies only below API 31, where the feature test needs it.
        if (Build.VERSION.SDK_INT >= 31 || ((context = this.context) != null && Build.VERSION.SDK_INT >= 28 && context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen"))) {
            // The track type comes from the format's sample MIME type and is passed to both thread
            // suppliers, with indexes 0 and 1.
            int trackType = MimeTypes.getTrackType(((Format) configuration.format).sampleMimeType);
            Preconditions2.logDebug("Creating an asynchronous MediaCodec adapter for track type " + ArrayUtils.trackTypeName(trackType));
            return new EmojiEditTextDelegate(2, new ThreadSupplier(trackType, 0), new ThreadSupplier(trackType, 1)).createAdapter(configuration);
        }
        return new CacheLock(20).createAdapter(configuration);
    }

    @Override // unnamed.ItemFactory
    public final LoaderHandle getMetadataOutput(LoadContext downloader) {
        // Ignores the downloader argument, and each call returns a new loader built with this
        // context and 2.
        return new ContextItemLoader(this.context, 2);
    }
}
