/*
 * Shows the editor's image filters as a horizontal RecyclerView and applies the one the user taps.
 * Items are built from the FilterName string array paired by index with a fixed drawable list,
 * after a null entry at position 0. A tap asks the presenter to apply the filter, then stores the
 * name in the static ViewDefaults.fontName, which also decides which item is selected and scrolled
 * into view. Tablet detection in onAttach picks the layout in onCreateView. View references are
 * dropped in onDestroyView, and the shared item list is emptied on destroy and detach.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public class FilterOptionsFragment extends BaseFragment3 {
    public RecyclerView optionsList;
    /**
     * The presenter is never assigned in this class, so it must be set before a filter is tapped
     * or the payload fires.
     */
    public EditorFragment presenter;
    public FilterAdapter adapter;
    public String[] filterNamesNew;
    public int[] filterImageIds;
    public String[] filterNames;
    public boolean useTabLayout = false;
    public String selectedFilter = "";
    /**
     * This same list becomes the adapter's items, so clearing it also empties the adapter's data.
     */
    public final ArrayList filterItems = new ArrayList();

    /**
     * Both checks are needed: the context must be alive and the fragment attached.
     */
    public final boolean isStateReady() {
        return AppUtils2.isContextAlive(context) && isAdded();
    }

    /**
     * Scrolls to the first item whose filter name equals ViewDefaults.fontName. The null entry at
     * position 0 is skipped. When nothing matches, or fontName is null or empty, the list goes to
     * position 0.
     */
    public final void scrollToSelectedFilter() {
        if (filterItems == null || filterItems.size() <= 0) {
            return;
        }
        for (int index = 0; index < filterItems.size(); index++) {
            if (filterItems.get(index) != null
                    && ViewDefaults.fontName != null
                    && !ViewDefaults.fontName.isEmpty()
                    && ViewDefaults.fontName.equals(((FilteredImage) filterItems.get(index)).getFilterName())) {
                optionsList.scrollToPosition(index);
                return;
            }
        }
        optionsList.scrollToPosition(0);
    }

    public final void refreshAdapter() {
        // Does nothing until the adapter exists. Errors are printed and do not propagate.
        try {
            if (adapter != null) {
                adapter.selectedFilter = ViewDefaults.fontName;
                adapter.notifyDataSetChanged();
                scrollToSelectedFilter();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Set here, before onCreateView reads it to pick the layout.
        useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isStateReady() && useTabLayout) {
            refreshAdapter();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tablet layout and the phone layout must both contain listAllOption.
        View view = useTabLayout ? inflater.inflate(R.layout.fragment_common_editor_options_tab, container, false) : inflater.inflate(R.layout.fragment_common_editor_options, container, false);
        optionsList = (RecyclerView)view.findViewById(R.id.listAllOption);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Emptied here so the list holds nothing once the fragment is gone.
        if (filterItems != null) {
            filterItems.clear();
        }
        selectedFilter = "";
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (optionsList != null) {
            // Detaching the adapter and clearing its callback drops the references to this
            // fragment's view and lambdas. The list is rebuilt in the next onViewCreated.
            optionsList.setAdapter(null);
            optionsList = null;
        }
        if (adapter != null) {
            adapter.itemCallback = null;
            adapter = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (filterItems != null) {
            filterItems.clear();
        }
        selectedFilter = "";
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isStateReady()) {
            return;
        }
        // filterNames[i] pairs with filterImageIds[i], and the loop runs over filterNames.length.
        // FilterName must therefore have at most the 28 drawables listed, or the loop throws
        // ArrayIndexOutOfBoundsException.
        filterNames = getResources().getStringArray(R.array.FilterName);
        filterNamesNew = getResources().getStringArray(R.array.FilterNameNEW);
        filterImageIds = new int[]{
                R.drawable.filter_boxblur, R.drawable.filter_crosshatch, R.drawable.filter_dilation, R.drawable.filter_dissolveblend, R.drawable.filter_emboss
                , R.drawable.filter_exposure, R.drawable.filter_falsecolor, R.drawable.filter_gamma, R.drawable.filter_gaussiamblur, R.drawable.filter_hazw
                , R.drawable.filter_hue, R.drawable.filter_kuwahara, R.drawable.filter_lookup, R.drawable.filter_luminance, R.drawable.filter_posterise
                , R.drawable.filter_rgbdilation, R.drawable.filter_rgb, R.drawable.filter_sepiatone, R.drawable.filter_sobeledge, R.drawable.filter_sobelthreshold
                , R.drawable.filter_solarize, R.drawable.filter_swiri, R.drawable.filter_thresholdedge, R.drawable.filter_toon, R.drawable.filter_vibrance
                , R.drawable.filter_vignette, R.drawable.filter_whitebalance, R.drawable.filter_zoomblur
        };
        int index = 0;
        // Cleared first, so a recreated view does not append a second copy of the items.
        filterItems.clear();
        // the first entry stays empty
        filterItems.add(null);
        while (index < filterNames.length) {
            FilteredImage filteredImage = new FilteredImage();
            filteredImage.setFilterName(filterNames[index]);
            filteredImage.setImgId(filterImageIds[index]);
            // Because of the null at index 0, filterNames[i] ends up at list position i+1.
            filterItems.add(filteredImage);
            index++;
        }
        ImageLoader3 imageLoader = new ImageLoader3(context.getApplicationContext());
        String[] newFilterNames = filterNamesNew;
        FilterAdapter filterAdapter = new FilterAdapter(0);
        filterAdapter.count = -1;
        filterAdapter.selectedFilter = "";
        ArrayList list = filterAdapter.items = new ArrayList();
        filterAdapter.context = context;
        filterAdapter.imageLoader = imageLoader;
        list.clear();
        // This replaces the fresh list made above, so the adapter and the fragment share
        // filterItems.
        filterAdapter.items = filterItems;
        filterAdapter.filterNamesNew = newFilterNames;
        adapter = filterAdapter;
        adapter.itemCallback = (itemView, position)-> {
            // Position 0 is the null entry, so taps on it are ignored. A null name skips the
            // presenter call but is still stored as the selection.
            if (isStateReady() && position != 0) {
                String fontName = ((FilteredImage) filterItems.get(position)).getFilterName();
                if (fontName != null) {
                    presenter.applyBackgroundFilter(EditorConstants.opacityPercent, fontName, false);
                }
                ViewDefaults.fontName = fontName;
                adapter.notifyDataSetChanged();
            }
        };
        // Swaps the child container for a FontCatalogFragment on the back stack.
        // commitAllowingStateLoss lets this run after state is saved.
        adapter.payload = item -> {

            try {
                presenter.removeFontHashMap();
                FontCatalogFragment fontCatalogFragment = new FontCatalogFragment();
                fontCatalogFragment.setArguments(new Bundle());
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragmentContainer, fontCatalogFragment).addToBackStack("font_catalog")
                        .commitAllowingStateLoss();

            } catch (Throwable e) {
                e.printStackTrace();
            }
        };
        // Restores the selection from the static field, so a recreated view shows the same filter
        // as chosen.
        adapter.selectedFilter = ViewDefaults.fontName;
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Without listAllOption in the layout, the list is never wired or scrolled.
        if (optionsList != null && adapter != null) {
            optionsList.setLayoutManager(layoutManager);
            optionsList.setAdapter(adapter);
            scrollToSelectedFilter();
        }

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sets showExtraTabs on an EditorMainFragment2 parent, then refreshes the selection on
        // each visibility change.
        if (getParentFragment() != null && getParentFragment() instanceof EditorMainFragment2) {
            EditorMainFragment2 editorMainFragment
                    = (EditorMainFragment2) getParentFragment();
            if (editorMainFragment != null) {
                try {
                    editorMainFragment.showExtraTabs = true;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        refreshAdapter();
    }
}
