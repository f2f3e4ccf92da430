/*
 * Shows a horizontal font list built from the font-list JSON that ObFontSessionManager holds.
 * Brand header, sub-header and body fonts come first, then a null separator. onResume and
 * onActivityResult compare that JSON with selectedFontJson and call buildFontList. buildFontList
 * refills fontItems in place, because the adapter holds the same list, and hands the list to a
 * background task. fetchFontFamilies starts a second background task. The select button opens the
 * font picker, and its result path is turned by loadTypeface into a cached Typeface for
 * targetFragment. releaseResources cancels both tasks and drops the cache and JSON; it runs from
 * both onDestroy and onDetach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * It listens for clicks on the select-new-font button. onViewCreated also stores this same
 * instance as ObFontConfigManager's listener.
 */
public class FontListFragment
extends BaseFragment3
implements View.OnClickListener,
ActivityCallback {
    public static String selectedFontUrl;

    public Activity hostActivity;
    public RelativeLayout selectNewFontButton;
    public RecyclerView fontListView;
    /**
     * This receives chosen fonts. onActivityResult casts it to StickerSelectListener, and it is
     * set as the adapter's listener. While it is null, picked fonts are not forwarded from
     * onActivityResult.
     */
    public androidx.fragment.app.Fragment targetFragment;
    /**
     * This is static, so every instance shares it. fetchFontFamilies starts a load whenever it
     * differs from ViewDefaults.label.
     */
    public static String lastRequestKey = "";
    /**
     * It exists only between onViewCreated and onDestroyView, and buildFontList does nothing while
     * it is null.
     */
    public FontListAdapter fontAdapter;
    /**
     * At most one list task and one load task are kept. Starting a new one cancels the previous
     * one, and releaseResources cancels both.
     */
    public BackgroundTask fontListTask;
    public BackgroundTask fontLoadTask;
    public BrandJsonList brandFonts;
    /**
     * This is the same list instance the adapter was built with, so it is only ever changed in
     * place. Null entries mark the end of the brand block and the end of the list.
     */
    public final ArrayList<FontFamily2> fontItems = new ArrayList();
    public HashMap<String, Typeface> typefaceCache = new HashMap();
    /**
     * These are the font URLs of remote families whose name also appears in the offline list.
     * buildFontList clears and refills them on every run.
     */
    public final ArrayList<String> loadedFontUrls = new ArrayList();
    /**
     * This is the JSON the list was last built from. It is empty before the first build and null
     * after releaseResources. In both cases onResume rebuilds once the session JSON is non-empty.
     */
    public String selectedFontJson = "";
    /**
     * The number of brand entries ahead of the first null separator, from zero to three.
     */
    public int brandFontCount = 0;
    /**
     * It holds AppUtils2.isTablet for the attached context, and onConfigurationChanged refreshes
     * the adapter only when it is true.
     */
    public boolean isCompactScreen = false;

    /**
     * Stores the session token in the state store
     */
    @Override
    public final void onMessage(String input) {
        StateStoreHost.getInstance().setSessionToken(input);
    }

    /**
     * Opens the purchase flow with the given extra parameters
     */
    @Override
    public final void onAction(AppActivity activity, String fontFamilyName, String fontFamilyId) {
        // It returns silently when the host is gone or the fragment is detached, so no purchase
        // screen opens from a detached fragment.
        if (!this.isUiReady()) {
            return;
        }
        KeyboardUtils.hideKeyboard(activity);
        String tag = "editor_font_screen";
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "font");
        // Each extra parameter is added only when it is non-null and non-empty, so the bundle may
        // carry neither, one or both of them.
        if (fontFamilyName != null && !fontFamilyName.isEmpty()) {
            bundle.putString("extra_parameter_1", fontFamilyName);
        }
        if (fontFamilyId != null && !fontFamilyId.isEmpty()) {
            bundle.putString("extra_parameter_2", fontFamilyId);
        }
        bundle.putString("screen_name", tag);
        // The same bundle goes both to the placement flow and to the DeferredBundleTask.
        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new DeferredBundleTask(activity, bundle, 0));
    }

    /**
     * Shows a delayed message; the banner view is left out when ads are removed
     */
    @Override
    public final void onTransition(Activity activity, View view, View bannerView, String label) {
        // Nothing is shown when the activity is no longer alive, when the fragment is detached, or
        // when there is no anchor view.
        if (!AppUtils2.isContextAlive(activity) || !this.isAdded() || view == null) {
            return;
        }
        boolean isAdOrPurchased = StateStoreHost.getInstance().isPurchasedAdFree();
        if (isAdOrPurchased) {
            bannerView = null;
        }
        MessageType messageType = MessageType.DEFAULT;
        AppUtils2.showToastDelayed(messageType, activity, view, bannerView, label);
    }

    /**
     * This runs from both onDestroy and onDetach. Every step checks for null first, so the second
     * call finds everything already released and changes nothing.
     */
    public final void releaseResources() {
        if (this.fontListTask != null) {
            this.fontListTask.cancel();
            this.fontListTask = null;
        }
        if (this.fontLoadTask != null) {
            this.fontLoadTask.cancel();
            this.fontLoadTask = null;
        }
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
        if (this.typefaceCache != null) {
            this.typefaceCache.clear();
            this.typefaceCache = null;
        }
        if (this.selectedFontJson != null) {
            // Nulling the JSON makes onResume treat the next session JSON as new and rebuild the
            // list.
            this.selectedFontJson = null;
        }
    }

    /**
     * Loads and caches typeface by path
     */
    public final Typeface loadTypeface(String fontPath) {
        try {
            // A null or empty path skips straight to Typeface.DEFAULT.
            if (fontPath != null && !fontPath.isEmpty()) {
                Typeface typeface = null;
                // A cache hit returns the stored instance. The size check only skips the lookup
                // when the map is empty.
                if (this.typefaceCache != null && this.typefaceCache.size() > 0 && (typeface = this.typefaceCache.get(fontPath)) != null) {
                    return typeface;
                }
                if (fontPath.startsWith("fonts/")) {
                    typeface = Typeface.create(Typeface.createFromAsset(this.hostActivity.getAssets(), fontPath), Typeface.NORMAL);
                } else {
                    String filePath = fontPath.replace("file://", "");
                    typeface = Typeface.create(Typeface.createFromFile(filePath), Typeface.NORMAL);
                }
                if (typeface != null) {
                    if (this.typefaceCache != null) {
                        this.typefaceCache.put(fontPath, typeface);
                    }
                    return typeface;
                }
            }
            return Typeface.DEFAULT;
        }
        catch (Throwable fontFamily) {
            fontFamily.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /**
     * Build font list with brand fonts and status data
     */
    public final void buildFontList() {
        // The list needs both a JSON string and an adapter. On the first view creation
        // selectedFontJson is still empty, so the first real build comes from onResume.
        if (this.selectedFontJson == null || this.selectedFontJson.isEmpty() || this.fontAdapter == null) {
            return;
        }
        FontResponse fontResponse = ObFontConfigManager.getInstance().getGson().fromJson(this.selectedFontJson, FontResponse.class);
        // The offline JSON is the second source, and its family names decide which remote families
        // are shown.
        FontResponse secondaryFontResponse = ObFontConfigManager.getInstance().getGson().fromJson(ObFontConfigManager.getInstance().offlineFontJson, FontResponse.class);
        String brandDataJson = "";
        // When the selected JSON has no families, the current list and the adapter are left
        // untouched.
        if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && LayoutUtils.getFontFamilyCount(fontResponse) > 0) {
            ArrayList fontFamilyList = new ArrayList(fontResponse.getData().getFontFamily());
            int oldListSize = this.fontItems.size();
            this.fontItems.clear();
            this.loadedFontUrls.clear();
            // The removal is reported with the old size before any entry is added back. For
            // example, 12 old items are reported as 12 removed starting at position 0.
            this.fontAdapter.notifyItemRangeRemoved(0, oldListSize);
            brandDataJson = StateStoreHost.getInstance().getBrandData();
            if (brandDataJson != null && !brandDataJson.isEmpty()) {
                // Each brand slot is skipped when its path is empty, or when it equals the default
                // roboto asset for that slot, ignoring case. The defaults are bold for the header,
                // regular for the sub-header and light for the body.
                String fontName = "fonts/roboto_bold.ttf";
                this.brandFonts = ObFontConfigManager.getInstance().getGson().fromJson(brandDataJson, BrandJsonList.class);
                if (this.brandFonts != null && this.brandFonts.getBrandHeaderFontPath() != null && !this.brandFonts.getBrandHeaderFontPath().isEmpty() && !this.brandFonts.getBrandHeaderFontPath().equalsIgnoreCase(fontName)) {
                    FontFamily2 fontFamilyItem = new FontFamily2();
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(this.brandFonts.getBrandHeaderFontPath());
                    fontInfo.setFontFile(this.brandFonts.getBrandHeaderFontPath());
                    fontInfo.setFontName("Header");
                    ArrayList<FontInfo> fontList = new ArrayList<FontInfo>();
                    fontList.add(fontInfo);
                    fontFamilyItem.setFontList(fontList);
                    this.fontItems.add(fontFamilyItem);
                }
                if (this.brandFonts != null && this.brandFonts.getBrandSubHeaderFontPath() != null && !this.brandFonts.getBrandSubHeaderFontPath().isEmpty() && !this.brandFonts.getBrandSubHeaderFontPath().equalsIgnoreCase("fonts/roboto_regular.ttf")) {
                    FontFamily2 fontFamilyItem = new FontFamily2();
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(this.brandFonts.getBrandSubHeaderFontPath());
                    fontInfo.setFontFile(this.brandFonts.getBrandSubHeaderFontPath());
                    fontInfo.setFontName("Sub-Header");
                    ArrayList<FontInfo> fontList = new ArrayList<FontInfo>();
                    fontList.add(fontInfo);
                    fontFamilyItem.setFontList(fontList);
                    this.fontItems.add(fontFamilyItem);
                }
                if (this.brandFonts != null && this.brandFonts.getBrandBodyFontPath() != null && !this.brandFonts.getBrandBodyFontPath().isEmpty() && !this.brandFonts.getBrandBodyFontPath().equalsIgnoreCase("fonts/roboto_light.ttf")) {
                    FontFamily2 fontFamilyItem = new FontFamily2();
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(this.brandFonts.getBrandBodyFontPath());
                    fontInfo.setFontFile(this.brandFonts.getBrandBodyFontPath());
                    fontInfo.setFontName("Body");
                    ArrayList<FontInfo> fontList = new ArrayList<FontInfo>();
                    fontList.add(fontInfo);
                    fontFamilyItem.setFontList(fontList);
                    this.fontItems.add(fontFamilyItem);
                }
                // The separator is added only after at least one brand entry. With Header and Body
                // set, the list starts Header, Body, null and brandFontCount is 2.
                if (this.fontItems.size() > 0) {
                    this.brandFontCount = this.fontItems.size();
                    this.fontItems.add(null);
                }
            }
            // Primary families are appended only when the offline (bundled) list parses with families.
            // Otherwise the list holds just the brand entries and the trailing null.
            if (secondaryFontResponse != null && secondaryFontResponse.getData() != null && secondaryFontResponse.getData().getFontFamily() != null && LayoutUtils.getFontFamilyCount(secondaryFontResponse) > 0) {
                ArrayList secondaryFontFamilyList = new ArrayList(secondaryFontResponse.getData().getFontFamily());
                if (fontFamilyList.size() > 0) {
                    for (int i = 0; i < fontFamilyList.size(); ++i) {
                        FontFamily2 familyItem = (FontFamily2)fontFamilyList.get(i);
                        String familyName = familyItem.getName();
                        // Remote families without a name are dropped.
                        if (familyName == null || familyName.isEmpty()) continue;
                        if (secondaryFontFamilyList.size() > 0) {
                            Iterator iterator2 = secondaryFontFamilyList.iterator();
                            boolean nameMatched = false;
                            // Every offline family with the same name adds all of its font URLs to
                            // loadedFontUrls.
                            while (iterator2.hasNext()) {
                                FontFamily2 secondaryItem = (FontFamily2)iterator2.next();
                                String secondaryName = secondaryItem.getName();
                                if (secondaryName == null || secondaryName.isEmpty()) continue;
                                if (!familyName.equals(secondaryName)) {
                                    continue;
                                }
                                nameMatched = true;
                                if (this.loadedFontUrls == null) continue;
                                Iterator iterator3 = secondaryItem.getFontList().iterator();
                                while (iterator3.hasNext()) {
                                    FontInfo fontInfo = (FontInfo)iterator3.next();
                                    this.loadedFontUrls.add(fontInfo.getFontUrl());
                                }
                            }
                            // A remote family is listed only when no offline family shares its
                            // name. For example, remote A, B, C against offline B adds A and C,
                            // while B's URLs go to loadedFontUrls.
                            if (!nameMatched) {
                                // The family is fetched again by index i through LayoutUtils from
                                // fontResponse.
                                this.fontItems.add((FontFamily2)LayoutUtils.getFontFamilyAt(fontResponse, i));
                            }
                            continue;
                        }
                        // This is reached only when the offline family list is empty. In that case
                        // every named remote family is added.
                        this.fontItems.add((FontFamily2)LayoutUtils.getFontFamilyAt(fontResponse, i));
                    }
                }
            }
            // The closing null is always appended, so the list ends in null even when no family
            // was added.
            this.fontItems.add(null);
            try {
                EmojiEditTextDelegate bgDeferredFontRunnable = new EmojiEditTextDelegate(this, 10, this.fontItems, false);
                CallbackHolder mTextPostCallback = new CallbackHolder(this, 29);
                // Any running list task is cancelled before the new task replaces it.
                if (this.fontListTask != null) {
                    this.fontListTask.cancel();
                }
                BackgroundTask task = new BackgroundTask();
                task.onStart = bgDeferredFontRunnable;
                task.onFinish = mTextPostCallback;
                this.fontListTask = task;
                this.fontListTask.start();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Checks if the host activity is valid and the fragment is added
     */
    public final boolean isUiReady() {
        // This uses the inherited activity field, not hostActivity, so it does not depend on
        // hostActivity, which releaseResources clears.
        return AppUtils2.isContextAlive(this.activity) && this.isAdded();
    }

    @Override
    public final void onActivityResult(int rqCode, int resultCode, Intent data) {
        super.onActivityResult(rqCode, resultCode, data);
        // It acts only on a result with these request and result codes that carries both FONT_PATH
        // and FONT_FAMILY_ID.
        if (rqCode == 1712 && resultCode == 31122018 && data != null && data.hasExtra("FONT_PATH") && data.hasExtra("FONT_FAMILY_ID")) {
            ObFontConfigManager.getInstance().getClass();
            String updatedFontJson = ObFontSessionManager.getSecondaryInstance().getFontListJson();
            String fontPath = data.getStringExtra("FONT_PATH");
            // The picked path is forwarded as item 0 together with its typeface. targetFragment
            // must implement StickerSelectListener, or the cast throws.
            if (this.targetFragment != null) {
                Typeface typeface = this.loadTypeface(fontPath);
                ((StickerSelectListener)this.targetFragment).onFontSelected(0, fontPath, typeface);
            }
            // A changed, non-empty session JSON is rebuilt locally. Otherwise, including when
            // selectedFontJson is null, a forced fetch runs instead.
            if (!updatedFontJson.isEmpty() && this.selectedFontJson != null && !this.selectedFontJson.equals(updatedFontJson)) {
                this.selectedFontJson = updatedFontJson;
                this.buildFontList();
            } else {
                this.fetchFontFamilies(true);
            }
            data.getIntExtra("FONT_FAMILY_ID", -1);
        }
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        this.isCompactScreen = AppUtils2.isTablet(activity);
        this.hostActivity = this.activity;
    }

    @Override
    public final void onClick(View view) {
        // It acts only on the select-new-font button and only while the UI is ready. The keyboard
        // is hidden before the picker opens.
        if (view.getId() == R.id.btnSelectNewFont && this.isUiReady()) {
            KeyboardUtils.hideKeyboardFrom(this.hostActivity, this.selectNewFontButton);
            ObFontConfigManager.getInstance().getClass();
            ObFontConfigManager.launchFontPicker(null, this);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        FontListAdapter fontListAdapter;
        super.onConfigurationChanged(config);
        if (this.isUiReady() && this.isCompactScreen && (fontListAdapter = this.fontAdapter) != null) {
            FontListAdapter.refresh(fontListAdapter);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bundle.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.text_font_list_new, parent, false);
        this.selectNewFontButton = (RelativeLayout)view.findViewById(R.id.btnSelectNewFont);
        this.fontListView = (RecyclerView)view.findViewById(R.id.listAllFontFamily);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and clearing its listener releases the old views. fontItems
        // survives, so a recreated view builds a new adapter over the same list.
        if (this.fontListView != null) {
            this.fontListView.setAdapter(null);
            this.fontListView = null;
        }
        if (this.fontAdapter != null) {
            this.fontAdapter.listener = null;
            this.fontAdapter = null;
        }
        if (this.selectNewFontButton != null) {
            this.selectNewFontButton.setOnClickListener(null);
            this.selectNewFontButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ObFontConfigManager.getInstance().getClass();
        String updatedFontJson = ObFontSessionManager.getSecondaryInstance().getFontListJson();
        if (!updatedFontJson.isEmpty()) {
            // It rebuilds when the session JSON is non-empty and either differs from
            // selectedFontJson or selectedFontJson is null. An identical JSON leaves the list as
            // it is.
            if (this.selectedFontJson != null && !this.selectedFontJson.equals(updatedFontJson)) {
                this.selectedFontJson = updatedFontJson;
                this.buildFontList();
            } else if (this.selectedFontJson == null) {
                this.selectedFontJson = updatedFontJson;
                this.buildFontList();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.selectNewFontButton != null) {
            this.selectNewFontButton.setOnClickListener(this);
        }
        // The list scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.fontListView.setLayoutManager(layoutManager);
        // The adapter is created only while the UI is ready. Otherwise fontAdapter stays null and
        // buildFontList below returns at once.
        if (this.isUiReady() && this.fontItems != null && this.fontListView != null) {
            this.fontAdapter = new FontListAdapter(this, this.hostActivity, this.fontItems, this.fontListView);
            // The adapter reports font choices to targetFragment directly.
            this.fontAdapter.listener = this.targetFragment;
            this.fontListView.setAdapter(this.fontAdapter);
        }
        String sessionToken = StateStoreHost.getInstance().getSessionToken();
        ObFontConfigManager.getInstance().authToken = sessionToken;
        // Stores configuration state in ObFontConfigManager
        ObFontConfigManager.getInstance().listener = this;
        ObFontConfigManager.getInstance().trialFlag = Boolean.TRUE;
        // The picker's purchase flag follows the ad-free purchase state.
        ObFontConfigManager.getInstance().isPurchased = StateStoreHost.getInstance().isPurchasedAdFree();
        ObFontConfigManager.getInstance().showAds = false;
        ObFontConfigManager.getInstance().fontsLoaded = true;
        // This builds at once only when selectedFontJson is already filled, as when the view is
        // recreated. Otherwise onResume does the first build.
        this.buildFontList();
    }

    /**
     * Starts the font load task when forced or when the cached state is stale
     */
    public final void fetchFontFamilies(boolean forceReload) {
        try {
            // A load runs when lastRequestKey differs from ViewDefaults.label, when it is forced,
            // or when ViewDefaults.enabled is set. enabled is cleared first, so that flag triggers
            // only one load.
            if (!FontListFragment.lastRequestKey.equals(ViewDefaults.label) || forceReload || ViewDefaults.enabled) {
                ViewDefaults.enabled = false;
                TaggedDelegate loadRunnable = new TaggedDelegate(this, 26);
                TaggedHolder loadCallback = new TaggedHolder(this, 22);
                // Any running load task is cancelled before it is replaced.
                if (this.fontLoadTask != null) {
                    this.fontLoadTask.cancel();
                }
                BackgroundTask task = new BackgroundTask();
                task.onStart = loadRunnable;
                task.onFinish = loadCallback;
                this.fontLoadTask = task;
                task.start();
            }
        }
        catch (Throwable th) {
            // A failure while starting the load is printed and swallowed, so callers such as
            // setUserVisibleHint never see it.
            th.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-forced fetch is tried each time the fragment becomes visible, and
        // fetchFontFamilies decides whether it actually runs.
        if (isVisibleToUser) {
            this.fetchFontFamilies(false);
        }
    }
}
