package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's JSON assets as text, and builds and clears the analytics context kept in
 * {@link Logger4}: the bundles sent with screen events, the resets done when a flow starts or a
 * share screen has saved its own copy, and the click events of catalog items. Also a few small
 * helpers (bitmap byte sizes, colour channels, interface proxies).
 */
public final class AssetReader {
    private static final String TAG = "AssetReader";

    private AssetReader() {
    }

    // ---- Assets ----

    /** The whole asset at path as UTF-8 text, or null when it can't be read. */
    public static String readAsset(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "readAsset " + path + ": " + e);
            return null;
        }
    }

    public static String readAssetText(Context context, String path) {
        return readAsset(context, path);
    }

    public static String readAssetFile(Context context, String path) {
        return readAsset(context, path);
    }

    public static String loadJsonFromAsset(Context context, String path) {
        return readAsset(context, path);
    }

    public static String readText(Context context, String path) {
        return readAsset(context, path);
    }

    public static String read(Context context, String path) {
        return readAsset(context, path);
    }

    public static String readFromAssets(Context context, String path) {
        return readAsset(context, path);
    }

    // ---- Logging ----

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    // ---- Analytics context ----

    /** The pro flag of a template for analytics: "false" for a free template (isFree "1"), else "true". */
    public static String getProTemplateValue(String isFree) {
        return "1".equals(isFree) ? "false" : "true";
    }

    public static String toProFlag(String isFree) {
        return getProTemplateValue(isFree);
    }

    /** The screen the current event comes from. */
    public static String getScreenName() {
        return Logger4.screenName;
    }

    /** Clears the template the user tapped last, before a new tap is recorded. */
    public static void resetTemplateTracking() {
        Logger4.templateId = "";
        Logger4.templateName = "";
        Logger4.templateType = "";
        Logger4.templateCategoryName = "";
        Logger4.templateTapFrom = "";
        Logger4.isProTemplate = "";
        Logger4.postCalendarIndustry = "";
    }

    /** Clears the template and canvas of the design being started. */
    public static void clearTemp() {
        resetTemplateTracking();
        Logger4.cyoType = "";
        Logger4.ratio = "";
        Logger4.canvasSize = "";
        Logger4.dimensions = "";
        Logger4.editorSource = "";
        Logger4.editorSourceDetail = "";
    }

    /** Clears the source of the current event before a new flow (tab, purchase screen) starts. */
    public static void clear() {
        Logger4.source = "";
        Logger4.sourceName = "";
        Logger4.screenName = "";
    }

    public static void init() {
        clear();
    }

    public static void prepare() {
        clear();
    }

    public static void load() {
        clear();
    }

    public static void readAll() {
        clear();
    }

    /** Clears the numbered states; a share screen saves them first and restores them after. */
    public static void reset() {
        Logger4.stateOne = "";
        Logger4.stateTwo = "";
        Logger4.stateThree = "";
        Logger4.stateFour = "";
        Logger4.stateFive = "";
        Logger4.stateSix = "";
        Logger4.stateSeven = "";
        Logger4.stateEight = "";
        Logger4.stateNine = "";
        Logger4.stateTen = "";
        Logger4.stateEleven = "";
        Logger4.stateTwelve = "";
        Logger4.stateThirteen = "";
    }

    /** Clears the numbered callbacks; a share screen saves them first and restores them after. */
    public static void resetState() {
        Logger4.callback1 = "";
        Logger4.callback2 = "";
        Logger4.callback3 = "";
        Logger4.callback4 = "";
        Logger4.callback5 = "";
        Logger4.callback6 = "";
        Logger4.callback7 = "";
        Logger4.callback8 = "";
        Logger4.callback9 = "";
        Logger4.callback10 = "";
        Logger4.callback11 = "";
        Logger4.callback12 = "";
        Logger4.callback13 = "";
    }

    /** Clears the numbered parameters; a share screen saves them first and restores them after. */
    public static void clearSession() {
        Logger4.firstParam = "";
        Logger4.secondParam = "";
        Logger4.thirdParam = "";
        Logger4.fourthParam = "";
        Logger4.fifthParam = "";
        Logger4.sixthParam = "";
        Logger4.seventhParam = "";
        Logger4.eighthParam = "";
        Logger4.ninthParam = "";
        Logger4.tenthParam = "";
        Logger4.eleventhParam = "";
        Logger4.twelfthParam = "";
        Logger4.thirteenthParam = "";
    }

    /** Clears the screen, source, campaign and referrer; a share screen saves them first. */
    public static void clearCache() {
        Logger4.screenName = "";
        Logger4.sourceName = "";
        Logger4.campaignName = "";
        Logger4.campaignMedium = "";
        Logger4.campaignSource = "";
        Logger4.campaignTerm = "";
        Logger4.campaignContent = "";
        Logger4.referrerUrl = "";
        Logger4.referrerSource = "";
        Logger4.referrerMedium = "";
        Logger4.referrerCampaign = "";
        Logger4.referrerTerm = "";
        Logger4.referrerContent = "";
    }

    /** Starts the analytics session of the success screen: the export's own values. */
    public static void initSession() {
        Logger4.screenName = "success_screen";
    }

    /** The campaign and referrer that brought the user, for every paywall event. */
    public static Bundle getCommonEventParams() {
        Bundle bundle = new Bundle();
        putIfSet(bundle, "launch_source", Logger4.launchSource);
        putIfSet(bundle, "campaign_name", Logger4.campaignName);
        putIfSet(bundle, "campaign_source", Logger4.campaignSource);
        putIfSet(bundle, "campaign_medium", Logger4.campaignMedium);
        putIfSet(bundle, "campaign_term", Logger4.campaignTerm);
        putIfSet(bundle, "campaign_content", Logger4.campaignContent);
        putIfSet(bundle, "referrer_url", Logger4.referrerUrl);
        putIfSet(bundle, "referrer_source", Logger4.referrerSource);
        putIfSet(bundle, "referrer_medium", Logger4.referrerMedium);
        putIfSet(bundle, "referrer_campaign", Logger4.referrerCampaign);
        putIfSet(bundle, "referrer_term", Logger4.referrerTerm);
        putIfSet(bundle, "referrer_content", Logger4.referrerContent);
        return bundle;
    }

    public static Bundle getCommonParams() {
        return getCommonEventParams();
    }

    /** The template the current design started from. */
    public static Bundle createBundle() {
        Bundle bundle = getCommonEventParams();
        putIfSet(bundle, "source", Logger4.source);
        putIfSet(bundle, "template_id", Logger4.templateId);
        putIfSet(bundle, "template_name", Logger4.templateName);
        putIfSet(bundle, "template_type", Logger4.templateType);
        putIfSet(bundle, "template_category_name", Logger4.templateCategoryName);
        putIfSet(bundle, "template_tap_from", Logger4.templateTapFrom);
        putIfSet(bundle, "is_pro_template", Logger4.isProTemplate);
        putIfSet(bundle, "post_calender_industry", Logger4.postCalendarIndustry);
        putIfSet(bundle, "category", Logger4.category);
        return bundle;
    }

    /** Opening the edit screen: the template plus the canvas. */
    public static Bundle createEventBundle() {
        Bundle bundle = createBundle();
        putIfSet(bundle, "cyo_type", Logger4.cyoType);
        putIfSet(bundle, "ratio", Logger4.ratio);
        putIfSet(bundle, "canvas_size", Logger4.canvasSize);
        putIfSet(bundle, "dimensions", Logger4.dimensions);
        return bundle;
    }

    /** Opening the editor from another app. */
    public static Bundle buildEditorScreenBundle() {
        Bundle bundle = createEventBundle();
        putIfSet(bundle, "editor_source", Logger4.editorSource);
        putIfSet(bundle, "editor_source_detail", Logger4.editorSourceDetail);
        return bundle;
    }

    /** Opening the preview of an export. */
    public static Bundle buildPreviewScreenBundle() {
        Bundle bundle = createBundle();
        putIfSet(bundle, "export_format", Logger4.exportFormat);
        putIfSet(bundle, "export_quality", Logger4.exportQuality);
        putIfSet(bundle, "export_ratio", Logger4.exportRatio);
        return bundle;
    }

    /** Opening the success screen. */
    public static Bundle getSessionBundle() {
        Bundle bundle = buildPreviewScreenBundle();
        putIfSet(bundle, "screen_name", Logger4.screenName);
        return bundle;
    }

    public static void trackBackPress() {
        Bundle bundle = createEventBundle();
        TypedHolder.getSharedInstance().sendAnalyticsEvent("edit_screen_back", bundle);
    }

    public static void trackProClick() {
        Bundle bundle = createBundle();
        TypedHolder.getSharedInstance().sendAnalyticsEvent("my_art_pro_click", bundle);
    }

    /** A background picked in a list or search. */
    public static void logSelection(String catalogName, String id, String imagePath, String eventCategory, String eventName, String isPro, String searchQuery) {
        logItemClick(catalogName, id, imagePath, eventCategory, eventName, isPro, searchQuery);
    }

    /** A sticker or graphic picked in a list. */
    public static void logStickerClick(String catalogName, String id, String imagePath, String eventCategory, String eventName, String isPro, String searchQuery) {
        logItemClick(catalogName, id, imagePath, eventCategory, eventName, isPro, searchQuery);
    }

    /** A text theme (or other asset) picked in a list. */
    public static void loadAsset(String catalogName, String id, String imagePath, String eventCategory, String eventName, String isPro, String searchQuery) {
        logItemClick(catalogName, id, imagePath, eventCategory, eventName, isPro, searchQuery);
    }

    private static void logItemClick(String catalogName, String id, String imagePath, String eventCategory, String eventName, String isPro, String searchQuery) {
        Bundle bundle = new Bundle();
        putIfSet(bundle, "category_name", catalogName);
        putIfSet(bundle, "item_id", id);
        putIfSet(bundle, "item_name", imagePath == null ? null : imagePath.substring(imagePath.lastIndexOf('/') + 1));
        putIfSet(bundle, "event_category", eventCategory);
        putIfSet(bundle, "is_pro", isPro);
        putIfSet(bundle, "search_query", searchQuery);
        TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName + "_click", bundle);
    }

    private static void putIfSet(Bundle bundle, String key, String value) {
        if (value != null && !value.isEmpty()) {
            bundle.putString(key, value);
        }
    }

    // ---- Small helpers ----

    /** A colour channel typed by the user, kept within 0..255. */
    public static int toChannel(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** Bytes a bitmap uses. */
    public static int getBitmapByteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap
                    + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (NullPointerException e) {
            return bitmap.getHeight() * bitmap.getRowBytes();
        }
    }

    /** Bytes a bitmap of that size and config would use. */
    public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
        int bytesPerPixel;
        if (config == null) {
            bytesPerPixel = 4;
        } else {
            switch (config) {
                case ALPHA_8:
                    bytesPerPixel = 1;
                    break;
                case RGB_565:
                case ARGB_4444:
                    bytesPerPixel = 2;
                    break;
                case RGBA_F16:
                    bytesPerPixel = 8;
                    break;
                default:
                    bytesPerPixel = 4;
                    break;
            }
        }
        return width * height * bytesPerPixel;
    }

    /** An object of interface type that sends every call to handler. */
    public static Object createProxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(AssetReader.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
