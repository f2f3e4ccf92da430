/*
 * Runs a template search screen that switches between a list of popular tags, shown while the
 * query is empty, and a staggered grid of matching templates with a horizontal row of selected and
 * suggested tags above it. A query can come from the "tag_name" intent extra, the text box, an
 * autocomplete pick, voice input or a tag chip. Each new search clears the result and tag lists,
 * then asks for page 1 of results and suggested tags through Volley. Any load made without an auth
 * token goes to requestSearchFallback instead. Tapping a card logs analytics, may open a paywall,
 * and otherwise shows an interstitial ad and opens the editor once the ad closes.
 */
package com.ui.activity;

import androidx.core.app.ActivityOptionsCompat;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bg.socialcardmaker.R;
import com.google.gson.stream.JsonReader;
import com.ui.view.MyCardView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.ActionDispatcher;
import unnamed.ActionListener;
import unnamed.ActivityContext;
import unnamed.AdEventListener;
import unnamed.AdPlacement;
import unnamed.AdPosition;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ActivityUtils;
import unnamed.AppCallbacks;
import unnamed.InsetsListener;
import unnamed.AdManager2;
import unnamed.PurchaseScreenManager;
import unnamed.Analytics3;
import unnamed.ApiConstants;
import unnamed.ApiRequest2;
import unnamed.TaggedHolder2;
import unnamed.AppLogger;
import unnamed.Card;
import unnamed.CalendarRequest;
import unnamed.LoginResponse;
import unnamed.ColorSelectListener;
import unnamed.DateClickListener;
import unnamed.DelayedRunnable;
import unnamed.DrawableUtils;
import unnamed.EnglishWordsResponse;
import unnamed.ErrorResponse;
import unnamed.FallbackErrorListener;
import unnamed.FileUtils;
import unnamed.FileUtils2;
import unnamed.DeviceInfo3;
import unnamed.ImageCallback;
import unnamed.ImageLoader2;
import unnamed.ItemClickListener2;
import unnamed.JsonApiRequest2;
import unnamed.KeyboardUtils;
import unnamed.ListenerCallbacks;
import unnamed.MessageType;
import unnamed.MultiListener2;
import unnamed.MultiViewAdapter;
import unnamed.PaginationListener;
import unnamed.RemoteConfigManager;
import unnamed.ProgressDialog2;
import unnamed.ProPaywallListener;
import unnamed.ProScreenCallback;
import unnamed.AssetReader;
import unnamed.BannerPosition;
import unnamed.ImageLoader3;
import unnamed.ViewRegistry;
import unnamed.AdCloseListener2;
import unnamed.ResultContract;
import unnamed.SampleMetadata;
import unnamed.SearchEditorActionListener;
import unnamed.SearchErrorListener;
import unnamed.SearchEventListener;
import unnamed.SearchResponse2;
import unnamed.SearchResponseListener3;
import unnamed.SearchResponseListener4;
import unnamed.SearchResultAdapter;
import unnamed.SearchResultListener;
import unnamed.SearchRunnable;
import unnamed.SearchTextWatcher;
import unnamed.StartActivityRunnable;
import unnamed.SuggestionAdapter;
import unnamed.TagErrorListener;
import unnamed.PopularTagSuccessListener;
import unnamed.PopularTagErrorListener;
import unnamed.TagModel;
import unnamed.TagSearchRequest;
import unnamed.TemplateListAdapter;
import unnamed.AnimationEndListener;
import unnamed.UserSession;
import unnamed.ViewUtils;
import unnamed.ViewUtils2;

/**
 * Implements several callback interfaces so the adapters, ad manager, purchase flow and insets
 * helper can all call back into this one activity. Most of its view fields are set in onCreate and
 * set to null in onDestroy, so methods that may run late check them for null before use.
 */
public class SearchResultActivityTab extends ActivityContext implements PaginationListener, ActionListener, SearchEventListener, AdEventListener, View.OnClickListener, ListenerCallbacks, AdCloseListener2, InsetsListener {
    public RelativeLayout rootView;
    public AutoCompleteTextView searchEditText;
    public ImageView clearButton, backButton, searchButton, proButton, scrollTopButton, voiceButton;
    public LinearLayout toolbarParent, anchorView, micLayout,userTagLayout;
    public RecyclerView searchedResultRecycler, tagRecyclerView,userTagRecyclerView;
    public RelativeLayout searchResultLayout, popularTagLayout,searchLayout,tagRetryButton,retryButton;
    public RelativeLayout errorView, popularTagErrorView,emptyView;
    public TextView searchTextView;
    public Card selectedTemplate;
    public ProgressBar errorProgress, tagErrorProgress;
    public ProgressDialog2 loadingDialog;
    public FrameLayout bannerAdContainer;
    public SwipeRefreshLayout searchSwipeRefresh, tagSwipeRefresh;
    public TemplateListAdapter searchResultAdapter;
    public SearchResultAdapter tagAdapter;
    public MultiViewAdapter userTagAdapter;
    /**
     * Shared with tagAdapter by reference. Loaders and footer removers change this list in place
     * and then notify the adapter, so it must not be replaced with a new list.
     */
    public final ArrayList popularTagList = new ArrayList<>();
    /**
     * Tag suggestions shown after the selected chips. updateSearchAdapters copies this list into
     * userTagAdapter, and every new search or chip change clears it.
     */
    public final ArrayList tagSuggestions = new ArrayList<>();
    /**
     * Tags the user has added as chips. buildSearchCategory joins them after the base query, so
     * their order sets the order of terms sent to the server.
     */
    public final ArrayList selectedTags = new ArrayList<>();
    /**
     * Backs searchResultAdapter. Besides real cards it may hold an entry whose json id is -11,
     * which removeLoadingFooter takes out, and a first entry whose json id is -21, which
     * onIndexSelected checks for.
     */
    public final ArrayList searchResults= new ArrayList<>();
    public static final int defaultCount = 0;

    /**
     * Read from a string resource in onCreate and sent as the sub-category id of search and
     * suggested-tag requests.
     */
    public int stickerSubCatId = 0;
    /**
     * Read from a string resource in onCreate and sent as the sub-category id of the popular tag
     * request.
     */
    public int searchTagCatId = 0;
    /**
     * Filled from the bundled en_words.json asset in onCreate. The autocomplete adapter is
     * attached only when this list is not empty.
     */
    public ArrayList englishWords = new ArrayList<>();

    public SearchResultActivityTab activity;
    public MyCardView sharedCardView;
    /**
     * The base query text. It can be null right after onCreate reads a missing intent extra; the
     * check at the end of onCreate allows for that.
     */
    public String searchQuery = "";
    /**
     * Text actually sent to the server and logged as template_search_text. buildSearchCategory
     * rebuilds it from searchQuery or pendingQuery plus the selected tags.
     */
    public String searchCategory = "";
    /**
     * When not empty, it takes the place of searchQuery as the first term in buildSearchCategory.
     * performSearch and the clear button reset it to "".
     */
    public String pendingQuery = "";
    public String analyticEventName = "";
    /**
     * Set on a card tap so a second tap is ignored until something resets it. This file resets it
     * on a non-card item, on a direct startActivity, and when the activity is no longer alive.
     */
    public boolean isCardClickInProgress = false;
    /**
     * Time of the last card tap in elapsedRealtime milliseconds. openEditor uses it to hold back a
     * launch that comes within 300 ms of the tap.
     */
    public long lastClickTime = 0;
    public boolean isProUser = false;
    public boolean isTabLayout = false;
    public View stripView, bottomAnchorView;
    /**
     * Registered at the end of onCreate. When it is set, openEditor launches the editor through it
     * instead of calling startActivity.
     */
    public ActivityResultLauncher editLauncher;
    /**
     * Kept current by systemBarSpacing from the keyboard inset. showErrorToast reads it to decide
     * whether to hide the keyboard first.
     */
    public boolean isKeyboardVisible = false;
    public SearchTextWatcher searchTextWatcher;

    public SearchResultActivityTab() {
        super();
    }

