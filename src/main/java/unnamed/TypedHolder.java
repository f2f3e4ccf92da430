/*
 * Serves several unrelated jobs from one final class whose int type decides how three untyped
 * Object slots are read: a lazily built JSON helper that caches Gson variants, an analytics sender
 * that enriches events with session counters and forwards them to Firebase Analytics and a gated
 * event tracker, a startup initializer that finds Initializer classes in metadata and builds them
 * dependencies-first, a GPU filter that renders a bitmap through an offscreen EGL pbuffer, and
 * listener callbacks for dialogs and the design-card menu. Each constructor fills the slots for
 * one role. Static accessors hand out three shared holders of types 0, 1 and 5. Methods cast the
 * slots to the types their role expects, so call a method only on a holder built for that role.
 */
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
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Choreographer;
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
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class TypedHolder implements BillingListener, ItemEventListener2 {
    /**
     * Filled lazily by getMainInstance with a type 0 holder whose three slots cache the Gson
     * variants; getInstance, getDefaultInstance and getJsonHelper all return it.
     */
    public static TypedHolder mainInstance;
    /**
     * Volatile so the double-checked locking in getContextInstance sees a fully built holder once
     * the unlocked first test finds it non-null.
     */
    public static volatile TypedHolder contextInstance;
    /**
     * Type 5 analytics holder returned by getSharedInstance, getAnalytics and getAnalyticsLogger;
     * handleAction logs its menu clicks through it.
     */
    public static TypedHolder sharedInstance;
    /**
     * Monitor for the slow path of getContextInstance only.
     */
    public static final Object instanceLock = new Object();
    public static final Object secondLock = new Object();
    /**
     * Holds the media3 Loader error action DONT_RETRY, not a duration.
     */
    public static final Loader.LoadErrorAction shortTimeout = Loader.DONT_RETRY;
    /**
     * Holds the media3 Loader error action DONT_RETRY_FATAL, not a duration.
     */
    public static final Loader.LoadErrorAction longTimeout = Loader.DONT_RETRY_FATAL;
    /**
     * Role selector. Values set in this class: 0 JSON helper, 1 and 24 through the Context
     * constructor, 2 image-folder holder, 3 loader executor, 5 analytics and 22 file writer.
     * onDismiss and onRetry treat 4 as the success-dialog case and every other value as the
     * resize-fragment case.
     */
    public int type;
    /**
     * Gson for type 0, component map for startup, live FrameBuffer for type 24, Context for
     * analytics, card View for handleAction, activity for onDismiss, output stream for type 22,
     * application context for type 2, executor for type 3.
     */
    public Object primary;
    /**
     * Special-float Gson for type 0, discovered Initializer classes for startup, ShaderRenderer
     * for type 24, FirebaseAnalytics for analytics, card item for handleAction, offer bundle for
     * onDismiss, file descriptor for type 22, images folder for type 2.
     */
    public Object secondary;
    /**
     * Expose-only Gson for type 0, application context for startup, ImageScaleType for type 24,
     * EventTracker for analytics, MyDesignFragment for handleAction, dialog or fragment for
     * onDismiss, RandomAccessFile for type 22, asset map for type 2.
     */
    public Object tertiary;

    /**
     * Does nothing when the dialog closes.
     */
    @Override
    public void onDialogClosed() {
    }

    /**
     * Leaves all three slots null, which the lazy Gson getters rely on; for type 5 the null
     * secondary and tertiary make sendAnalyticsEvent skip Firebase and the tracker until those
     * slots are assigned.
     */
    public TypedHolder(int type) {
        this.type = type;
    }



    /**
     * Opening in rw mode creates a missing file but does not truncate an existing one. The
     * buffered stream writes from the descriptor's position, zero after a fresh open, so old bytes
     * are overwritten in place and any tail beyond the written length stays. Bytes reach the file
     * only once primary is flushed or closed.
     */
    public TypedHolder(File file) throws IOException {
        this.type = 22;
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        this.tertiary = randomAccessFile;
        this.secondary = randomAccessFile.getFD();
        this.primary = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
    }

    /**
     * Type 2. The folder is normalized to end with a slash so file names can be appended directly:
     * "images" becomes "images/", "images/" stays as it is, and a null or empty folder is stored
     * unchanged. Only a View callback supplies a Context; for any other callback primary stays
     * null.
     */
    public TypedHolder(Drawable.Callback callback, String imagesFolder, Map map) {
        this.type = 2;
        // TextUtils.isEmpty is tested first so charAt never runs on a null or empty string.
        if (TextUtils.isEmpty(imagesFolder) || imagesFolder.charAt(imagesFolder.length() - 1) == '/') {
            this.secondary = imagesFolder;
        } else {
            this.secondary = imagesFolder.concat("/");
        }
        this.tertiary = map;
        if (callback instanceof View) {
            this.primary = ((View) callback).getContext().getApplicationContext();
        } else {
            this.primary = null;
        }

    }

    /**
     * Type 24 prepares GPU filtering. Every other type, including the type 1 from
     * getContextInstance, gets the startup layout that initStartupComponents and createComponent
     * expect: application context in tertiary, the set of discovered Initializer classes in
     * secondary, and the map from class to created component in primary.
     */
    public TypedHolder(Context context, int type) {
        this.type = type;
        switch (type) {
            case 24: {
                this.tertiary = ImageScaleType.CENTER_CROP;
                // Rejects devices whose reported reqGlEsVersion is below 131072, the level the
                // exception text ties to OpenGL ES 2.0, before any GL object is created.
                if (((ActivityManager) context.getSystemService("activity")).getDeviceConfigurationInfo().reqGlEsVersion
                        < 131072) {
                    throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
                }
                // One renderer is shared: secondary keeps it for applyGpuFilter and setGlRenderer,
                // and the FrameBuffer in primary is built around the same object.
                ShaderRenderer shaderRenderer = new ShaderRenderer();
                this.secondary = shaderRenderer;
                this.primary = new FrameBuffer(shaderRenderer);
                return;
            }
            default:
                // Storing the application context keeps a passed Activity from being held through
                // the static contextInstance.
                this.tertiary = context.getApplicationContext();
                this.secondary = new HashSet();
                this.primary = new HashMap();
                return;
        }
    }

    /**
     * Type 3 holds only the executor in primary; the String constructor ends up here.
     */
    public TypedHolder(ReleasableExecutor loaderExecutor) {
        this.type = 3;
        this.primary = loaderExecutor;
    }

    /**
     * Stores the three slots exactly as given, for any type.
     */
    public TypedHolder(int type,Object primary, Object secondary, Object tertiary, boolean z) {
        this.type=type;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;

    }








    /**
     * Same as the previous form but with tertiary first. Swapping the arguments still compiles and
     * silently puts objects in the wrong slots, so callers must keep this order.
     */
    public TypedHolder(Object tertiary, int type, Object primary, Object secondary) {
        this.type = type;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Loads run on one worker thread named "ExoPlayer:Loader:" plus threadNameSuffix.
     */
    public TypedHolder(String threadNameSuffix) {
        // The second argument to ReleasableExecutor.from is its release action, so releasing the
        // executor calls shutdown: tasks already submitted still run, and new ones are refused.
        this(ReleasableExecutor.from(Util.newSingleThreadExecutor("ExoPlayer:Loader:".concat(threadNameSuffix)), ExecutorService::shutdown));
    }




    private final void doNothingFirst() {
    }

    private final void doNothingSecond() {
    }

    /**
     * Creates the type 0 holder on first use without locking, unlike getContextInstance; its slots
     * start null and fill as the Gson getters are called. The Handler is built on the main looper
     * and is not stored.
     */
    public static TypedHolder getMainInstance() {
        if (mainInstance == null) {
            TypedHolder hitMissHandler = new TypedHolder(0);
            new Handler(Looper.getMainLooper());
            mainInstance = hitMissHandler;
        }
        return mainInstance;
    }

    /**
     * Double-checked locking: the outer test skips the lock once the holder exists, and the inner
     * test under instanceLock stops two racing first callers from building two holders. Only the
     * first caller's Context counts; later calls get the same holder whatever Context they pass.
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

    /** The analytics logger (the shared type 5 instance). */
    public static TypedHolder getAnalytics() {
        return getSharedInstance();
    }

    /**
     * Returns the same type 5 holder as getAnalytics.
     */
    public static TypedHolder getAnalyticsLogger() {
        return getSharedInstance();
    }

    /** The JSON helper whose getGson the callers use (the main type 0 instance). */
    public static TypedHolder getInstance() {
        return getMainInstance();
    }

    /**
     * Returns the same type 0 holder as getInstance and getJsonHelper.
     */
    public static TypedHolder getDefaultInstance() {
        return getMainInstance();
    }

    public static TypedHolder getJsonHelper() {
        return getMainInstance();
    }

    /** Sends the event with the given parameters. */
    public void logEvent(String name, Bundle bundle) {
        sendAnalyticsEvent(name, bundle);
    }

    /** Sends the event with its source as click_from. */
    public void logEvent(String name, String source) {
        // Both strings must be non-null, because logEventFrom calls isEmpty on each.
        logEventFrom(name, source);
    }

    /** Same as logEventWithParams: event, source and the two extra parameters. */
    public void logCustomEvent(String name, String source, String extra1, String extra2) {
        logEventWithParams(name, source, extra1, extra2);
    }

    /**
     * Lazy and unlocked like getMainInstance. Until secondary and tertiary are set,
     * sendAnalyticsEvent still enriches events but hands them to neither Firebase nor the tracker.
     */
    public static TypedHolder getSharedInstance() {
        if (sharedInstance == null) {
            TypedHolder hitMissHandler = new TypedHolder(5);
            sharedInstance = hitMissHandler;
            return hitMissHandler;
        }
        return sharedInstance;
    }


    /**
     * An empty clickFrom leaves out click_from, and an empty eventName sends nothing. For example
     * ("menu_save", "") sends menu_save with only the common fields that sendAnalyticsEvent adds.
     */
    public void logEventFrom(String eventName, String clickFrom) {
        Bundle bundle = new Bundle();
        if (!clickFrom.isEmpty()) {
            bundle.putString("click_from", clickFrom);
        }
        if (!eventName.isEmpty()) {
            sendAnalyticsEvent(eventName, bundle);
        }
    }

    /**
     * Unlike logEventFrom, null or empty extras and clickFrom are simply left out; only eventName
     * must be non-null. For example ("x", null, "a", null) sends x with extra_parameter_1 set to
     * "a" and nothing else from the caller.
     */
    public void logEventWithParams(String eventName, String clickFrom, String extra1, String extra2) {
        Bundle bundle = new Bundle();
        if (extra1 != null && !extra1.isEmpty()) {
            bundle.putString("extra_parameter_1", extra1);
        }
        if (extra2 != null && !extra2.isEmpty()) {
            bundle.putString("extra_parameter_2", extra2);
        }
        if (clickFrom != null && !clickFrom.isEmpty()) {
            bundle.putString("click_from", clickFrom);
        }
        if (!eventName.isEmpty()) {
            sendAnalyticsEvent(eventName, bundle);
        }
    }

    /**
     * Rewrites each bundle value as a string, then adds design_count, app_open_count, is_pro_user
     * and, when known, app_open_from. The event is dropped if its name is null, empty or longer
     * than 40 characters. A surviving event goes to Firebase Analytics in secondary when that slot
     * is set. It also goes to the tracker in tertiary, but only when remote config allows it, the
     * user is flagged fresh, and the name is on the allow-list below.
     */
    public void sendAnalyticsEvent(String eventName, Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (key == null || key.isEmpty() || key.length() > 40) {
                    ActivityUtils.isContextAlive((Context) this.primary);
                }
                if (bundle.get(key) != null && bundle.get(key).toString() != null) {

                    String value = bundle.get(key).toString();
                    if (value == null || value.isEmpty() || value.length() > 100) {
                        ActivityUtils.isContextAlive((Context) this.primary);
                    }
                    // Replacing each value with its toString form means numbers and booleans reach
                    // both destinations as strings; entries whose value is null are left
                    // untouched.
                    bundle.putString(key, bundle.get(key).toString());
                }
            }
        }
        // A null bundle is replaced only after the rewrite loop, so callers may pass null and
        // still get the common fields.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("design_count", "" + UserSession.getInstance().getTotalDesignCount());
        bundle.putString("app_open_count", "" + UserSession.getInstance().getAppOpenCount());
        // The pro flag is sent as the string "1" or "0", not as a boolean.
        bundle.putString("is_pro_user", UserSession.getInstance().isPurchasedAdFree() ? String.valueOf(1) : String.valueOf(0));
        // appOpenFrom is read without a null test, so it must hold a string; an empty one leaves
        // the field out.
        if (!AppLogger.appOpenFrom.isEmpty()) {
            bundle.putString("app_open_from", AppLogger.appOpenFrom);
        }
        bundle.toString();
        // The name is checked only after enrichment, so an invalid name still costs the bundle
        // work but reaches neither Firebase nor the tracker.
        if (eventName == null || eventName.isEmpty() || eventName.length() > 40) {
            ActivityUtils.isContextAlive((Context) this.primary);
            return;
        }
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.secondary;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        }
        FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
        // Tracker gate: a missing remote config counts as enabled; otherwise the remote flag must
        // equal "1". In both cases the stored is_fresh_user_for_v75 preference must be true, and
        // it defaults to false.
        if ((firebaseRemoteConfig == null || firebaseRemoteConfig.getString("is_mixpanel_enable_v75").equals("1"))
                && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_fresh_user_for_v75", false)) {
            // Allow-list for the tracker. The four ternary terms compare a String with
            // Boolean.FALSE whenever their flag is off, which never matches, so p_s_o_f_common and
            // y_t_o_f_common pass only while allowOfferEvent or allowOfferEventRetry is true. The
            // prefix and suffix tests admit whole families of names, for example anything starting
            // with open_ or ending with _obd_open.
            if (eventName.equals("open_splash_screen") || eventName.startsWith("open_") || eventName.startsWith("user_") || eventName.startsWith("momentum_") || eventName.startsWith("content_") || eventName.startsWith("schedule_") || eventName.equals("trust_cta_next") || eventName.equals("open_welcome_screen") || eventName.equals("welcome_cta_get_start") || eventName.equals("open_user_purpose_screen") || eventName.equals("open_user_goal_screen") || eventName.equals("user_purpose_cta_next") || eventName.equals("user_goal_cta_next") || eventName.equals("open_progress_screen") || eventName.equals("open_user_value_screen") || eventName.equals("user_value_cta_next") || eventName.equals("intro_template_screen_open") || eventName.equals("menu_save") || eventName.equals("intro_tools_screen_open") || eventName.equals("reedit_push_notification_trigger") || eventName.equals("intro_schedule_screen_open") || eventName.equals("open_intro_screen") || eventName.equals("open_intro_1_screen") || eventName.equals("intro_1_cta_next") || eventName.equals("intro_1_cta_skip") || eventName.equals("open_intro_2_screen") || eventName.equals("intro_2_cta_next") || eventName.equals("intro_2_cta_skip") || eventName.equals("open_intro_3_screen") || eventName.equals("intro_3_cta_next") || eventName.equals("open_trust_screen") || eventName.equals("tm_video_dialog_open") || eventName.equals("open_home_screen") || eventName.equals("open_home_menu_templates") || eventName.equals("open_home_menu_create") || eventName.equals("open_home_menu_scheduled") || eventName.equals("open_home_menu_boost") || eventName.equals("open_home_menu_my_design") || eventName.equals("template_tap") || eventName.equals("open_setting_screen") || eventName.equals("content_tap") || eventName.equals("open_template_search_screen") || eventName.equals("open_edit_screen") || eventName.equals("open_editor_screen") || eventName.equals("open_success_screen") || eventName.equals("crop_to_shape") || eventName.equals("open_preview_screen") || eventName.equals("template_search") || eventName.equals("editor_first_change_done") || eventName.equals("p_s_f_common") || eventName.equals(AppLogger.allowOfferEvent ? "p_s_o_f_common" : Boolean.FALSE) || eventName.equals(AppLogger.allowOfferEvent ? "y_t_o_f_common" : Boolean.FALSE) || eventName.equals(AppLogger.allowOfferEventRetry ? "p_s_o_f_common" : Boolean.FALSE) || eventName.equals(AppLogger.allowOfferEventRetry ? "y_t_o_f_common" : Boolean.FALSE) || eventName.endsWith("_obd_open") || eventName.endsWith("pretrial_free_screen_open") || eventName.endsWith("pretrial_reminder_screen_open")) {
                JSONObject jSONObject = new JSONObject();
                Set<String> keySet = bundle.keySet();
                try {
                    EventTracker tracker = (EventTracker) this.tertiary;
                    if (tracker != null) {

                        // setProperty takes the value first and the property name second, here and
                        // in setUserProperty.
                        tracker.people.setProperty(UserSession.getInstance().getTotalDesignCount(), "design_count");
                        tracker.people.setProperty(UserSession.getInstance().isPurchasedAdFree() ? String.valueOf(1) : String.valueOf(0), "is_pro_user");
                        tracker.people.setProperty(UserSession.getInstance().getAppOpenCount(), "app_open_count");
                        try {
                            // The industry lookup has its own catch, so a failure there only skips
                            // post_calender_industry and the event is still tracked.
                            FeedItem industry = UserSession.getInstance().getPostCalendarIndustry();
                            String c = (industry == null || industry.getName() == null || industry.getName().isEmpty()) ? null : industry.getName();
                            if (c != null && !c.isEmpty()) {
                                tracker.people.setProperty(c, "post_calender_industry");
                            }

                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        for (String key : keySet) {
                            // JSONObject.wrap turns each bundle value into a JSON-compatible form
                            // before the object is handed to the tracker.
                            jSONObject.put(key, JSONObject.wrap(bundle.get(key)));
                        }
                        jSONObject.toString();
                        EventTracker tracker2 = (EventTracker) this.tertiary;
                        // Re-reads the same slot. An opted-out tracker still receives the profile
                        // properties set above, but not the event.
                        if (!tracker2.hasOptedOut()) {
                            tracker2.track(jSONObject, eventName, false);
                        }
                        // These five names force an immediate flush of the tracker's queue; any
                        // other event stays queued in the tracker.
                        if (eventName.equals("open_splash_screen") || eventName.equals("open_home_screen") || eventName.equals("menu_save") || eventName.equals("open_editor_screen") || eventName.equals("p_s_f_common")) {
                            EventTracker tracker3 = (EventTracker) this.tertiary;
                            if (tracker3 != null) {
                                tracker3.flush();
                            }
                        }

                        // Both offer flags are cleared after any event the tracker handles, not
                        // only offer events. For example, with allowOfferEvent true, tracking
                        // open_home_screen clears it, and a later p_s_o_f_common no longer passes
                        // the allow-list. The flags stay set when the tracker slot is null or an
                        // earlier step throws.
                        AppLogger.allowOfferEvent = false;
                        AppLogger.allowOfferEventRetry = false;
                    }
                } catch (Throwable th) {
                    // Catches any failure while building or sending the tracker event; Firebase
                    // has already received the event by then.
                    ActivityUtils.isContextAlive((Context) this.primary);
                }
            }
        }
    }

    /**
     * Packs eight counts into one comma-separated label=value string (F_p, F_gp, IG_p, T_p, LN_p,
     * LN_gp, PT_p, GBP_p) using the BillingUtils and ViewUtils helpers, and sends it as
     * extra_parameter_2. extra_parameter_1 is never set on this path.
     */
    public void logEventWithCounts(String eventName, String clickFrom, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        StringBuilder q = BillingUtils.newPairBuilder("F_p=", ",F_gp=", ",IG_p=", i, i2);
        ViewUtils.appendPair(q, i4, ",T_p=", i3, ",LN_p=");
        ViewUtils.appendPair(q, i5, ",LN_gp=", i6, ",PT_p=");
        logEventWithParams(eventName, clickFrom, null, q.append(i7).append(",GBP_p=").append(i8).toString());
    }

    /**
     * Trims before it checks: a name over 24 characters keeps its first 24 and a value over 36
     * keeps its first 36, so the later length tests cannot fail. For example, a 40-character value
     * is sent as its first 36 characters. A null value returns at once. name must be non-null,
     * because isEmpty runs on it before its null test. An empty name or empty value sends nothing.
     */
    public void setUserProperty(String name, String value) {
        if (value == null) {
            return;
        }
        if (!name.isEmpty() && name.length() > 24) {
            name = name.substring(0, 24);
        }
        if (!value.isEmpty() && value.length() > 36) {
            value = value.substring(0, 36);
        }
        if (name == null || name.isEmpty()) {
            return;
        }
        if (name.isEmpty() || name.length() > 24) {
            ActivityUtils.isContextAlive((Context) this.primary);
        } else if (value != null && !value.isEmpty()) {
            if (value.length() > 36) {
                ActivityUtils.isContextAlive((Context) this.primary);
                return;
            }
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.secondary;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.setUserProperty(name, value);
            }
            // Same gate as sendAnalyticsEvent but with no name list, so every accepted property
            // reaches the tracker's people profile.
            FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            if ((firebaseRemoteConfig == null || firebaseRemoteConfig.getString("is_mixpanel_enable_v75").equals("1"))
                    && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_fresh_user_for_v75", false)) {
                try {
                    EventTracker tracker = (EventTracker) this.tertiary;
                    if (tracker != null && !name.isEmpty() && !value.isEmpty()) {
                        tracker.people.setProperty(value, name);
                    }
                } catch (Throwable th) {
                    ActivityUtils.isContextAlive((Context) this.primary);
                }
            }
        }
    }




    /**
     * Stores the new renderer and passes it to the live FrameBuffer as a DispatchRunnable of kind
     * 20 through runOnDraw, instead of touching the buffer's renderer directly.
     */
    public void setGlRenderer(ShaderRenderer shaderRenderer) {
        this.secondary = shaderRenderer;
        FrameBuffer frameBuffer = (FrameBuffer) this.primary;
        // getClass throws a NullPointerException here if primary is null, before anything is
        // queued.
        frameBuffer.getClass();
        frameBuffer.runOnDraw(new DispatchRunnable(20, frameBuffer, shaderRenderer));
    }





    /**
     * In both branches primary is the activity and secondary the bundle for the offer screen;
     * tertiary is the dialog for type 4 and the resize fragment for any other type. The offer is
     * shown only while the activity is alive, and the fragment case also requires the fragment to
     * still be added.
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
                // The flag is set before the liveness checks, so the dismissal is recorded even
                // when no offer can be shown.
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
     * Type 4 clears successShown, just as onDismiss does; other types undo onDismiss by clearing
     * offerDismissed. Neither branch shows anything.
     */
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
        // The value to match is the androidx_startup string resource, read from the context in
        // tertiary on each call.
        String string = ((Context) this.tertiary).getString(androidx.startup.R.string.androidx_startup);
        if (bundle != null) {
            try {
                // A fresh in-progress set per call. createComponent adds a class while building it
                // and removes it when done, so the set holds only the current dependency chain.
                HashSet hashSet = new HashSet();
                for (String key : bundle.keySet()) {
                    if (string.equals(bundle.getString(key, null))) {
                        // Class.forName runs only for matching keys. An unknown class name ends
                        // the whole scan through the catch below, so the remaining keys are not
                        // processed.
                        Class cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            ((HashSet) this.secondary).add(cls);
                        }
                    }
                }
                // Iterates every class discovered so far, including those from earlier calls,
                // because secondary is never cleared; classes already built come back from the
                // cache.
                for (Class cls : (HashSet<Class>) this.secondary) {
                    createComponent(cls, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new androidx.startup.StartupException(e);
            }
        }
    }


    /**
     * Dispatches one design-card menu action. tertiary holds the MyDesignFragment, primary the
     * card's View and secondary the item given to onCardSelected. value is read only by action 8.
     * Actions outside 1 to 10 do nothing.
     */
    @Override
    public void handleAction(int action, Object value) {
        MyDesignFragment miFragment = (MyDesignFragment) this.tertiary;
        if (action == 1) {
            miFragment.mode = 1;
            miFragment.onCardSelected((View) this.primary, this.secondary);
        } else if (action == 2) {
            if (ActivityUtils.isContextAlive(miFragment.hostActivity) && miFragment.isAdded()) {
                // From API 33 on, the design is saved without a runtime request here. Older
                // versions ask for read access, plus write access below API 29, and
                // PermissionCheckCallback of kind 3 continues once Dexter reports back.
                if (Build.VERSION.SDK_INT >= 33) {
                    miFragment.saveDesign();
                } else {
                    ArrayList t = DateUtils2.listOf("android.permission.READ_EXTERNAL_STORAGE");
                    if (Build.VERSION.SDK_INT < 29) {
                        t.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }

                    Dexter.withContext(miFragment.hostActivity).withPermissions(t).withListener(new PermissionCheckCallback(miFragment, 3)).withErrorListener(error -> AppLog.log("TypedHolder", "permission request error: " + error)).onSameThread().check();
                }
            }
        } else if (action == 3) {
            // 500 ms debounce: lastClickTime changes only when a click passes, so taps within 500
            // ms of the last accepted one are ignored. For example, with a click accepted at 10000
            // ms, a tap at 10300 is dropped and one at 10600 is accepted.
            if (ActivityUtils.isContextAlive(miFragment.baseActivity) && miFragment.isAdded() && SystemClock.elapsedRealtime() - miFragment.lastClickTime > 500) {
                miFragment.lastClickTime = SystemClock.elapsedRealtime();
                Bundle bundle = Analytics.bundleOf("source", "BottomSheetDialog");
                getSharedInstance().sendAnalyticsEvent("btnSchedule", bundle);
                // If useTabActivity is set but the host is not the tab activity, control falls
                // through to the BusinessCardMainActivity check, and a host of neither class does
                // nothing. Logged-in users get mode 3 and onCardClick; others get the login
                // dialog.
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
        } else if (action == 4) {
            miFragment.getClass();
            Bundle bundle2 = new Bundle();
            bundle2.putString("source", "BottomSheetDialog");
            getSharedInstance().sendAnalyticsEvent("btnDelete", bundle2);
            try {
                // The dialog object is built before the liveness check, and any failure while
                // building or showing it is only printed.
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
        } else if (action == 5) {
            if (ActivityUtils.isContextAlive(miFragment.hostActivity) && miFragment.isAdded()) {
                Bundle bundle3 = Analytics.bundleOf("source", "BottomSheetDialog");
                getSharedInstance().sendAnalyticsEvent("btnMakeCopy", bundle3);

                // Serializes designInfo with the Expose-only Gson and stores it. The returned text
                // must parse as an integer, and an id of zero or less is treated as a failed
                // insert.
                int parseInt = Integer.parseInt(((DesignDataSource) AppContainer.getInstance().designStore).insertDesign(getMainInstance().getExposeGson().toJson(miFragment.designInfo, MultiPageJsonList.class)));
                if (parseInt > 0) {
                    miFragment.designInfo.setReEdit_Id(parseInt);
                    // Index 1 puts the duplicate right after the first list entry, so the list
                    // must already hold at least one item.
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
        } else if (action == 6) {
            MyDesignFragment.shareDesign(miFragment);
        } else if (action == 6) {
            MyDesignFragment.shareDesign(miFragment);
        } else if (action == 7) {
            miFragment.getClass();
            Bundle bundle4 = new Bundle();
            bundle4.putString("source", "BottomSheetDialog");
            getSharedInstance().sendAnalyticsEvent("btnPrint", bundle4);
            // Print source: the saved file path for export type 1, otherwise the sample image; an
            // empty result shows the print-unavailable dialog.
            MultiPageJsonList designData = miFragment.designInfo;
            if (designData != null && designData.getJsonListObjArrayList() != null && miFragment.designInfo.getJsonListObjArrayList().size() > 0 && miFragment.designInfo.getJsonListObjArrayList().get(0) != null) {
                SavedProject templateItem = (SavedProject) miFragment.designInfo.getJsonListObjArrayList().get(0);
                String sampleImg = (miFragment.designInfo.getExportType() != null && miFragment.designInfo.getExportType().intValue() == 1) ? (templateItem.getSaveFilePath() == null || templateItem.getSaveFilePath().isEmpty()) ? "" : templateItem.getSaveFilePath() : (templateItem.getSampleImg() == null || templateItem.getSampleImg().isEmpty()) ? "" : templateItem.getSampleImg();
                if (sampleImg == null || sampleImg.isEmpty()) {
                    miFragment.showMessageDialog(miFragment.getString(R.string.print_unavailable), miFragment.getString(R.string.print_unavailable_msg));
                } else {
                    MultiPageJsonList designData2 = miFragment.designInfo;
                    if (designData2 != null && designData2.getExportType() != null && miFragment.designInfo.getExportType().intValue() == 1) {
                        // Export type 1 prints the file directly, but only if it exists, checked
                        // as a content URI or as a file path; a missing file does nothing and
                        // shows no message.
                        if (ActivityUtils.isContextAlive(miFragment.hostActivity) && !sampleImg.isEmpty()
                                && (sampleImg.startsWith("content://") ? FileUtils.uriExists(miFragment.hostActivity, Uri.parse(sampleImg)) : FileUtils.fileExists(sampleImg))) {
                            try {
                                ((PrintManager) miFragment.hostActivity.getSystemService("print")).print("Document", new PrintDocumentAdapter2(miFragment.hostActivity, sampleImg), new PrintAttributes.Builder().build());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // The image loader is created on first use and kept on the fragment for
                        // later prints.
                        if (miFragment.imageLoader == null) {
                            miFragment.imageLoader = new ImageLoader3(miFragment.hostActivity, DrawableUtils.getDrawable(miFragment.hostActivity, R.drawable.ob_glide_app_img_loader_trans));
                        }
                        if (!sampleImg.isEmpty()) {
                            ImageLoader3 imageLoader3 = miFragment.imageLoader;
                            if (!sampleImg.startsWith("content://")) {
                                // Plain paths get a file scheme before loading;
                                // ResourceReadyDispatcher of kind 7 receives the loaded image.
                                sampleImg = FileUtils.addFileScheme(sampleImg);
                            }
                            imageLoader3.loadImage(sampleImg, new ImageLoadListener7(4), new ResourceReadyDispatcher(miFragment, 7), LoadPriority.IMMEDIATE);
                        }
                    }
                }
            }
        } else if (action == 8) {
            // value must be an ArrayList. Its size must equal the design's page count, or the
            // preview-unavailable dialog is shown instead.
            if (value instanceof ArrayList) {
                // The entries are converted to strings, but only the list's size is used below.
                ArrayList arrayList2 = (ArrayList) value;
                ArrayList arrayList3 = new ArrayList();
                for (Object item : arrayList2) {
                    arrayList3.add(String.valueOf(item));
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
                                            // content URIs are passed to the viewer as they are.
                                            // Plain paths are wrapped by FileProvider with the
                                            // authority packageName + ".provider", which must
                                            // match the app's declared provider, or getUriForFile
                                            // throws and the outer catch prints it. The read-grant
                                            // flag lets the viewer open the URI.
                                            if (saveFilePath.startsWith("content://")) {
                                                Intent intent = new Intent("android.intent.action.VIEW");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.setDataAndType(Uri.parse(saveFilePath), "application/pdf");
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                try {
                                                    miFragment.startActivity(intent);
                                                } catch (ActivityNotFoundException unused) {
                                                    Toast.makeText(miFragment.hostActivity, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                File file = new File(saveFilePath);
                                                // A missing file skips the viewer with no message.
                                                if (file.exists()) {

                                                    Uri d = FileProvider.getUriForFile(miFragment.hostActivity, miFragment.hostActivity.getApplicationContext().getPackageName() + ".provider", file);

                                                    Intent intent2 = new Intent("android.intent.action.VIEW");
                                                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent2.setDataAndType(d, "application/pdf");
                                                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                    try {
                                                        miFragment.startActivity(intent2);
                                                    } catch (ActivityNotFoundException unused2) {
                                                        Toast.makeText(miFragment.hostActivity, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    } else if (ActivityUtils.isContextAlive(miFragment.hostActivity)) {
                        String prefixUrl = UserSession.getInstance().getPrefixUrl();
                        ArrayList arrayList4 = new ArrayList();
                        MultiPageJsonList designData4 = miFragment.designInfo;
                        // Page images are shown only when the value list has exactly as many
                        // entries as the design has pages; a mismatch or an empty design shows the
                        // preview-unavailable dialog.
                        if (designData4 != null && designData4.getJsonListObjArrayList() != null && miFragment.designInfo.getJsonListObjArrayList().size() > 0 && arrayList3.size() == miFragment.designInfo.getJsonListObjArrayList().size()) {
                            for (SavedProject bt : miFragment.designInfo.getJsonListObjArrayList()) {
                                if (bt != null) {
                                    String sampleImg2 = "";
                                    // Offline pages use only their sample image. Online pages fall
                                    // back to a URL built with DateUtils2 from the prefix, the
                                    // webp_original/ segment and the webp name, and otherwise get
                                    // an empty string. Null pages are skipped, so the list can be
                                    // shorter than the page count.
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
                            // The tab flag picks the preview activity that matches the host
                            // variant.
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
        } else if (action == 9) {
            // The source screen and action are recorded before the debounce, so they change even
            // when the click is dropped.
            AppLogger.sourceScreen = "home_menu_my_design";
            AppLogger.sourceAction = "resize_template";
            miFragment.getClass();
            if (SystemClock.elapsedRealtime() - miFragment.lastClickTime > 500) {
                miFragment.lastClickTime = SystemClock.elapsedRealtime();
                Bundle bundle6 = Analytics.bundleOf("source", "BottomSheetDialog");
                getSharedInstance().sendAnalyticsEvent("btnCanvasResize", bundle6);
                if (ActivityUtils.isContextAlive(miFragment.hostActivity)) {
                    // Mode 4 then onMenuAction; unlike action 10, this path does not check
                    // isAdded.
                    miFragment.mode = 4;
                    miFragment.onMenuAction();
                }
            }
        } else if (action == 10) {
            AppLogger.sourceScreen = "home_menu_my_design";
            AppLogger.sourceAction = "auto_resize_template";
            if (ActivityUtils.isContextAlive(miFragment.hostActivity) && miFragment.isAdded() && SystemClock.elapsedRealtime() - miFragment.lastClickTime > 500) {
                miFragment.lastClickTime = SystemClock.elapsedRealtime();
                Bundle bundle7 = Analytics.bundleOf("source", "BottomSheetDialog");
                getSharedInstance().sendAnalyticsEvent("btnCanvasAutoResize", bundle7);
                // Mode 5 is set before the host check, so it stays set even if the host matches
                // neither activity. There is no login check here, unlike action 3.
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
     * Returns the cached component for cls, or builds it after its dependencies. hashSet is the
     * chain of classes under construction, and meeting one already in it means a cycle. For
     * example, if A depends on B and B on A: building A adds A, building B adds B, B's request for
     * A finds A in the set and throws IllegalStateException, and the catch blocks of B and then A
     * each wrap it in StartupException. A successful build removes the class from the chain and
     * stores the result in the map in primary.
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
                    // The Initializer needs a no-argument constructor. Any failure from
                    // construction, from its dependencies or from create is wrapped in
                    // StartupException.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class cls2 : (List<Class>) dependencies) {
                            // Dependencies already built are skipped. The result of the recursive
                            // call is ignored, because it lands in the map.
                            if (!components.containsKey(cls2)) {
                                createComponent(cls2, hashSet);
                            }
                        }
                    }
                    // create runs only after every dependency is in the map, so it can look them
                    // up there.
                    a = initializer.create((Context) this.tertiary);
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
     * Renders through a second FrameBuffer that shares the renderer, on its own EGL display,
     * context and pbuffer sized to the bitmap. Returns a new ARGB_8888 bitmap of the same size;
     * the input bitmap only feeds the offscreen buffer. At the end the renderer is handed back to
     * the live FrameBuffer with the same kind 20 runnable that setGlRenderer queues.
     */
    public Bitmap applyGpuFilter(Bitmap bitmap) {
        FrameBuffer offscreen = new FrameBuffer((ShaderRenderer) this.secondary);
        Rotation rotation = Rotation.NORMAL;
        FrameBuffer frameBuffer = (FrameBuffer) this.primary;
        frameBuffer.getClass();
        offscreen.rotation = rotation;
        offscreen.adjustScaling();
        offscreen.scaleType = (ImageScaleType) this.tertiary;
        // Pbuffer attributes carry the bitmap's width and height, so the offscreen surface matches
        // the image size.
        int[] iArr = {12375, bitmap.getWidth(), 12374, bitmap.getHeight(), 12344};
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        EGLDisplay eGLDisplayEglGetDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl10.eglInitialize(eGLDisplayEglGetDisplay, new int[2]);
        int[] iArr2 = {12325, 0, 12326, 0, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344};
        int[] iArr3 = new int[1];
        // Two-step config query: the first call, with a null array, only fills in the match count;
        // the second fills an array of that size. Index 0 is then read directly, so at least one
        // config must match.
        egl10.eglChooseConfig(eGLDisplayEglGetDisplay, iArr2, null, 0, iArr3);
        EGLConfig[] eGLConfigArr = new EGLConfig[iArr3[0]];
        egl10.eglChooseConfig(eGLDisplayEglGetDisplay, iArr2, eGLConfigArr, iArr3[0], iArr3);
        EGLConfig eGLConfig = eGLConfigArr[0];
        EGLContext eGLContextEglCreateContext = egl10.eglCreateContext(eGLDisplayEglGetDisplay, eGLConfig, EGL10.EGL_NO_CONTEXT, new int[]{12440, 2, 12344});
        EGLSurface eGLSurfaceEglCreatePbufferSurface = egl10.eglCreatePbufferSurface(eGLDisplayEglGetDisplay, eGLConfig, iArr);
        // The context must be current on the calling thread for the surface callbacks and draws
        // below, so all GL work here runs on that thread.
        egl10.eglMakeCurrent(eGLDisplayEglGetDisplay, eGLSurfaceEglCreatePbufferSurface, eGLSurfaceEglCreatePbufferSurface, eGLContextEglCreateContext);
        GL10 gl10 = (GL10) eGLContextEglCreateContext.getGL();
        String name = Thread.currentThread().getName();
        if (Thread.currentThread().getName().equals(name)) {
            offscreen.onSurfaceCreated(gl10, eGLConfig);
            offscreen.onSurfaceChanged(gl10, bitmap.getWidth(), bitmap.getHeight());
        }
        // The kind 21 runnable carries the input bitmap to the offscreen buffer. Two frames are
        // drawn before the output bitmap is created and passed to
        // GPUImageNativeLibrary.adjustBitmap.
        offscreen.runOnDraw(new DispatchRunnable(21, offscreen, bitmap));
        Bitmap bitmap2 = null;
        if (Thread.currentThread().getName().equals(name)) {
            offscreen.onDrawFrame(gl10);
            offscreen.onDrawFrame(gl10);

            bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            GPUImageNativeLibrary.adjustBitmap(bitmap2);
        }
        ((ShaderRenderer) this.secondary).destroy();
        // After the renderer is destroyed, a DeferredTask of kind 5 is queued and two more frames
        // are drawn, all while the context is still current.
        offscreen.runOnDraw(new DeferredTask(offscreen, 5));
        offscreen.onDrawFrame(gl10);
        offscreen.onDrawFrame(gl10);

        // Teardown order: unbind context and surface first, then destroy the surface, then the
        // context, then terminate the display.
        egl10.eglMakeCurrent(eGLDisplayEglGetDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl10.eglDestroySurface(eGLDisplayEglGetDisplay, eGLSurfaceEglCreatePbufferSurface);
        egl10.eglDestroyContext(eGLDisplayEglGetDisplay, eGLContextEglCreateContext);
        egl10.eglTerminate(eGLDisplayEglGetDisplay);
        ShaderRenderer rnd = (ShaderRenderer) this.secondary;
        frameBuffer.runOnDraw(new DispatchRunnable(20, frameBuffer, rnd));
        return bitmap2;
    }

    /**
     * Default-configured Gson cached in primary on first use, without locking. getPlainGson uses
     * the same slot, so whichever getter runs first supplies the instance for both.
     */
    public Gson getGson() {
        if ((Gson) this.primary == null) {
            this.primary = new GsonBuilder().create();
        }
        return (Gson) this.primary;
    }


    /**
     * Locks on the class object, not the instance, so it serializes with every holder calling this
     * method.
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

    /**
     * Tertiary cache: serializes only fields marked with Expose and writes NaN and infinite
     * numbers instead of rejecting them as default Gson does. The duplicate path in handleAction
     * uses it.
     */
    public Gson getExposeGson() {
        if ((Gson) this.tertiary == null) {
            this.tertiary = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create();
        }
        return (Gson) this.tertiary;
    }

    /**
     * Secondary cache: serializes all fields and, unlike default Gson, accepts NaN and infinite
     * numbers.
     */
    public Gson getSpecialGson() {
        if ((Gson) this.secondary == null) {
            this.secondary = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return (Gson) this.secondary;
    }



}
