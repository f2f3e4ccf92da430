/*
 * Fragment that lists downloaded font families. It reads the font list JSON from the session
 * manager's secondary instance, or, when that is empty, from the bundled "ob_font_json.json" file.
 * It parses the JSON with Gson and drops every family whose name also appears in the offline font
 * JSON. The survivors fill downloadedFamilies, which is the adapter's item list, and the parallel
 * downloadedFontItems list; generateTypeFaces then starts a background task on them. A saved sort
 * preference (0, 1 or 2) decides which callback receives a re-fetched list and which popup option
 * is highlighted. View references are dropped in onDestroyView and the remaining state in
 * releaseResources, which runs from both onDetach and onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class FontDownloadFragment extends BaseObFontFragment implements View.OnClickListener {

    /**
     * Log tag used by every Logger2 call in this class.
     */
    public static String TAG = "ObFontDownloadFragment";
    public EditText searchIP;
    public Activity activity;
    public PopupWindow sortPopup;
    public RecyclerView listView;
    public CardView layFilterList;
    public TextView txtOpDefault;
    public TextView txtOpSortAZ;
    public TextView txtOpSortZA;
    public RelativeLayout rootView;
    public FileUtils2 progressDialog;
    public SwipeRefreshLayout swipeRefresh;
    public SwipeTouchHelper swipeTouchHelper;
    public Handler handlerPost, handlerCallback;
    public RelativeLayout emptyView, errorView;
    public ImageView imageViewClearSearchText;
    /**
     * Built in onCreate with ids 0 and 1. visibleTask is posted when the fragment becomes visible,
     * and both are removed from their handlers in releaseResources.
     */
    public DeferredUpdateTask visibleTask, removeTask;
    /**
     * This same list object becomes adapter.items in onViewCreated, so clearing or adding here
     * changes what the adapter shows. The adapter is told about removals explicitly.
     */
    public ArrayList downloadedFamilies = new ArrayList<>();
    public FontListAdapter adapter;

    public FontDataResponse fontDataResponse = new FontDataResponse();
    public FontResponse fontResponse = new FontResponse();
    /**
     * Holds the last JSON string passed to parseFontJson.
     */
    public String cachedString = "";
    public ProgressBar errorProgressBar;
    /**
     * Lets fetchDownloadedFamilies run only on the first onViewCreated. A recreated view reuses
     * the lists already loaded.
     */
    public boolean firstLoad = true;

    public FontInfo fontDetails = null;
    /**
     * Holds a ViewIds.txt_op_* view id, not the 0/1/2 value stored in preferences;
     * applySavedFilter maps one to the other.
     */
    public int mSelectedFilter = 0;

    public ArrayList alGetAdapterList = new ArrayList<>();

    public String textSearched = "";



    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // baseActivity was just set by super.onAttach, and only when the context is the host type
        // expected for this device, so activity may be null.
        activity = baseActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity captured in onAttach, which the fragment lifecycle runs before
        // onCreate.
        progressDialog = new FileUtils2(activity);
        // Creates handlerCallback eagerly, so releaseResources has a handler from which to remove
        // removeTask.
        getCallbackHandler();
        ObFontConfigManager.getInstance();

        handlerPost = new Handler();
        visibleTask = new DeferredUpdateTask(this, 0);
        removeTask = new DeferredUpdateTask(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(FontLayouts.ob_font_download_fragment, container, false);
        rootView = inflate.findViewById(ViewIds.rootRelativeParentView);
        swipeRefresh = inflate.findViewById(ViewIds.swipeRefresh_searchTag);
        // The pull gesture is disabled, but the refresh indicator is still shown and hidden in
        // code through setRefreshing.
        swipeRefresh.setEnabled(false);

        listView = inflate.findViewById(ViewIds.listDownloadFont);
        imageViewClearSearchText = inflate.findViewById(ViewIds.btnClearSearch);
        layFilterList = inflate.findViewById(ViewIds.layFilterList);
        searchIP = inflate.findViewById(ViewIds.searchIP);
        errorView = inflate.findViewById(ViewIds.errorView);
        emptyView = inflate.findViewById(ViewIds.emptyView);
        errorProgressBar = inflate.findViewById(ViewIds.errorProgressBar);
        TextView labelError = inflate.findViewById(ViewIds.labelError);
        // The error label's format string receives the app name as its argument.
        labelError.setText(String.format(getString(FontStrings.ob_font_err_error_list), getString(FontStrings.app_name)));
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(ResourceCompat.getColor(activity, FontColors.obFontColorStart), ResourceCompat.getColor(activity, FontColors.colorAccent), ResourceCompat.getColor(activity, FontColors.obFontColorEnd));
            swipeRefresh.setOnRefreshListener(new ResponseCallbackAdapter(this)::onRetry);
        }

        if (errorView != null) {
            errorView.setOnClickListener(new FilterPopupClickListener(this, 0));
        }

        if (imageViewClearSearchText != null) {
            imageViewClearSearchText.setOnClickListener(this);
        }

        //set data and list adapter
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FontListAdapter();
        adapter.isGetFilteredList = false;
        adapter.previewLoader = new FontPreviewLoader();
        adapter.activity = activity;
        // The adapter shares downloadedFamilies rather than a copy, and isGetFilteredList starts
        // false, so the full list is shown.
        adapter.items = downloadedFamilies;
        // The touch helper wraps a ReorderTouchCallback built with the adapter and the value 2,
        // and is attached to the list.
        swipeTouchHelper = new SwipeTouchHelper(new ReorderTouchCallback(adapter, 2));
        swipeTouchHelper.attachToRecyclerView(listView);
        adapter.dragListener = new ViewDataWrapper(this);
        adapter.callback = new FontSearchCallback(this);
        if (listView != null) {
            listView.setAdapter(adapter);
        }

        // firstLoad is cleared before fetching, so a later recreation of the view does not trigger
        // a second initial load.
        if (firstLoad) {
            firstLoad = false;
            fetchDownloadedFamilies();
        }

        // Runs on every view creation, so the saved sort is re-applied each time the view is
        // rebuilt.
        applySavedFilter();

        if (searchIP != null && textSearched != null) {
            searchIP.addTextChangedListener(new SearchTextWatcher(this, 9));
        }
        if (layFilterList != null) {
            layFilterList.setOnClickListener(new FilterPopupClickListener(this, 1));
        }
    }

    /**
     * Does nothing when the search field is missing or already empty. Otherwise it empties the
     * field and textSearched, shows the list, hides the empty view and takes the adapter out of
     * filtered mode.
     */
    public final void clearSearchTextAndShowDefaultFontList() {
        if (searchIP != null) {
            if (!searchIP.getText().toString().isEmpty()) {
                searchIP.setText("");
                textSearched = "";

                if ((emptyView != null) && (listView != null)) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                if (adapter != null) {
                    adapter.isGetFilteredList = false;
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ViewIds.btnClearSearch) {
            clearSearchTextAndShowDefaultFontList();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns at once if the activity is no longer valid. An open sort popup is dismissed only
        // when the UI can still be updated.
        if (!ActivityUtils.isValidActivity(activity)) return;
        if (ActivityUtils.canUpdateUi(activity)) {
            if (sortPopup != null) {
                sortPopup.dismiss();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.w(TAG, "onPause: Call.");

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posting needs both handlerPost and visibleTask; releaseResources nulls them, so after
        // release a visible hint posts nothing.
        if (isVisibleToUser) {
            if (handlerPost != null && visibleTask != null) {
                handlerPost.post(visibleTask);
            }
        }
    }

    /**
     * The list is given to an EmojiEditTextDelegate (id 15, flag false) as the task's start step,
     * and a ViewDataWrapper for this fragment runs as its finish step.
     */
    public final void generateTypeFaces(final ArrayList alFamilies) {
        Logger2.w(TAG, "generateTypeFaces: Start");

        BackgroundTask taskRunner = new BackgroundTask();
        EmojiEditTextDelegate sendData = new EmojiEditTextDelegate(this, 15, alFamilies, false);
        ViewDataWrapper callback = new ViewDataWrapper(this);
        taskRunner.onStart = sendData;
        taskRunner.onFinish = callback;
        taskRunner.start();

        Logger2.w(TAG, "generateTypeFaces: End");
    }

    /**
     * Needs a valid activity and a search field, because the keyboard is hidden using that field's
     * window token.
     */
    public static void hideKeyboard(FontDownloadFragment fragment) {
        if (ActivityUtils.isValidActivity(fragment.activity) && fragment.searchIP != null) {
            ((InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(fragment.searchIP.getWindowToken(), 0);
        }
    }

    public static Typeface getTypeFace(FontDownloadFragment fragment, FontFamily2 fontFamily) {
        Typeface typeface;
        try {
            if (fontFamily.getFontList() != null && !fontFamily.getFontList().isEmpty() && fontFamily.getFontList().get(0) != null) {
                // Offline fonts are bundled in the assets, the others are read from storage.
                if (fontFamily.getIsOffline().intValue() == 1) {
                    typeface = Typeface.createFromAsset(ObFontConfigManager.getInstance().getAssetManager(fragment.activity), fontFamily.getFontList().get(0).getFontUrl());
                } else {
                    Logger2.w(TAG, "getTypeFace: 3");
                    typeface = Typeface.createFromFile(fontFamily.getFontList().get(0).getFontUrl()
                            .replace("file://", ""));
                }
            } else {
                Logger2.w(TAG, "getTypeFace: 4");
                typeface = Typeface.DEFAULT;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }

    /**
     * Puts the font object, its URL as "FONT_PATH" and its catalog id into the result intent. It
     * then sets result code 31122018 on the host and finishes it, so activity must still be set.
     */
    public final void returnSelectedFont(FontInfo fontInfo) {
        Logger2.w(TAG, "setResultForDataPass: ");

        Intent intent = new Intent();
        String fontPath = fontInfo.getFontUrl();
        intent.putExtra("OB_FONT", fontInfo);
        intent.putExtra("FONT_PATH", fontPath);
        intent.putExtra("FONT_FAMILY_ID", fontInfo.getCatalogId());
        // The code passed to setResult is the fixed value 31122018.
        activity.setResult(31122018, intent);
        activity.finish();
    }

    /**
     * Reloads the offline list on each call. With a non-empty response it records the old row
     * count before clearing both lists, so the adapter can be told those rows were removed. It
     * then refills them with families not found offline. For example, response [A, B, C] with
     * offline [B] leaves [A, C]. An empty or missing response only updates the empty view. Either
     * way the spinner stops and the session refresh flag is set to false.
     */
    public final void applyDownloadedFamilies(FontResponse response) {
        FontResponse fontResponse = this.parseFontJson(ObFontConfigManager.getInstance().offlineFontJson);
        Logger2.w(TAG, "setAllDownloadedFamilies: ");
        if (response != null && response.getData() != null && response.getData().getFontFamily() != null && !response.getData().getFontFamily().isEmpty() && this.downloadedFamilies != null) {
            int size = this.downloadedFamilies.size();
            if (this.downloadedFamilies != null && this.downloadedFontItems != null) {
                this.downloadedFamilies.clear();
                this.downloadedFontItems.clear();
            }

            if (this.adapter != null) {
                this.adapter.notifyItemRangeRemoved(0, size);
            }

            for (int index = 0; index < LayoutUtils.getFamilyCount(response); ++index) {
                if (!isOfflineFamily(fontResponse, ((FontFamily2) LayoutUtils.getFamilyAt(response, index)).getName())) {
                    if (this.downloadedFamilies != null && this.downloadedFontItems != null) {
                        this.downloadedFamilies.add((FontFamily2) LayoutUtils.getFamilyAt(response, index));
                        // The second list receives the entry read straight from the response data
                        // at the same index, so both lists stay in the same order.
                        this.downloadedFontItems.add((FontFamily2) response.getData().getFontFamily().get(index));
                    }
                }
            }

            this.generateTypeFaces(this.downloadedFamilies);
        } else {
            this.updateEmptyView();
        }
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(false);
        }
        ObFontSessionManager.getSecondaryInstance().setRefreshList(false);
    }

    /**
     * Needs a valid host activity. Session JSON is used when non-empty; otherwise the bundled file
     * is read and the result goes to a FamilySearchCallback.
     */
    public final void fetchDownloadedFamilies() {
        if (!ActivityUtils.isValidActivity(baseActivity)) return;
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(true);
        }
        if (!ObFontSessionManager.getSecondaryInstance().getFontListJson().isEmpty()) {
            Logger2.w(TAG, "getAllDownloadedFamilies: 1");
            this.applyDownloadedFamilies(this.parseFontJson(ObFontSessionManager.getSecondaryInstance().getFontListJson()));
        }  else {
            Logger2.w(TAG, "getAllDownloadedFamilies: 2");
            Assertions.readJsonFile(baseActivity, "ob_font_json.json", new FamilySearchCallback(this));
        }
    }

    /**
     * The empty view is shown when the list is null or empty and hidden otherwise.
     */
    public final void updateEmptyView() {
        if (this.emptyView != null) {
            if (this.downloadedFamilies != null && !this.downloadedFamilies.isEmpty()) {
                this.emptyView.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks its source the same way as fetchDownloadedFamilies but leaves the fragment's lists
     * untouched. The filtered list goes only to the listener, and onFailure is called only when
     * reading the bundled file fails.
     */
    public final void fetchSessionFontList(final FontListCallback listener) {
        Logger2.w(TAG, "getSessionFontList: ");

        if (!ObFontSessionManager.getSecondaryInstance().getFontListJson().isEmpty()) {
            listener.onListLoaded(this.filterUndownloadedFamilies(this.parseFontJson(ObFontSessionManager.getSecondaryInstance().getFontListJson())));
        } else {
            Assertions.readJsonFile(baseActivity, "ob_font_json.json", new FontCallback2() {
                // The bundled list reaches the listener filtered the same way as the session list.
                @Override
                public void onSuccess(String json) {
                    listener.onListLoaded(filterUndownloadedFamilies(parseFontJson(json)));
                }

                @Override
                public void onError(Exception error) {
                    listener.onFailure();
                }
            });
        }

    }

    /**
     * Returns a new list rather than filling the fragment's lists. Families are copied only when
     * both the response and the offline JSON have families; if the offline list is empty or
     * missing, the result is empty.
     */
    public final ArrayList filterUndownloadedFamilies(FontResponse response) {

        ArrayList<FontFamily2> alAllFontFamily = new ArrayList<>();
        FontResponse fontResponse = this.parseFontJson(ObFontConfigManager.getInstance().offlineFontJson);
        if (response != null && response.getData() != null && response.getData().getFontFamily() != null && !response.getData().getFontFamily().isEmpty()) {
            int size = alAllFontFamily.size();
            alAllFontFamily.clear();
            if (this.adapter != null) {
                this.adapter.notifyItemRangeRemoved(0, size);
            }

            if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && !fontResponse.getData().getFontFamily().isEmpty()) {
                for (int index = 0; index < LayoutUtils.getFamilyCount(response); ++index) {
                    if (!isOfflineFamily(fontResponse, ((FontFamily2) LayoutUtils.getFamilyAt(response, index)).getName())) {
                        alAllFontFamily.add((FontFamily2) LayoutUtils.getFamilyAt(response, index));
                    }
                }

            }

        }
        return alAllFontFamily;
    }

    /**
     * Returns without storing anything unless all three popup option views exist. Only the
     * matching option is set black; the colours of the other two are not changed here.
     */
    public final void highlightSortOption(int popupOption) {

        if (txtOpDefault == null) return;
        if (txtOpSortAZ == null) return;
        if (txtOpSortZA == null) return;
        mSelectedFilter = popupOption;
        if (popupOption == ViewIds.txt_op_default) {
            txtOpDefault.setTextColor(Color.BLACK);
        } else if (popupOption == ViewIds.txt_op_sort_AZ) {
            txtOpSortAZ.setTextColor(Color.BLACK);
        } else if (popupOption == ViewIds.txt_op_sort_ZA) {
            txtOpSortZA.setTextColor(Color.BLACK);
        }
    }

    public final void applySavedFilter() {
        // Preference values map 0 to default order, 1 to A-Z and 2 to Z-A. Any other value leaves
        // mSelectedFilter and the lists unchanged, and its old value is highlighted again.
        if (ObFontSessionManager.getSecondaryInstance().prefs.getInt("ob_font_search_filter", 0) == 0) {
            mSelectedFilter = ViewIds.txt_op_default;
            sortDefaultOrder();
        } else if (ObFontSessionManager.getSecondaryInstance().prefs.getInt("ob_font_search_filter", 0) == 1) {
            mSelectedFilter = ViewIds.txt_op_sort_AZ;
            try {
                // downloadedFontItems is emptied before the session list is fetched. The A-Z case
                // hands the result to a FamilySearchCallback; Throwables are printed and ignored.
                downloadedFontItems.clear();
                fetchSessionFontList(new FamilySearchCallback(FontDownloadFragment.this));
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (ObFontSessionManager.getSecondaryInstance().prefs.getInt("ob_font_search_filter", 0) == 2) {
            mSelectedFilter = ViewIds.txt_op_sort_ZA;
            try {
                downloadedFontItems.clear();
                // The Z-A case hands the fetched list to a CallbackDispatcher with id 15.
                fetchSessionFontList(new CallbackDispatcher(FontDownloadFragment.this, 15));
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        highlightSortOption(mSelectedFilter);
    }


    /**
     * Parallel to downloadedFamilies and filled with the same filtered entries. The sort paths
     * empty it before re-fetching.
     */
    public final ArrayList downloadedFontItems = new ArrayList<>();

    /**
     * Re-fetches only when downloadedFontItems is non-empty, so before any data has loaded the
     * default sort does nothing.
     */
    public final void sortDefaultOrder() {
        Logger2.w(TAG, "sortListInDefaultOrder: ");
        if (this.downloadedFontItems != null) {
            try {
                if (!this.downloadedFontItems.isEmpty()) {
                    downloadedFontItems.clear();
                    this.fetchSessionFontList(new FontSearchCallback(FontDownloadFragment.this));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Creates the handler lazily on first use and returns the same one afterwards.
     */
    public final Handler getCallbackHandler() {
        if (handlerCallback == null) {
            handlerCallback = new Handler();
        }

        return handlerCallback;
    }

    /**
     * Runs from both onDetach and onDestroy. Each step is guarded by a null or flag check, so the
     * second call skips fields that are already cleared. After it runs, refreshList does nothing,
     * because downloadedFamilies is null.
     */
    public final void releaseResources() {

        if (this.activity != null) {
            this.activity = null;
        }

        if (this.progressDialog != null) {
            this.progressDialog = null;
        }

        if (this.firstLoad) {
            this.firstLoad = false;
        }

        if (this.cachedString != null) {
            this.cachedString = null;
        }

        if (this.downloadedFamilies != null) {
            this.downloadedFamilies.clear();
            this.downloadedFamilies = null;
        }

        if (this.alGetAdapterList != null) {
            this.alGetAdapterList.clear();
            this.alGetAdapterList = null;
        }

        if (this.fontDataResponse != null) {
            this.fontDataResponse = null;
        }

        if (this.fontResponse != null) {
            this.fontResponse = null;
        }

        if (this.handlerPost != null) {
            if (this.visibleTask != null) {
                // A pending visibleTask is removed before the handler is dropped. If the task is
                // already null, the handler reference is kept.
                this.handlerPost.removeCallbacks(this.visibleTask);
                this.handlerPost = null;
                this.visibleTask = null;
            }
        }

        if (this.handlerCallback != null) {
            if (this.removeTask != null) {
                // Same pattern for removeTask on handlerCallback.
                this.handlerCallback.removeCallbacks(this.removeTask);
                this.handlerCallback = null;
                this.removeTask = null;
            }
        }

        if (this.imageViewClearSearchText != null) {
            this.imageViewClearSearchText = null;
        }

        if (this.layFilterList != null) {
            this.layFilterList = null;
        }

        if (this.searchIP != null) {
            this.searchIP = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger2.print(TAG, "onDetach: ");
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        // The data lists and loaded state survive here. Only the view and adapter references are
        // dropped, and the adapter's listeners are cleared first.
        super.onDestroyView();
        Logger2.print(TAG, "onDestroyView: ");
        if (this.listView != null) {
            this.listView.setAdapter(null);
            this.listView = null;
        }

        if (this.adapter != null) {
            this.adapter.callback = null;
            this.adapter.dragListener = null;
            this.adapter = null;
        }

        if (this.swipeTouchHelper != null) {
            this.swipeTouchHelper = null;
        }

        if (this.swipeRefresh != null) {
            this.swipeRefresh.setOnRefreshListener(null);
            this.swipeRefresh = null;
        }

        if (this.emptyView != null) {
            this.emptyView = null;
        }

        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView = null;
        }

        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }

        if (this.rootView != null) {
            // Child views are removed from the root before the reference is dropped.
            this.rootView.removeAllViews();
            this.rootView = null;
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.print(TAG, "onDestroy: ");
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume may reload the list, depending on the session's refresh preference.
        refreshList();
    }

    public final void refreshList() {
        // The preference defaults to true, so a fresh install refreshes. Nothing happens once
        // releaseResources has set downloadedFamilies to null.
        if (ObFontSessionManager.getSecondaryInstance().prefs.getBoolean("is_refresh_list", true)) {
            if (this.downloadedFamilies != null) {
                if (this.swipeRefresh != null) {
                    this.swipeRefresh.setRefreshing(true);
                }
                if (!ObFontSessionManager.getSecondaryInstance().getFontListJson().isEmpty()) {
                    updateDownloadedFamilies(parseFontJson(ObFontSessionManager.getSecondaryInstance().getFontListJson()));
                } else {
                    // When no session JSON exists, the bundled file is read and the result goes to
                    // a ResponseCallbackAdapter.
                    Assertions.readJsonFile(baseActivity, "ob_font_json.json", new ResponseCallbackAdapter(this));
                }
            }
        }
    }


    /**
     * Rebuilds the lists in the same way as applyDownloadedFamilies. It then re-applies the saved
     * sort in both branches, before stopping the spinner and setting the refresh flag to false.
     */
    public final void updateDownloadedFamilies(FontResponse response) {
        FontResponse fontResponse = this.parseFontJson(ObFontConfigManager.getInstance().offlineFontJson);
        Logger2.w(TAG, "updateAllDownloadedFamilies: ");
        if (response != null && response.getData() != null && response.getData().getFontFamily() != null && !response.getData().getFontFamily().isEmpty()) {
            int size = this.downloadedFamilies.size();
            if (this.downloadedFamilies != null && this.downloadedFontItems != null) {
                this.downloadedFamilies.clear();
                this.downloadedFontItems.clear();
            }

            if (this.adapter != null) {
                this.adapter.notifyItemRangeRemoved(0, size);
            }

            for (int index = 0; index < LayoutUtils.getFamilyCount(response); ++index) {
                if (!isOfflineFamily(fontResponse, ((FontFamily2) LayoutUtils.getFamilyAt(response, index)).getName())) {
                    if (this.downloadedFamilies != null && this.downloadedFontItems != null) {
                        this.downloadedFamilies.add((FontFamily2) LayoutUtils.getFamilyAt(response, index));
                        this.downloadedFontItems.add((FontFamily2) response.getData().getFontFamily().get(index));
                    }
                }
            }

            this.generateTypeFaces(this.downloadedFamilies);
        } else {
            this.updateEmptyView();
        }

        applySavedFilter();

        if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(false);
        }
        ObFontSessionManager.getSecondaryInstance().setRefreshList(false);
    }

    /**
     * Records the raw string in cachedString before parsing it with the config manager's Gson into
     * a FontResponse.
     */
    public final FontResponse parseFontJson(String json) {
        this.cachedString = json;
        return ObFontConfigManager.getInstance().getGson().fromJson(json, FontResponse.class);
    }

    /**
     * Linear, case-sensitive match of the name against every offline family. Returns false when
     * the offline data or its family list is missing. name must not be null.
     */
    private boolean isOfflineFamily(FontResponse offline, String name) {
        if (offline == null || offline.getData() == null || offline.getData().getFontFamily() == null) {
            return false;
        }
        for (int in = 0; in < LayoutUtils.getFamilyCount(offline); ++in) {
            if (name.equals(((FontFamily2) LayoutUtils.getFamilyAt(offline, in)).getName())) {
                return true;
            }
        }
        return false;
    }


}
