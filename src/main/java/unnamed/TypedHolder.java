package unnamed;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.Trace;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.core.content.FileProvider;
import androidx.startup.Initializer;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.SonicAudioProcessor;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.util.ReleasableExecutor;
import androidx.media3.common.util.Util;

import com.bg.socialcardmaker.R;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.karumi.dexter.Dexter;
import com.talrono.obgpuimage.GPUImageNativeLibrary;
import com.rd.PageIndicatorView;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import androidx.core.util.Pools;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Multi-purpose holder; {@link #type} selects which role the three object slots play.
 */
public final class TypedHolder implements BillingListener, Transformation2, Matcher2, ItemEventListener2, ImageDataReader {
    public static TypedHolder mainInstance;
    /**
     * Volatile so the double-checked locking in getContextInstance publishes a fully built
     * instance.
     */
    public static volatile TypedHolder contextInstance;
    public static TypedHolder sharedInstance;
    public static final Object instanceLock = new Object();
    public static final Object secondLock = new Object();
    /**
     * The time argument is Long.MIN_VALUE + 1.
     */
    public static final Loader.LoadErrorAction shortTimeout = Loader.DONT_RETRY;
    public static final Loader.LoadErrorAction longTimeout = Loader.DONT_RETRY_FATAL;
    /**
     * Selects which constructor filled the three slots and which branch the switch-based methods
     * take. The same slot holds different things per type, for example primary is a pool in type
     * 28 but a stream wrapper in type 27.
     */
    public int type;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    @Override
    public void onDialogClosed() {
    }

    public TypedHolder(int type) {
        this.type = type;
    }

    /**
     * Type 7: primary is the list reused by collectMatchConstraintWidgets, secondary the one
     * BasicMeasure.Measure reused for every measurement, tertiary the root container.
     */
    public TypedHolder(ConstraintWidgetContainer container) {
        this.type = 7;
        this.primary = new ArrayList();
        this.secondary = new BasicMeasure.Measure();
        this.tertiary = container;
    }

    /**
     * Type 27 layout: primary is the stream wrapper, secondary the pool, tertiary the parser list.
     */
    public TypedHolder(InputStream source, ArrayList arrayList, ArrayPool pool) {
        this.type = 27;
        Preconditions2.checkNotNull(pool, "Argument must not be null");
        this.secondary = pool;
        Preconditions2.checkNotNull(arrayList, "Argument must not be null");
        this.tertiary = arrayList;
        this.primary = new InputStreamRewinder(source, pool);
    }

    /**
     * Type 22: "rw" creates the file if it is missing. The buffered stream writes to the
     * descriptor of the RandomAccessFile in tertiary, so it must be flushed before that file is
     * closed, or buffered bytes are lost.
     */
    public TypedHolder(File file) throws IOException {
        this.type = 22;
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        this.tertiary = randomAccessFile;
        this.secondary = randomAccessFile.getFD();
        this.primary = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
    }

    public TypedHolder(Drawable.Callback callback, String str, Map map) {
        this.type = 2;
        // Ensures a trailing slash, so "img" becomes "img/". Null, "" and "img/" are kept as they
        // are.
        if (TextUtils.isEmpty(str) || str.charAt(str.length() - 1) == '/') {
            this.secondary = str;
        } else {
            this.secondary = str.concat("/");
        }
        this.tertiary = map;
        if (callback instanceof View) {
            this.primary = ((View) callback).getContext().getApplicationContext();
        } else {
            this.primary = null;
        }

    }

    public TypedHolder(Context context, int type) {
        this.type = type;
        switch (type) {
            case 24: {
                this.tertiary = ImageScaleType.CENTER_CROP;
                // reqGlEsVersion keeps the major version in the upper 16 bits, so 131072 is 2 <<
                // 16, which is OpenGL ES 2.0.
                if (((ActivityManager) context.getSystemService("activity")).getDeviceConfigurationInfo().reqGlEsVersion
                        < 131072) {
                    throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
                }
                ShaderRenderer shaderRenderer = new ShaderRenderer();
                this.secondary = shaderRenderer;
                this.primary = new FrameBuffer(shaderRenderer);
                return;
            }
            // Every other type is a startup registry: primary maps classes to created components,
            // secondary holds discovered classes, tertiary the application context.
            default:
                this.tertiary = context.getApplicationContext();
                this.secondary = new HashSet();
                this.primary = new HashMap();
                return;
        }
    }

    public TypedHolder(ReleasableExecutor loaderExecutor) {
        this.type = 3;
        this.primary = loaderExecutor;
    }

    public TypedHolder(int i,Object obj, Object obj2, Object obj3, boolean z) {
        this.type=i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;

    }

    /**
     * Type 18: secondary must be set before the loop, because matchEmojiSequence walks its trie.
     * Each set entry is an array of code points matched with a limit of one and the glyph check
     * skipped.
     */
    public TypedHolder(LoadContext loadContext, UrlFetcher apiWebService, TextMeasurer textMeasurer, Set set) {
        this.type = 18;
        this.primary = apiWebService;
        this.secondary = loadContext;
        this.tertiary = textMeasurer;
        if (!set.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) set) {
                String str = new String(codePoints, 0, codePoints.length);
                CallbackHolder np = new CallbackHolder(str,27);
                matchEmojiSequence(str, 0, str.length(), 1, true, np);
            }
        }

    }



    /**
     * Type 28 layout: primary is the pool, secondary the parser list, tertiary the descriptor
     * rewinder.
     */
    public TypedHolder(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, ArrayPool pool) {
        this.type=28;
        Preconditions2.checkNotNull(pool, "Argument must not be null");
        this.primary = pool;
        Preconditions2.checkNotNull(arrayList, "Argument must not be null");
        this.secondary = arrayList;
        this.tertiary = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }


    public TypedHolder(AnimationController choreographerFrameCallbackCompat30) {
        this.type = 6;
        this.primary = choreographerFrameCallbackCompat30;
        this.secondary = Choreographer.getInstance();
        this.tertiary = new AnimationFrameCallback(this);

    }

    /**
     * Must run on a thread with a Looper, because routing changes are delivered through a Handler
     * on the calling thread.
     */
    public TypedHolder(AudioTrack audioTrack, AudioCapabilitiesReceiver audioOutput) {
        this.type = 13;
        this.primary = audioTrack;
        this.secondary = audioOutput;
        this.tertiary = new AudioRoutingListener(this);
        Handler handler = new Handler(Looper.myLooper());
        audioTrack.addOnRoutingChangedListener((AudioRoutingListener) this.tertiary, handler);
    }

    /**
     * The first argument goes to tertiary, not primary.
     */
    public TypedHolder(Object obj, int type, Object obj2, Object obj3) {
        this.type = type;
        this.tertiary = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    /**
     * Loads run on one worker thread named "ExoPlayer:Loader:" plus str.
     */
    public TypedHolder(String str) {
        this(ReleasableExecutor.from(Util.newSingleThreadExecutor("ExoPlayer:Loader:".concat(str)), ExecutorService::shutdown));
    }

    /**
     * The slots are filled in reverse: the source goes to tertiary and the result to primary.
     */
    public TypedHolder(SourceHandle sourceHandle, TargetHandle targetHandle, ResultHandle resultHandle) {
        this.type = 19;
        this.tertiary = sourceHandle;
        this.secondary = targetHandle;
        this.primary = resultHandle;
    }

    /**
     * Type 12: the chain is the given stages followed by the silence stage and then the speed
     * stage. Two stages give four slots, with silence at index 2 and speed at 3. Speed starts at
     * 1.0 speed and pitch with no requested sample rate.
     */
    public TypedHolder(AudioProcessor[] stages) {
        this.type = 12;
        SilenceSkippingAudioProcessor silenceStage = new SilenceSkippingAudioProcessor();
        // The constructor starts at 1.0 speed and pitch, formats NOT_SET, empty buffers and no
        // requested sample rate.
        SonicAudioProcessor speedStage = new SonicAudioProcessor();
        AudioProcessor[] chain = new AudioProcessor[stages.length + 2];
        this.primary = chain;
        System.arraycopy(stages, 0, chain, 0, stages.length);
        this.secondary = silenceStage;
        this.tertiary = speedStage;
        chain[stages.length] = silenceStage;
        chain[stages.length + 1] = speedStage;
    }

    public TypedHolder(DefaultAudioSink monitor) {
        this.type = 14;
        this.tertiary = monitor;
        this.primary = new Handler(Looper.myLooper());
        this.secondary = new DeviceChangeCallback(this);
    }

    private final void doNothingFirst() {
    }

    private final void doNothingSecond() {
    }

    /**
     * Acts only with no modifier keys and a collapsed cursor. It deletes the whole first span that
     * starts at the cursor when z is set, ends at it when z is not set, or contains it strictly.
     * Returns true once a span is deleted.
     */
    public static boolean deleteSpanOnKey(Editable editable, KeyEvent keyEvent, boolean z) {
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start != -1 && end != -1 && start == end) {
            FontGlyphSpan[] spans = editable.getSpans(start, end, FontGlyphSpan.class);
            if (spans != null && spans.length > 0) {
                for (FontGlyphSpan testFontGlyphSpan : spans) {
                    int spanStart = editable.getSpanStart(testFontGlyphSpan);
                    int spanEnd = editable.getSpanEnd(testFontGlyphSpan);
                    if (z && spanStart == start || !z && spanEnd == start
                            || start > spanStart && start < spanEnd) {
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static TypedHolder getMainInstance() {
        if (mainInstance == null) {
            TypedHolder hitMissHandler = new TypedHolder(0);
            new Handler(Looper.getMainLooper());
            mainInstance = hitMissHandler;
        }
        return mainInstance;
    }

    /**
     * The context is used only by the first call. Later calls return the same type 1 instance
     * whatever they pass.
     */
    public static TypedHolder getContextInstance(Context context) {
        if (contextInstance == null) {
            synchronized (instanceLock) {
                if (contextInstance == null) {
                    contextInstance = new TypedHolder(context, 1);
                }
            }
        }
        return contextInstance;
    }

    public static TypedHolder getSharedInstance() {
        if (sharedInstance == null) {
            TypedHolder hitMissHandler = new TypedHolder(5);
            sharedInstance = hitMissHandler;
            return hitMissHandler;
        }
        return sharedInstance;
    }

    public boolean isDataPresent() {
        return ((LoadedData) this.secondary) != null;
    }

    /**
     * Both arguments must be non-null. An empty event name sends nothing, and an empty source is
     * left out.
     */
    public void logEventFrom(String str, String str2) {
        Bundle bundle = new Bundle();
        if (!str2.isEmpty()) {
            bundle.putString("click_from", str2);
        }
        if (!str.isEmpty()) {
            sendAnalyticsEvent(str, bundle);
        }
    }

    /**
     * Null or empty extras and source are left out. The event name must be non-null.
     */
    public void logEventWithParams(String str, String str2, String str3, String str4) {
        Bundle bundle = new Bundle();
        if (str3 != null && !str3.isEmpty()) {
            bundle.putString("extra_parameter_1", str3);
        }
        if (str4 != null && !str4.isEmpty()) {
            bundle.putString("extra_parameter_2", str4);
        }
        if (str2 != null && !str2.isEmpty()) {
            bundle.putString("click_from", str2);
        }
        if (!str.isEmpty()) {
            sendAnalyticsEvent(str, bundle);
        }
    }

    /**
     * Every bundle value is rewritten as a string, so 5 becomes "5". Shared counters are then
     * added, overwriting caller keys of the same name. The event goes to Firebase only when its
     * name is 1 to 40 characters, and to the tracker only when the checks below also pass.
     */
    public void sendAnalyticsEvent(String str, Bundle bundle) {
        if (bundle != null) {
            for (String str2 : bundle.keySet()) {
                // An empty or over-long key, or an over-long value, does not drop the entry. The
                // loop still rewrites it.
                if (str2 == null || str2.isEmpty() || str2.length() > 40) {
                    ActivityUtils.isContextAlive((Context) this.primary);
                }
                if (bundle.get(str2) != null && bundle.get(str2).toString() != null) {

                    String obj = bundle.get(str2).toString();
                    if (obj == null || obj.isEmpty() || obj.length() > 100) {
                        ActivityUtils.isContextAlive((Context) this.primary);
                    }
                    // Each put replaces the value of a key already present, so the key set being
                    // iterated never grows.
                    bundle.putString(str2, bundle.get(str2).toString());
                }
            }
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("design_count", "" + UserSession.getInstance().getTotalDesignCount());
        bundle.putString("app_open_count", "" + UserSession.getInstance().getAppOpenCount());
        bundle.putString("is_pro_user", UserSession.getInstance().isPurchasedAdFree() ? String.valueOf(1) : String.valueOf(0));
        if (!AppLogger.appOpenFrom.isEmpty()) {
            bundle.putString("app_open_from", AppLogger.appOpenFrom);
        }
        bundle.toString();
        if (str == null || str.isEmpty() || str.length() > 40) {
            ActivityUtils.isContextAlive((Context) this.primary);
            return;
        }
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.secondary;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(str, bundle);
        }
        FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
        // The tracker path needs both conditions. Remote config must be missing or set
        // "is_mixpanel_enable_v75" to "1", and the stored flag is_fresh_user_for_v75 must be true,
        // which defaults to false.
        if ((firebaseRemoteConfig == null || firebaseRemoteConfig.getString("is_mixpanel_enable_v75").equals("1"))
                && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_fresh_user_for_v75", false)) {
            // The offer event names pass only while their AppLogger flag is set. When the flag is
            // off, the comparison is against Boolean.FALSE, which a String never equals.
            if (str.equals("open_splash_screen") || str.startsWith("open_") || str.startsWith("user_") || str.startsWith("momentum_") || str.startsWith("content_") || str.startsWith("schedule_") || str.equals("trust_cta_next") || str.equals("open_welcome_screen") || str.equals("welcome_cta_get_start") || str.equals("open_user_purpose_screen") || str.equals("open_user_goal_screen") || str.equals("user_purpose_cta_next") || str.equals("user_goal_cta_next") || str.equals("open_progress_screen") || str.equals("open_user_value_screen") || str.equals("user_value_cta_next") || str.equals("intro_template_screen_open") || str.equals("menu_save") || str.equals("intro_tools_screen_open") || str.equals("reedit_push_notification_trigger") || str.equals("intro_schedule_screen_open") || str.equals("open_intro_screen") || str.equals("open_intro_1_screen") || str.equals("intro_1_cta_next") || str.equals("intro_1_cta_skip") || str.equals("open_intro_2_screen") || str.equals("intro_2_cta_next") || str.equals("intro_2_cta_skip") || str.equals("open_intro_3_screen") || str.equals("intro_3_cta_next") || str.equals("open_trust_screen") || str.equals("tm_video_dialog_open") || str.equals("open_home_screen") || str.equals("open_home_menu_templates") || str.equals("open_home_menu_create") || str.equals("open_home_menu_scheduled") || str.equals("open_home_menu_boost") || str.equals("open_home_menu_my_design") || str.equals("template_tap") || str.equals("open_setting_screen") || str.equals("content_tap") || str.equals("open_template_search_screen") || str.equals("open_edit_screen") || str.equals("open_editor_screen") || str.equals("open_success_screen") || str.equals("crop_to_shape") || str.equals("open_preview_screen") || str.equals("template_search") || str.equals("editor_first_change_done") || str.equals("p_s_f_common") || str.equals(AppLogger.allowOfferEvent ? "p_s_o_f_common" : Boolean.FALSE) || str.equals(AppLogger.allowOfferEvent ? "y_t_o_f_common" : Boolean.FALSE) || str.equals(AppLogger.allowOfferEventRetry ? "p_s_o_f_common" : Boolean.FALSE) || str.equals(AppLogger.allowOfferEventRetry ? "y_t_o_f_common" : Boolean.FALSE) || str.endsWith("_obd_open") || str.endsWith("pretrial_free_screen_open") || str.endsWith("pretrial_reminder_screen_open")) {
                JSONObject jSONObject = new JSONObject();
                Set<String> keySet = bundle.keySet();
                try {
                    EventTracker tracker = (EventTracker) this.tertiary;
                    if (tracker != null) {

                        tracker.people.setProperty(UserSession.getInstance().getTotalDesignCount(), "design_count");
                        tracker.people.setProperty(UserSession.getInstance().isPurchasedAdFree() ? String.valueOf(1) : String.valueOf(0), "is_pro_user");
                        tracker.people.setProperty(UserSession.getInstance().getAppOpenCount(), "app_open_count");
                        try {
                            FeedItem industry = UserSession.getInstance().getPostCalendarIndustry();
                            String c = (industry == null || industry.getName() == null || industry.getName().isEmpty()) ? null : industry.getName();
                            if (c != null && !c.isEmpty()) {
                                tracker.people.setProperty(c, "post_calender_industry");
                            }

                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        for (String str3 : keySet) {
                            jSONObject.put(str3, JSONObject.wrap(bundle.get(str3)));
                        }
                        jSONObject.toString();
                        EventTracker tracker2 = (EventTracker) this.tertiary;
                        if (!tracker2.hasOptedOut()) {
                            tracker2.track(jSONObject, str, false);
                        }
                        // These five events are flushed at once. All other tracked events wait for
                        // the tracker's own sending.
                        if (str.equals("open_splash_screen") || str.equals("open_home_screen") || str.equals("menu_save") || str.equals("open_editor_screen") || str.equals("p_s_f_common")) {
                            EventTracker tracker3 = (EventTracker) this.tertiary;
                            if (tracker3 != null) {
                                tracker3.flush();
                            }
                        }

                        // Both offer flags are cleared after any tracked event, so each offer
                        // event passes the list at most once per time the flag is set. This only
                        // happens when a tracker exists.
                        AppLogger.allowOfferEvent = false;
                        AppLogger.allowOfferEventRetry = false;
                    }
                } catch (Throwable th2) {
                    ActivityUtils.isContextAlive((Context) this.primary);
                }
            }
        }
    }

    public void logEventWithCounts(String str, String str2, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        StringBuilder q = BillingUtils.newPairBuilder("F_p=", ",F_gp=", ",IG_p=", i, i2);
        ViewUtils.appendPair(q, i4, ",T_p=", i3, ",LN_p=");
        ViewUtils.appendPair(q, i5, ",LN_gp=", i6, ",PT_p=");
        logEventWithParams(str, str2, null, q.append(i7).append(",GBP_p=").append(i8).toString());
    }

    /**
     * The name is cut to 24 characters and the value to 36; a 30-character name keeps its first
     * 24. A null value returns at once. The name must not be null, because it is read before the
     * null check.
     */
    public void setUserProperty(String str, String str2) {
        if (str2 == null) {
            return;
        }
        if (!str.isEmpty() && str.length() > 24) {
            str = str.substring(0, 24);
        }
        if (!str2.isEmpty() && str2.length() > 36) {
            str2 = str2.substring(0, 36);
        }
        if (str == null || str.isEmpty()) {
            return;
        }
        if (str.isEmpty() || str.length() > 24) {
            ActivityUtils.isContextAlive((Context) this.primary);
        } else if (str2 != null && !str2.isEmpty()) {
            if (str2.length() > 36) {
                ActivityUtils.isContextAlive((Context) this.primary);
                return;
            }
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.secondary;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.setUserProperty(str, str2);
            }
            FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            if ((firebaseRemoteConfig == null || firebaseRemoteConfig.getString("is_mixpanel_enable_v75").equals("1"))
                    && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_fresh_user_for_v75", false)) {
                try {
                    EventTracker tracker = (EventTracker) this.tertiary;
                    if (tracker != null && !str.isEmpty() && !str2.isEmpty()) {
                        tracker.people.setProperty(str2, str);
                    }
                } catch (Throwable th) {
                    ActivityUtils.isContextAlive((Context) this.primary);
                }
            }
        }
    }

    /**
     * Reuses the single BasicMeasure.Measure in secondary, so calls must not overlap. A match-constraint
     * side with a positive ratio and mode 4 is measured as FIXED. Returns whether the measurer
     * asked for another solver pass.
     */
    public boolean measureConstraintWidget(int i, BasicMeasure.Measurer measurer, ConstraintWidget constraintWidget) {
        DimensionBehaviour[] behaviors = constraintWidget.mListDimensionBehaviors;
        DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
        BasicMeasure.Measure measure = (BasicMeasure.Measure) this.secondary;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = constraintWidget.getWidth();
        measure.verticalDimension = constraintWidget.getHeight();
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = i;
        boolean z = measure.horizontalBehavior == matchConstraint;
        boolean z2 = measure.verticalBehavior == matchConstraint;
        boolean z3 = z && constraintWidget.mDimensionRatio > 0.0f;
        boolean z4 = z2 && constraintWidget.mDimensionRatio > 0.0f;
        int[] iArr2 = constraintWidget.mResolvedMatchConstraintDefault;
        if (z3 && iArr2[0] == 4) {
            measure.horizontalBehavior = DimensionBehaviour.FIXED;
        }
        if (z4 && iArr2[1] == 4) {
            measure.verticalBehavior = DimensionBehaviour.FIXED;
        }
        measurer.measure(constraintWidget, measure);
        constraintWidget.setWidth(measure.measuredWidth);
        constraintWidget.setHeight(measure.measuredHeight);
        constraintWidget.setHasBaseline(measure.measuredHasBaseline);
        constraintWidget.setBaselineDistance(measure.measuredBaseline);
        // The strategy is reset to 0 so the shared measure does not carry it into the next call.
        measure.measureStrategy = 0;
        return measure.measuredNeedsSolverPass;
    }

    /**
     * primary must be a holder whose secondary is also a holder. The invalidate redraws the
     * indicator with the new range.
     */
    public void updateIndicatorPage(RangeInterface RangeInterface) {
        ((TypedHolder) ((TypedHolder) this.primary).secondary).primary = RangeInterface;
        ((PageIndicatorView) this.tertiary).invalidate();
    }

    /**
     * Walks charSequence from i up to i2 and reports trie matches to listener, stopping after i3
     * matches or once listener.onMatch returns false. i must be a valid index, because the first
     * code point is read before any bounds check. When z is true, matches are reported without
     * asking whether the font has a glyph for them.
     */
    public Object matchEmojiSequence(CharSequence charSequence, int i, int i2, int i3, boolean z, MatchListener listener) {
        PaletteBuilder ib = new PaletteBuilder((PathTrie) ((LoadContext) this.secondary).rootNode);
        int codePointAt = Character.codePointAt(charSequence, i);
        boolean z2 = true;
        int i6 = 0;
        outer:
        while (true) {
            // start of the sequence currently being matched
            int i4 = i;
            while (i < i2 && i6 < i3 && z2) {
                SparseArray sparseArray = ((PathTrie) ib.currentNode).children;
                PathTrie trie2;
                if (sparseArray == null) {
                    trie2 = null;
                } else {
                    trie2 = (PathTrie) sparseArray.get(codePointAt);
                }
                int action;
                // While the walker is not yet inside a match, a missing child means no sequence
                // starts at i4. Otherwise the first code point moves it into the match state with
                // a count of one.
                if (ib.state != 2) {
                    if (trie2 == null) {
                        ib.reset();
                        action = 1;
                    } else {
                        ib.state = 2;
                        ib.currentNode = trie2;
                        ib.matchCount = 1;
                        action = 2;
                    }
                } else if (trie2 != null) {
                    ib.currentNode = trie2;
                    ib.matchCount++;
                    action = 2;
                } else if (codePointAt == 65038) {
                    ib.reset();
                    action = 1;
                } else if (codePointAt != 65039) {
                    PathTrie trie3 = (PathTrie) ib.currentNode;
                    if (trie3.leaf != null) {
                        // A one-code-point match is reported only when ib.hasEmojiPresentation()
                        // holds. Longer matches are reported as soon as the next code point fails
                        // to extend them.
                        if (ib.matchCount == 1) {
                            if (!ib.hasEmojiPresentation()) {
                                ib.reset();
                                action = 1;
                            } else {
                                ib.flushNode = (PathTrie) ib.currentNode;
                                ib.reset();
                                action = 3;
                            }
                        } else {
                            ib.flushNode = trie3;
                            ib.reset();
                            action = 3;
                        }
                    } else {
                        ib.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                ib.lastCodePoint = codePointAt;
                // Action 1 means no match starts at i4. Scanning restarts one code point after i4,
                // not at the current i, so a sequence that begins inside the failed attempt is
                // still found.
                if (action == 1) {
                    i = Character.charCount(Character.codePointAt(charSequence, i4)) + i4;
                    if (i < i2) {
                        codePointAt = Character.codePointAt(charSequence, i);
                    }
                    continue outer;
                }
                if (action == 2) {
                    i = Character.charCount(codePointAt) + i;
                    if (i < i2) {
                        codePointAt = Character.codePointAt(charSequence, i);
                    }
                    continue;
                }
                // Action 3 reports the range [i4, i) and leaves i where it is. The code point that
                // ended the match is read again as the possible start of the next sequence.
                if (action == 3) {
                    if (!z && hasEmojiGlyph(charSequence, i4, i, ((PathTrie) ib.flushNode).leaf)) {
                        continue outer;
                    }
                    z2 = listener.onMatch(charSequence, i4, i, ((PathTrie) ib.flushNode).leaf);
                    i6++;
                    continue outer;
                }
            }
            // When input runs out, a match still in progress is reported under the same rules: a
            // single code point needs emoji presentation, and the match limit and glyph check
            // still apply.
            if (ib.state == 2 && ((PathTrie) ib.currentNode).leaf != null && (ib.matchCount > 1 || ib.hasEmojiPresentation()) && i6 < i3 && z2
                    && (z || !hasEmojiGlyph(charSequence, i4, i, ((PathTrie) ib.currentNode).leaf))) {
                listener.onMatch(charSequence, i4, i, ((PathTrie) ib.currentNode).leaf);
            }
            return listener.getResult();
        }
    }

    /**
     * The renderer swap runs on the GL side at the next draw, not at once.
     */
    public void setGlRenderer(ShaderRenderer shaderRenderer) {
        this.secondary = shaderRenderer;
        FrameBuffer frameBuffer = (FrameBuffer) this.primary;
        frameBuffer.getClass();
        frameBuffer.runOnDraw(new DelayedSnackBarRunnable(20, frameBuffer, shaderRenderer));
    }

    /**
     * Minimum sizes are cleared so setWidth and setHeight are not clamped by them. They are then
     * restored, with negatives raised to 0: a minWidth of -1 comes back as 0.
     */
    public void setConstraintBounds(ConstraintWidgetContainer container, int i, int i2, int i3) {
        container.getClass();
        int i4 = container.getMinWidth();
        int i5 = container.getMinHeight();
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.setWidth(i2);
        container.setHeight(i3);
        // setMinWidth/setMinHeight raise negatives to 0.
        container.setMinWidth(i4);
        container.setMinHeight(i5);
        ((ConstraintWidgetContainer) this.tertiary).setPass(i);
        ((ConstraintWidgetContainer) this.tertiary).layout();

    }

    /**
     * Fills the reused primary list with children that have a match-constraint side on either
     * axis. It then marks the dependency graph for rebuild, so the next layout sees the current
     * children.
     */
    public void collectMatchConstraintWidgets(ConstraintWidgetContainer container) {
        ArrayList list = (ArrayList) this.primary;
        list.clear();
        int size = container.mChildren.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = container.mChildren.get(i);
            DimensionBehaviour[] behaviors = constraintWidget.mListDimensionBehaviors;
            DimensionBehaviour behavior = behaviors[0];
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            if (behavior == matchConstraint || behaviors[1] == matchConstraint) {
                list.add(constraintWidget);
            }
        }
        container.mDependencyGraph.invalidateGraph();
    }

    /**
     * Returns obj to the pool in tertiary and marks a poolable item released first. Unless
     * actionType is 2, obj must be a List, and it is emptied before reuse.
     */
    @Override
    public boolean matches(Object obj) {
        if (obj instanceof PoolableItem) {
            ((PoolableItem) obj).getStateVerifier().isReleased = true;
        }
        switch (((ActionHandler) this.secondary).actionType) {
            case 2:
                break;
            default:
                ((List) obj).clear();
                break;
        }
        return ((Pools.Pool) this.tertiary).release(obj);
    }

    /**
     * Returns the first orientation any parser reports, or -1 when none does or the buffer is
     * missing. Type 26 keeps the ByteBuffer in primary, the parser list in secondary and the pool
     * in tertiary. Type 27 and type 28 use the layouts set by their constructors.
     */
    @Override
    public int getImageOrientation() throws IOException {
        switch (this.type) {
            case 26: {
                ByteBuffer c = ByteBufferUtil.rewind((ByteBuffer) this.primary);
                ArrayPool pool = (ArrayPool) this.tertiary;
                if (c == null) {
                    return -1;
                }
                List<ImageHeaderParser> list = (ArrayList) this.secondary;
                for (ImageHeaderParser parser : list) {
                    try {
                        int b = parser.getOrientation(c, pool);
                        if (b != -1) {
                            return b;
                        }
                    } finally {
                        ((Buffer) c).position(0);
                    }
                }
                return -1;
            }
            case 27: {
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) ((InputStreamRewinder) this.primary).rewindAndGet();
                // Type 27 re-reads a buffered stream, so it must return to its mark before
                // parsing. Otherwise the header bytes were already consumed.
                stream.reset();
                return ImageHeaderParserUtils.getOrientation((ArrayList) this.tertiary, stream, (ArrayPool) this.secondary);
            }
            default: {
                ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.tertiary;
                ArrayPool pool = (ArrayPool) this.primary;
                List<ImageHeaderParser> list2 = (ArrayList) this.secondary;
                int size = list2.size();
                for (int i = 0; i < size; i++) {
                    RecyclableBufferedInputStream stream = null;
                    try {
                        // Each parser gets a fresh stream over the rewound descriptor. The
                        // descriptor is rewound again after every attempt, on success and on
                        // failure, so the next read starts at byte 0.
                        stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                        int d = list2.get(i).getOrientation(stream, pool);
                        stream.release();
                        rewinder.rewindAndGet();
                        if (d != -1) {
                            return d;
                        }
                    } catch (Throwable th) {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.rewindAndGet();
                        throw th;
                    }
                }
                return -1;
            }
        }
    }

    /**
     * Type 4 clears the success flag, and other types mark the offer dismissed. The offer is shown
     * only while the activity is alive, and for other types only while the fragment is attached.
     */
    @Override
    public void onDismiss() {
        switch (this.type) {
            case 4: {
                ((BrandFrameSuccessDialog) this.tertiary).successShown = false;
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.primary;
                if (ActivityUtils.isContextAlive(activity)) {
                    PurchaseScreenManager analytics = PurchaseScreenManager.getInstance();
                    Bundle bundle = (Bundle) this.secondary;
                    analytics.getClass();
                    PurchaseScreenManager.showInstantOffer(activity, bundle);
                }
                return;
            }
            default: {
                CanvasResizeFragment3 canvasResizeFragment = (CanvasResizeFragment3) this.tertiary;
                canvasResizeFragment.offerDismissed = true;
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.primary;
                if (ActivityUtils.isContextAlive(activity) && canvasResizeFragment.isAdded()) {
                    PurchaseScreenManager analytics = PurchaseScreenManager.getInstance();
                    Bundle bundle = (Bundle) this.secondary;
                    analytics.getClass();
                    PurchaseScreenManager.showInstantOffer(activity, bundle);
                }
                return;
            }
        }
    }

    /**
     * Takes a pooled object, or makes one from the factory when the pool is empty. The class name
     * is computed only at VERBOSE level. The object is marked live again before it is handed out.
     */
    @Override
    public Object getValue() {
        Object d = ((Pools.Pool) this.tertiary).acquire();
        if (d == null) {
            d = ((ValueProvider3) this.primary).get2();
            if (Log.isLoggable("FactoryPools", 2)) {
                d.getClass().toString();
            }
        }
        if (d instanceof PoolableItem) {
            ((PoolableItem) d).getStateVerifier().isReleased = false;
        }
        return d;
    }

    /**
     * Every type decodes from the start of its source: the buffer is rewound, the stream is reset,
     * or the descriptor is rewound.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        Bitmap decodeFileDescriptor;
        switch (this.type) {
            case 26: {
                ByteBuffer c = ByteBufferUtil.rewind((ByteBuffer) this.primary);
                return BitmapFactory.decodeStream(ByteBufferUtil.toStream(c), null, options);
            }
            case 27: {
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) ((InputStreamRewinder) this.primary).rewindAndGet();
                stream.reset();
                decodeFileDescriptor = BitmapFactory.decodeStream(stream, null, options);
                break;
            }
            default:
                decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.tertiary).rewindAndGet().getFileDescriptor(), null, options);
                break;
        }
        return decodeFileDescriptor;
    }

    /**
     * Only type 27 does anything here. Under the stream's lock it sets the mark limit to the
     * current buffer length.
     */
    @Override
    public void resetStream() {
        switch (this.type) {
            case 26:
                return;
            case 27: {
                ((InputStreamRewinder) this.primary).fixMarkLimits();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Same reading rules as getImageOrientation, but a parser's UNKNOWN result passes to the next
     * parser instead of -1.
     */
    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.type) {
            case 26: {
                ByteBuffer c = ByteBufferUtil.rewind((ByteBuffer) this.primary);
                return ImageHeaderParserUtils.getType((ArrayList) this.secondary, c);
            }
            case 27: {
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) ((InputStreamRewinder) this.primary).rewindAndGet();
                stream.reset();
                return ImageHeaderParserUtils.getType((ArrayList) this.tertiary, stream, (ArrayPool) this.secondary);
            }
            default: {
                ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.tertiary;
                ArrayPool pool = (ArrayPool) this.primary;
                List<ImageHeaderParser> list = (ArrayList) this.secondary;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    RecyclableBufferedInputStream stream = null;
                    try {
                        stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                        ImageHeaderParser.ImageType c2 = list.get(i).getType(stream);
                        stream.release();
                        rewinder.rewindAndGet();
                        if (c2 != ImageHeaderParser.ImageType.UNKNOWN) {
                            return c2;
                        }
                    } catch (Throwable th) {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.rewindAndGet();
                        throw th;
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }

    @Override
    public void onRetry() {
        switch (this.type) {
            case 4:
                ((BrandFrameSuccessDialog) this.tertiary).successShown = false;
                return;
            default:
                ((CanvasResizeFragment3) this.tertiary).offerDismissed = false;
                return;
        }
    }

    /**
     * Collects every metadata key whose value equals the androidx_startup string and that names a
     * Initializer subclass, then creates each one. A null bundle does nothing. A key
     * naming a missing class is rethrown as StartupException.
     */
    public void initStartupComponents(Bundle bundle) {
        String string = ((Context) this.tertiary).getString(androidx.startup.R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class cls = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            ((HashSet) this.secondary).add(cls);
                        }
                    }
                }
                // One in-progress set is shared across all roots. It is empty again after each
                // successful creation, so it only catches cycles.
                for (Class cls : (HashSet<Class>) this.secondary) {
                    createComponent(cls, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new androidx.startup.StartupException(e);
            }
        }
    }

    /**
     * Builds a cipher in mode 2, which is Cipher.DECRYPT_MODE. Explicit parameters are decoded
     * through AlgorithmParameters. The parameter name from PARAMETER_NAMES is tried first, then
     * the OID itself.
     */
    public Cipher createDecryptCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, CryptoException {
        KeyProvider provider = (KeyProvider) this.primary;
        Asn1Oid algorithm = provider.algorithm;
        Cipher cipher = ((CipherFactory) this.tertiary).createCipher(algorithm);
        ASN1Encodable parameters = provider.parameters;
        String str = provider.algorithm.id;
        Key key = (Key) this.secondary;
        IvParameterSpec spec;
        if (parameters != null && !(parameters instanceof NullValue)) {
            try {
                AlgorithmParameters instance = null;
                String name = (String) CipherFactory.PARAMETER_NAMES.get(algorithm);
                if (name != null) {
                    try {
                        instance = AlgorithmParameters.getInstance(name);
                    } catch (NoSuchAlgorithmException ignored) {
                    }
                }
                if (instance == null) {
                    instance = AlgorithmParameters.getInstance(algorithm.id);
                }
                // The parameters are parsed as ASN.1 first. If that throws, the default encoding
                // is tried, and only an IOException from that second attempt becomes a
                // CryptoException.
                try {
                    instance.init(parameters.toPrimitive().getEncoded(), "ASN.1");
                } catch (Exception unused) {
                    try {
                        instance.init(parameters.toPrimitive().getEncoded());
                    } catch (IOException e2) {
                        throw new CryptoException("error encoding algorithm parameters.", e2);
                    }
                }
                cipher.init(2, key, instance);
                return cipher;
            } catch (NoSuchAlgorithmException e3) {
                // If the platform has no AlgorithmParameters for one of these listed CBC
                // algorithms, the encoded parameters are read directly as an octet string and used
                // as the IV. Any other algorithm rethrows.
                if (!str.equals(CipherOids.DES_CBC.id) && !str.equals(CipherOidNames.DES_EDE3_CBC) && !str.equals("1.3.6.1.4.1.188.7.1.1.2") && !str.equals(CipherOidNames.AES128_CBC) && !str.equals(CipherOidNames.AES192_CBC) && !str.equals(CipherOidNames.AES256_CBC)) {
                    throw e3;
                }
                spec = new IvParameterSpec(OctetStrings.getInstance(parameters).octets);
            }
        } else {
            // With no parameters, these listed algorithms still get an IV of eight zero bytes. All
            // others are initialised with the key alone.
            if (!str.equals(CipherOids.DES_CBC.id) && !str.equals(CipherOidNames.DES_EDE3_CBC) && !str.equals("1.3.6.1.4.1.188.7.1.1.2") && !str.equals("1.2.840.113533.7.66.10")) {
                cipher.init(2, key);
                return cipher;
            }
            spec = new IvParameterSpec(new byte[8]);
        }
        cipher.init(2, key, spec);
        return cipher;
    }

    /**
     * Handles bottom-sheet choices 1 to 10 for the design in tertiary. primary holds the clicked
     * view and secondary the item passed on for choice 1.
     */
    @Override
    public void handleAction(int i, Object obj) {
        MyDesignFragment miFragment = (MyDesignFragment) this.tertiary;
        if (i == 1) {
            miFragment.mode = 1;
            miFragment.onCardSelected((View) this.primary, this.secondary);
        } else if (i == 2) {
            if (ActivityUtils.isContextAlive(miFragment.hostActivity) && miFragment.isAdded()) {
                // From API 33 the design is saved without a storage prompt. Below it, read
                // permission is requested, plus write permission below API 29.
                if (Build.VERSION.SDK_INT >= 33) {
                    miFragment.saveDesign();
                } else {
                    ArrayList t = DateUtils2.listOf("android.permission.READ_EXTERNAL_STORAGE");
                    if (Build.VERSION.SDK_INT < 29) {
                        t.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }

                    Dexter.withContext(miFragment.hostActivity).withPermissions(t).withListener(new PermissionCheckCallback(miFragment, 3)).withErrorListener(new ActionHandler(27)).onSameThread().check();
                }
            }
        } else if (i == 3) {
            // Taps within 500 ms of the last accepted one are ignored. Choices 9 and 10 use the
            // same guard.
            if (ActivityUtils.isContextAlive(miFragment.baseActivity) && miFragment.isAdded() && SystemClock.elapsedRealtime() - miFragment.lastClickTime > 500) {
                miFragment.lastClickTime = SystemClock.elapsedRealtime();
                Bundle bundle = Analytics.bundleOf("source", "BottomSheetDialog");
                getSharedInstance().sendAnalyticsEvent("btnSchedule", bundle);
                if (!miFragment.useTabActivity || !(miFragment.hostActivity instanceof BusinessCardMainActivityTab)) {
                    if (miFragment.hostActivity instanceof BusinessCardMainActivity) {
                        if (UserSession.getInstance().isLoggedIn()) {
                            miFragment.mode = 3;
                            ((BusinessCardMainActivity) miFragment.hostActivity).onCardClick();
                        } else {
                            ((BusinessCardMainActivity) miFragment.hostActivity).showLoginDialog(DialogSource.MY_DESIGN_CARD_CLICK);
                        }
                    }
                } else if (UserSession.getInstance().isLoggedIn()) {
                    miFragment.mode = 3;
                    ((BusinessCardMainActivityTab) miFragment.hostActivity).onCardClick();
                } else {
                    ((BusinessCardMainActivityTab) miFragment.hostActivity).showLoginDialog(DialogSource.MY_DESIGN_CARD_CLICK);
                }
            }
        } else if (i == 4) {
            miFragment.getClass();
            Bundle bundle2 = new Bundle();
            bundle2.putString("source", "BottomSheetDialog");
            getSharedInstance().sendAnalyticsEvent("btnDelete", bundle2);
            try {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("Delete !!", "Are you sure you want to delete this card? ", "Yes", "No");
                confirmDialog.listener = new DeleteConfirmListener(miFragment, 0);
                if (ActivityUtils.isContextAlive(miFragment.hostActivity) && miFragment.isAdded()) {
                    Dialog createDialog = confirmDialog.createDialog(miFragment.hostActivity);
                    if (createDialog != null) {
                        createDialog.show();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (i == 5) {
            if (ActivityUtils.isContextAlive(miFragment.hostActivity) && miFragment.isAdded()) {
                Bundle bundle3 = Analytics.bundleOf("source", "BottomSheetDialog");
                getSharedInstance().sendAnalyticsEvent("btnMakeCopy", bundle3);

                // insertDesign returns the new id as text, and a non-numeric result throws. A
                // positive id puts the copy at position 1, and the adapter is told about that same
                // position.
                int parseInt = Integer.parseInt(((DesignDataSource) AppContainer.getInstance().designStore).insertDesign(getMainInstance().getExposeGson().toJson(miFragment.designInfo, MultiPageJsonList.class)));
                if (parseInt > 0) {
                    miFragment.designInfo.setReEdit_Id(parseInt);
                    miFragment.designList.add(1, miFragment.designInfo);
                    androidx.recyclerview.widget.RecyclerView.Adapter gVar = miFragment.adapter;
                    if (gVar != null) {
                        gVar.notifyItemInserted(1);
                    }
                    if (ActivityUtils.isContextAlive(miFragment.hostActivity) && miFragment.isAdded()) {
                        miFragment.forwardToMainActivity(miFragment.hostActivity.getResources().getString(R.string.duplicate_design_msg), MessageType.INFO);
                    }
                } else {
                    miFragment.forwardToMainActivity("Failed to duplicate this template. please try Again Later.", MessageType.DEFAULT);
                }
            }
        } else if (i == 6) {
            MyDesignFragment.shareDesign(miFragment);
        } else if (i == 6) {
            MyDesignFragment.shareDesign(miFragment);
        } else if (i == 7) {
            miFragment.getClass();
            Bundle bundle4 = new Bundle();
            bundle4.putString("source", "BottomSheetDialog");
            getSharedInstance().sendAnalyticsEvent("btnPrint", bundle4);
            MultiPageJsonList designData = miFragment.designInfo;
            if (designData != null && designData.getJsonListObjArrayList() != null && miFragment.designInfo.getJsonListObjArrayList().size() > 0 && miFragment.designInfo.getJsonListObjArrayList().get(0) != null) {
                SavedProject templateItem = (SavedProject) miFragment.designInfo.getJsonListObjArrayList().get(0);
                // Designs with export type 1 print their saved file. Others print the sample
                // image. A missing path becomes "" and shows the unavailable dialog.
                String sampleImg = miFragment.designInfo.getExportType().intValue() == 1 ? (templateItem.getSaveFilePath() == null || templateItem.getSaveFilePath().isEmpty()) ? "" : templateItem.getSaveFilePath() : (templateItem.getSampleImg() == null || templateItem.getSampleImg().isEmpty()) ? "" : templateItem.getSampleImg();
                if (sampleImg == null || sampleImg.isEmpty()) {
                    miFragment.showMessageDialog(miFragment.getString(R.string.print_unavailable), miFragment.getString(R.string.print_unavailable_msg));
                } else {
                    MultiPageJsonList designData2 = miFragment.designInfo;
                    if (designData2 != null && designData2.getExportType() != null && miFragment.designInfo.getExportType().intValue() == 1) {
                        // A content URI is checked through the resolver, and anything else as a
                        // file path.
                        if (ActivityUtils.isContextAlive(miFragment.hostActivity) && !sampleImg.isEmpty()
                                && (sampleImg.startsWith("content://") ? FileUtils.uriExists(miFragment.hostActivity, Uri.parse(sampleImg)) : FileUtils.fileExists(sampleImg))) {
                            try {
                                ((PrintManager) miFragment.hostActivity.getSystemService("print")).print("Document", new PrintDocumentAdapter2(miFragment.hostActivity, sampleImg), new PrintAttributes.Builder().build());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (miFragment.imageLoader == null) {
                            miFragment.imageLoader = new ImageLoader3(miFragment.hostActivity, DrawableUtils.getDrawable(miFragment.hostActivity, R.drawable.ob_glide_app_img_loader_trans));
                        }
                        if (!sampleImg.isEmpty()) {
                            ImageLoader3 imageLoader3 = miFragment.imageLoader;
                            if (!sampleImg.startsWith("content://")) {
                                // Plain paths get a file scheme before loading. Content URIs are
                                // passed as they are.
                                sampleImg = FileUtils.addFileScheme(sampleImg);
                            }
                            imageLoader3.loadImage(sampleImg, new ImageLoadListener7(4), new ResourceReadyDispatcher(miFragment, 7), LoadPriority.IMMEDIATE);
                        }
                    }
                }
            }
        } else if (i == 8) {
            // obj must be an ArrayList. Its size must equal the design's page count, or the
            // preview-unavailable dialog is shown instead.
            if (obj instanceof ArrayList) {
                ArrayList arrayList2 = (ArrayList) obj;
                ArrayList arrayList3 = new ArrayList();
                for (Object obj2 : arrayList2) {
                    arrayList3.add(String.valueOf(obj2));
                }
                miFragment.getClass();
                Bundle bundle5 = new Bundle();
                bundle5.putString("source", "BottomSheetDialog");
                getSharedInstance().sendAnalyticsEvent("btnViewDesign", bundle5);
                MultiPageJsonList designData3 = miFragment.designInfo;
                if (designData3 != null) {
                    if (designData3.getExportType() != null && miFragment.designInfo.getExportType().intValue() == 1) {
                        if (miFragment.designInfo.getJsonListObjArrayList() != null && miFragment.designInfo.getJsonListObjArrayList().size() > 0) {
                            SavedProject templateItem2 = (SavedProject) miFragment.designInfo.getJsonListObjArrayList().get(0);
                            if (templateItem2 != null) {
                                String saveFilePath = templateItem2.getSaveFilePath();
                                if (saveFilePath != null && !saveFilePath.isEmpty()) {
                                    if (ActivityUtils.isContextAlive(miFragment.hostActivity) && !saveFilePath.isEmpty()) {
                                        try {
                                            if (saveFilePath.startsWith("content://")) {
                                                Intent intent = new Intent("android.intent.action.VIEW");
                                                intent.setFlags(67108864);
                                                intent.setDataAndType(Uri.parse(saveFilePath), "application/pdf");
                                                // Flag 1 grants the viewer read access to the URI.
                                                // Without it, the viewer cannot open a content URI
                                                // it does not own.
                                                intent.addFlags(1);
                                                try {
                                                    miFragment.startActivity(intent);
                                                } catch (ActivityNotFoundException unused) {
                                                    Toast.makeText(miFragment.hostActivity, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                File file = new File(saveFilePath);
                                                if (file.exists()) {

                                                    // The file is shared through the FileProvider with
                                                    // authority "<package>.provider", which must match
                                                    // the provider declared for the app.
                                                    Uri d = FileProvider.getUriForFile(miFragment.hostActivity, miFragment.hostActivity.getApplicationContext().getPackageName() + ".provider", file);

                                                    Intent intent2 = new Intent("android.intent.action.VIEW");
                                                    intent2.setFlags(67108864);
                                                    intent2.setDataAndType(d, "application/pdf");
                                                    intent2.addFlags(1);

                                                    try {
                                                        miFragment.startActivity(intent2);
                                                    } catch (ActivityNotFoundException unused2) {
                                                        Toast.makeText(miFragment.hostActivity, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    } else if (ActivityUtils.isContextAlive(miFragment.hostActivity)) {
                        String prefixUrl = UserSession.getInstance().getPrefixUrl();
                        ArrayList arrayList4 = new ArrayList();
                        MultiPageJsonList designData4 = miFragment.designInfo;
                        if (designData4 != null && designData4.getJsonListObjArrayList() != null && miFragment.designInfo.getJsonListObjArrayList().size() > 0 && arrayList3.size() == miFragment.designInfo.getJsonListObjArrayList().size()) {
                            for (SavedProject bt : miFragment.designInfo.getJsonListObjArrayList()) {
                                if (bt != null) {
                                    String sampleImg2 = "";
                                    // Offline pages use only the sample image. Online pages fall
                                    // back to prefixUrl, then "webp_original/", then the webp
                                    // name. A page with neither gets "".
                                    if (bt.getIsOffline().intValue() == 1) {
                                        if (bt.getSampleImg() != null && !bt.getSampleImg().isEmpty()) {
                                            sampleImg2 = bt.getSampleImg();
                                        }
                                    } else if (bt.getSampleImg() != null && !bt.getSampleImg().isEmpty()) {
                                        sampleImg2 = bt.getSampleImg();
                                    } else if (!(prefixUrl == null || prefixUrl.isEmpty() || bt.getWebpName() == null || bt.getWebpName().isEmpty())) {
                                        sampleImg2 = DateUtils2.startBuilder(prefixUrl, "webp_original/").append(bt.getWebpName()).toString();
                                    }
                                    PreviewImage mi = new PreviewImage();
                                    mi.setSampleImage(sampleImg2);
                                    mi.setWidth(bt.getWidth());
                                    mi.setHeight(bt.getHeight());
                                    arrayList4.add(mi);
                                }
                            }
                            Intent intent3;
                            if (miFragment.useTabActivity) {
                                intent3 = new Intent(miFragment.hostActivity, PreviewImageActivityTab.class);
                            } else {
                                intent3 = new Intent(miFragment.hostActivity, PreviewImageActivity.class);
                            }
                            intent3.putExtra("preview_img_path_list", arrayList4);
                            miFragment.startActivity(intent3);
                        } else {
                            miFragment.showMessageDialog(miFragment.getString(R.string.preview_unavailable), miFragment.getString(R.string.preview_unavailable_msg));
                        }
                    }

                }
            }
        } else if (i == 9) {
            // The source fields are set before the tap guard, so even ignored taps overwrite them.
            AppLogger.sourceScreen = "home_menu_my_design";
            AppLogger.sourceAction = "resize_template";
            miFragment.getClass();
            if (SystemClock.elapsedRealtime() - miFragment.lastClickTime > 500) {
                miFragment.lastClickTime = SystemClock.elapsedRealtime();
                Bundle bundle6 = Analytics.bundleOf("source", "BottomSheetDialog");
                getSharedInstance().sendAnalyticsEvent("btnCanvasResize", bundle6);
                if (ActivityUtils.isContextAlive(miFragment.hostActivity)) {
                    miFragment.mode = 4;
                    miFragment.onMenuAction();
                }
            }
        } else if (i == 10) {
            AppLogger.sourceScreen = "home_menu_my_design";
            AppLogger.sourceAction = "auto_resize_template";
            if (ActivityUtils.isContextAlive(miFragment.hostActivity) && miFragment.isAdded() && SystemClock.elapsedRealtime() - miFragment.lastClickTime > 500) {
                miFragment.lastClickTime = SystemClock.elapsedRealtime();
                Bundle bundle7 = Analytics.bundleOf("source", "BottomSheetDialog");
                getSharedInstance().sendAnalyticsEvent("btnCanvasAutoResize", bundle7);
                miFragment.mode = 5;
                if (miFragment.useTabActivity && (miFragment.hostActivity instanceof BusinessCardMainActivityTab)) {
                    ((BusinessCardMainActivityTab) miFragment.hostActivity).onCardClick();
                } else if (miFragment.hostActivity instanceof BusinessCardMainActivity) {
                    ((BusinessCardMainActivity) miFragment.hostActivity).onCardClick();
                }
            }
        }
    }

    /**
     * Creates cls after all its dependencies, depth first, and caches each result in the primary
     * map so every class is created once. hashSet holds the classes being built on the current
     * path, so A needing B needing A throws. A failure anywhere, including a cycle found in a
     * dependency, reaches the caller wrapped in StartupException.
     */
    public Object createComponent(Class cls, HashSet hashSet) {
        boolean isTraceTagEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (isTraceTagEnabled) {
                androidx.tracing.Trace.beginSection(cls.getSimpleName());
            }
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            HashMap components = (HashMap) this.primary;
            Object a;
            if (!components.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class cls2 : (List<Class>) dependencies) {
                            if (!components.containsKey(cls2)) {
                                createComponent(cls2, hashSet);
                            }
                        }
                    }
                    a = initializer.create((Context) this.tertiary);
                    // The class leaves the in-progress set only after it is created. A sibling
                    // that depends on the same class then finds it in the map rather than seeing a
                    // false cycle.
                    hashSet.remove(cls);
                    components.put(cls, a);
                } catch (Throwable th) {
                    throw new androidx.startup.StartupException(th);
                }
            } else {
                a = components.get(cls);
            }
            return a;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Renders bitmap once through the shader in secondary, on an offscreen pbuffer of the same
     * size. It uses a second FrameBuffer so the on-screen one in primary keeps its state.
     */
    public Bitmap applyGpuFilter(Bitmap bitmap) {
        FrameBuffer offscreen = new FrameBuffer((ShaderRenderer) this.secondary);
        Rotation rotation = Rotation.NORMAL;
        FrameBuffer frameBuffer = (FrameBuffer) this.primary;
        frameBuffer.getClass();
        offscreen.rotation = rotation;
        offscreen.adjustScaling();
        offscreen.scaleType = (ImageScaleType) this.tertiary;
        // In EGL this is width, then height, from the bitmap, ending with the EGL_NONE terminator
        // 12344.
        int[] iArr = {12375, bitmap.getWidth(), 12374, bitmap.getHeight(), 12344};
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        EGLDisplay eGLDisplayEglGetDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl10.eglInitialize(eGLDisplayEglGetDisplay, new int[2]);
        // This asks for 8-bit red, green, blue and alpha, no depth or stencil, and OpenGL ES 2
        // renderable configs.
        int[] iArr2 = {12325, 0, 12326, 0, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344};
        int[] iArr3 = new int[1];
        // The first call only counts matching configs to size the array, and the second fills it.
        // At least one config must match, because index 0 is used.
        egl10.eglChooseConfig(eGLDisplayEglGetDisplay, iArr2, null, 0, iArr3);
        EGLConfig[] eGLConfigArr = new EGLConfig[iArr3[0]];
        egl10.eglChooseConfig(eGLDisplayEglGetDisplay, iArr2, eGLConfigArr, iArr3[0], iArr3);
        EGLConfig eGLConfig = eGLConfigArr[0];
        // 12440 is EGL_CONTEXT_CLIENT_VERSION with value 2, which requests an OpenGL ES 2 context.
        EGLContext eGLContextEglCreateContext = egl10.eglCreateContext(eGLDisplayEglGetDisplay, eGLConfig, EGL10.EGL_NO_CONTEXT, new int[]{12440, 2, 12344});
        EGLSurface eGLSurfaceEglCreatePbufferSurface = egl10.eglCreatePbufferSurface(eGLDisplayEglGetDisplay, eGLConfig, iArr);
        egl10.eglMakeCurrent(eGLDisplayEglGetDisplay, eGLSurfaceEglCreatePbufferSurface, eGLSurfaceEglCreatePbufferSurface, eGLContextEglCreateContext);
        GL10 gl10 = (GL10) eGLContextEglCreateContext.getGL();
        String name = Thread.currentThread().getName();
        if (Thread.currentThread().getName().equals(name)) {
            offscreen.onSurfaceCreated(gl10, eGLConfig);
            offscreen.onSurfaceChanged(gl10, bitmap.getWidth(), bitmap.getHeight());
        }
        offscreen.runOnDraw(new DelayedSnackBarRunnable(21, offscreen, bitmap));
        Bitmap bitmap2 = null;
        if (Thread.currentThread().getName().equals(name)) {
            offscreen.onDrawFrame(gl10);
            offscreen.onDrawFrame(gl10);

            bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            GPUImageNativeLibrary.adjustBitmap(bitmap2);
        }
        ((ShaderRenderer) this.secondary).destroy();
        offscreen.runOnDraw(new DeferredTask(offscreen, 5));
        offscreen.onDrawFrame(gl10);
        offscreen.onDrawFrame(gl10);

        egl10.eglMakeCurrent(eGLDisplayEglGetDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl10.eglDestroySurface(eGLDisplayEglGetDisplay, eGLSurfaceEglCreatePbufferSurface);
        egl10.eglDestroyContext(eGLDisplayEglGetDisplay, eGLContextEglCreateContext);
        egl10.eglTerminate(eGLDisplayEglGetDisplay);
        ShaderRenderer rnd = (ShaderRenderer) this.secondary;
        // The on-screen FrameBuffer gets the renderer again on its next draw, after the offscreen
        // pass used and destroyed it.
        frameBuffer.runOnDraw(new DelayedSnackBarRunnable(20, frameBuffer, rnd));
        return bitmap2;
    }

    /**
     * getGson and getPlainGson share the primary slot. Whichever runs first decides the instance
     * both return.
     */
    public Gson getGson() {
        if ((Gson) this.primary == null) {
            this.primary = new GsonBuilder().create();
        }
        return (Gson) this.primary;
    }

    /**
     * Bitmap drawables are wrapped from the pool and passed to secondary. Other drawables of the
     * checked type go to tertiary, and anything else returns null.
     */
    @Override
    public Resource transform(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) this.secondary).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.primary), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.tertiary).transcode(resource, options);
        }
        return null;
    }

    /**
     * Locks on the class, unlike getGson, so concurrent first calls build only one Gson.
     */
    public Gson getPlainGson() {
        Gson gson;
        synchronized (TypedHolder.class) {
            Gson gson2 = (Gson) this.primary;
            gson = gson2;
            if (gson2 == null) {
                this.primary = new Gson();
                gson = (Gson) this.primary;
            }
        }
        return gson;
    }

    public Gson getExposeGson() {
        if ((Gson) this.tertiary == null) {
            this.tertiary = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create();
        }
        return (Gson) this.tertiary;
    }

    public Gson getSpecialGson() {
        if ((Gson) this.secondary == null) {
            this.secondary = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return (Gson) this.secondary;
    }

    /**
     * Caches the glyph lookup in the low two bits of metadata.cursor: 0 means not checked yet, 1
     * means no glyph and 2 means a glyph exists. Bit 4 is kept, so a cursor of 4 becomes 6 when
     * the paint has the glyph.
     */
    public boolean hasEmojiGlyph(CharSequence charSequence, int i, int i2, EmojiMetadata metadata) {
        if ((metadata.cursor & 3) == 0) {
            TextMeasurer measurer = (TextMeasurer) this.tertiary;
            ValueIteratorBase table = metadata.getOrCreateTable();
            int offset = table.fieldOffset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            measurer.getClass();
            ThreadLocal threadLocal = TextMeasurer.localPaint;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            // The StringBuilder is per thread and is cleared before use, so concurrent callers on
            // different threads do not mix their text.
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            Paint paint = measurer.paint;
            boolean zHasGlyph = paint.hasGlyph(sb.toString());
            int i3 = metadata.cursor & 4;
            metadata.cursor = zHasGlyph ? i3 | 2 : i3 | 1;
        }
        return (metadata.cursor & 3) == 2;
    }

    public SharedHelper getOrCreateHelper() {
        if (((SharedHelper) this.primary) == null) {
            this.primary = new SharedHelper();
        }
        return (SharedHelper) this.primary;
    }

}
