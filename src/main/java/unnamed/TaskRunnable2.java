package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.LoginLogger;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.MobileAds;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.view.MyCardView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONObject;

/**
 * Runs one action chosen by kind on first and second. Each case casts them to the types it
 * expects, so a mismatched pair fails with ClassCastException only when run.
 */
public final class TaskRunnable2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Any kind outside 0 to 28 runs the default branch.
     */
    public TaskRunnable2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoginButton.c((String) this.first, (LoginButton) this.second);
                break;
            case 1:
                LoginLogger.a((LoginLogger) this.first, (Bundle) this.second);
                break;
            // Cases 2 to 6 forward one media-metrics event each to the tracker's session; second
            // must be the event type matching the kind.
            case 2:
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker) this.first;
                playbackStatsTracker.session.reportTrackChangeEvent((TrackChangeEvent) this.second);
                break;
            case 3:
                PlaybackStatsTracker playbackStatsTracker2 = (PlaybackStatsTracker) this.first;
                playbackStatsTracker2.session.reportNetworkEvent((NetworkEvent) this.second);
                break;
            case 4:
                PlaybackStatsTracker playbackStatsTracker3 = (PlaybackStatsTracker) this.first;
                playbackStatsTracker3.session.reportPlaybackErrorEvent((PlaybackErrorEvent) this.second);
                break;
            case 5:
                PlaybackStatsTracker playbackStatsTracker4 = (PlaybackStatsTracker) this.first;
                playbackStatsTracker4.session.reportPlaybackMetrics((PlaybackMetrics) this.second);
                break;
            case 6:
                PlaybackStatsTracker playbackStatsTracker5 = (PlaybackStatsTracker) this.first;
                playbackStatsTracker5.session.reportPlaybackStateEvent((PlaybackStateEvent) this.second);
                break;
            case 7:
                ((ResultConsumer) this.first).accept(this.second);
                break;
            case 8:
                MetadataViewObserver.a((View) this.first, (MetadataViewObserver) this.second);
                break;
            case 9:
                ConfigVersionTracker configVersionTracker = (ConfigVersionTracker) this.first;
                // getClass() only makes a null first throw NullPointerException here, before any
                // other work.
                configVersionTracker.getClass();
                // Registers a receiver for connectivity changes on the Context held in second.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                ((Context) this.second).registerReceiver(new ConnectivityReceiver(configVersionTracker, 4), intentFilter);
                break;
            case 10:
                ConnectivityReceiver connectivityReceiver = (ConnectivityReceiver) this.first;
                ConfigVersionTracker configVersionTracker2 = (ConfigVersionTracker) connectivityReceiver.tracker;
                Context context = (Context) this.second;
                configVersionTracker2.getClass();
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Network type code derived from the active network; stays 0 when it cannot be determined.
                int networkType = 0;
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        // No active network, or one that is not connected, gives 1.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            int type = activeNetworkInfo.getType();
                            // Types 0, 4 and 5 are the platform's mobile types; their subtype
                            // decides the code: 1 and 2 give 3; 3 to 12, 14, 15 and 17 give 4; 13
                            // gives 5; 18 gives 2; anything else gives 6.
                            if (type == 0 || type == 4 || type == 5) {
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 0:
                                    default:
                                        networkType = 6;
                                        break;
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        // Subtype 20 maps to 9 only on API 29 and later, otherwise
                                        // 0.
                                        networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                        break;
                                }
                            } else if (type != 1) {
                                // Type 1 gives 2, type 6 gives 5, type 9 gives 7, any other
                                // connected type 8.
                                if (type != 6) {
                                    if (type != 9) {
                                        networkType = 8;
                                    } else {
                                        networkType = 7;
                                    }
                                } else {
                                    networkType = 5;
                                }
                            } else {
                                networkType = 2;
                            }
                        }
                    } catch (SecurityException unused) {
                        // A SecurityException while reading network state resets the code to 0
                        // instead of failing the task.
                        networkType = 0;
                    }
                }
                // On API 31 and later a code of 5 is not reported directly; a display-info
                // callback is registered instead, and 5 is reported here only if that registration
                // throws.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        DisplayInfoCallback displayInfoCallback = new DisplayInfoCallback(configVersionTracker2);
                        telephonyManager.registerTelephonyCallback(configVersionTracker2.executor, displayInfoCallback);
                        telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
                        break;
                    } catch (RuntimeException unused2) {
                        configVersionTracker2.updateVersion(5);
                        break;
                    }
                } else {
                    configVersionTracker2.updateVersion(networkType);
                    break;
                }
            // Every path of case 10 breaks before this label, so there is no fall-through into
            // case 11.
            case 11:
                AdManager adManager = (AdManager) this.first;
                adManager.getClass();
                // Initializes the ads SDK with the Context in second and a listener bound to
                // adManager.
                MobileAds.initialize((Context) this.second, new AdInitListener(adManager));
                break;
            case 12:
                PlayerView.a((PlayerView) this.first, (Bitmap) this.second);
                break;
            case 13:
                FontRepository fontRepository = (FontRepository) this.first;
                gZ0 workGenerationalId = (gZ0) this.second;
                // Listeners run while fontRepository.k is held, so code taking the same lock
                // cannot change the list during the loop.
                synchronized (fontRepository.k) {
                    for (FontChangeListener listener : (ArrayList<FontChangeListener>) fontRepository.j) {
                        listener.onChanged(workGenerationalId, false);
                    }
                }
                break;
            case 14:
                ProgressOutputStream.d((GraphRequestBatch.OnProgressCallback) this.first, (ProgressOutputStream) this.second);
                break;
            case 15:
                ((ArrayStore) this.first).register((Callback3) this.second);
                break;
            case 16:
                Context context2 = (Context) this.first;
                DelegatingCallbacks delegatingCallbacks = (DelegatingCallbacks) this.second;
                try {
                    // Reads the whole asset into one string; lines are joined without separators,
                    // which JSON parsing tolerates.
                    InputStream inputStreamOpen = context2.getAssets().open("trail_user_review.json");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamOpen));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            bufferedReader.close();
                            // Only the "trial_review" array is passed on. A missing asset, missing
                            // key or bad JSON is printed and swallowed, and setupFontList is then
                            // not called.
                            delegatingCallbacks.setupFontList(new JSONObject(sb.toString()).getJSONArray("trial_review"));
                            break;
                        } else {
                            sb.append(line);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 17:
                RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.first;
                Boolean[] boolArr = (Boolean[]) this.second;
                // Each step feeds d into the next: computed from O and the first flag, adjusted
                // for the item showing, applied, then reported. boolArr needs at least one
                // element.
                radialPickerLayout.M = true;
                radialPickerLayout.d = radialPickerLayout.b(radialPickerLayout.O, boolArr[0], false);
                radialPickerLayout.d = radialPickerLayout.e(radialPickerLayout.d, radialPickerLayout.getCurrentItemShowing());
                radialPickerLayout.d(radialPickerLayout.d, true, radialPickerLayout.getCurrentItemShowing());
                ((SchedulePickerDialog) radialPickerLayout.f).onTimeSelected(radialPickerLayout.d);
                break;
            case 18:
                RemoteConfigKt$configUpdates$1$registration$1.a((PostActionsContract) this.first, (ConfigUpdate) this.second);
                break;
            case 19:
                RemovalListeners.a((RemovalListener) this.first, (RemovalNotification) this.second);
                break;
            case 20:
                ((FontCallback3) this.first).onFontRetrieved((Typeface) this.second);
                break;
            // Cases 21 and 22 run the same steps for the two share screens; first is the image
            // path and second the activity, as the second constructor stores them.
            case 21:
                String str = ShareImgActivity.TAG;
                ShareImgActivity shareImgActivity = (ShareImgActivity) this.second;
                shareImgActivity.hideProgressBar();
                if (shareImgActivity.isPdfSource) {
                    shareImgActivity.pdfPath = "";
                    shareImgActivity.updateButtonVisibility();
                }
                shareImgActivity.imagePath = (String) this.first;
                shareImgActivity.imagePaths.clear();
                shareImgActivity.imagePaths.add(shareImgActivity.imagePath);
                shareImgActivity.hideBranding = true;
                shareImgActivity.loadTemplateImage();
                // An imageHeight of 0 gives an infinite or NaN ratio rather than an exception.
                float f = shareImgActivity.imageWidth;
                float f2 = shareImgActivity.imageHeight;
                MyCardView myCardView = shareImgActivity.cardViewFront;
                if (myCardView != null) {
                    myCardView.setAspectRatio(f / f2, f, f2);
                }
                DialogHelper.getInstance().getClass();
                DialogHelper.showDialog(shareImgActivity.getSupportFragmentManager(), shareImgActivity);
                if (shareImgActivity.isPdfSource) {
                    shareImgActivity.updateBannerVisibility();
                }
                if (shareImgActivity.fileInfoText != null) {
                    String str2 = shareImgActivity.imagePath;
                    shareImgActivity.fileSizeBytes = FileUtils.uriStringToFile(FileUtils.resolveFileUri(shareImgActivity.activityRef, str2)).length();
                    shareImgActivity.fileSizeText = FileUtils.formatFileSize(shareImgActivity.fileSizeBytes);
                    // A PDF label becomes PNG and any other type is kept; fileType must be
                    // non-null here.
                    if (shareImgActivity.fileType.equalsIgnoreCase("PDF")) {
                        shareImgActivity.fileType = "PNG";
                    }
                    // Label is type, dimensions with " px", then size, joined by " - ".
                    String str3 = shareImgActivity.fileType + " - " + shareImgActivity.fileDimensions + " px - " + shareImgActivity.fileSizeText;
                    shareImgActivity.fileInfoText.setText(str3);
                    break;
                }
                break;
            case 22:
                String str4 = ShareImgActivityTab.TAG;
                ShareImgActivityTab shareImgActivityTab = (ShareImgActivityTab) this.second;
                shareImgActivityTab.hideProgressBar();
                if (shareImgActivityTab.isPdfSource) {
                    shareImgActivityTab.pdfPath = "";
                    shareImgActivityTab.updateButtonVisibility();
                }
                shareImgActivityTab.imagePath = (String) this.first;
                shareImgActivityTab.imagePaths.clear();
                shareImgActivityTab.imagePaths.add(shareImgActivityTab.imagePath);
                shareImgActivityTab.hideBranding = true;
                shareImgActivityTab.loadTemplateImage();
                float f3 = shareImgActivityTab.imageWidth;
                float f4 = shareImgActivityTab.imageHeight;
                MyCardView myCardView2 = shareImgActivityTab.cardViewFront;
                if (myCardView2 != null) {
                    myCardView2.setAspectRatio(f3 / f4, f3, f4);
                }
                DialogHelper.getInstance().getClass();
                DialogHelper.showDialog(shareImgActivityTab.getSupportFragmentManager(), shareImgActivityTab);
                if (shareImgActivityTab.isPdfSource) {
                    shareImgActivityTab.updateBannerVisibility();
                }
                if (shareImgActivityTab.fileInfoText != null) {
                    String str5 = shareImgActivityTab.imagePath;
                    shareImgActivityTab.fileSizeBytes = FileUtils.uriStringToFile(FileUtils.resolveFileUri(shareImgActivityTab.activityRef, str5)).length();
                    shareImgActivityTab.fileSizeText = FileUtils.formatFileSize(shareImgActivityTab.fileSizeBytes);
                    if (shareImgActivityTab.fileType.equalsIgnoreCase("PDF")) {
                        shareImgActivityTab.fileType = "PNG";
                    }
                    String str6 = shareImgActivityTab.fileType + " - " + shareImgActivityTab.fileDimensions + " px - " + shareImgActivityTab.fileSizeText;
                    shareImgActivityTab.fileInfoText.setText(str6);
                    break;
                }
                break;
            case 23:
                // The new Surface reaches every callback before the old texture and surface are
                // released, so no callback is left on a released surface.
                SurfaceState surfaceState = (SurfaceState) this.first;
                SurfaceTexture previousTexture = surfaceState.texture;
                Surface surface = surfaceState.surface;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                Surface surface2 = new Surface(surfaceTexture);
                surfaceState.texture = surfaceTexture;
                surfaceState.surface = surface2;
                // The CopyOnWriteArrayList lets callbacks be added or removed during this loop
                // without ConcurrentModificationException.
                for (SurfaceCallbacks callbacks : (CopyOnWriteArrayList<SurfaceCallbacks>) surfaceState.callbacks) {
                    callbacks.videoView.setVideoOutput(surface2);
                }
                if (previousTexture != null) {
                    previousTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                break;
            case 24:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                Task.Companion.b((ScheduledFuture) this.first, taskCompletionSource);
                break;
            case 25:
                ((WorkScheduler) ((WorkHolder) this.first).scheduler).enqueue((WorkSpecEntry) this.second, 3);
                break;
            case 26:
                Runnable runnable = (Runnable) this.first;
                SerialExecutor serialExecutor = (SerialExecutor) this.second;
                // finally schedules the next task even when runnable throws; the exception still
                // propagates from run.
                try {
                    runnable.run();
                } finally {
                    serialExecutor.drainQueue();
                }
                break;
            case 27:
                UserMetadata.b((UserMetadata) this.first, (List) this.second);
                break;
            case 28:
                EmojiEditTextDelegate emojiEditTextDelegate = (EmojiEditTextDelegate) this.first;
                emojiEditTextDelegate.getClass();
                SurfaceCallbacks surfaceCallbacks = (SurfaceCallbacks) emojiEditTextDelegate.extra;
                // Size is stored before the event is sent, so listeners reading videoSize see the
                // new value.
                surfaceCallbacks.videoView.videoSize = (oV0) this.second;
                surfaceCallbacks.videoView.listeners.sendEvent(25, new VideoSizeChangedEvent(surfaceCallbacks.videoView.videoSize));
                break;
            default:
                EmojiEditTextDelegate emojiEditTextDelegate2 = (EmojiEditTextDelegate) this.first;
                Yu lock = (Yu) this.second;
                emojiEditTextDelegate2.getClass();
                // The empty synchronized block only waits until no other thread holds lock; the
                // event is sent afterwards, outside it.
                synchronized (lock) {
                }
                PlaybackAnalytics analytics = ((SurfaceCallbacks) emojiEditTextDelegate2.extra).videoView.analytics;
                PlaybackEventTime eventTime = analytics.createEventTime(analytics.periodTracker.readingPeriod);
                analytics.sendEvent(eventTime, 1020, new AnalyticsEvent(eventTime, lock, 18));
                break;
        }
    }

    /**
     * The string goes to first and the activity to second, matching the reads in cases 21 and 22.
     */
    public TaskRunnable2(int i, BaseActivity baseActivity, String str) {
        this.kind = i;
        this.first = str;
        this.second = baseActivity;
    }
}
