/*
 * Shows categories as a horizontal list above a ViewPager whose pages are
 * CategoryImageListFragment instances, one per list entry. onViewCreated builds the list adapter
 * and calls populateCategories(null), which shows the progress text and asks CategoryState to
 * load, with this fragment as its listener. The load answers through onResult or onError. onResult
 * passes a non-empty response back to populateCategories, which keeps only featured entries,
 * refills the categories list in place and rebuilds the pager pages. Page index and list position
 * line up, and onItemClick and selectCategoryByCatalogId rely on that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Item callbacks come from the category list adapter, clicks come from the retry button, and load
 * results and errors arrive through onResult and onError.
 */
public class FeaturedHomeFragment extends BaseFragment3 implements ItemCallback, View.OnClickListener, ResultCallback5 {

    /**
     * Android Activity
     */
    public Activity activity;
    /**
     * Entries of the last response whose isFeatured flag is 1. Cleared at the start of every
     * populateCategories call.
     */
    public final ArrayList<Category> featuredCategories = new ArrayList<Category>();
    /**
     * Same list object the category adapter displays (assigned in onViewCreated). It is changed in
     * place and followed by notifyDataSetChanged, never replaced.
     */
    public final ArrayList<Category> categories = new ArrayList<Category>();
    public DateAdapter categoryAdapter;
    public SwitchablePagerAdapter pagerAdapter;
    /**
     * Rebuilt on each populateCategories call. Index i holds the page for categories index i.
     */
    public final ArrayList pageFragments = new ArrayList();

    /**
     * Color strings from the home_category_colors_list resource, parsed into the adapter's color
     * list.
     */
    public ArrayList colorStrings = new ArrayList();

    public ViewPager viewPager;
    public RecyclerView categoryList;
    public RelativeLayout errorView, emptyView;
    public ProgressBar errorProgressBar;
    public TextView progressText;

    public CategoryState dataManager;
    public RelativeLayout retryView;
    /**
     * Refresh flag passed to the last onResult call.
     */
    public boolean isRefreshing = false;
    public boolean isTabMode = false;

    /**
     * Distance between the center of the given child and the center of the list.
     */
    public static int getCenterOffset(final LinearLayoutManager scrollableManager, final View view, final androidx.recyclerview.widget.OrientationHelper orientationHelper) {
        // Signed distance along the horizontal axis, positive when the child's center lies right
        // of the list's center. Example: child start 100 and length 50 give a center of 125. With
        // left padding 20 and total space 200 the list center is 20 + 100 = 120, so the result is
        // 5.
        final int originalChildStart = orientationHelper.getDecoratedStart(view);
        final int originalChildLength = orientationHelper.getDecoratedMeasurement(view);
        final int childCenter = originalChildStart + originalChildLength / 2;
        final int listContentAvailableSpace;
        // With clipToPadding the list center is the left padding plus half the helper's total
        // space. Otherwise it is half the full width. Only left padding and width are read, so
        // this fits horizontal lists.
        if (scrollableManager.getClipToPadding()) {
            final int startAfterPadding = orientationHelper.getLayoutManager().getPaddingLeft();
            final int totalSpace = orientationHelper.getTotalSpace();
            listContentAvailableSpace = startAfterPadding + totalSpace / 2;
        } else {
            final int totalSpace = orientationHelper.getLayoutManager().getWidth();
            listContentAvailableSpace = totalSpace / 2;
        }
        final int offset = childCenter - listContentAvailableSpace;
        return offset;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is copied from baseActivity here. onCreate passes it to CategoryState and
        // isViewReady checks it, so both depend on this step.
        isTabMode = AppUtils2.isTablet(context);
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle runs onAttach before onCreate, so activity is already set when
        // the loader is built.
        dataManager = new CategoryState(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_featured, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpagerHome);
        categoryList = (RecyclerView) view.findViewById(R.id.recylerCategoryList);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        retryView = (RelativeLayout) view.findViewById(R.id.btnErrorView);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyViewCategorylist);
        errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        progressText = (TextView) view.findViewById(R.id.txtProgressIndicator);

