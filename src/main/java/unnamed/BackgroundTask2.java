package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.view.View;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.ui.BusinessCardApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Multi-purpose runnable whose three Object fields are cast according to type. Type 0 attaches
 * playback metrics, type 1 saves a calendar post image, and any other type forwards to the
 * Crashlytics session coordinator.
 */
public final class BackgroundTask2 implements Runnable {

    public final int type;

    public final Object first;

    public final Object second;

    public final Object third;

    public final boolean flag;

    public BackgroundTask2(int type, Object first, Object second, Object third, boolean flag) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    /**
     * Builds a type 0 task. The argument order (context, flag, player, holder) differs from the
     * field order used by the general constructor.
     */
    public BackgroundTask2(Context context, boolean flag, PlaybackEngine player, LogSessionIdHolder holder) {
        this.type = 0;
        this.first = context;
        this.flag = flag;
        this.second = player;
        this.third = holder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0 : {
                Context context = (Context) this.first;
                boolean z = this.flag;
                PlaybackEngine player = (PlaybackEngine) this.second;
                LogSessionIdHolder logSessionIdHolder = (LogSessionIdHolder) this.third;
                PlaybackStatsTracker playbackStatsTracker = null;
                // The service is looked up by its string name. A null result means no tracker is
                // created, and a warning is logged instead.
                MediaMetricsManager mediaMetricsManager =
                      (MediaMetricsManager) context.getSystemService("media_metrics");
                if (mediaMetricsManager != null) {
                    playbackStatsTracker = new PlaybackStatsTracker(context, mediaMetricsManager.createPlaybackSession());
                }
                if (playbackStatsTracker == null) {
                    Preconditions2.warn("MediaMetricsService unavailable.");
                } else {
                    // The flag decides whether the tracker also receives playback events through
                    // the dispatcher's listeners.
                    if (z) {
                        AnalyticsDispatcher analyticsDispatcher = player.analyticsDispatcher;
                        analyticsDispatcher.listeners.add(playbackStatsTracker);
                    }
                    LogSessionId sessionId = playbackStatsTracker.playbackSession.getSessionId();
                    // Under the holder's lock the slot must still hold LOG_SESSION_ID_NONE. A
                    // second assignment fails checkState, so a session id can be set only once.
                    synchronized (logSessionIdHolder) {
                        LogSessionIdSlot slot = logSessionIdHolder.slot;
                        StateChecks.checkState(((LogSessionId) slot.logSessionId).equals(LogSessionId.LOG_SESSION_ID_NONE));
                        slot.logSessionId = sessionId;
                    }
                }
                return;
            }
            case 1 : {
                PostCalendarFragment fragment = (PostCalendarFragment) this.first;
                Canvas canvas = new Canvas();
                TemplateModel templateModel = (TemplateModel) this.third;
                // A custom size wins only when non-null and non-zero; otherwise the template's own
                // size is used, per axis.
                int width = templateModel.getCustomWidth() != null && templateModel.getCustomWidth().intValue() != 0
                        ? templateModel.getCustomWidth() : templateModel.getWidth();
                int height = templateModel.getCustomHeight() != null && templateModel.getCustomHeight().intValue() != 0
                        ? templateModel.getCustomHeight() : templateModel.getHeight();
                View view = (View) this.second;
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                // Renders at double size. For example, a 1080-wide template on a 360-wide view
                // gives a scale of 1080/360 × 2 = 6.0.
                Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bitmap);
                float factor = 2;
                canvas.scale((float) width / viewWidth * factor, (float) height / viewHeight * factor);
                view.draw(canvas);
                view.getHeight();
                view.getWidth();
                // File names here carry seconds only, unlike the millisecond names used by the
                // share export.
                String timestamp = TimeFormatHelper.formatNow(new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()));
                String savedPath = BitmapSaver.saveBitmap(fragment.baseActivity, bitmap, BusinessCardApplication.ROOT_FOLDER,
                        ListUtils.concat(new StringBuilder(), BusinessCardApplication.PREFIX_SAVED_IMG, timestamp),
                        Bitmap.CompressFormat.PNG, PostCalendarFragment.class.getSimpleName());
                // Posts only while the host context is valid and the fragment is still added.
                if (AppUtils2.isContextValid(fragment.baseActivity) && fragment.isAdded()) {
                    // Height is passed before width in this call.
                    fragment.baseActivity.runOnUiThread(new PostImageReadyRunnable(fragment, this.flag, height, width, savedPath, templateModel));
                }
                return;
            }
            default :
                SessionReportingCoordinator.a((SessionReportingCoordinator) this.first, (CrashlyticsReport.Session.Event) this.second,
                      (EventMetadata) this.third, this.flag);
                return;
        }
    }
}
