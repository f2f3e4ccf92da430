/*
 * Consumes the outcome of one image compression attempt for DesignImageCompressor and decides
 * whether to proceed, retry or give up. kind 0 treats the value as the compressed File; any other
 * kind treats it as a Throwable. Retries re-run owner.compressImage with the same input file and
 * flags, using owner.sampleLevel as the shared attempt counter. An accepted file goes to one of
 * two activities, chosen by owner.callback.kind.
 */
package unnamed;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

import java.io.File;

public final class CompressImageConsumer implements ErrorConsumer {
   public final boolean forceUpload;
   public final File inputFile;
   public final DesignImageCompressor owner;
   /**
    * Selects which branch accept runs: 0 for a compression result, anything else for an error.
    */
   public final int kind;
   public final boolean useCompression;

   public CompressImageConsumer(DesignImageCompressor owner, File inputFile, boolean useCompression, boolean forceUpload, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.inputFile = inputFile;
      this.useCompression = useCompression;
      this.forceUpload = forceUpload;
   }

   @Override
   public final void accept(Object value) {
      File inputFile;
      boolean forceUpload;
      boolean useCompression;
      switch (this.kind) {
         case 0:
            forceUpload = this.forceUpload;
            useCompression = this.useCompression;
            inputFile = this.inputFile;
            DesignImageCompressor owner = this.owner;
            // value is cast to File without a type check, so kind 0 must only receive File or null
            // values.
            File file = (File) value;
            if (file != null) {
               Logger4.debug("Ec", "accept compressImage: file : " + file);
               Logger4.debug("Ec", "accept compressImage: file : " + file.length());
               // A file is accepted only if its size is between 1 and 999,999 bytes. A zero-length
               // or larger file counts as a failed attempt and goes to the retry logic below.
               if (file.length() != 0L && file.length() < 1000000L) {
                  Logger4.debug("Ec", " >>> accept <<< : Goto upload -> ");
                  // Resetting sampleLevel to 1 means the next compression starts its retry count
                  // afresh.
                  owner.sampleLevel = 1;
                  // owner.callback is dereferenced here without a null check, so it must be set
                  // before a successful result arrives.
                  owner.callback.logHideProgress();
                  DelegatingCallback2 callback;
                  boolean enabled;
                  ObBgRemoverMainActivityTab tabActivity;
                  // callback.kind 2 targets ObBgRemoverMainActivity and every other value targets
                  // ObBgRemoverMainActivityTab; both branches run the same steps on their
                  // activity.
                  switch (owner.callback.kind) {
                     case 2:
                        callback = owner.callback;
                        enabled = callback.enabled;
                        ObBgRemoverMainActivity mainActivity = (ObBgRemoverMainActivity) callback.target;
                        if (file != null && file.getAbsolutePath() != null && file.length() > 0L) {
                           mainActivity.compressedImagePath = file.getAbsolutePath();
                           int unusedDefault = ObBgRemoverMainActivity.DEFAULT_ZERO;
                           Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "compressingImageProcessSuccess: compressImgPath " + mainActivity.compressedImagePath);
                           // When the callback is not enabled, the activity shows a wait dialog
                           // and builds its UI from the compressed path. When it is enabled, the
                           // activity clears its progress and its retry, first-open and start
                           // flags, switches layouts and starts processing at once.
                           if (!enabled) {
                              mainActivity.showProgressDialog(StringResources.obBgRemoverPleaseWaitProgressDialogText);
                              mainActivity.initUi(mainActivity.compressedImagePath);
                              break;
                           } else {
                              Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "compressingImageProcessSuccess: stop and process api - > ");
                              mainActivity.resetProgress();
                              mainActivity.isRetryPending = false;
                              mainActivity.firstTimeOpened = false;
                              mainActivity.canStart = false;
                              mainActivity.changeOptLayouts(1);
                              mainActivity.updateProgress(false);
                              mainActivity.startProcessing();
                              break;
                           }
                        }

                        // If the path check fails, a disabled callback closes the activity, while
                        // an enabled one shows a generic error and resets to the start.
                        if (!enabled) {
                           mainActivity.finish();
                           break;
                        } else {
                           String message = mainActivity.getResources().getString(StringResources.obBgRemoverErrorSomethingWrongText);
                           int unusedDefault = ObBgRemoverMainActivity.DEFAULT_ZERO;
                           mainActivity.showError(message);
                           mainActivity.resetToStart();
                           break;
                        }
                     default:
                        callback = owner.callback;
                        enabled = callback.enabled;
                        tabActivity = (ObBgRemoverMainActivityTab) callback.target;
                        if (file != null && file.getAbsolutePath() != null && file.length() > 0L) {
                           tabActivity.compressedImagePath = file.getAbsolutePath();
                           int unusedDefault = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                           Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "compressingImageProcessSuccess: compressImgPath " + tabActivity.compressedImagePath);
                           if (!enabled) {
                              tabActivity.showProgressDialog(StringResources.obBgRemoverPleaseWaitProgressDialogText);
                              tabActivity.initUi(tabActivity.compressedImagePath);
                              break;
                           } else {
                              Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "compressingImageProcessSuccess: stop and process api - > ");
                              tabActivity.resetProgress();
                              tabActivity.isRetryPending = false;
                              tabActivity.firstTimeOpened = false;
                              tabActivity.canStart = false;
                              tabActivity.changeOptLayouts(1);
                              tabActivity.updateProgress(false);
                              tabActivity.startProcessing();
                              break;
                           }
                        }

                        if (!enabled) {
                           tabActivity.finish();
                           break;
                        } else {
                           String message = tabActivity.getResources().getString(StringResources.obBgRemoverErrorSomethingWrongText);
                           int unusedDefault = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                           tabActivity.showError(message);
                           tabActivity.resetToStart();
                           break;
                        }
                  }

