/*
 * onAttach picks the tablet or phone layout. onViewCreated then builds the cards: a null "none"
 * entry at index 0, then one FilteredImage per filter name, paired by index with a thumbnail. It
 * wires an adapter whose tap callback writes the choice to the shared ViewDefaults fields and
 * sends it to the editor. FilterDetailFragment reads and updates those same fields, so the strip
 * and the slider stay in step. refreshViews re-reads them when the panel loads another sticker.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Filter strip of a sticker's option panel (image and frame stickers). The first card is "none"
 * (clears the filter); a tap on a filter applies it at intensity 50; a tap on the selected filter
 * opens its intensity slider ({@link FilterDetailFragment}) in the parent panel's sub-option area.
 * The selection shown follows ViewDefaults.stickerFilterName, which the panel fills from the sticker.
 */
public class FilterFragment extends BaseFragment3 {
    /** Intensity a newly picked filter starts at. */
    public static final int DEFAULT_INTENSITY = 50;

    /**
     * Set by the creator; while it is null, isEditorAvailable is false and taps and slider opening
     * do nothing.
     */
    public EditorFragment editor;
    public RecyclerView.Adapter adapter;
    public RecyclerView filterList;
    /**
     * Fixed in onAttach, which runs before onCreateView inflates the matching layout.
     */
    public boolean useTabLayout;
    /**
     * Index 0 holds null for the "none" card, so position i from 1 on is filter name i-1. The list
     * outlives the view.
     */
    public final ArrayList filterItems = new ArrayList();

    /** True while the fragment is attached to a live host and has an editor to send changes to. */
    public final boolean isEditorAvailable() {
        return AppUtils2.isContextAlive(context) && isAdded() && editor != null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = useTabLayout ? inflater.inflate(R.layout.fragment_common_editor_options_tab, container, false) : inflater.inflate(R.layout.fragment_common_editor_options, container, false);
        filterList = (RecyclerView) view.findViewById(R.id.listAllOption);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        String[] filterNames = getResources().getStringArray(R.array.FilterName);
        String[] filterNamesNew = getResources().getStringArray(R.array.FilterNameNEW);
        // Same thumbnails, in the same order as R.array.FilterName, as the text filter strip.
        int[] filterImageIds = new int[]{
                R.drawable.filter_boxblur, R.drawable.filter_crosshatch, R.drawable.filter_dilation, R.drawable.filter_dissolveblend, R.drawable.filter_emboss
                , R.drawable.filter_exposure, R.drawable.filter_falsecolor, R.drawable.filter_gamma, R.drawable.filter_gaussiamblur, R.drawable.filter_hazw
                , R.drawable.filter_hue, R.drawable.filter_kuwahara, R.drawable.filter_lookup, R.drawable.filter_luminance, R.drawable.filter_posterise
                , R.drawable.filter_rgbdilation, R.drawable.filter_rgb, R.drawable.filter_sepiatone, R.drawable.filter_sobeledge, R.drawable.filter_sobelthreshold
                , R.drawable.filter_solarize, R.drawable.filter_swiri, R.drawable.filter_thresholdedge, R.drawable.filter_toon, R.drawable.filter_vibrance
                , R.drawable.filter_vignette, R.drawable.filter_whitebalance, R.drawable.filter_zoomblur
        };
        // The list survives onDestroyView, so it is cleared before refilling; otherwise a
        // recreated view would list every filter twice.
        filterItems.clear();
        // The "none" card.
        filterItems.add(null);
        // The loop stops at the shorter array: for example, 30 names and 28 thumbnails give 28
        // filter cards plus "none", 29 rows in all.
        for (int i = 0; i < filterNames.length && i < filterImageIds.length; i++) {
            FilteredImage filteredImage = new FilteredImage();
            filteredImage.setFilterName(filterNames[i]);
            filteredImage.setImgId(filterImageIds[i]);
            filterItems.add(filteredImage);
        }
        FilterAdapter filterAdapter = new FilterAdapter(1);
        filterAdapter.context = context;
        filterAdapter.imageLoader = new ImageLoader3(context.getApplicationContext());
        filterAdapter.items = filterItems;
        filterAdapter.filterNamesNew = filterNamesNew;
        filterAdapter.count = -1;
        // The highlighted card starts from the shared name, which the panel fills from the
        // selected sticker.
        filterAdapter.selectedFilter = ViewDefaults.stickerFilterName;
        filterAdapter.itemCallback = (itemView, position) -> {
            if (!isEditorAvailable()) {
                return;
            }
            // Position 0 is the null "none" card; value -1 with an empty name is what this strip
            // sends to clear the filter.
            if (position == 0) {
                ViewDefaults.stickerFilterName = "";
                editor.setFilterValue(-1, "");
            } else {
                // Positions from 1 on always hold a FilteredImage, so this cast matches what
                // onViewCreated put there.
                String filterName = ((FilteredImage) filterItems.get(position)).getFilterName();
                ViewDefaults.stickerFilterName = filterName;
                // The shared intensity is reset too, so a slider opened next for this filter
                // starts at 50 rather than at the previous filter's value.
                ViewDefaults.stickerFilterValue = DEFAULT_INTENSITY;
                editor.setFilterValue(DEFAULT_INTENSITY, filterName);
            }
        };
        filterAdapter.payload = this::openFilterDetail;
        adapter = filterAdapter;
        if (filterList != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            filterList.setLayoutManager(layoutManager);
            filterList.setAdapter(adapter);
            // This runs after setAdapter, so the layout manager has rows to scroll to.
            scrollToSelected();
        }
    }

