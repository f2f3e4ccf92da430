package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.bg.socialcardmaker.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.ui.activity.EditActivityTab;
import com.ui.activity.PreviewImageActivityTab;
import com.ui.view.zoomview.PreviewZoomLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Facts about this device and app install (getInstance: uuid, country, language, type, app
 * version), and a callback hub picked by kind: 1 binds the brand-frame pager to its dot
 * indicator, 4 answers the "several plans bought" dialog, 9 follows the purchase screen opened
 * from the edit screen, 16 binds the editor's page pager to its dot indicator, 19 is the in-app
 * review failure, 21 the preview zoom layout's touch listener.
 */
public final class DeviceInfo3 implements ScrollingPagerIndicator.PagerAttacher<Object>, DialogClickListener, BillingListener, OnFailureListener, PreviewZoomLayout.OnLayoutTouchListener {

    private static DeviceInfo3 instance;

    public final int kind;
    public Object target;
    public Object extra;
    public Object payload;

    /** Remote Config key of the trust screen's reviews: a JSON object of arrays per country ("us", "uk", ...) and "schedule_post". */
    public static final String KEY_COUNTRY_REVIEWS = "user_trust_country_reviews";

    private DeviceInfo3() {
        this.kind = -1;
    }

    public DeviceInfo3(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public DeviceInfo3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The app context, for callers that read device facts themselves (set by the application, else by getInstance). */
    public Context context;

    public static synchronized DeviceInfo3 getInstance() {
        if (instance == null) {
            instance = new DeviceInfo3();
        }
        if (instance.context == null) {
            instance.context = context();
        }
        return instance;
    }

    private static Context context() {
        if (instance != null && instance.context != null) {
            return instance.context;
        }
        return TaggedHolder2.appContext;
    }

    // ---- device and install facts ----

    /** The device's Android id, stable for this app install. */
    public String getDeviceUuid() {
        Context context = context();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public String getUuid() {
        return getDeviceUuid();
    }

    public String getUdid() {
        return getDeviceUuid();
    }

    /** Screen size in pixels as "width x height", "" without a context. */
    public String getResolution() {
        Context context = context();
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** The Android API level the device runs. */
    public String getLibraryVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    /** Upper-case ISO country of the network, else of the SIM, else of the locale. */
    public String getCountryCode() {
        Context context = context();
        if (context != null) {
            try {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephony != null) {
                    String iso = telephony.getNetworkCountryIso();
                    if (iso == null || iso.isEmpty()) {
                        iso = telephony.getSimCountryIso();
                    }
                    if (iso != null && !iso.isEmpty()) {
                        return iso.toUpperCase(Locale.ENGLISH);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return Locale.getDefault().getCountry().toUpperCase(Locale.ENGLISH);
    }

    public String getCountry() {
        return getCountryCode();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** "tablet" or "phone", from the layout's isTablet flag. */
    public String getDeviceType() {
        Context context = context();
        return context != null && AppUtils2.isTablet(context) ? "tablet" : "phone";
    }

    private PackageInfo packageInfo() {
        Context context = context();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's version name, "" when unknown. */
    public String getAppVersion() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
    }

    /** "v" and the version name, as the splash screen shows it. */
    public String getVersionLabel() {
        return "v" + getAppVersion();
    }

    /** The reviews for one lower-case country code, from the Remote Config; empty when there are none. */
    public JSONArray getCountryReviews(String country) {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        try {
            JSONArray reviews = new JSONObject(config.remoteConfig.getString(KEY_COUNTRY_REVIEWS)).optJSONArray(country);
            return reviews != null ? reviews : new JSONArray();
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** The reviews about post scheduling, shown first to users who came to schedule posts. */
    public JSONArray getSchedulePostReviews() {
        return getCountryReviews("schedule_post");
    }

    // ---- kind 1: brand-frame pager and its dot indicator ----

    @Override
    public void attachToPager(ScrollingPagerIndicator indicator, Object pager) {
        if (kind == 16) {
            bindEditorPages(indicator, (ViewPager2) pager);
            return;
        }
        final ViewPager2 viewPager = (ViewPager2) pager;
        final BrandFrameSuccessDialog dialog = (BrandFrameSuccessDialog) target;
        dialog.editorPager = viewPager;
        dialog.pageIndicator = indicator;
        if (indicator != null && dialog.pagerAdapter != null) {
            indicator.setDotCount(dialog.pagerAdapter.pages.size());
            indicator.setCurrentPosition(viewPager.getCurrentItem());
        }
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (dialog.pageIndicator != null) {
                    dialog.pageIndicator.setCurrentPosition(position);
                }
            }
        };
        payload = callback;
        viewPager.registerOnPageChangeCallback(callback);
    }

    @Override
    public void detachFromPager() {
        if (kind == 16) {
            if (extra != null && payload != null) {
                ((ViewPager2) extra).unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) payload);
            }
            payload = null;
            extra = null;
            return;
        }
        BrandFrameSuccessDialog dialog = (BrandFrameSuccessDialog) target;
        if (dialog.editorPager != null && payload != null) {
            dialog.editorPager.unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) payload);
        }
        payload = null;
    }

    // ---- kind 16: the editor's page pager and its dot indicator ----

    /** One dot per editor page; the dots follow the pager, and pages added later add dots. */
    private void bindEditorPages(final ScrollingPagerIndicator indicator, final ViewPager2 viewPager) {
        final EditorFragment editor = (EditorFragment) target;
        if (indicator != null) {
            indicator.setDotCount(editor.pagerAdapter != null ? editor.pagerAdapter.fragments.size() : 0);
            indicator.setCurrentPosition(viewPager.getCurrentItem());
        }
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    if (editor.pagerAdapter != null) {
                        indicator.setDotCount(editor.pagerAdapter.fragments.size());
                    }
                    indicator.setCurrentPosition(position);
                }
            }
        };
        payload = callback;
        extra = viewPager;
        viewPager.registerOnPageChangeCallback(callback);
    }

