package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonPlacement;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.view.MyCardView;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several deferred actions chosen by opcode, using target, argument and extra. Each
 * opcode must come with fields of the types its case casts to, or run throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class DispatchRunnable3 implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public DispatchRunnable3(Object obj, int i, Object obj2, Object obj3) {
        this.opcode = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    /**
     * Sets opcode 20, which the default case handles: the supplier runs only while the flag is
     * false.
     */
    public DispatchRunnable3(AtomicBoolean atomicBoolean, CompleterHolder completerHolder, Function0 function0) {
        this.opcode = 20;
        this.target = atomicBoolean;
        this.argument = completerHolder;
        // function0 must also be a LambdaBase, or this constructor throws ClassCastException.
        this.extra = (LambdaBase) function0;
    }

    @Override
    public final void run() {
        // Only case 15 reads this flag.
        boolean z = true;
        switch (this.opcode) {
            // Cases 0 to 4, 8, 9, 13 and 18 only pass the three fields to a static method, cast to
            // its parameter types.
            case 0:
                Balloon.e((Balloon) this.target, (View) this.argument, (BalloonPlacement) this.extra);
                return;
            case 1:
                Balloon.g((Balloon) this.target, (View) this.argument, (ImageView) this.extra);
                return;
            case 2:
                BiConsumer biConsumer = (BiConsumer) this.target;
                String str = (String) this.argument;
                ConfigContainer configContainer = (ConfigContainer) this.extra;
                ConfigGetParameterHandler.a(biConsumer, str, configContainer);
                return;
            case 3:
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) this.target;
                Map map = (Map) this.extra;
                CrashlyticsCore.i(crashlyticsCore, (Throwable) this.argument, map);
                return;
            case 4:
                CustomTabLoginMethodHandler customTabLoginMethodHandler = (CustomTabLoginMethodHandler) this.target;
                LoginClient.Request request = (LoginClient.Request) this.argument;
                Bundle bundle = (Bundle) this.extra;
                CustomTabLoginMethodHandler.a(customTabLoginMethodHandler, request, bundle);
                return;
            case 5:
                // Container and effect are checked before the view transition ends, and the
                // transition ends before the call on the effect.
                Preconditions2.checkNotNull((ViewGroup) this.target, "$container");
                androidx.fragment.app.c transitionEffect = (androidx.fragment.app.c) this.extra;
                Preconditions2.checkNotNull(transitionEffect, "this$0");
                View view = (View) this.argument;
                ((ViewGroup) this.target).endViewTransition(view);
                transitionEffect.c.a.c(transitionEffect);
                return;
            case 6:
                androidx.fragment.app.g transitionInfo = (androidx.fragment.app.g) this.extra;
                Preconditions2.checkNotNull(transitionInfo, "this$0");
                androidx.fragment.app.F inOperation = (androidx.fragment.app.F) this.target;
                androidx.fragment.app.F outOperation = (androidx.fragment.app.F) this.argument;
                TransitionImpl transitionImpl = TransitionSupport.defaultImpl;
                Fragment inFragment = inOperation.c;
                Preconditions2.checkNotNull(inFragment, "inFragment");
                Fragment outFragment = outOperation.c;
                Preconditions2.checkNotNull(outFragment, "outFragment");
                if (transitionInfo.o) {
                    outFragment.getEnterTransitionCallback();
                    return;
                } else {
                    inFragment.getEnterTransitionCallback();
                    return;
                }
            case 7:
                final ResourceLoader2 resourceLoader2 = (ResourceLoader2) this.target;
                final Logger2 logger2 = (Logger2) this.argument;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                try {
                    // A missing font config becomes an exception, so it takes the same failure
                    // path as a load error.
                    final RequestQueue2 config = ContextUtils.findFontConfig(resourceLoader2.context);
                    if (config != null) {
                        final FontMetadataLoader metadataLoader = (FontMetadataLoader) config.source;
                        // The executor is set under the loader's lock, and before load is called.
                        synchronized (metadataLoader.lock) {
                            metadataLoader.executor = threadPoolExecutor;
                        }
                        config.source.load(new LoaderCallbackWrapper(logger2, threadPoolExecutor));
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (final Throwable t) {
                    // Any failure, including a missing config, goes to the logger, and the
                    // executor is shut down so it accepts no new tasks.
                    logger2.onFailed(t);
                    threadPoolExecutor.shutdown();
                }
                return;
            case 8:
                EnhancedIntentService.a((EnhancedIntentService) this.target, (Intent) this.argument, (TaskCompletionSource) this.extra);
                return;
            case 9:
                InAppPurchaseAutoLogger.a((Ts0) this.target, (InAppPurchaseUtils.BillingClientVersion) this.argument, (Context) this.extra);
                return;
            // Same as the default case, with the supplier typed as Function0.
            case 10:
                CompleterHolder completerHolder = (CompleterHolder) this.argument;
                Function0 function0 = (Function0) this.extra;
                // When the flag is already set, the holder is left untouched.
                if (!((AtomicBoolean) this.target).get()) {
                    try {
                        completerHolder.set(function0.invoke());
                        return;
                    } catch (Throwable th2) {
                        completerHolder.setFailure(th2);
                        return;
                    }
                }
                return;
            case 13:
                NativeAppLoginMethodHandler nativeAppLoginMethodHandler = (NativeAppLoginMethodHandler) this.target;
                LoginClient.Request request2 = (LoginClient.Request) this.argument;
                Bundle bundle2 = (Bundle) this.extra;
                NativeAppLoginMethodHandler.a(nativeAppLoginMethodHandler, request2, bundle2);
                return;
            case 14:
                CallbackAdapter callbackAdapter = (CallbackAdapter) this.target;
                // Without a root surface control nothing happens, and the task in extra does not
                // run.
                AttachedSurfaceControl rootSurfaceControl = ((SurfaceView) this.argument).getRootSurfaceControl();
                if (rootSurfaceControl != null) {
                    // Order: a sync group gets the root control, the task runs, then a new
                    // transaction is applied on draw. checkState fails if the add returns false.
                    callbackAdapter.target = CompatApi.createSyncGroup();
                    Assertions.checkState(callbackAdapter.target.add(rootSurfaceControl, new StaticInitRunnable(16)));
                    ((DispatchTask) this.extra).run();
                    SurfaceCompat.applyOnDraw(rootSurfaceControl, CompatHelper.newTransaction());
                    return;
                }
                return;
            case 15:
                final FontRepository fontRepository = (FontRepository) this.target;
                final FutureCompleter futureCompleter = (FutureCompleter) this.argument;
                final FontRecord fontRecord = (FontRecord) this.extra;
                // On failure the result stays true
                try {
                    try {
                        z = ((Boolean) futureCompleter.future.get()).booleanValue();
                    } catch (ExecutionException ex) {
                    }
                } catch (InterruptedException ignored) {
                }
                // The record is removed only if it is still the one stored for its work spec id,
                // so a newer record under the same id survives.
                synchronized (fontRepository.lock) {
                    final WorkGenerationalId generationalId = AssetReader.toGenerationalId(fontRecord.spec);
                    final String workSpecId = generationalId.workSpecId;
                    if (fontRepository.getRecord(workSpecId) == fontRecord) {
                        fontRepository.removeRecord(workSpecId);
                    }
                    final Logger5 logger = Logger5.get();
                    logger.getClass();
                    // Listeners are notified while the lock is held, with the generational id and
                    // the result.
                    final Iterator iterator = fontRepository.listeners.iterator();
                    while (iterator.hasNext()) {
                        ((ExecutionListener)iterator.next()).onExecuted(generationalId, z);
                    }
                    return;
                }
            case 16:
                String str1 = ShareImgActivity.TAG;
                ShareImgActivity shareImgActivity = (ShareImgActivity) this.target;
                shareImgActivity.hideProgressBar();
                // Switching to the image result clears the PDF path and leaves the path list
                // holding only this image.
                shareImgActivity.pdfPath = "";
                shareImgActivity.updateButtonVisibility();
                shareImgActivity.imagePath = (String) this.argument;
                shareImgActivity.imagePaths.clear();
                shareImgActivity.imagePaths.add(shareImgActivity.imagePath);
                shareImgActivity.hideBranding = true;
                shareImgActivity.loadTemplateImage();
                SavedProject templateItem = (SavedProject) this.extra;
                float width = templateItem.getWidth();
                float height = templateItem.getHeight();
                MyCardView myCardView = shareImgActivity.cardViewFront;
                if (myCardView != null) {
                    // The aspect ratio is width over height, e.g. 1080 by 1920 gives 0.5625.
                    myCardView.a(width / height, width, height);
                }
                DialogHelper dialogHelper = DialogHelper.getInstance();
                FragmentManager fragmentManager = shareImgActivity.getSupportFragmentManager();
                dialogHelper.getClass();
                DialogHelper.hideDialog(fragmentManager, shareImgActivity);
                shareImgActivity.updateBannerVisibility();
                if (shareImgActivity.fileInfoText != null) {
                    String uri = shareImgActivity.imagePath;
                    shareImgActivity.fileSizeBytes = FileUtils.getFile(FileUtils.resolveFileUri(shareImgActivity.activityRef, uri)).length();
                    shareImgActivity.fileSizeText = FileUtils.formatFileSize(shareImgActivity.fileSizeBytes);
                    // A PDF label becomes PNG to match the image path set above.
                    if (shareImgActivity.fileType.equalsIgnoreCase("PDF")) {
                        shareImgActivity.fileType = "PNG";
                    }
                    // Joined as type, " - ", dimensions, " px - ", size, with fileDimensions and
                    // fileSizeText inserted as they stand.
                    String str2 = shareImgActivity.fileType + " - " + shareImgActivity.fileDimensions + " px - " + shareImgActivity.fileSizeText;
                    shareImgActivity.fileInfoText.setText(str2);
                    return;
                }
                return;
            case 17:
                // Same steps as case 16 for the tablet activity; a change to one needs the same
                // change in the other.
                String str3 = ShareImgActivityTab.TAG;
                ShareImgActivityTab shareImgActivityTab = (ShareImgActivityTab) this.target;
                shareImgActivityTab.hideProgressBar();
                shareImgActivityTab.pdfPath = "";
                shareImgActivityTab.updateButtonVisibility();
                shareImgActivityTab.imagePath = (String) this.argument;
                shareImgActivityTab.imagePaths.clear();
                shareImgActivityTab.imagePaths.add(shareImgActivityTab.imagePath);
                shareImgActivityTab.hideBranding = true;
                shareImgActivityTab.loadTemplateImage();
                SavedProject templateItem2 = (SavedProject) this.extra;
                float width2 = templateItem2.getWidth();
                float height2 = templateItem2.getHeight();
                MyCardView myCardView2 = shareImgActivityTab.cardViewFront;
                if (myCardView2 != null) {
                    myCardView2.a(width2 / height2, width2, height2);
                }
                DialogHelper dialogHelper2 = DialogHelper.getInstance();
                FragmentManager fragmentManager2 = shareImgActivityTab.getSupportFragmentManager();
                dialogHelper2.getClass();
                DialogHelper.hideDialog(fragmentManager2, shareImgActivityTab);
                shareImgActivityTab.updateBannerVisibility();
                if (shareImgActivityTab.fileInfoText != null) {
                    String str4 = shareImgActivityTab.imagePath;
                    shareImgActivityTab.fileSizeBytes = FileUtils.getFile(FileUtils.resolveFileUri(shareImgActivityTab.activityRef, str4)).length();
                    shareImgActivityTab.fileSizeText = FileUtils.formatFileSize(shareImgActivityTab.fileSizeBytes);
                    if (shareImgActivityTab.fileType.equalsIgnoreCase("PDF")) {
                        shareImgActivityTab.fileType = "PNG";
                    }
                    String str5 = shareImgActivityTab.fileType + " - " + shareImgActivityTab.fileDimensions + " px - " + shareImgActivityTab.fileSizeText;
                    shareImgActivityTab.fileInfoText.setText(str5);
                    return;
                }
                return;
            case 18:
                CancellationToken cancellationToken = (CancellationToken) this.target;
                com.facebook.bolts.TaskCompletionSource taskCompletionSource = (com.facebook.bolts.TaskCompletionSource) this.argument;
                Callable callable = (Callable) this.extra;
                Task.Companion.a(cancellationToken, taskCompletionSource, callable);
                return;
            case 19:
                WorkLauncher workLauncher = (WorkLauncher) this.target;
                WorkSpecEntry entry = (WorkSpecEntry) this.argument;
                AppStateStore appStateStore = (AppStateStore) this.extra;
                ((FontRepository) workLauncher.processor).startWork(entry, appStateStore);
                return;
            default:
                // Any opcode without its own case lands here, including 20 from the second
                // constructor.
                CompleterHolder completerHolder2 = (CompleterHolder) this.argument;
                LambdaBase lambdaBase = (LambdaBase) this.extra;
                if (!((AtomicBoolean) this.target).get()) {
                    try {
                        completerHolder2.set(((Function0) lambdaBase).invoke());
                        return;
                    } catch (Throwable th4) {
                        completerHolder2.setFailure(th4);
                        return;
                    }
                }
                return;
        }
    }
}
