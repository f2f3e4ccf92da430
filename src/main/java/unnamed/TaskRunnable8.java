package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import android.widget.EditText;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.DateSelector;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.firebase.installations.FirebaseInstallations;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One Runnable for many small jobs. taskId picks the case and target is cast to that case's type,
 * so a mismatched pair throws ClassCastException.
 */
public final class TaskRunnable8 implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable8(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    /**
     * Loads the emoji font and metadata. The lock is held only to read the listener, and reports
     * go to it only if it is still set.
     */
    private final void buildEmojiMetadata() {
        EmojiLoader loader = (EmojiLoader) this.target;
        synchronized (loader.lock) {
            // A cleared listener means nobody waits for the result, so fetching is skipped.
            if (loader.listener == null) {
                return;
            }
        }
        Throwable th;
        try {
            FontInfo fontInfo = loader.fetchFonts();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any nonzero code, including 2, ends in onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            LoadContext loadContext;
            try {
                Method method = TypefaceMethods.buildTypefaceMethod;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                DefaultActionHandler defaultActionHandler = loader.handler;
                Context context = loader.context;
                defaultActionHandler.getClass();
                FontInfo[] fontsFromFontInfo = {fontInfo};
                TypefaceFactoryImpl implementation = TypefaceFactory.implementation;
                Trace.beginSection(ActivityStateUtils.traceName("TypefaceCompat.createFromFontInfo"));
                Typeface typefaceCreateTypeface;
                try {
                    typefaceCreateTypeface = TypefaceFactory.implementation.createTypeface(context, fontsFromFontInfo, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer byteBufferOpenFontFile = FontFileUtils.openFontFile(loader.context, fontInfo.uri);
                // Both the typeface and the mapped font file are required.
                if (byteBufferOpenFontFile == null || typefaceCreateTypeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    loadContext = new LoadContext(typefaceCreateTypeface, KeyboardUtils.readMetadata(byteBufferOpenFontFile));
                } catch (Throwable th4) {
                    Method method3 = TypefaceMethods.buildTypefaceMethod;
                    Trace.endSection();
                    throw th4;
                }
                Trace.endSection();
            } catch (Throwable th5) {
                // closes the buildTypeface section before reporting the failure
                Method method4 = TypefaceMethods.buildTypefaceMethod;
                Trace.endSection();
                throw th5;
            }
            Trace.endSection();
            // Success is reported under the lock, so it cannot interleave with the listener being
            // cleared. finish runs outside the lock on both paths.
            synchronized (loader.lock) {
                RetryConfig retryConfig = loader.listener;
                if (retryConfig != null) {
                    retryConfig.onLoaded(loadContext);
                }
            }
            loader.finish();
            return;
        } catch (Throwable th7) {
            th = th7;
        }
        synchronized (loader.lock) {
            RetryConfig retryConfig2 = loader.listener;
            if (retryConfig2 != null) {
                retryConfig2.onFailed(th);
            }
        }
        loader.finish();
    }

    @Override // java.lang.Runnable
    public final void run() {
        Method method;
        // Serves as the flag for DispatchRunnable in case 0 and the ExtractorFactory argument in
        // case 12.
        int i = 1;
        switch (this.taskId) {
            case 0:
                // Recreates the activity, through reflection on API 26 and 27
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int i2 = Build.VERSION.SDK_INT;
                    // From API 28 the plain recreate is used directly.
                    if (i2 >= 28) {
                        Class cls = ActivityRecreateHelper.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class cls = ActivityRecreateHelper.activityThreadClass;
                    if ((i2 == 26 || i2 == 27) && ActivityRecreateHelper.relaunchMethod == null) {
                        activity.recreate();
                        return;
                    }
                    // If the reflective lookups failed, this falls back to plain recreate.
                    if (ActivityRecreateHelper.handleRelaunchMethod == null && ActivityRecreateHelper.getActivityMethod == null) {
                        activity.recreate();
                        return;
                    }
                    try {
                        // Needs the activity token and main thread from reflection; either one
                        // null falls back.
                        Object obj = ActivityRecreateHelper.tokenField.get(activity);
                        if (obj == null) {
                            activity.recreate();
                            return;
                        }
                        Object obj2 = ActivityRecreateHelper.mainThreadField.get(activity);
                        if (obj2 == null) {
                            activity.recreate();
                            return;
                        }
                        Application application = activity.getApplication();
                        RecreateLifecycleCallbacks recreateLifecycleCallbacks = new RecreateLifecycleCallbacks(activity);
                        // Callbacks are registered before the relaunch. Their removal is posted
                        // from finally, so it is queued even if invoke throws.
                        application.registerActivityLifecycleCallbacks(recreateLifecycleCallbacks);
                        ActivityRecreateHelper.mainHandler.post(new DispatchRunnable(recreateLifecycleCallbacks, i, obj, false));
                        try {
                            if (i2 == 26 || i2 == 27) {
                                method = ActivityRecreateHelper.relaunchMethod;
                                Boolean bool = Boolean.FALSE;
                                // Nine arguments matching the relaunch method on API 26 and 27,
                                // with every boolean false.
                                method.invoke(obj2, obj, null, null, 0, bool, null, null, bool, bool);
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            ActivityRecreateHelper.mainHandler.post(new DispatchRunnable(application, 2, recreateLifecycleCallbacks, false));
                        }
                        return;
                    } catch (Throwable unused) {
                        activity.recreate();
                        return;
                    }
                }
                return;
            case 1:
                AppEventQueue.b((FlushReason) this.target);
                return;
            case 2:
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) this.target);
                return;
            case 3:
                // Decrements under the lock and ignores a released counter. 1 to 0 notifies
                // release; 0 to -1 records an IllegalStateException instead of throwing.
                ReferenceCounter referenceCounter = (ReferenceCounter) this.target;
                synchronized (referenceCounter.lock) {
                    if (!referenceCounter.released) {
                        long j = referenceCounter.count - 1;
                        referenceCounter.count = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (referenceCounter.lock) {
                                    referenceCounter.error = illegalStateException;
                                }
                            } else {
                                referenceCounter.notifyReleased();
                            }
                        }
                    }
                }
                return;
            case 4:
                AudioNoisyReceiver audioNoisyReceiver = (AudioNoisyReceiver) this.target;
                if (audioNoisyReceiver.service.isEnabled) {
                    audioNoisyReceiver.audioFocus.player.updatePlayback(3, false);
                    return;
                }
                return;
            case 5:
                CancellationTokenSource.d((CancellationTokenSource) this.target);
                return;
            case 6:
                CarouselLayoutManager.c((CarouselLayoutManager) this.target);
                return;
            case 7:
                ClosingFuture.a((AutoCloseable) this.target);
                return;
            case 8:
                CodelessMatcher.a((CodelessMatcher) this.target);
                return;
            case 9:
                PendingTask pendingTask = (PendingTask) this.target;
                final Runnable runnable = pendingTask.runnable;
                if (runnable != null) {
                    runnable.run();
                    // Cleared after running so a second run does nothing; if the runnable throws,
                    // the field stays set.
                    pendingTask.runnable = null;
                    return;
                }
                return;
            case 10:
                ProcessorRunner.runPending((ProcessorRunner) this.target);
                return;
            case 11:
                DateSelector.d((EditText) this.target);
                return;
            case 12:
                PlaybackAnalytics analyticsCollector = (PlaybackAnalytics) this.target;
                // The event is sent before listeners are released, so they still receive it.
                analyticsCollector.sendEvent(analyticsCollector.getCurrentPlaybackEventTime(), 1028, new ExtractorFactory(i));
                analyticsCollector.listeners.release();
                return;
            case 13:
                IdleMonitor idleMonitor = (IdleMonitor) this.target;
                // 300000 ms is five minutes; the counter resets once the player is suspended.
                if (idleMonitor.idleMillis >= 300000) {
                    PlayerState playerState = (PlayerState) idleMonitor.playerHolder.player;
                    playerState.suspended = true;
                    idleMonitor.idleMillis = 0L;
                    return;
                }
                return;
            case 14:
                ElementHolder elementHolder = (ElementHolder) this.target;
                Preconditions2.checkNotNullParameter(elementHolder, "$seekCancelLambda");
                NoArgFunction function0 = (NoArgFunction) elementHolder.element;
                // The element is null when nothing is pending.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 15:
                EventDispatcher.dispatch(4, (ArrayList) this.target);
                return;
            case 16:
                androidx.fragment.app.g gVar = (androidx.fragment.app.g) this.target;
                Preconditions2.checkNotNullParameter(gVar, "this$0");
                // Every held operation is completed with the same gVar.
                ArrayList arrayList = (ArrayList) gVar.c;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((OperationHolder) it.next()).operation.complete(gVar);
                }
                return;
            case 17:
                ((DismissHelper) this.target).setEnabledFlag(false);
                return;
            case 18:
                ((SettingsHolder) this.target).queue.release();
                return;
            case 19:
                DeviceAuthDialog.v0((DeviceAuthDialog) this.target);
                return;
            case 20:
                ((FlipAnimatorListener) this.target).flipView.startFlip();
                return;
            case 21:
                PlayerCore playerCore = (PlayerCore) this.target;
                playerCore.getClass();
                String str = MediaUtils.tag;
                // The new session id is stored before the result is posted.
                final Integer numGenerateAudioSessionId = ImageTypeReader.forContext(playerCore.context).generateAudioSessionId();
                final AudioSessionHolder trackInfo = playerCore.trackInfo;
                trackInfo.audioSessionId = numGenerateAudioSessionId;
                final int i2 = 0;
                ResultDispatcher resultDispatcher = new ResultDispatcher(trackInfo, numGenerateAudioSessionId, i2);
                MessagePoster messagePoster = (MessagePoster) trackInfo.poster;
                // If the handler thread has died, nothing is posted and the result is dropped.
                if (messagePoster.handler.getLooper().getThread().isAlive()) {
                    messagePoster.post(resultDispatcher);
                    return;
                }
                return;
            case 22:
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) this.target);
                return;
            case 23:
                FetchedAppGateKeepersManager.b((FetchedAppGateKeepersManager.Callback) this.target);
                return;
            case 24:
                FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target);
                return;
            case 25:
                FileLruCache.a((File[]) this.target);
                return;
            case 26:
                FileLruCache.b((FileLruCache) this.target);
                return;
            case 27:
                FirebaseInstallations.d((FirebaseInstallations) this.target);
                return;
            case 28:
                buildEmojiMetadata();
                return;
            default:
                // Throws as soon as the collection holds any element.
                Iterator it2 = ((androidx.fragment.app.FragmentManager) this.target).o.iterator();
                if (it2.hasNext()) {
                    throw LayoutUtils.concurrentModification(it2);
                }
                return;
        }
    }
}