    /**
     * Called when a popular tag page load ends. It stops the spinner, drops any trailing marker
     * entries, and with layoutType 1 falls through to showPopularTagError while popularTagList is
     * still empty. With hasLayout it clears the adapter's footer flag and posts SearchRunnable 0,
     * so that runnable runs after the current layout pass rather than inside it.
     */
    public static void finishPopularTagLoad(SearchResultActivityTab tab, int layoutType, boolean hasLayout) {
        tab.hidePopularTagLoading();
        tab.removePopularLoadingFooter();
        if (layoutType == 1) {
            ArrayList popularTagList = tab.popularTagList;
            if ((popularTagList == null || popularTagList.size() == 0) && tab.tagAdapter != null) {
                // The new local list starts empty, so the size check below sends this path to
                // showPopularTagError.
                ArrayList list = new ArrayList<TagModel>();
                if (list.size() > 0) {
                    popularTagList.addAll(list);
                    tab.tagAdapter.notifyItemInserted(tab.tagAdapter.items.size());
                } else {
                    tab.showPopularTagError();
                }
            }
        }
        if (hasLayout){
            if (tab.tagAdapter != null && tab.tagRecyclerView != null){
                tab.tagAdapter.isLoadingFooter = false;
                tab.tagRecyclerView.post(new SearchRunnable(tab, 0));
            }
        }
    }

    /**
     * Called when a search page load ends. With layoutType 1 and hasLayout it lets
     * updateErrorVisibility choose between the error view and the list. Without hasLayout it shows
     * the empty view with the not-found text plus the current box text, and hides the error view.
     * With hasLayout it then disables the result adapter and posts SearchRunnable 1 to run after
     * the current layout pass.
     */
    public static void finishSearchLoad(SearchResultActivityTab tab, int layoutType, boolean hasLayout) {
        tab.hideSearchLoading();
        tab.removeLoadingFooter();

        if (layoutType == 1) {
            if (hasLayout) {
                tab.updateErrorVisibility();
            } else {
                if (tab.emptyView != null) {
                    tab.emptyView.setVisibility(View.VISIBLE);
                }
                if (tab.searchTextView != null && tab.searchEditText != null){
                    // Built from the live box text rather than searchCategory, so any chip terms
                    // are not part of this sentence.
                    String noResultFoundText = tab.getString(R.string.search_not_find_result_templates) + " " + tab.searchEditText.getText().toString();
                    tab.searchTextView.setText(noResultFoundText);
                }

                tab.hideSearchError();
            }
        }

        if (hasLayout) {
            tab.searchResultAdapter.enabled = false;
            tab.searchedResultRecycler.post(new SearchRunnable(tab, 1));
        }
    }

    /**
     * Static wrapper so callers holding only a reference to this activity can check whether it is
     * still usable before touching views.
     */
    public static boolean isActive(SearchResultActivityTab tab) {
        return ActivityUtils.isActivityAlive(tab);
    }