        activity.getApplicationContext();
        // Horizontal, non-reversed layout for the category strip.
        LinearLayoutManager recylerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        if (categoryList != null) {
            categoryList.setLayoutManager(recylerLayoutManager);
        }
        if (viewPager != null) {
            // Keeps one page on each side of the current one alive in the pager.
            viewPager.setOffscreenPageLimit(1);
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new GuidePageChangeListener(this, 3));
        }
        if (retryView != null) {
            // Retry clicks land in onClick, which reloads only when online.
            retryView.setOnClickListener(this);
        }
        // The adapter is only created when the view is ready. If this is skipped, categoryAdapter
        // stays null and populateCategories falls through to updateEmptyState.
        if (isViewReady() && categoryList != null && categories != null) {
            Activity context = this.activity;
            ArrayList colorArrayList = new ArrayList();
            List<String> colorStrings = Arrays.asList(getResources().getStringArray(R.array.home_category_colors_list));
            this.colorStrings = new ArrayList(colorStrings);
            /*Processing color*/
            for (int index = 0; index < this.colorStrings.size(); index++) {
                // Color.parseColor throws IllegalArgumentException on a malformed entry, which
                // aborts the rest of the view setup.
                colorArrayList.add(Color.parseColor((String) this.colorStrings.get(index)));
            }
            DateAdapter listAdapter = new DateAdapter(0);
            listAdapter.categories = new ArrayList<Category>();
            new ArrayList();
            listAdapter.selectedPosition = 0;
            // Assigned by reference, so later changes to categories reach the adapter after
            // notifyDataSetChanged.
            listAdapter.categories = categories;
            listAdapter.colors = colorArrayList;
            listAdapter.context = context;
            this.categoryAdapter = listAdapter;
            // Item clicks from the list call back into onItemClick on this fragment.
            listAdapter.listener = this;
            categoryList.setAdapter(listAdapter);
        }
        // Starts the first load. With null input this only requests data and then evaluates the
        // empty state.
        populateCategories(null);
    }


    public void populateCategories(CategoryResponse resultObject) {
        // Every call starts from an empty featured list, so entries never pile up across
        // responses.
        if (this.featuredCategories != null) {
            this.featuredCategories.clear();
        }
        // A usable response is filtered to entries with isFeatured == 1; for example, flags 1, 0,
        // 1 keep the first and third entries. A missing or empty response instead triggers a new
        // load whose result comes back through onResult.
        if ((resultObject != null) && (resultObject.getData() != null) &&
                (resultObject.getData().getCategoryList() != null) &&
                (!resultObject.getData().getCategoryList().isEmpty())
        ) {
            List<Category> homeScreen = resultObject.getData().getCategoryList();
            for (Category homeCategories : homeScreen) {
                if (homeCategories.getIsFeatured() == 1) {
                    this.featuredCategories.add(homeCategories);
                }
            }
        } else {
            if (dataManager != null) {
                if (progressText != null) {
                    progressText.setVisibility(View.VISIBLE);
                }
                dataManager.listener = this;
                // The stored onboarding flag, false when absent, is passed to loadCategories.
                boolean isContentUpdate = AppStateStore.getInstance().preferences.getBoolean("user_onboarding_category_selection_updated", false);
                dataManager.loadCategories(isContentUpdate);
            }
        }

        // Works on a copy, so the list built below doesn't change when featuredCategories is
        // cleared later.
        ArrayList<Category> homeCategories = new ArrayList<Category>();
        homeCategories.addAll(this.featuredCategories);
        final ArrayList<Category> homeScreen = new ArrayList<Category>(homeCategories);
        if (homeScreen.size() > 0) {
            // Without an adapter nothing is rebuilt and the empty state is evaluated instead.
            if (categoryAdapter != null) {
                // categories is cleared and refilled in place because the adapter shares it.
                if (categories.size() > 0) {
                    categories.clear();
                }
                boolean isCategoryRequired = false;
                // Boolean.parseBoolean is true only for the text "true" in any letter case. Any
                // other resource value skips the Featured header.
                if (Boolean.parseBoolean(getString(R.string.is_featured_category_required))) {
                    isCategoryRequired = true;
                    // The header entry takes position 0 and shifts every category one place right.
                    this.categories.add(0,new Category(-1,"Featured",0));
                }
                this.categories.addAll(homeScreen);
                categoryAdapter.notifyDataSetChanged();
                final ViewPager pager = viewPager;
                try {

                    if (isViewReady()) {
                        // Detaches the previous pager adapter and its views before the new one is
                        // set.
                        if ((viewPager != null) && (pagerAdapter != null)) {
                            viewPager.removeAllViews();
                            viewPager.setAdapter(null);
                            viewPager.setAdapter(pagerAdapter);
                        }
                        if (pageFragments != null) {
                            pageFragments.clear();
                        }
                        // The child fragment manager ties the page fragments to this fragment's
                        // lifecycle.
                        FragmentManager parentFragmentManager = getChildFragmentManager();
                        this.pagerAdapter = new SwitchablePagerAdapter(this,parentFragmentManager);
                        pager.setAdapter(pagerAdapter);

                        pageFragments.clear();
                        // Page building starts at 1 when the header page was added at 0, else at
                        // 0, so page i matches categories index i. Example: the header plus three
                        // categories gives four entries and four pages: featured, then one page
                        // per category.
                        int selectionIndex = 1;
                        if (isCategoryRequired) {
                            pageFragments.add(0, CategoryImageListFragment.newInstance(0,1,"featured"));
                        } else {
                            selectionIndex = 0;
                        } 
                        for (int index = selectionIndex; index < this.categories.size(); ++index) {
                            pageFragments.add(CategoryImageListFragment.newInstance(this.categories.get(index).getCatalogId(), 0, this.categories.get(index).getName()));
                        }

                        // Signals the new pager adapter once pageFragments is filled.
                        this.pagerAdapter.notifyDataSetChanged();

                    }
                } catch (Throwable t) {
                    // A failure while rebuilding pages is only printed, and the visibility updates
                    // below still run.
                    t.printStackTrace();
                }
                // Data is present, so the error and empty views are hidden and the strip is shown.
                hideErrorView();
                emptyView.setVisibility(View.GONE);
                categoryList.setVisibility(View.VISIBLE);
                Looper looper = Looper.getMainLooper();
                // DeferredTask runs on the main thread 10 ms later.
                Runnable runnable = new DeferredTask(this, 8);
                new Handler(looper).postDelayed(runnable, 10);
                // Returns early so updateEmptyState doesn't run on a populated list.
                return;
            }
        }
        // Reached with no featured entries or no adapter. categories keeps its earlier contents
        // here, so the outcome depends on what was shown before.
        this.updateEmptyState();

    }

    public void notifyPagesDataChanged() {
        // Refreshes the template adapter of each pager page that is a CategoryImageListFragment
        // with a ready screen. Pages failing those checks are skipped.
        if (this.isViewReady() && this.pagerAdapter != null && this.pagerAdapter.getCount() > 0) {
            for (int index = 0; index < this.pagerAdapter.getCount(); ++index) {
                if (index < this.pagerAdapter.getCount() && this.pagerAdapter.getItem(index) != null && this.pagerAdapter.getItem(index) instanceof CategoryImageListFragment) {
                    CategoryImageListFragment templateListFragment = (CategoryImageListFragment) this.pagerAdapter.getItem(index);
                    if (templateListFragment.isScreenReady() && templateListFragment.templateAdapter != null) {
                        templateListFragment.templateAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public boolean isViewReady() {
        // The activity must be alive and the fragment added. Most UI updates in this class are
        // gated on this check.
        return AppUtils2.isContextAlive(this.activity) && this.isAdded();
    }


    public void updateEmptyState() {
        // Fewer than two entries counts as empty. Sizes 0 and 1 show the error view with its
        // progress bar hidden, while 2 or more hide the error view.
        if ((categories != null) && (categories.size() < 2)) {
            if ((errorView != null) && (errorProgressBar != null) && (emptyView != null)) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            hideErrorView(); //no need to show retry button
        }
    }


    @Override
    public void onClick(View view) {
        if (isViewReady()) {
            switch (view.getId()) {
                case R.id.btnErrorView:
                    // Offline retries only show a message and keep the error view, without
                    // starting a load.
                    if (AppUtils2.isOnline(activity)) {
                        if (errorProgressBar != null) {
                            // The progress bar stays visible while populateCategories(null)
                            // requests a new load.
                            errorProgressBar.setVisibility(View.VISIBLE);
                        }
                        populateCategories(null);
                    } else {
                        showErrorMessage(activity.getString(R.string.err_no_unable_to_connect));
                        if ((errorView != null) && (errorProgressBar != null)) {
                            errorView.setVisibility(View.VISIBLE);
                            errorProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResult(boolean refresh, final CategoryResponse resultObject) {
        // Stores the refresh flag before any checks, including for empty responses.
        isRefreshing = refresh;
        if (progressText != null) {
            progressText.setVisibility(View.GONE);
        }
        hideErrorView(); //no need to show retry button
        // A null or empty response shows the empty state instead of requesting another load.
        if ((resultObject == null) || (resultObject.getData() == null) ||
                (resultObject.getData().getCategoryList() == null) ||
                (resultObject.getData().getCategoryList().isEmpty())) {
            updateEmptyState();
            return;
        }
        // Non-empty data goes to populateCategories, which filters and shows it without requesting
        // another load.
        populateCategories(resultObject);
    }

    @Override
    public void onItemClick(int viewId, String actionType) {

    }

    @Override
    public void onItemClick(int viewId, Bundle data) {

    }

    @Override
    public void onItemClick(int viewId, final Object pageObject) {
        if (viewPager != null) {
            // viewId is used directly as the page index. This holds because pages are built in the
            // same order as the list.
            viewPager.setCurrentItem(viewId);
        }
    }


    @Override
    public void onItemClick(View view, int viewId) {

    }

    @Override
    public void onItemChecked(int index, Boolean isSelected) {
        if (emptyView != null && categoryList != null) {
            // Auto-unboxing a null isSelected throws NullPointerException. True swaps the list for
            // the empty view, and false reverses it.
            if (isSelected) {
                emptyView.setVisibility(View.VISIBLE);
                categoryList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                categoryList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String err) {
        if (progressText != null) {
            progressText.setVisibility(View.GONE);
        }
        // The progress text is hidden first, then the current category count decides the error
        // view, and then the message is shown.
        updateEmptyState();
        showErrorMessage(err);
    }

    public void hideErrorView() {
        // Only hides when the view is ready, so a call after detach changes nothing.
        if ((errorView != null) && (errorProgressBar != null) && (isViewReady())) {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void showErrorMessage(final String message) {
        try {
            if (isViewReady()) {
                // Tablet mode with the tab activity uses that activity's status message. Otherwise
                // only BusinessCardMainActivity receives the message, and any other activity gets
                // none.
                if ((isTabMode) && (activity instanceof BusinessCardMainActivityTab)) {
                    ((BusinessCardMainActivityTab) activity).showStatusMessage(message, MessageType.DEFAULT);
                } else if (activity instanceof BusinessCardMainActivity) {
                    ((BusinessCardMainActivity) activity).showStatusMessage(message, MessageType.DEFAULT);
                }
            }
        } catch (Throwable ignore) {
            // Failures while showing the message are printed and swallowed.
            ignore.printStackTrace();
        }
    }

    public void selectCategoryByCatalogId(final int catalogId) {
        if ((viewPager != null) && (categoryList != null)) {
            // Linear search for the first entry with this catalog id. The same index scrolls the
            // list and selects the page, and no match leaves both unchanged.
            for (int loopIndex = 0; loopIndex < categories.size(); loopIndex++) {
                if (categories.get(loopIndex).getCatalogId() == catalogId) {
                    categoryList.scrollToPosition(loopIndex);
                    viewPager.setCurrentItem(loopIndex);
                    break;
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view references and the adapter's listener once the view is gone. Clearing
        // categories also empties the adapter's shared list, so the next view starts without
        // entries.
        if (categoryList != null) {
            categoryList.setAdapter(null);
            categoryList = null;
        }
        if (categoryAdapter != null) {
            categoryAdapter.listener = null;
            categoryAdapter = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (categories != null) {
            categories.clear();
        }
        if (colorStrings != null) {
            colorStrings.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference when the fragment is destroyed.
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the activity reference on detach as well.
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * Scrolls the list of the current page back to the top.
     */
    public void bottomToTopClicked() {
        if (pagerAdapter != null) {
            // Acts only on the pager's current page, and only when it is a
            // CategoryImageListFragment whose list is visible.
            if (pagerAdapter.currentPrimaryItem != null && pagerAdapter.currentPrimaryItem instanceof CategoryImageListFragment) {
                CategoryImageListFragment catagoryFragment = (CategoryImageListFragment) pagerAdapter.currentPrimaryItem;
                if (catagoryFragment != null) {
                    if (catagoryFragment.recyclerView != null && catagoryFragment.recyclerView.getVisibility() == View.VISIBLE) {
                        catagoryFragment.recyclerView.scrollToPosition(0);
                    }
                }
            }
        }

    }

    public void reloadCurrentFragmentPages() {
        if (pagerAdapter != null) {
            if (pagerAdapter.currentPrimaryItem != null && pagerAdapter.currentPrimaryItem instanceof CategoryImageListFragment) {
                CategoryImageListFragment categoryImageListFragment = (CategoryImageListFragment) pagerAdapter.currentPrimaryItem;
                if (categoryImageListFragment != null) {
                    // Reopens the edit screen for the template last selected on the current page.
                    // Nothing happens without one.
                    if (categoryImageListFragment.selectedTemplate != null) {
                        String pagesSequencePrev = categoryImageListFragment.selectedTemplate.getPagesSequence();
                        ArrayList<String> pageList = new ArrayList<>();
                        // A comma-separated page sequence becomes a list; for example, "2,1,3"
                        // gives ["2","1","3"]. Null or empty input gives an empty list.
                        if (pagesSequencePrev != null && !pagesSequencePrev.isEmpty()) {
                            pageList = new ArrayList<>(Arrays.asList(pagesSequencePrev.split(",")));
                        }
                        String multiImages = categoryImageListFragment.selectedTemplate.getMultipleImages();
                        // Offline templates pass 1 with id 0, and others pass 0 with their json
                        // id. The remaining arguments are the same in both calls.
                        if (categoryImageListFragment.selectedTemplate.getIsOffline() == 1) {
                            categoryImageListFragment.openEditScreen(1, 0, "", categoryImageListFragment.selectedTemplate.getSampleImage(), categoryImageListFragment.selectedTemplate.getWidth(), categoryImageListFragment.selectedTemplate.getHeight(), multiImages, pageList, categoryImageListFragment.selectedTemplate.getIsFree());
                        } else {
                            categoryImageListFragment.openEditScreen(0, categoryImageListFragment.selectedTemplate.getJsonId(), "", categoryImageListFragment.selectedTemplate.getSampleImage(), categoryImageListFragment.selectedTemplate.getWidth(), categoryImageListFragment.selectedTemplate.getHeight(), multiImages, pageList, categoryImageListFragment.selectedTemplate.getIsFree());
                        }
                    }
                }
            }
        }

    }

    public void hideProgressIfNoData() {
        if (isViewReady() && dataManager != null) {
            // Acts only when no featured entries exist and the loader's listener is not a
            // FeaturedHomeFragment. populateCategories sets the listener to this fragment, so this
            // is skipped after any load it requested.
            if (featuredCategories == null || featuredCategories.isEmpty()) {
                boolean isFragmentCallingRequested = false;
                if ((dataManager.listener != null) && (!(dataManager.listener instanceof FeaturedHomeFragment))) {
                    isFragmentCallingRequested = true;
                }
                if (isFragmentCallingRequested && (progressText != null) &&
                        (progressText.getVisibility() == View.VISIBLE)) {
                    // Hides a still-visible progress text and re-evaluates the empty state.
                    progressText.setVisibility(View.GONE);
                    updateEmptyState();
                }
            }
        }
    }
}