    /** Opens the intensity slider of filterName in the parent panel's sub-option area. */
    public final void openFilterDetail(String filterName) {
        if (!isEditorAvailable() || filterName == null || filterName.isEmpty()) {
            return;
        }
        FilterDetailFragment detail = new FilterDetailFragment();
        detail.editor = editor;
        Bundle args = new Bundle();
        args.putString("filter_name", filterName);
        detail.setArguments(args);
        Fragment parent = getParentFragment();
        // Only these two parents have a sub-option area; under any other parent the slider
        // fragment is built but never shown.
        if (parent instanceof EditorMainFragment) {
            ((EditorMainFragment) parent).showSubOption(detail);
        } else if (parent instanceof StickerEditFragment2) {
            ((StickerEditFragment2) parent).showSubFragmentInPanel(detail);
        }
    }

    /** Shows the sticker's current filter (ViewDefaults.stickerFilterName) as selected. */
    public final void refreshViews() {
        try {
            if (adapter instanceof FilterAdapter) {
                ((FilterAdapter) adapter).selectedFilter = ViewDefaults.stickerFilterName;
                // A full refresh is used because the positions of the old and new selected cards
                // are not tracked.
                adapter.notifyDataSetChanged();
                scrollToSelected();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void scrollToSelected() {
        if (filterList == null) {
            return;
        }
        String selected = ViewDefaults.stickerFilterName;
        // The search starts at 1 to skip the null card. A null or empty name matches nothing and
        // falls through to position 0. For example, a name equal to filterNames[4] scrolls to
        // position 5.
        for (int i = 1; i < filterItems.size(); i++) {
            if (selected != null && !selected.isEmpty() && selected.equals(((FilteredImage) filterItems.get(i)).getFilterName())) {
                filterList.scrollToPosition(i);
                return;
            }
        }
        filterList.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (filterList != null) {
            // Clearing the adapter and its callbacks leaves the adapter with no references to this
            // fragment or its destroyed views.
            filterList.setAdapter(null);
            filterList = null;
        }
        if (adapter instanceof FilterAdapter) {
            ((FilterAdapter) adapter).itemCallback = null;
            ((FilterAdapter) adapter).payload = null;
        }
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is emptied only when the fragment itself ends; onViewCreated refills it for
        // each new view.
        filterItems.clear();
    }
}