    /**
     * Starts the editor for one template. All values go in as intent extras, and a shared-element
     * transition is added when the tapped card has a transition name. Exceptions are caught and
     * printed, so a failed launch leaves isCardClickInProgress as it was.
     */
    public final void openEditor(int isOffline,int jsonId,String jsonObj,String sampleImg,float sampleWidth,float sampleHeight,String multipleImagesObj,ArrayList multipleImageSequence,int isFreeTemplate){
        // Throttles launches that come right after a tap. For example, with a tap at 1000 ms and
        // this call at 1150 ms, 1000 + 300 > 1150, so a StartActivityRunnable with the same
        // arguments is posted 300 ms later and this call returns.
        if (lastClickTime + 300 > SystemClock.elapsedRealtime()) {
            new Handler(Looper.getMainLooper()).postDelayed(new StartActivityRunnable(this, jsonObj, isOffline, jsonId, sampleImg, sampleWidth, sampleHeight, multipleImagesObj, multipleImageSequence, isFreeTemplate, 1), 300);
            return;
        }

        try {
            if (ActivityUtils.isActivityAlive(this)) {
                Intent intent;
                // Tablets get EditActivityTab and phones get EditActivity, based on isTabLayout
                // set in onCreate.
                if (isTabLayout){
                    intent = new Intent(activity, EditActivityTab.class);
                }else {
                    intent = new Intent(activity, EditActivity.class);
                }
                intent.putExtra("orientation", 1);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("sample_height", sampleHeight);
                intent.putExtra("multiple_images_obj", multipleImagesObj);
                intent.putExtra("multiple_img_sequence", multipleImageSequence);
                intent.putExtra("is_free_template",isFreeTemplate);
                ActivityOptionsCompat transitionActivityOptions = null;
                // The transition is only added when a card view was kept from the tap and it has a
                // transition name, because makeSceneTransitionAnimation needs that name to match
                // the element in the editor.
                if (sharedCardView != null) {
                    WeakHashMap viewMap = ViewRegistry.views;
                    if (ViewUtils2.getTransitionName(sharedCardView) != null) {
                        // Sets the shared-element enter transition on this activity's window
                        // before building the options that use it.
                        activity.getWindow().setSharedElementEnterTransition(TransitionInflater.from(activity).inflateTransition(R.transition.change_image_transform));
                        transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedCardView, ViewUtils2.getTransitionName(sharedCardView));
                    }
                }
                // toBundle can be null, so both are checked before the transition options are
                // used. Otherwise the plain launch below runs.
                if (transitionActivityOptions != null && transitionActivityOptions.toBundle() != null) {
                    // When the launcher is used, isCardClickInProgress is not reset here; only the
                    // direct startActivity paths clear it.
                    if (editLauncher != null) {
                        editLauncher.launch(intent, transitionActivityOptions);
                        return;
                    } else {
                        isCardClickInProgress = false;
                        startActivity(intent, transitionActivityOptions.toBundle());
                    }

                } else {
                    if (editLauncher != null) {
                        editLauncher.launch(intent, null);
                    } else {
                        isCardClickInProgress = false;
                        startActivity(intent);
                    }

                }
            } else {
                isCardClickInProgress = false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Handles every button this activity registers in onCreate by comparing view ids. Nothing is
     * done once the activity is no longer alive.
     */
    @Override
    public void onClick(View view) {
        if (ActivityUtils.isActivityAlive(this) && view != null) {
            if (view.getId() == R.id.btnBack) {
                AssetReader.reset();
                // RESULT_OK with an empty intent is set before finish so the caller always gets a
                // result, the same as onBackPressed.
                setResult(Activity.RESULT_OK, new Intent());
                finish();

            } else if (view.getId() == R.id.btnSearch) {
                submitSearchText();

            }  else if (view.getId() == R.id.btnErrorViewTag) {
                // The retry buttons check the network first. Offline, they show a toast instead of
                // starting a request.
                if (ActivityUtils.isNetworkAvailable(this)) {
                    if (tagErrorProgress != null) {
                        tagErrorProgress.setVisibility(View.VISIBLE);
                    }
                    refreshPopularTags();
                } else {
                    showErrorToast(getResources().getString(R.string.err_no_internet_tag));
                }
            } else if (view.getId() == R.id.btnErrorView) {
                if (ActivityUtils.isNetworkAvailable(this)) {
                    if (errorProgress != null) {
                        errorProgress.setVisibility(View.VISIBLE);
                    }

                    // The search retry re-runs performSearch only when a base query exists. With
                    // an empty query the progress bar is shown but no request is made.
                    if (!searchQuery.isEmpty()){
                        performSearch();
                    }

                } else {
                    showErrorToast(getResources().getString(R.string.err_no_internet_templates));
                }
            } else if (view.getId() == R.id.btnClear) {
                // Clearing resets the box and every piece of chip state, then redraws the tag row,
                // so the next search starts from a bare query.
                if (searchEditText != null) {
                    searchEditText.setText("");
                    searchCategory = "";
                    pendingQuery = "";
                    if (selectedTags != null) {
                        selectedTags.clear();
                    }
                    if (tagSuggestions != null) {
                        tagSuggestions.clear();
                    }
                    updateSearchAdapters();
                    searchEditText.setSelection(0);
                }

            } else if (view.getId() == R.id.btnBottomTop) {
                if (searchedResultRecycler != null) {
                    searchedResultRecycler.scrollToPosition(0);
                }
            } else if (view.getId() == R.id.lay_mice) {

                try {
                    // Opens the system speech recognizer for free-form speech. Request code 3000
                    // must match the check in onActivityResult. A device with no recognizer throws
                    // here, which becomes the not-supported toast.
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    startActivityForResult(intent, 3000);
                } catch (Throwable throwable) {
                    if (ActivityUtils.isActivityAlive(this)) {
                        showErrorToast(getResources().getString(R.string.speech_not_supported));
                    }
                    throwable.printStackTrace();
                }

            } else if (view.getId() == R.id.btnPro) {
                if (ActivityUtils.isActivityAlive(this)) {
                    // The keyboard is hidden before the paywall opens. The bundle tags this as a
                    // toolbar launch from the search screen.
                    KeyboardUtils.hideKeyboard(this);
                    AssetReader.reset();
                    Bundle bpkd = new Bundle();
                    bpkd.putString("come_from", "toolbar");
                    bpkd.putString("extra_parameter_2", "template_search");
                    bpkd.putString("screen_name", "template_search_screen");
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, bpkd, new ProScreenCallback(this, 24));
                }
            }
        }
    }

    /**
     * Rebuilds the combined list that userTagAdapter shows: selected chips first, then
     * suggestions. For example, selected [cake] and suggestions [party, gift] give [cake, party,
     * gift]. It casts adapter.extra to ArrayList and clears it in place before refilling it.
     */
    public final void updateSearchAdapters() {
        MultiViewAdapter adapter = userTagAdapter;
        if (adapter == null || selectedTags == null || tagSuggestions == null) {
            return;
        }
        adapter.items = tagSuggestions;
        adapter.context = selectedTags;
        ArrayList result = (ArrayList) adapter.extra;
        result.clear();
        result.addAll((ArrayList) adapter.context);
        result.addAll(adapter.items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns and stores the text to search for. With no chips it is searchQuery unchanged. With
     * chips it is the base, which is pendingQuery when set and searchQuery otherwise, then ", ",
     * then the chips joined by ", ". For example, searchQuery "birthday" with chips [cake, party]
     * gives "birthday, cake, party", and pendingQuery "wedding" gives "wedding, cake, party".
     */
    public final String buildSearchCategory() {
        String str;
        if (selectedTags.size() <= 0) {
            str = searchQuery;
            searchCategory = str;
        } else {
            StringBuilder sb = new StringBuilder();
            String text = TextUtils.join(", ", selectedTags);

            if (pendingQuery == null || pendingQuery.isEmpty()) {
                sb.append(searchQuery);
                sb.append(", ");
                sb.append(text);
                searchCategory = sb.toString();
            } else {
                sb.append(pendingQuery);
                sb.append(", ");
                sb.append(text);
                searchCategory = sb.toString();
            }
        }
        return searchCategory;
    }

    @Override
    public final void onQueryChosen(String query) {
        KeyboardUtils.hideKeyboard(activity);
        if (!query.isEmpty() && searchEditText != null) {
            searchQuery = query;
            searchEditText.setText(query);
            searchEditText.setSelection(query.length());
            showSearchResultsView();
            performSearch();
            return;
        }
        showPopularTags();
    }

    @Override
    public final void onTextChanged(String query, boolean isRemove) {
        if (isRemove) {
            if (selectedTags != null && selectedTags.size() > 0) {
                selectedTags.remove(query);
                if (selectedTags.size() == 0 && userTagRecyclerView != null) {
                    // When the last chip goes away, the row's minimum height is pinned to its
                    // current height, so the row does not collapse while new suggestions load.
                    userTagRecyclerView.setMinimumHeight(userTagRecyclerView.getHeight());
                }
                if (tagSuggestions != null) {
                    tagSuggestions.clear();
                }
                updateSearchAdapters();
                if (searchResults != null) {
                    // The count is taken before clear, because after clear the size is 0 and the
                    // range removal would tell the adapter nothing.
                    int itemCount = searchResults.size();
                    searchResults.clear();
                    if (searchResultAdapter != null) {
                        searchResultAdapter.notifyItemRangeRemoved(0, itemCount);
                    }
                }
                searchCategory = buildSearchCategory();
                loadSuggestedTags(1, true);
                loadSearchResults(1, true);
            }
            return;
        }
        if (selectedTags != null) {
            selectedTags.add(query);
            if (tagSuggestions != null) {
                tagSuggestions.clear();
            }
            updateSearchAdapters();
            if (searchResults != null) {
                int itemCount = searchResults.size();
                searchResults.clear();
                if (searchResultAdapter != null) {
                    searchResultAdapter.notifyItemRangeRemoved(0, itemCount);
                }
            }
            searchCategory = buildSearchCategory();
            if (userTagRecyclerView != null && selectedTags.size() > 0) {
                // Scrolls the chip row so the chip just added, the last one, is in view.
                userTagRecyclerView.smoothScrollToPosition(selectedTags.size() - 1);
            }
            // For example, with a limit of 3, adding a second chip makes 2 < 3 and new suggestions
            // are requested. Adding a third makes 3 < 3 false, so only results reload.
            if (selectedTags.size() < RemoteConfigManager.getInstance().getTagsSuggestionLimit()) {
                loadSuggestedTags(1, true);
            }
            loadSearchResults(1, true);
        }
    }

    /**
     * Sets the base query and either shows results and searches, or shows popular tags for an
     * empty query. It hides the keyboard and closes the dropdown so neither covers the new
     * results.
     */
    public final void searchWithQuery(String query) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        searchQuery = query;
        if (!query.isEmpty()) {
            showSearchResultsView();
            performSearch();
            KeyboardUtils.hideKeyboard(this);

            if (searchEditText != null) {
                searchEditText.dismissDropDown();
            }
            return;
        }
        showPopularTags();
    }

    /**
     * Starts a fresh search from searchQuery alone. It wipes results, pendingQuery, suggestions
     * and chips, hides the chip row, then requests page 1 of results followed by suggestions. Both
     * the results list and the box must exist, or nothing happens.
     */
    public final void performSearch(){
        if (searchResults == null || searchEditText == null) {
            return;
        }
        int getRemovedCount= searchResults.size();
        searchResults.clear();
        if (searchResultAdapter != null) {
            // layoutType is set to 1 on each new search. finishSearchLoad and finishPopularTagLoad
            // take a layoutType of 1 as the case that checks for empty or error views.
            searchResultAdapter.layoutType = 1;
            searchResultAdapter.notifyItemRangeRemoved(0, getRemovedCount);
        }
        pendingQuery = "";
        if (tagSuggestions != null) {
            tagSuggestions.clear();
        }
        if (selectedTags != null) {
            selectedTags.clear();
        }

        updateSearchAdapters();

        // Hides the chip layout and strip. It is shown again only through
        // setSearchLoadingVisible(true).
        setSearchLoadingVisible(false);

        if (tagRecyclerView != null && this.searchQuery.isEmpty()) {
            tagRecyclerView.smoothScrollToPosition(0);
        }

        // Order matters: with an auth token, loadSearchResults rebuilds searchCategory, and
        // loadSuggestedTags then reads that updated field.
        loadSearchResults(1, true);
        loadSuggestedTags(1, true);
        searchEditText.setSelection(searchEditText.getText().length());
    }

    /**
     * Reads the box, trims it into searchQuery, and either shows popular tags for blank text or
     * runs the same steps as searchWithQuery.
     */
    public final void submitSearchText() {
        if (ActivityUtils.isActivityAlive(this)){
            if (searchEditText != null) {
                searchQuery = searchEditText.getText().toString().trim();
                if (searchQuery.isEmpty()) {
                    showPopularTags();
                } else {
                    showSearchResultsView();
                    performSearch();
                    KeyboardUtils.hideKeyboard(this);
                    if (searchEditText != null) {
                        searchEditText.dismissDropDown();
                    }
                }
            }
        }
    }

    @Override
    public final void onSubmit(String query) {
        // Ignores empty submissions. A non-empty one goes through searchWithQuery, which already
        // hides the keyboard.
        if (ActivityUtils.isActivityAlive(this)&&!query.isEmpty() && ActivityUtils.isActivityAlive(this )){
            searchWithQuery(query);
            KeyboardUtils.hideKeyboard(this);
        }
    }

    @Override
    public final void onAdClosedTemplate() {
        openSelectedTemplate();
    }

    @Override
    public final void onAdClosed() {
        openSelectedTemplate();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String voiceInput;
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3000 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList listResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (listResult != null && listResult.size() > 0) {
                voiceInput = (String) listResult.get(0);
                if (!voiceInput.isEmpty() && searchEditText != null) {
                    searchEditText.setText(voiceInput);
                    searchEditText.setSelection(searchEditText.getText().toString().length());
                    searchWithQuery(voiceInput);
                    if (searchEditText != null) {
                        searchEditText.dismissDropDown();
                    }
                }
            }
        }
    }

    /**
     * Turns selectedTemplate into openEditor arguments. Nothing happens when no template is
     * selected, which is the case after the single-page paywall path in onItemChanged.
     */
    public final void openSelectedTemplate() {
        if (selectedTemplate != null){

            String pagesSequenceString = selectedTemplate.getPagesSequence();
            List<String> multipleImagesSequence;

            if (pagesSequenceString == null || pagesSequenceString.isEmpty()) {
                multipleImagesSequence = new ArrayList<>();
            } else {
                // For example, a page sequence of "1,3,2" becomes ["1", "3", "2"]. Arrays.asList
                // gives a fixed-size list, so it is copied into an ArrayList, which is the type
                // openEditor and the intent extra take. A null or empty sequence gives an empty
                // list.
                String[] tempArray = pagesSequenceString.split(",");
                List<String> sourceList = Arrays.asList(tempArray);
                multipleImagesSequence = new ArrayList<>(sourceList);
            }

            String multipleImagesObject = selectedTemplate.getMultipleImages();

            // Offline templates send their whole data as JSON serialized with the SampleMetadata
            // type and json id 0. Online ones send their json id and an empty JSON string, so the
            // editor can tell the two apart.
            if (selectedTemplate.getIsOffline() == 1){
                String jsonObject = Analytics3.getMainInstance().getSpecialGson().toJson(selectedTemplate, SampleMetadata.class);

                openEditor(1, 0, jsonObject, selectedTemplate.getSampleImage(), selectedTemplate.getWidth(), selectedTemplate.getHeight(), multipleImagesObject, (ArrayList) multipleImagesSequence, selectedTemplate.getIsFree());
            }else {
                openEditor(0, selectedTemplate.getJsonId(), "", selectedTemplate.getSampleImage(), selectedTemplate.getWidth(), selectedTemplate.getHeight(), multipleImagesObject, (ArrayList) multipleImagesSequence, selectedTemplate.getIsFree());
            }

        }
    }

    @Override
    public final void onItemChanged(int position, Object item, boolean isSelected, View view) {
        if (!isCardClickInProgress) {
            isCardClickInProgress = true;
            lastClickTime = SystemClock.elapsedRealtime();
            try {
                if (view != null && view instanceof MyCardView) {
                    sharedCardView = (MyCardView) view;
                }
                if (item instanceof Card) {
                    Card template = (Card) item;
                    // A template counts as pro when isFree is 0 and the user has not bought
                    // ad-free. Free templates and ad-free users skip every paywall check and go
                    // straight to handleTemplateOpen.
                    if (template.getIsFree() != null && template.getIsFree().intValue() == 0 && !UserSession.getInstance().isPurchasedAdFree()) {
                        // A single-page pro template opens the paywall when remote config does not
                        // allow editing pro templates. selectedTemplate is not set on this path,
                        // so a later ad-closed callback opens nothing.
                        if (template.getTotalPages() != null && template.getTotalPages().intValue() == 1 && !RemoteConfigManager.getInstance().isProTemplateEditEnabled()) {
                            KeyboardUtils.hideKeyboard(this);
                            trackTemplateTap(template);
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "pro_card");
                            if (template.getJsonId() != null) {
                                bundle.putString("extra_parameter_1", "" + template.getJsonId());
                            }
                            bundle.putString("extra_parameter_2", "template_search");
                            bundle.putString("screen_name", "template_search_screen");
                            PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, bundle, new ProPaywallListener(this, 19, bundle, false));
                        } else {
                            selectedTemplate = template;
                            trackTemplateTap(template);
                            // Other pro templates are remembered first. Depending on remote
                            // config, the tap then opens the paywall or takes the normal
                            // ad-then-open path.
                            if (RemoteConfigManager.getInstance().isPaywallOnProTemplateTap()) {
                                if (ActivityUtils.isActivityAlive(this)) {
                                    KeyboardUtils.hideKeyboard(this);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("come_from", "pro_card");
                                    if (template.getJsonId() != null) {
                                        bundle.putString("extra_parameter_1", "" + template.getJsonId());
                                    }
                                    bundle.putString("extra_parameter_2", "template_search");
                                    bundle.putString("screen_name", "template_search_screen");
                                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, bundle, new ProScreenCallback(this, 2));
                                }
                            } else {
                                handleTemplateOpen();
                            }
                        }
                    } else {
                        selectedTemplate = template;
                        trackTemplateTap(template);
                        handleTemplateOpen();
                    }
                } else {
                    isCardClickInProgress = false;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Logs a template_tap analytics event and copies the same values into AppLogger's static
     * fields, so later events can reuse them. Nothing is logged unless the template has both a
     * json id and a sample image. The search text is the combined searchCategory, not just the box
     * text.
     */
    public final void trackTemplateTap(Card selectedTemplate) {
        AssetReader.reset();
        if (selectedTemplate.getJsonId() != null && selectedTemplate.getSampleImage() != null) {
            Bundle getColor = new Bundle();
            if (selectedTemplate.getJsonId() != null) {
                AppLogger.templateId = String.valueOf(selectedTemplate.getJsonId());
                getColor.putString("template_id", String.valueOf(selectedTemplate.getJsonId()));
            }
            if (selectedTemplate.getSampleImage() != null && !selectedTemplate.getSampleImage().isEmpty()) {
                AppLogger.templateName = FileUtils.getFileNameFromPath(selectedTemplate.getSampleImage());
                getColor.putString("template_name", AppLogger.templateName);
            }
            if (selectedTemplate.getIsFree() != null) {
                AppLogger.isProTemplate = AssetReader.toProFlag(String.valueOf(selectedTemplate.getIsFree()));
                getColor.putString("is_pro_template", AppLogger.isProTemplate);
            }
            AppLogger.screenName = "template_search_screen";
            getColor.putString("template_tap_from", "template_search_screen");
            AppLogger.templateType = "normal_template";
            getColor.putString("template_type", AppLogger.templateType);
            if (selectedTemplate.getCategoryName() != null && !selectedTemplate.getCategoryName().isEmpty()) {
                getColor.putString("template_category_name", selectedTemplate.getCategoryName());
                AppLogger.categoryName = selectedTemplate.getCategoryName();
            }

            if (searchCategory != null && !searchCategory.isEmpty()) {
                getColor.putString("template_search_text", searchCategory);
                AppLogger.searchText = searchCategory;
            }

            Analytics3.getSharedInstance().sendAnalyticsEvent("template_tap", getColor);
        }
    }

    /**
     * Ad-free users open the template at once. Others get the card-click interstitial with this
     * activity as listener, and opening then waits for onAdClosed or onAdClosedTemplate.
     */
    public final void handleTemplateOpen() {
        if (UserSession.getInstance().isPurchasedAdFree()) {
            openSelectedTemplate();
        } else {
            if (ActivityUtils.isActivityAlive(this)) {
                AdManager2.getInstance().showInterstitialAd(this, this, AdPlacement.CARD_CLICK, true);
            }
        }
    }

    @Override
    public final void onIndexSelected(final int index) {
        try {
            if (ActivityUtils.isActivityAlive(this)) {
                if (index > -1) {
                    if (searchResults == null) {
                        return;
                    }
                    try {
                        if (searchResultAdapter != null && searchEditText != null && searchResults.size() > 0 && searchResults.get(0) != null && ((Card) searchResults.get(0)).getJsonId() != null && ((Card) searchResults.get(0)).getJsonId() == -21) {
                            // searchQuery takes pendingQuery before performSearch clears
                            // pendingQuery, so the value survives into the new search.
                            searchQuery = pendingQuery;
                            searchEditText.setText(searchQuery);
                            searchEditText.setSelection(searchQuery.length());
                            performSearch();
                            if (searchEditText != null) {
                                searchEditText.dismissDropDown();
                            }

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoadMore(int page, Boolean isPaginated) {
        searchedResultRecycler.post(new SearchRunnable(this, 2));
        if (isPaginated) {
            loadSearchResults(page, false);
        } else {
            searchedResultRecycler.post(new SearchRunnable(this, 3));
        }

    }

    /**
     * Switches to the results layout. Both layouts must exist or nothing changes, and the keyboard
     * and dropdown are closed so they do not cover the grid.
     */
    public final void showSearchResultsView() {
        if (ActivityUtils.isActivityAlive(this)) {
            if (searchResultLayout != null && popularTagLayout != null) {
                popularTagLayout.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(this);
                if (searchEditText != null) {
                    searchEditText.dismissDropDown();
                }
            }
        }
    }

    @Override
    public final void onPopularTagLoadMore(int page, Boolean isUpdated) {
        if (tagAdapter == null || tagRecyclerView == null) {
            return;
        }
        tagRecyclerView.post(new SearchRunnable(this, 4));
        if (isUpdated) {
            loadPopularTags(page, false);
        } else {
            tagRecyclerView.post(new SearchRunnable(this, 5));
        }

    }

    /**
     * With results present, both error views are hidden. With none, the search error view is shown
     * and its progress bar is set back to invisible, which ends a retry that the user started.
     */
    public final void updateErrorVisibility() {
        if (searchResults != null && searchResults.size() != 0) {
            hideSearchError();
            hidePopularTagError();
            return;
        }
        if (errorView != null && errorProgress != null) {
            errorView.setVisibility(View.VISIBLE);
            errorProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the popular tag error only while no tags are loaded. Once tags exist it hides the
     * error instead, so it is fine to call after any load.
     */
    public final void showPopularTagError() {
        if (popularTagList != null && popularTagList.size() != 0) {
            hidePopularTagError();
            return;
        }
        if (popularTagErrorView != null) {
            popularTagErrorView.setVisibility(View.VISIBLE);
        }
        if (tagErrorProgress != null) {
            tagErrorProgress.setVisibility(View.INVISIBLE);
        }
    }

    public final void hideSearchError() {
        if (errorView != null && errorProgress != null) {
            errorView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.INVISIBLE);
        }
    }

    public final void hidePopularTagError() {
        if (popularTagErrorView != null && tagErrorProgress != null) {
            popularTagErrorView.setVisibility(View.GONE);
            tagErrorProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * true shows the chip layout with its list invisible. If the strip is not yet visible it
     * slides in and an AnimationEndListener runs when the animation ends; otherwise a
     * DelayedRunnable is posted on the list. false hides both the chip layout and the strip.
     */
    public final void setSearchLoadingVisible(boolean isSearching) {
        if (isSearching) {

            if (userTagLayout != null) {
                userTagLayout.setVisibility(View.VISIBLE);
                if (userTagRecyclerView != null) {
                    userTagRecyclerView.setVisibility(View.INVISIBLE);
                }

                if(stripView != null && stripView.getVisibility() != View.VISIBLE) {

                    if (ActivityUtils.isActivityAlive(this)) {
                        Animation animSlideDown = AnimationUtils.loadAnimation(activity, R.anim.anim_slide_down);
                        stripView.startAnimation(animSlideDown);
                        stripView.setVisibility(View.VISIBLE);
                        animSlideDown.setAnimationListener(new AnimationEndListener(this, 2));
                    }

                } else {
                    if(userTagRecyclerView != null) {
                        userTagRecyclerView.setVisibility(View.INVISIBLE);
                        userTagRecyclerView.post(new DelayedRunnable(this, 19, userTagRecyclerView, false));
                    }
                }
            }
        }else {
            if(userTagLayout != null){
                userTagLayout.setVisibility(View.GONE);
            }
            if (stripView != null){
                stripView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests one page of search results. Without an auth token it hands off to
     * requestSearchFallback with type 2. With a token it builds a 20-item request for the rebuilt
     * searchCategory and queues it. The response and error listeners receive pageNo, and the error
     * listener also receives isDismissed. Exceptions are caught and printed.
     */
    public final void loadSearchResults(Integer pageNo, Boolean isDismissed) {
        try {
            removeLoadingFooter();
            // A new load takes down an earlier search's no-match sentence; an empty first page shows it again.
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            // The refresh spinner shows for an explicit reload, or for page 1 while no results
            // exist yet. For example, loading page 3 with isDismissed false and 40 cards listed
            // shows no spinner.
            if (isDismissed || (pageNo == 1 && searchResults.size() == 0)) {
                if (searchSwipeRefresh != null) {
                    searchSwipeRefresh.setRefreshing(true);
                }
            }

            String getAuthToken = UserSession.getInstance().getAuthToken();
            if (getAuthToken == null || getAuthToken.length() == 0) {
                requestSearchFallback(2, pageNo, isDismissed);

            } else {
                CalendarRequest calendarRequest = new CalendarRequest();
                calendarRequest.setPage(pageNo);
                calendarRequest.setSubCategoryId(stickerSubCatId);
                // searchCategory is rebuilt here from the current chips, so a request always
                // matches the chips at the moment it is sent.
                searchCategory = buildSearchCategory();
                calendarRequest.setSearchCategory(searchCategory);
                calendarRequest.setItemCount(20);
                calendarRequest.setPlatform(ApiConstants.PLATFORM);
                calendarRequest.setCountryCode(DeviceInfo3.getInstance().getCountryCode());

                if (UserSession.getInstance() != null) {
                    calendarRequest.setIsCacheEnable(UserSession.getInstance().isApiCachingEnabled() ? 1 : 0);
                } else {
                    calendarRequest.setIsCacheEnable(1);
                }

                String getJsonRequest = Analytics3.getMainInstance().getSpecialGson().toJson(calendarRequest, CalendarRequest.class);

                if (searchResultAdapter != null) {
                    searchResultAdapter.expanded =false;
                }

                HashMap hashMap = new HashMap<>();
                hashMap.put("Authorization", "Bearer " + getAuthToken);

                String getUrl = ApiConstants.SEARCH_API_URL;

                JsonApiRequest2 getSearchApiRequest = new JsonApiRequest2(getUrl, getJsonRequest, hashMap, new SearchResponseListener3(this, pageNo), new SearchErrorListener(this, pageNo, isDismissed));

                if (ActivityUtils.isActivityAlive(this)) {
                    // The api name and request JSON are stored on the request itself, and Volley
                    // caching is switched on.
                    getSearchApiRequest.cacheParams.put("api_name", getUrl);
                    getSearchApiRequest.cacheParams.put("request_json", getJsonRequest);
                    getSearchApiRequest.setShouldCache(true);
                    // With caching on, the soft TTL is 86400000 ms, which is 24 hours. With it
                    // off, the cached entry for this key is invalidated with fullExpire false,
                    // which in Volley marks it for refresh without deleting it.
                    if (UserSession.getInstance().isApiCachingEnabled()) {
                        getSearchApiRequest.softTtlMillis = 86400000L;
                        getSearchApiRequest.softTtlEnabled = true;
                    } else {
                        TaggedHolder2.getInstance(activity.getApplicationContext()).createRequestQueue().getCache().invalidate(getSearchApiRequest.getCacheKey(), false);
                    }
                    // Volley's DefaultRetryPolicy takes an initial timeout in ms, a maximum retry
                    // count and a backoff multiplier. Here RETRY_COUNT fills the timeout, one
                    // retry is allowed, and the multiplier is 1.
                    getSearchApiRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT.intValue(), 1, 1.0f));
                    TaggedHolder2.getInstance(activity).addRequest(getSearchApiRequest);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityUtils.setAdVisibility(proButton);
        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().resumeTimer();
        }

        if (ActivityUtils.isActivityAlive(this) && this.isProUser != UserSession.getInstance().isPurchasedAdFree()) {
            this.isProUser = UserSession.getInstance().isPurchasedAdFree();

            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.GONE);
            }

            if (searchResultAdapter != null) {
                searchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests a popular tag page, or the fallback with type 1 when there is no token. The request
     * asks for 20 template tags in the searchTagCatId sub-category. Caching works like
     * loadSearchResults, except the request's own enableOneDayCache is used.
     */
    public final void loadPopularTags(Integer pageNo, Boolean isDismissed) {

        removePopularLoadingFooter();
        if (isDismissed || (pageNo == 1 && popularTagList.size() == 0)) {
            if (tagSwipeRefresh != null) {
                tagSwipeRefresh.setRefreshing(true);
            }
        }

        String getAuthToken = UserSession.getInstance().getAuthToken();
        if (getAuthToken == null || getAuthToken.length() == 0) {
            requestSearchFallback(1, pageNo, isDismissed);
        } else {
            CalendarRequest calendarRequest = new CalendarRequest();
            calendarRequest.setPage(pageNo);
            calendarRequest.setItemCount(20);
            calendarRequest.setIsTemplate(1);
            calendarRequest.setSubCategoryId(searchTagCatId);
            calendarRequest.setPlatform(ApiConstants.PLATFORM);
            calendarRequest.setCountryCode(DeviceInfo3.getInstance().getCountryCode());
            calendarRequest.setIsCacheEnable(UserSession.getInstance().isApiCachingEnabled() ? 1 : 0);

            String getJsonRequest = Analytics3.getMainInstance().getSpecialGson().toJson(calendarRequest, CalendarRequest.class);

            if (tagAdapter != null) {
                tagAdapter.isLoadingMore = false;
            }
            String getUrl = ApiConstants.POPULAR_TAGS_URL;
            HashMap hashMap = new HashMap<>();
            hashMap.put("Authorization", "Bearer " + getAuthToken);
            ApiRequest2 getPopularTagApiRequest = new ApiRequest2(getUrl, getJsonRequest, SearchResponse2.class, hashMap, new PopularTagSuccessListener(this, pageNo), new PopularTagErrorListener(this, pageNo, isDismissed));

            if (ActivityUtils.isActivityAlive(this)) {
                getPopularTagApiRequest.addParam("api_name", getUrl);
                getPopularTagApiRequest.addParam("request_json", getJsonRequest);
                getPopularTagApiRequest.setShouldCache(true);
                if (UserSession.getInstance().isApiCachingEnabled()) {
                    getPopularTagApiRequest.enableOneDayCache();
                } else {
                    TaggedHolder2.getInstance(getApplicationContext()).createRequestQueue().getCache().invalidate(getPopularTagApiRequest.getCacheKey(), false);
                }
                getPopularTagApiRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT.intValue(), 1, 1.0f));
                TaggedHolder2.getInstance(this).addRequest(getPopularTagApiRequest);
            }
        }
    }

    @Override
    public final void onDismiss() {

        dismissLoadingDialog();

    }

    /**
     * Removes the -11 marker entry from the last or second-to-last position. For example, with 21
     * entries and the marker at index 20, it is removed and index 20 is notified. With the marker
     * at index 19 of 21, removal leaves 20 entries and index 19 is notified. Exceptions, such as a
     * cast failure, are caught and printed.
     */
    public final void removeLoadingFooter() {
        try {
            if (searchResults.size() > 0 && searchResults.get(searchResults.size() - 1) != null && ((Card) searchResults.get(searchResults.size() - 1)).getJsonId() != null && ((Card) searchResults.get(searchResults.size() - 1)).getJsonId() == -11) {
                searchResults.remove(searchResults.size() - 1);
                searchResultAdapter.notifyItemRemoved(searchResults.size());
            } else if (searchResults.size() > 1 && searchResults.get(searchResults.size() - 2) != null && ((Card) searchResults.get(searchResults.size() - 2)).getJsonId() != null && ((Card) searchResults.get(searchResults.size() - 2)).getJsonId() == -11) {
                searchResults.remove(searchResults.size() - 2);
                searchResultAdapter.notifyItemRemoved(searchResults.size() - 1);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same marker removal for popularTagList, checked on the tag id and done only while tagAdapter
     * exists. Index arithmetic follows removeLoadingFooter.
     */
    public final void removePopularLoadingFooter() {
        try {
            if (popularTagList.size() > 0 && popularTagList.get(popularTagList.size() - 1) != null && ((TagModel) popularTagList.get(popularTagList.size() - 1)).getTagId() != null && ((TagModel) popularTagList.get(popularTagList.size() - 1)).getTagId() == -11 && tagAdapter != null) {
                popularTagList.remove(popularTagList.size() - 1);
                tagAdapter.notifyItemRemoved(popularTagList.size());
            } else if (popularTagList.size() > 1 && popularTagList.get(popularTagList.size() - 2) != null && ((TagModel) popularTagList.get(popularTagList.size() - 2)).getTagId() != null && ((TagModel) popularTagList.get(popularTagList.size() - 2)).getTagId() == -11 && tagAdapter != null) {
                popularTagList.remove(popularTagList.size() - 2);
                tagAdapter.notifyItemRemoved(popularTagList.size() - 1);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Stops the search spinner. When ViewUtils.getItemAt(1, searchResults) returns null, the last
     * entry is removed and its old index is notified. Exceptions in that removal are caught and
     * printed.
     */
    public final void hideSearchLoading() {
        if (searchSwipeRefresh != null) {
            searchSwipeRefresh.setRefreshing(false);
        }

        if (searchResults.size() > 0 && ViewUtils.getItemAt(1, searchResults) == null) {
            try {
                searchResults.remove(searchResults.size() - 1);
                searchResultAdapter.notifyItemRemoved(searchResults.size());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Stops the tag spinner and, when ViewUtils.getItemAt(1, popularTagList) returns null, removes
     * the last tag entry, but only while tagAdapter exists to be notified.
     */
    public final void hidePopularTagLoading() {
        if (tagSwipeRefresh != null) {
            tagSwipeRefresh.setRefreshing(false);
        }
        if (popularTagList.size() > 0 && ViewUtils.getItemAt(1, popularTagList) == null) {
            if (tagAdapter != null) {
                try {
                    popularTagList.remove(popularTagList.size() - 1);
                    tagAdapter.notifyItemRemoved(popularTagList.size());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog only if the activity is alive and the dialog is showing. Any
     * exception from dismiss is caught and printed.
     */
    public final void dismissLoadingDialog() {
        try {
            if (ActivityUtils.isActivityAlive(this) && loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Switches to the popular tag layout. Results are left in memory, so searchResults keeps its
     * entries until the next search clears them.
     */
    public final void showPopularTags(){
        if (ActivityUtils.isActivityAlive(this)) {
            if (popularTagLayout != null && searchResultLayout != null) {
                popularTagLayout.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the tags and notifies the adapter before reloading, so the adapter never holds
     * positions from the old list. Passing isDismissed true makes page 1 show the spinner.
     */
    public final void refreshPopularTags() {
        popularTagList.clear();
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
        loadPopularTags(1, true);
    }

    @Override
    public final void onBackPressed() {
        AssetReader.reset();
        setResult(Activity.RESULT_OK, new Intent());
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (searchedResultRecycler != null) {
            searchedResultRecycler.setAdapter(null);
            searchedResultRecycler = null;
        }
        if (tagRecyclerView != null) {
            tagRecyclerView.setAdapter(null);
            tagRecyclerView = null;
        }
        if (searchEditText != null) {
            searchEditText.setAdapter(null);
            searchEditText = null;
        }
        if (searchLayout != null) {
            searchLayout.removeAllViews();
            searchLayout = null;
        }

        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }
        if (searchTextView != null) {
            searchTextView = null;
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(null);
            searchButton = null;
        }
        if (searchResultAdapter != null) {
            searchResultAdapter.itemCheckListener = null;
            searchResultAdapter.pendingSelection = null;
            searchResultAdapter = null;
        }

        if (userTagAdapter != null) {
            userTagAdapter.callback = null;
            userTagAdapter = null;
        }

        if (tagAdapter != null) {
            tagAdapter.listener = null;
            tagAdapter = null;
        }
        if (searchSwipeRefresh != null) {
            searchSwipeRefresh.setOnRefreshListener(null);
            searchSwipeRefresh = null;
        }

        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(null);
            scrollTopButton = null;
        }
        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }
        if (errorProgress != null) {
            errorProgress = null;
        }
        if (proButton != null) {
            proButton = null;
        }

        if (popularTagErrorView != null) {
            popularTagErrorView.removeAllViews();
            popularTagErrorView = null;
        }
        if (tagRetryButton != null) {
            tagRetryButton.setOnClickListener(null);
            tagRetryButton.removeAllViews();
            tagRetryButton = null;
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(null);
            retryButton.removeAllViews();
            retryButton = null;
        }
        if (tagErrorProgress != null) {
            tagErrorProgress = null;
        }

        if (selectedTemplate != null) {
            selectedTemplate = null;
        }
        if (searchResults != null) {
            searchResults.clear();
        }
        if (searchResultLayout != null) {
            searchResultLayout = null;
        }

        if (popularTagList != null) {
            popularTagList.clear();
        }

        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().cancelTimer();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (bannerAdContainer != null) {
            bannerAdContainer = null;
        }

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ActivityUtils.isActivityAlive(this) && isTabLayout && searchedResultRecycler != null && searchedResultRecycler.getLayoutManager() != null ) {
            if (ActivityUtils.isActivityAlive(this)){
                if (searchedResultRecycler != null && searchResultAdapter != null && searchedResultRecycler.getLayoutManager() != null && searchedResultRecycler.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)searchedResultRecycler.getLayoutManager();
                    if (layoutManager != null) {
                        if (isTabLayout){
                            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                                ((StaggeredGridLayoutManager) searchedResultRecycler.getLayoutManager()).setSpanCount(4);
                            }else {
                                ((StaggeredGridLayoutManager) searchedResultRecycler.getLayoutManager()).setSpanCount(3);
                            }

                        }else {
                            ((StaggeredGridLayoutManager) searchedResultRecycler.getLayoutManager()).setSpanCount(1);
                        }

                        searchResultAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_result);

        activity = this;
        isTabLayout = ActivityUtils.isTablet(this);
        isProUser = UserSession.getInstance().isPurchasedAdFree();

        Analytics3.getSharedInstance().sendAnalyticsEvent("open_template_search_screen", null);

        // Integer.parseInt throws NumberFormatException if this string resource is not a plain
        // integer.
        searchTagCatId = Integer.parseInt(getString(R.string.search_tag_cat_id));
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when "tag_name" is absent, so searchQuery can be null
            // here. The check near the end of onCreate handles that case.
            searchQuery = intent.getStringExtra("tag_name");
            analyticEventName = intent.getStringExtra("analytic_event_name");
            stickerSubCatId = Integer.valueOf(getString(R.string.sticker_sub_cat_id));

        }

        rootView = findViewById(R.id.rootParentView);
        toolbarParent = findViewById(R.id.toolbarParentView);
        anchorView = findViewById(R.id.anchorView);
        bottomAnchorView = findViewById(R.id.bottomAnchorView);

        userTagRecyclerView = findViewById(R.id.listAllUserTag);
        userTagLayout = findViewById(R.id.layUserTag);
        stripView = findViewById(R.id.stripView);
        backButton = findViewById(R.id.btnBack);
        searchEditText = findViewById(R.id.edit_text_search);
        clearButton = findViewById(R.id.btnClear);
        micLayout = findViewById(R.id.lay_mice);
        voiceButton = findViewById(R.id.btn_voice);
        searchLayout = findViewById(R.id.laySearch);

        proButton = findViewById(R.id.btnPro);
        searchButton = findViewById(R.id.btnSearch);

        tagRecyclerView = findViewById(R.id.listTag);
        searchedResultRecycler = findViewById(R.id.searchedResultRecycler);
        searchResultLayout = findViewById(R.id.relativeSearchResult);
        popularTagLayout = findViewById(R.id.relativePopularTag);
        errorView = findViewById(R.id.errorView);

        emptyView = findViewById(R.id.emptyView);
        searchTextView = findViewById(R.id.searchText);
        errorProgress = findViewById(R.id.errorProgressBar);

        popularTagErrorView = findViewById(R.id.errorViewPopularTag);
        tagErrorProgress = findViewById(R.id.errorProgressBarTag);
        tagRetryButton = findViewById(R.id.btnErrorViewTag);
        retryButton = findViewById(R.id.btnErrorView);

        scrollTopButton = findViewById(R.id.btnBottomTop);
        bannerAdContainer = findViewById(R.id.bannerAdView);
        searchSwipeRefresh = findViewById(R.id.swipeRefresh);
        tagSwipeRefresh = findViewById(R.id.swipeRefreshPopularTag);

        if (rootView!=null){
            // Registers this activity for inset callbacks, which drive systemBarSpacing and
            // onLayoutReady.
            AppCallbacks.setLayoutInsetsListener(rootView, this);
        }

        if (searchSwipeRefresh != null) {
            // The pull gesture is turned off, but the loaders still show and hide the spinner with
            // setRefreshing.
            searchSwipeRefresh.setEnabled(false);
            if (ActivityUtils.isActivityAlive(this)){
                searchSwipeRefresh.setColorSchemeColors(DrawableUtils.getColor(activity,R.color.colorStart), DrawableUtils.getColor(activity,R.color.colorAccent),DrawableUtils.getColor(activity, R.color.colorEnd));
            }
            searchSwipeRefresh.setOnRefreshListener(new ImageCallback(this, 1));
        }

        if (tagSwipeRefresh != null) {
            tagSwipeRefresh.setEnabled(false);
            if (ActivityUtils.isActivityAlive(this)){
                tagSwipeRefresh.setColorSchemeColors(DrawableUtils.getColor(activity,R.color.colorStart), DrawableUtils.getColor(activity,R.color.colorAccent),DrawableUtils.getColor(activity, R.color.colorEnd));
            }
            tagSwipeRefresh.setOnRefreshListener(new ColorSelectListener(this, 5)::dispatchAction);
        }

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(this);
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(this);
        }
        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(this);
        }
        if (tagRetryButton != null) {
            tagRetryButton.setOnClickListener(this);
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(this);
        }

        if (micLayout != null) {
            micLayout.setOnClickListener(this);
        }
        if (proButton != null) {
            proButton.setOnClickListener(this);
        }

        if (searchEditText != null) {
            // The text watcher and editor-action listener both hold this activity. The watcher is
            // kept in a field so it can be reached later.
            searchTextWatcher = new SearchTextWatcher(this, 15);
            searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this, 8));
            searchEditText.addTextChangedListener(searchTextWatcher);
        }

        // Users who bought ad-free get neither the banner nor the preloaded card-click
        // interstitial that handleTemplateOpen shows.
        if (!UserSession.getInstance().isPurchasedAdFree()){
            if (bannerAdContainer != null && ActivityUtils.isActivityAlive(this)) {
                AdManager2.getInstance().loadAdaptiveBannerAd(bannerAdContainer, this, BannerPosition.TOP);
            }
            if (AdManager2.getInstance() != null) {
                AdManager2.getInstance().requestNewInterstitialAd(AdPlacement.CARD_CLICK);
            }
        }

        EnglishWordsResponse englishWordsResponse;
        ArrayList<String> words;

        englishWords.clear();

        if (ActivityUtils.isActivityAlive(this)) {

            // Reads the bundled word list for autocompletion. The lenient reader accepts JSON that
            // a strict parser would reject. A missing or empty asset, a null parse result, or a
            // dead activity each leave an empty list, and dismissLoadingDialog runs on every
            // branch.
            String json = AssetReader.readAsset(this, "en_words.json");

            if (!json.isEmpty()){
                JsonReader reader = new JsonReader(new StringReader(json));
                reader.setLenient(true);
                englishWordsResponse = Analytics3.getMainInstance().getSpecialGson().fromJson(reader, EnglishWordsResponse.class);

                if (englishWordsResponse != null && englishWordsResponse.getEnWords() != null){
                    dismissLoadingDialog();
                    words =  englishWordsResponse.getEnWords();
                }else {
                    dismissLoadingDialog();
                    words = new ArrayList<>();
                }
            }else {
                dismissLoadingDialog();
                words = new ArrayList<>();
            }

        } else {
            dismissLoadingDialog();
            words = new ArrayList<>();
        }

        englishWords = words;

        if (tagRecyclerView != null) {
            popularTagList.clear();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            tagRecyclerView.setLayoutManager(layoutManager);
            // The tag adapter is given popularTagList itself, which is why that list is changed in
            // place elsewhere.
            tagAdapter = new SearchResultAdapter(popularTagList,tagRecyclerView);
            tagAdapter.listener = this;
            tagAdapter.dispatcher = new ActionDispatcher(this,2);
            tagAdapter.activityCallback = this;

            tagRecyclerView.setAdapter(tagAdapter);

        }

        if (ActivityUtils.isActivityAlive(this)) {
            if (ActivityUtils.isActivityAlive(this)) {
                if (this.searchedResultRecycler != null) {
                    StaggeredGridLayoutManager layoutManager;
                    // Tablets get 4 staggered columns in landscape and 3 in portrait; phones get a
                    // single column.
                    if (isTabLayout){
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            layoutManager = ActivityUtils.createStaggeredLayoutManager(activity, 4);
                        }else {
                            layoutManager = ActivityUtils.createStaggeredLayoutManager(activity, 3);
                        }

                    }else {
                        layoutManager = ActivityUtils.createStaggeredLayoutManager(activity, 1);
                    }
                    searchedResultRecycler.setLayoutManager(layoutManager);
                }
            }

            searchResults.size();
            // The result adapter shares searchResults and receives this activity both as its
            // item-check listener and as pendingSelection. onDestroy clears both of those
            // references.
            searchResultAdapter = new TemplateListAdapter(this,searchedResultRecycler,new ImageLoader3(activity, DrawableUtils.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans)), searchResults,isTabLayout);
            searchedResultRecycler.setAdapter(searchResultAdapter);

            searchResultAdapter.itemCheckListener = this;
            searchResultAdapter.extraBinding = new MultiListener2(this, 4);
            searchResultAdapter.pendingSelection = this;

        }

        RemoteConfigManager.getInstance().getTagsSuggestionLimit();
        // The chip row is set up only when the remote suggestion limit is above 0.
        // loadSuggestedTags checks the same limit before requesting.
        if (RemoteConfigManager.getInstance().getTagsSuggestionLimit() > 0){
            if (ActivityUtils.isActivityAlive(this)) {
                if (userTagRecyclerView != null) {
                    if (userTagLayout != null) {
                        userTagLayout.setVisibility(View.VISIBLE);
                    }
                    if (tagSuggestions != null) {
                        tagSuggestions.clear();
                    }
                    if (selectedTags != null) {
                        selectedTags.clear();
                    }
                    userTagAdapter = new MultiViewAdapter(userTagRecyclerView);
                    userTagAdapter.callback = this;

                    this.activity.getApplicationContext();

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    if (userTagRecyclerView != null) {
                        userTagRecyclerView.setLayoutManager(linearLayoutManager);
                        userTagRecyclerView.setAdapter(userTagAdapter);
                        userTagRecyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        }

        // Popular tags load on every start, even when an initial query goes straight to results,
        // so switching back to the tag layout finds them ready.
        refreshPopularTags();

        if (searchEditText != null && englishWords!= null && englishWords.size() > 0) {
            if (ActivityUtils.isActivityAlive(this)) {
                SuggestionAdapter autoSuggestAdapter = new SuggestionAdapter(this, this.searchEditText, englishWords);
                autoSuggestAdapter.listener = this;
                searchEditText.setThreshold(1);
                searchEditText.setAdapter(autoSuggestAdapter);
            }
        }

        if (searchEditText != null){
            // A non-empty initial query is put in the box with the cursor at the end and searched.
            // Otherwise the box is cleared and popular tags are shown.
            if (searchQuery  != null && !searchQuery.isEmpty()){
                searchEditText.setText(searchQuery);
                searchEditText.setSelection(searchQuery.length());

                performSearch();
                showSearchResultsView();
            }else {
                searchEditText.setText("");
                showPopularTags();
            }
        }
        // Registered at the end of onCreate. AndroidX requires activity-result registration before
        // the activity is STARTED and throws otherwise.
        editLauncher = registerForActivityResult(new ResultContract(1), new DateClickListener(this, 28)::onActivityResult);
    }

    @Override
    public final void onLayoutReady() {
        if (ActivityUtils.isActivityAlive(this)) {
            this.runOnUiThread(new SearchRunnable(this, 6));
        }
    }

    @Override
    public final void systemBarSpacing(int systemTopHeight, int systemBottomHeight, int keyboardHeight) {
        if (ActivityUtils.isContextValid(this) && ActivityUtils.isContextValid(this.activity)) {

            if (toolbarParent != null) {
                this.toolbarParent.setPadding(0, systemTopHeight, 0, 0);
            }
            if (UserSession.getInstance().isPurchasedAdFree()) {

                if (tagRecyclerView != null) {
                    tagRecyclerView.setPadding(0, 0, 0, systemBottomHeight);
                }
                if (searchedResultRecycler != null) {
                    searchedResultRecycler.setPadding(0, 0, 0, systemBottomHeight);
                }

                if (scrollTopButton != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) scrollTopButton.getLayoutParams();
                    marginLayoutParams.bottomMargin = systemBottomHeight;
                    scrollTopButton.setLayoutParams(marginLayoutParams);
                }
            } else {
                if (anchorView != null) {
                    this.anchorView.setPadding(0, 0, 0, systemBottomHeight);
                }
            }

            if (bottomAnchorView != null) {
                ViewGroup.LayoutParams layoutParams = bottomAnchorView.getLayoutParams();
                layoutParams.height = systemBottomHeight;
                this.bottomAnchorView.setLayoutParams(layoutParams);
            }

            // While the keyboard is up the banner is hidden. When the keyboard goes away, the
            // banner comes back only for users without ad-free.
            if (keyboardHeight > 0) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }
            } else if (!UserSession.getInstance().isPurchasedAdFree()) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.VISIBLE);
                }
            }
            this.isKeyboardVisible = keyboardHeight > 0;
        }
    }

    @Override
    public final void onAdShown() {
    }

    /**
     * Shows a toast anchored above the bottom area. If the keyboard is open it is hidden first,
     * and the same message is posted again through a DelayedRunnable 300 ms later, so the toast is
     * placed after the keyboard has closed.
     */
    public final void showErrorToast(String message) {
        if (this.isKeyboardVisible && searchEditText != null && rootView != null) {
            KeyboardUtils.hideKeyboardFrom(activity, searchEditText);
            this.rootView.postDelayed(new DelayedRunnable(this, 20, message, false), 300L);
            return;
        }

        ImageView view = this.backButton;
        View anchor;
        // The anchor matches systemBarSpacing: ad-free users use bottomAnchorView, and others use
        // anchorView.
        if (UserSession.getInstance().isPurchasedAdFree()) {
            anchor = this.bottomAnchorView;
        } else {
            anchor = this.anchorView;
        }
        ActivityUtils.showToastDelayed(MessageType.DEFAULT, this, view, anchor, message);
    }

    /**
     * Requests tags related to the current searchCategory when the remote limit is above 0, or the
     * fallback with type 3 when there is no token. It reads searchCategory as it stands and does
     * not rebuild it, so callers update that field first.
     */
    public final void loadSuggestedTags(Integer pageNo, Boolean isDismissed) {
        if (RemoteConfigManager.getInstance().getTagsSuggestionLimit() > 0) {

            String getAuthToken = UserSession.getInstance().getAuthToken();
            if (getAuthToken == null || getAuthToken.length() == 0) {
                requestSearchFallback(3, pageNo, isDismissed);
            } else {
                TagSearchRequest tagSearchRequest = new TagSearchRequest(0);
                tagSearchRequest.setSubCategoryId(stickerSubCatId);
                tagSearchRequest.setSearchCategory(searchCategory);
                if (UserSession.getInstance()!=null){
                    tagSearchRequest.setIsCacheEnable(UserSession.getInstance().isApiCachingEnabled() ? 1 : 0);
                } else {
                    tagSearchRequest.setIsCacheEnable(1);
                }

                // This request uses the plain Gson instance, while the search and popular tag
                // requests use the special one.
                String  toJsonRequest = Analytics3.getMainInstance().getPlainGson().toJson(tagSearchRequest, TagSearchRequest.class);
                String getUrl = ApiConstants.SUGGESTED_TAGS_URL;
                HashMap hashMap = new HashMap<>();
                hashMap.put("Authorization", "Bearer " + getAuthToken);
                ApiRequest2 suggestedTagRequest = new ApiRequest2(getUrl, toJsonRequest, ErrorResponse.class,hashMap, new SearchResultListener(this), new TagErrorListener(this, pageNo, isDismissed));

                if (ActivityUtils.isActivityAlive(this)) {
                    suggestedTagRequest.addParam("api_name", getUrl);
                    suggestedTagRequest.addParam("request_json", toJsonRequest);
                    suggestedTagRequest.setShouldCache(true);
                    if (UserSession.getInstance().isApiCachingEnabled()) {
                        suggestedTagRequest.enableOneDayCache();
                    }else {
                        TaggedHolder2.getInstance(activity.getApplicationContext()).createRequestQueue().getCache().invalidate(suggestedTagRequest.getCacheKey(), false);
                    }
                    suggestedTagRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT.intValue(), 1, 1.0f));
                    TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(suggestedTagRequest);
                }
            }
        }
    }

    /**
     * Sends an empty JSON object to the catalog URL with no headers and no caching. Callers pass
     * type 1 for popular tags, 2 for search results and 3 for suggested tags, and the success
     * listener receives the type, page and isDismissed, while the error listener receives the type
     * and page.
     */
    public final void requestSearchFallback(final int type, final int pageOrPosition, final Boolean isDismissed) {
        String getCatalogUrl = ApiConstants.CATALOG_URL;
        Request getCatalogRequest = new ApiRequest2(getCatalogUrl, "{}", LoginResponse.class, null, new SearchResponseListener4(this, type, pageOrPosition, isDismissed), new FallbackErrorListener(this, type, pageOrPosition));

        if (ActivityUtils.isActivityAlive(this)) {
            getCatalogRequest.setShouldCache(false);
            getCatalogRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT.intValue(), 1, 1.0f));
            TaggedHolder2.getInstance(activity).addRequest(getCatalogRequest);
        }
    }
}