    // ---- kind 4: several plans bought ----

    /** OK opens the store's subscriptions page, where the extra plan can be cancelled. */
    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        BillingManager manager = (BillingManager) target;
        manager.flowInProgress = false;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                manager.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(manager.context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
        }
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    // ---- kind 9: purchase screen opened from the edit screen ----

    /** The purchase screen was closed without buying: the instant offer follows. */
    @Override
    public void onDismiss() {
        if (kind != 9) {
            return;
        }
        EditActivityTab activity = (EditActivityTab) target;
        if (AppUtils2.isActivityAlive(activity)) {
            PurchaseScreenManager.showInstantOffer(activity, (Bundle) extra);
        }
    }

    // ---- kind 19: the in-app review could not start ----

    @Override
    public void onFailure(Exception e) {
        RateUsDialog dialog = (RateUsDialog) target;
        dialog.reviewFlowLaunched = false;
        if (dialog.ratingType == RatingStyle.HOPE_RATING) {
            if (dialog.config.callback != null) {
                dialog.config.callback.onStart();
            }
            dialog.closeDialogAndNotify((com.google.android.material.bottomsheet.BottomSheetDialog) extra);
        } else {
            dialog.showRateLayout();
        }
    }

    // ---- kind 21: preview zoom layout on tablets ----

    /** A touch on the zoomed preview counts as a single tap. */
    @Override
    public void onLayoutTouch(MotionEvent event) {
        ((GestureDetector.OnDoubleTapListener) extra).onSingleTapConfirmed(event);
    }

    /** Only touches inside the drawn page count. */
    @Override
    public boolean isTouchInside(MotionEvent event) {
        PreviewImageActivityTab activity = (PreviewImageActivityTab) target;
        return activity.zoomLayout != null && activity.zoomLayout.getDrawRect().contains(event.getX(), event.getY());
    }
}
