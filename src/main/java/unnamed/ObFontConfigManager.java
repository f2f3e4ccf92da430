/*
 * Holds font picker settings in one lazily created instance, opens the picker screens, and keeps
 * the font-list JSON cached by ObFontSessionManager up to date. downloadFonts resets the batch
 * lists and counters. It counts fonts already in fontCachePath at once through
 * updateDownloadCounter, and for each missing file it starts a download whose
 * FontFileDownloadCallback is given this manager. When the counters show the batch is finished,
 * addOfflineFontFamily merges the downloaded fonts into the offline family before the stored
 * callback hears of completion or error. Counters, lists and callback sit on the shared instance,
 * so overlapping batches share them.
 */
package unnamed;

import com.talrono.obinhouseads.core.home_advertise.ObAdsAdvertise;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivityTab;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivityTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ObFontConfigManager {
    /**
     * Batch counters reset by downloadFonts. totalCount is the batch size, successCount counts
     * fonts cached or downloaded, and attemptCount counts every reported outcome;
     * updateDownloadCounter compares the three.
     */
    public int successCount;
    public int totalCount;
    public int attemptCount;
    /**
     * Fonts of the current batch, cleared and refilled on each downloadFonts call.
     */
    public ArrayList pendingFonts;
    /**
     * Fonts known to be on disk in the current batch. addOfflineFontFamily rewrites their URLs to
     * local file URLs and merges them into the cached list.
     */
    public ArrayList downloadedFonts;
    public AssetManager assetManager;
    public String errorMessage;
    public Gson gson;
    public boolean isLoggedIn;
    public boolean isUploadEnabled;
    public String uploadUrl;
    public boolean isDownloadOnly;
    public Drawable placeholderDrawable;
    public boolean showCategories;
    public boolean isDarkTheme;
    public Context context;
    public Object listener;
    /**
     * Held as Object but cast to BillingCallback2 at each use; downloadFonts replaces it for each
     * batch.
     */
    public Object fontDownloadCallback;
    public String authToken;
    public String baseUrl;
    public String serverUrl;
    public String deletedFontApiUrl;
    public String fontListUrl;
    public String appName;
    public String appVersion;
    public int selectedIndex;
    public String selectedCategory;
    public int columnCount;
    public Boolean isPurchased;
    public Boolean isProUser;
    public Boolean showAds;
    public int backgroundColor;
    public int textColor;
    public int accentColor;
    public boolean isSearchEnabled;
    public ArrayList categoryList;
    public String advertiseJson;
    public boolean isRefreshRequired;
    public ArrayList advertiseList;
    public FileUtils2 fileUtils;
    /**
     * Name given to the offline family when addOfflineFontFamily has to create it; it defaults to
     * "Text".
     */
    public String offlineFamilyName;
    /** True while the picker shows only the bundled (offline) fonts. */
    public boolean offlineMode;
    /** Host settings read by the font search screen (set by the host app). */
    public boolean pullToRefreshEnabled;
    /** With this set, font list requests may be served from a one-day cache. */
    public boolean useOneDayCache;
    public String tagListUrl = "";
    public String searchFontUrl = "";
    /** The token request (sends "{}") is the app's guest login. */
    public String tokenUrl = AppConstants.guestLoginUrl;
    public Integer subCategoryId;
    public Integer platform;
    public String countryCode;
    /** Font list JSON bundled with the host (offline families). */
    public String offlineFontJson;
    public Boolean trialFlag = Boolean.FALSE;
    public boolean fontsLoaded;
    /**
     * The single shared object, built on the first getInstance call.
     */
    public static ObFontConfigManager instance;
    public static String appFolderPath;
    /**
     * Starts empty. downloadFonts creates this folder and builds each font path as fontCachePath +
     * "/" + file name.
     */
    public static String fontCachePath;

    static {
        appFolderPath = "";
        fontCachePath = "";
    }

    /**
     * The first call builds the instance with empty strings, zero counters, one column, ads shown,
     * and the pro and purchased flags off. Later calls return that same object.
     */
    public static ObFontConfigManager getInstance() {
        if (instance == null) {
            ObFontConfigManager prefs = new ObFontConfigManager();
            prefs.authToken = "";
            prefs.baseUrl = "";
            prefs.serverUrl = "";
            prefs.deletedFontApiUrl = "";
            prefs.fontListUrl = "";
            prefs.appName = "";
            prefs.appVersion = "";
            prefs.selectedIndex = 0;
            prefs.selectedCategory = "";
            prefs.columnCount = 1;
            prefs.isProUser = Boolean.FALSE;
            prefs.isPurchased = Boolean.FALSE;
            prefs.showAds = Boolean.TRUE;
            prefs.backgroundColor = 0;
            prefs.textColor = 0;
            prefs.accentColor = 0;
            prefs.isSearchEnabled = true;
            prefs.categoryList = new ArrayList();
            prefs.advertiseJson = "";
            prefs.isRefreshRequired = false;
            prefs.offlineFamilyName = "Text";
            prefs.successCount = 0;
            prefs.totalCount = 0;
            prefs.attemptCount = 0;
            prefs.pendingFonts = new ArrayList();
            prefs.downloadedFonts = new ArrayList();
            new ArrayList();
            new ArrayList();
            new ArrayList();
            new ArrayList();
            prefs.errorMessage = "";
            prefs.isLoggedIn = false;
            prefs.isUploadEnabled = false;
            prefs.uploadUrl = "";
            prefs.isDownloadOnly = false;
            prefs.placeholderDrawable = null;
            prefs.showCategories = true;
            prefs.isDarkTheme = false;
            instance = prefs;
            return prefs;
        } else {
            return instance;
        }
    }

    /**
     * Starts the phone or tablet picker for a result with request code 1712. It launches from the
     * activity if one is given, otherwise from the fragment so the result returns to that
     * fragment; with neither, it only logs. Any exception is printed and swallowed.
     */
    public static void launchFontPicker(BaseActivity baseActivity, FontListFragment fontListFragment) {
        try {
            Intent intent = new Intent();
            if (baseActivity != null) {
                if (ActivityUtils.isTablet(baseActivity)) {
                    intent.setClass(baseActivity, ObFontMainActivityTab.class);
                } else {
                    intent.setClass(baseActivity, ObFontMainActivity.class);
                }

                baseActivity.startActivityForResult(intent, 1712);
            } else if (fontListFragment != null && fontListFragment.getActivity() != null) {
                if (ActivityUtils.isTablet(fontListFragment.getActivity())) {
                    intent.setClass(fontListFragment.getActivity(), ObFontMainActivityTab.class);
                } else {
                    intent.setClass(fontListFragment.getActivity(), ObFontMainActivity.class);
                }

                fontListFragment.startActivityForResult(intent, 1712);
            } else {
                String message = "you must call from() first";
                Logger2.log("ObFontConfigManager", message);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public static void openFontBaseScreen(Activity activity) {
        if ( ActivityUtils.isValidContext(activity)) {
            Intent intent = new Intent();
            // Opens the fragment host screen with EXTRA_FRAGMENT_SIGNUP set to 1. Nothing happens
            // if the activity fails ActivityUtils.isValidContext.
            intent.setClass(activity, ActivityUtils.isTablet(activity) ? ObFontBaseFragmentActivityTab.class : ObFontBaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
            activity.startActivity(intent);
        }

    }

    public final void downloadFonts( ArrayList fontInfos,  BillingCallback2 callback) {
        // FileUtils2 is built lazily from the stored context, so context must be set before the
        // first batch.
        if (this.fileUtils == null) {
            this.fileUtils = new FileUtils2(context);
        }

        // Both lists are reset first. The pending list takes its own copy of the given references,
        // so later changes to the caller's list don't affect the batch.
        ArrayList downloadedFonts = this.downloadedFonts;
        downloadedFonts.clear();
        ArrayList fontList = this.pendingFonts;
        fontList.clear();
        fontList.addAll(fontInfos);
        this.fontDownloadCallback = callback;
        String directoryPath = fontCachePath;
        // The result of creating the folder is only logged; the downloads go ahead either way.
        boolean isCreated = FileUtils2.createDirectory(directoryPath);
        Logger2.log("ObFontConfigManager", "Font Cache Folder Path  : " + fontCachePath + " IS CREATE : " + isCreated);

        // An empty batch touches no counters. When a callback was given, it reports the error
        // straight away instead.
        if (fontList.size() > 0) {
            this.successCount = 0;
            this.attemptCount = 0;
            this.totalCount = fontList.size();
            this.errorMessage = "";

            for (FontInfo font : (Iterable<FontInfo>) fontList) {
                String fontUrl = font.getFontUrl();
                // Spaces are encoded before the download; for example, ".../My Font.ttf" becomes
                // ".../My%20Font.ttf".
                String url = fontUrl.replace(" ", "%20");
                String fileName = font.getFontFile();
                String filePath = fontCachePath + "/" + fileName;
                boolean isFileExist = FileUtils2.fileExists(filePath);
                Logger2.log("ObFontConfigManager", "Font URL : " + url);
                Logger2.log("ObFontConfigManager", "Font File Name : " + fileName);
                Logger2.log("ObFontConfigManager", "Saved File Exist ? " + isFileExist);
                // A file already in the cache folder skips the download and counts as a success at
                // once. If every file exists, completion fires during this loop.
                if (!isFileExist) {

                    DownloadRequest downloadRequest = Logger3.download(url, fontCachePath, fileName).build();
                    downloadRequest.progressListener = new MultiListener(26);
                    downloadRequest.start(new FontFileDownloadCallback(this, fileName, font, url));
                } else {
                    Logger2.log("ObFontConfigManager", " Font Already Exist " + ActivityUtils.toFileUrl(fontCachePath + "/" + fileName));
                    this.downloadedFonts.add(font);
                    this.updateDownloadCounter(true);
                }
            }

        } else if (this.fontDownloadCallback != null) {
            String errorLog = "downloadJsonFont: onError";
            Logger2.log("ObFontConfigManager", errorLog);
            callback.onError("");
            ((BillingCallback2) this.fontDownloadCallback).onError();
        }

    }

    final public ArrayList getAdvertise() {
        ArrayList advertiseList = this.advertiseList;
        // The list is built only when it is null or empty: advertiseJson is parsed into one
        // ObAdsAdvertise and added. With empty JSON the list stays empty, so parsing is tried
        // again on the next call.
        if (advertiseList == null || advertiseList.size() <= 0) {
            if (this.advertiseList == null) {
                this.advertiseList = new ArrayList();
            }

            String advertiseJson = this.advertiseJson;
            if (advertiseJson != null && !advertiseJson.isEmpty()) {
                ObAdsAdvertise advertiseItem = this.getGson().fromJson(advertiseJson, ObAdsAdvertise.class);
                if (advertiseItem != null) {
                    Logger2.logInfo("ObFontConfigManager", "getAdvertise: ads" + advertiseItem.toString());
                    this.advertiseList.add(advertiseItem);
                }
            }

            return this.advertiseList;
        } else {
            return this.advertiseList;
        }
    }

    final public FontResponse getCachedFontData() {
        Gson gson = this.getGson();
        String fontListJson = ObFontSessionManager.getSecondaryInstance().getFontListJson();
        // Returns whatever Gson yields for the JSON currently stored by ObFontSessionManager.
        FontResponse fontResponse = gson.fromJson(fontListJson, FontResponse.class);
        return fontResponse;
    }

    /**
     * The AssetManager from the first context passed is kept and returned on every later call,
     * whatever context is given.
     */
    final public AssetManager getAssetManager(Context context) {
        if (assetManager == null) {
            assetManager = context.getAssets();
        }
        return this.assetManager;
    }

    final public Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Only fields marked @Expose are read or written, and NaN or infinite floats are
            // allowed when serializing.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues();
            this.gson = gsonBuilder.create();
        }
        return gson;
    }

    final public void syncDeletedFonts() {
        String apiUrl = ObFontConfigManager.getInstance().deletedFontApiUrl;
        String token = ObFontConfigManager.getInstance().authToken;
        // Does nothing without an auth token. The body carries the last sync time stored under
        // "ob_deleted_font_sync_time" (default "0") and goes out with a Bearer header.
        if (token != null && token.length() != 0) {
            TemplateSearchParams templateSearchParams = new TemplateSearchParams();
            String lastSyncTime = ObFontSessionManager.getSecondaryInstance().prefs.getString("ob_deleted_font_sync_time", "0");
            templateSearchParams.setLastSyncTime(lastSyncTime);

            Gson gson = this.getGson();
            String requestJson = gson.toJson(templateSearchParams, TemplateSearchParams.class);
            Logger2.logInfo("ObFontConfigManager", "API_TO_CALL: " + apiUrl + "\tRequest: \n" + requestJson);
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            Request request = new GsonRequest2(apiUrl, requestJson, SyncDataResponse.class, headers, new SyncSuccessListener(this), new SyncErrorListener(this));
            if (ActivityUtils.isValidContext(context)) {
                request.setShouldCache(false);
                // The request skips the cache and allows a 60-second timeout, one retry and a
                // backoff multiplier of 1. It is queued only when context passes isValidContext.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                TaggedHolder2.getInstance(context.getApplicationContext()).addRequest(request);
            }

        }
    }

    /**
     * Each outcome raises attemptCount, and successes also raise successCount. When every font
     * succeeds, the offline family is merged and onComplete fires. When the last attempt arrives
     * with any failure and a callback is set, the merge still runs and onError is called with
     * errorMessage, then with no arguments. For example, total 3 with results true, false, true
     * ends at success 2 and attempts 3, so the error path runs.
     */
    final public void updateDownloadCounter(boolean isSuccess) {
        if (isSuccess) {
            ++this.successCount;
            if (this.totalCount == this.successCount) {
                String logMessage = "FontFamily Downloading Completed.";
                Logger2.logInfo("ObFontConfigManager", logMessage);
                this.addOfflineFontFamily();
                if (this.fontDownloadCallback != null) {
                    ((BillingCallback2) this.fontDownloadCallback).onComplete();
                }
            }
        }

        ++this.attemptCount;
        if (this.attemptCount == this.totalCount && this.totalCount != this.successCount && this.fontDownloadCallback != null) {
            String logMessage = "updateDownloadCounter: onError";
            Logger2.logInfo("ObFontConfigManager", logMessage);
            this.addOfflineFontFamily();
            ((BillingCallback2) this.fontDownloadCallback).onError(this.errorMessage);
            ((BillingCallback2) this.fontDownloadCallback).onError();
        }

    }

    /**
     * Returns early if the cached list, its data or its family list is missing, or if
     * LayoutUtils.countFontFamilies gives zero or less. Downloaded fonts with a URL are pointed at
     * their cached file. They are then merged into the offline family if it exists, or placed in a
     * newly appended one, and the result is saved back as JSON.
     */
    final public void addOfflineFontFamily() {
        final String fontListJson = ObFontSessionManager.getSecondaryInstance().getFontListJson();
        final FontResponse fontResponse = this.getGson().fromJson(fontListJson, FontResponse.class);
        if (fontResponse == null || fontResponse.getData() == null || fontResponse.getData().getFontFamily() == null) return;

        final int counter = LayoutUtils.countFontFamilies(fontResponse);
        if (counter <= 0) return;

        boolean condition = false;
        ArrayList arrayList = new ArrayList();
        ArrayList fontsList = this.downloadedFonts;
        if (fontsList != null && fontsList.size() > 0) {

            ArrayList fontItems = fontsList;
            for (final Iterator downloadedIterator = fontItems.iterator(); downloadedIterator.hasNext(); ) {
                FontInfo font = (FontInfo) downloadedIterator.next();
                // Fonts without a URL are left out of the merge.
                if (font.getFontUrl() != null && !font.getFontUrl().equals("")) {
                    String filePath = font.getFontFile();
                    String savedPath = ActivityUtils.toFileUrl(fontCachePath + "/" + filePath);
                    // This changes the FontInfo objects in downloadedFonts themselves, not copies.
                    font.setFontUrl(savedPath);
                    arrayList.add(font);
                }
            }
        }

        // 17122018 is the catalog id of the offline font family
        for (Iterator familyIterator = fontResponse.getData().getFontFamily().iterator(); familyIterator.hasNext(); ) {

            FontFamily2 family = (FontFamily2) familyIterator.next();
            if (family.getCatalogId().intValue() == 17122018) {
                condition = true;

                Iterator fontIterator = arrayList.iterator();
                label73:
                while (fontIterator.hasNext()) {
                    FontInfo font = (FontInfo) fontIterator.next();
                    Iterator existingFontIterator = family.getFontList().iterator();
                    while (existingFontIterator.hasNext()) {
                        FontInfo existingFont = (FontInfo) existingFontIterator.next();
                        // Matching is by file name. A match skips to the next downloaded font, so
                        // a font already in the family is not added twice.
                        if (font.getFontFile().equals(existingFont.getFontFile())) {
                            continue label73;
                        }
                    }

                    // Each new font goes to the front of the family, and the JSON is saved after
                    // every insert as well as once more at the end.
                    family.getFontList().add(0, font);
                    Gson gson = this.getGson();
                    String updatedJson = gson.toJson(fontResponse);
                    ObFontSessionManager.getSecondaryInstance().setFontListJson(updatedJson);
                }
                // Only the first family with the offline catalog id receives fonts.
                break;
            }
        }

        if (!condition) {
            FontFamily2 offlineFamily = new FontFamily2();
            offlineFamily.setCatalogId(17122018);
            offlineFamily.setName(getInstance().offlineFamilyName);
            // The new family is marked free (1) with isOffline 0. It holds the collected fonts,
            // which may be none.
            offlineFamily.setIsFree(1);
            offlineFamily.setIsOffline(0);

            offlineFamily.setFontList(arrayList);

            fontResponse.getData().getFontFamily().add(offlineFamily);
        }

        String successJson = this.getGson().toJson(fontResponse);
        ObFontSessionManager.getSecondaryInstance().setFontListJson(successJson);
    }
}