                  // The breaks above leave only the inner switch, so every successful result
                  // reaches this completion log and returns here, skipping the break after the
                  // outer case.
                  switch (owner.callback.kind) {
                     case 2:
                        int mainDefault = ObBgRemoverMainActivity.DEFAULT_ZERO;
                        Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "compresingImageProcessCompleted: ");
                        return;
                     default:
                        int tabDefault = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                        Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "compresingImageProcessCompleted: ");
                        return;
                  }
               } else if (owner.sampleLevel >= 3) {
                  owner.cancelAll();
                  DelegatingCallback2 callback = owner.callback;
                  // Unlike the success path, the give-up path checks callback for null before
                  // hiding progress and reporting.
                  if (callback != null) {
                     callback.logHideProgress();
                     owner.callback.onCompressError();
                  }
               } else {
                  // The logged count is the value before it is raised.
                  Logger4.debug("Ec", "accept : retry count -> " + owner.sampleLevel);
                  owner.sampleLevel = owner.sampleLevel + 1;
                  owner.compressImage(inputFile, useCompression, forceUpload);
               }
            } else if (owner.sampleLevel >= 3) {
               owner.cancelAll();
               DelegatingCallback2 callback = owner.callback;
               if (callback != null) {
                  callback.logHideProgress();
                  owner.callback.onCompressError();
               }
            } else {
               Logger4.debug("Ec", "accept : retry count -> " + owner.sampleLevel);
               owner.sampleLevel = owner.sampleLevel + 1;
               owner.compressImage(inputFile, useCompression, forceUpload);
            }
            break;
         default:
            forceUpload = this.forceUpload;
            useCompression = this.useCompression;
            inputFile = this.inputFile;
            DesignImageCompressor compressor = this.owner;
            // The error branch prints and logs the Throwable before applying the retry rule, so
            // each failed attempt is recorded.
            Throwable throwable = (Throwable) value;
            throwable.printStackTrace();
            Logger4.error("Ec", throwable.getMessage());
            if (compressor.sampleLevel >= 3) {
               Logger4.debug("Ec", "accept throwable : All Retry Completed -> ");
               compressor.cancelAll();
               DelegatingCallback2 errorCallback = compressor.callback;
               if (errorCallback != null) {
                  errorCallback.logHideProgress();
                  compressor.callback.onCompressError();
               }
            } else {
               Logger4.debug("Ec", "accept throwable : retry count -> " + compressor.sampleLevel);
               compressor.sampleLevel = compressor.sampleLevel + 1;
               compressor.compressImage(inputFile, useCompression, forceUpload);
            }
      }

   }
}
