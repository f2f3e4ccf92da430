/*
 * Shrinks an image file into a temp folder on a background job, reporting failures through
 * callback. getInstance gives one shared object, and init must run before compressImage to set the
 * context and temp folder. Each compressImage call picks output bounds, cancels any pending job
 * and starts a new one whose two CompressImageConsumer objects receive the outcome.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public final class DesignImageCompressor
{
    /**
     * Shared instance created lazily by getInstance; its bounds persist between calls.
     */
    public static DesignImageCompressor instance;
    public int sampleLevel;
    public Disposable2 subscription;
    public BaseActivity context;
    /** Told when compression fails (and, by CompressImageConsumer, when it ends). */
    public DelegatingCallback2 callback;
    /** How the result is handed over; set by the caller before compressImage. */
    public int callbackMode;
    public FileUtils2 storageHelper;
    public StringBuffer tempDirPath;
    public int maxHeight;
    public int maxWidth;

    /**
     * A fresh instance starts at sampleLevel 1 with 1024 by 1024 bounds; context and tempDirPath
     * stay null until init.
     */
    public static DesignImageCompressor getInstance()
    {
        Logger.log("Ec", " >>> CS_MyDesignResourcesCompressorAsync <<< ");
        DesignImageCompressor designImageCompressor = instance;
        if (designImageCompressor == null)
        {
            Logger.log("Ec", " CS_MyDesignResourcesCompressorAsync getInstance : Getting NULL create New ");
            DesignImageCompressor designImageCompressor2 = new DesignImageCompressor();
            designImageCompressor2.sampleLevel = 1;
            designImageCompressor2.maxHeight = 1024;
            designImageCompressor2.maxWidth = 1024;
            Logger.log("Ec", " >>> CS_MyImageCompressorAsync constructor <<< ");
            instance = designImageCompressor2;
            return instance;
        }
        return designImageCompressor;
    }

    public final void cancelAll()
    {
        Logger.log("Ec", " >>> cancelAllPendingRequest <<< " + ":  -> ");
        Disposable2 disposable = this.subscription;
        // Nothing to cancel when no job was started or it was already disposed.
        if (disposable == null || disposable.isDisposed())
            return;
        this.subscription.dispose();
    }
    
    public final void compressImage(File file, boolean isPng, boolean reduceSize)
    {
        // File.length returns 0 for a missing file, so a missing or empty file takes the same
        // error path as a dead context.
        if (!ContextUtils.isValidContext(this.context) || file.length() <= 0)
        {
            DelegatingCallback2 callback = this.callback;
            if (callback != null)
            {
                callback.logHideProgress();
                this.callback.onCompressError();
            }
        }
        else try
        {
            // Level 1 or lower without reduceSize resets the bounds to 1024; otherwise the current
            // bounds halve by integer division, so three reduce calls in a row give 512, 256, then
            // 128. This method never changes sampleLevel.
            if (this.sampleLevel <= 1 && !reduceSize)
            {
                this.maxHeight = 1024;
                this.maxWidth = 1024;
            }
            else
            {
                this.maxHeight /= 2;
                this.maxWidth /= 2;
            }
            Logger.log("Ec", "compressImage: maxHeight - > " + this.maxHeight);
            Logger.log("Ec", "compressImage: maxWidth - > " + this.maxWidth);
            ImageSaver3 imageSaver = new ImageSaver3(this.context);
            imageSaver.format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            imageSaver.width = this.maxWidth;
            imageSaver.height = this.maxHeight;
            // Copies the buffer's text at this moment; a null tempDirPath, meaning init never ran,
            // throws here and reaches the catch below.
            imageSaver.directory = new String(this.tempDirPath);
            // The name differs only by extension: bgRemoverCompress.PNG or bgRemoverCompress.JPEG.
            String fileName = "bgRemoverCompress".concat(isPng ? ".PNG" : ".JPEG");
            // Compressed on a background thread; the result is delivered on the main thread.
            // The job is kept so cancelAllPendingRequest() can dispose it. A new call disposes
            // the old one before replacing the reference.
            cancelAll();
            this.subscription = CompressionJob.start(imageSaver, file, fileName, new CompressImageConsumer(this, file, isPng, reduceSize, 0), new CompressImageConsumer(this, file, isPng, reduceSize, 1));
        }
        catch (Exception e)
        {
            DelegatingCallback2 callback = this.callback;
            if (callback != null)
            {
                callback.logHideProgress();
                this.callback.onCompressError();
            }
            e.printStackTrace();
        }
    }
    
    public final void init(BaseActivity baseActivity)
    {
        this.context = baseActivity;
        if (this.storageHelper == null)
        {
            this.storageHelper = new FileUtils2(baseActivity);
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (this.storageHelper == null)
        {
            this.storageHelper = new FileUtils2(this.context);
        }
        // The temp folder is the internal files path, a separator, then TempBgRemoval.
        this.tempDirPath = stringBuffer.append(this.storageHelper.getInternalFilesPath()).append(File.separator).append("TempBgRemoval");
        // Resets sampleLevel but not the bounds; the next call without reduceSize restores 1024
        // anyway.
        this.sampleLevel = 1;
    }
}
