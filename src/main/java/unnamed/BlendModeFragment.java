/*
 * Shows blend modes as a horizontal row of thumbnails in a RecyclerView and keeps the row in step
 * with the shared ViewDefaults.blendMode. onViewCreated builds one FilteredImage per mode from
 * parallel name and asset arrays, giving ten modes on Android Q and later and five before. It
 * wraps them in a MixedItemAdapter with a ColorSelectListener, binds the adapter and scrolls to
 * the current mode. refreshFilterList copies ViewDefaults.blendMode into the adapter, redraws and
 * scrolls again; it runs on every visibility hint change and, on tablets only, on configuration
 * changes. Teardown callbacks clear the list and drop the view and adapter references.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public class BlendModeFragment extends BaseFragment3 {
    /**
     * Holds the FilteredImage entries shown in the row; onViewCreated clears and refills it, so
     * recreating the view never duplicates entries, and onDestroy and onDetach clear it again.
     */
    public final ArrayList filters;
    public RecyclerView recyclerView;
    public MixedItemAdapter adapter;
    /**
     * Parallel to filterImages: index i of both arrays forms one FilteredImage, so the two arrays
     * must keep the same length and order.
     */
    public String[] filterNames;
    public String[] filterImages;
    /**
     * True on tablets; it chooses the tab layout in onCreateView and is the only case in which a
     * configuration change refreshes the list.
     */
    public boolean tabLayout;

    public EditorFragment unusedHelper;

    public BlendModeFragment() {
        this.filters = new ArrayList<>();
        this.tabLayout = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Set here because onAttach runs before onCreateView, which reads the flag to pick a
        // layout.
        this.tabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {
            if (this.tabLayout) {
                this.refreshFilterList();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle arguments;

        super.onCreate(savedInstanceState);
        arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // If the inflated layout has no listAllOption view, recyclerView stays null and
        // onViewCreated builds the adapter without binding it.
        View rootView = this.tabLayout ? layoutInflater.inflate(R.layout.fragment_common_editor_options_tab, container, false) : layoutInflater.inflate(R.layout.fragment_common_editor_options, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.listAllOption);

        this.recyclerView = recyclerView;

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ArrayList filters = this.filters;
        if (filters != null) {
            filters.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The adapter is detached before the field is nulled; later refreshes find the adapter
            // gone and do nothing.
            recyclerView.setAdapter(null);
            this.recyclerView.removeAllViews();
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        ArrayList filters = this.filters;
        if (filters != null) {
            filters.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        int i;

        super.onViewCreated(view, savedInstanceState);
        // Builds nothing when the context is gone or the fragment is not added, which leaves the
        // list empty and the adapter unset.
        if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {
            ArrayList filters = this.filters;
            filters.clear();
            // API 29 and later get ten modes; older versions get the first five of the same ten,
            // in the same order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.filterNames = new String[]{"Normal", "Lighten", "Screen", "Overlay", "Darken", "Softlight", "Color", "Difference", "Hardlight", "Exclusion"};
                this.filterImages = new String[]{"sticker_blend/img_blend_normal.webp", "sticker_blend/img_blend_lighten.webp", "sticker_blend/img_blend_screen.webp", "sticker_blend/img_blend_overly.webp", "sticker_blend/img_blend_darken.webp", "sticker_blend/img_blend_soft_light.webp", "sticker_blend/img_blend_color.webp", "sticker_blend/img_blend_difference.webp", "sticker_blend/img_blend_hard_light.webp", "sticker_blend/img_blend_exclusion.webp"};

                for (i = 0; i < this.filterNames.length; ++i) {
                    FilteredImage filteredImage = new FilteredImage();
                    filteredImage.setFilterName(this.filterNames[i]);
                    filteredImage.setOriginalImg(this.filterImages[i]);
                    filters.add(filteredImage);
                }
            } else {
                this.filterNames = new String[]{"Normal", "Lighten", "Screen", "Overlay", "Darken"};
                this.filterImages = new String[]{"sticker_blend/img_blend_normal.webp", "sticker_blend/img_blend_lighten.webp", "sticker_blend/img_blend_screen.webp", "sticker_blend/img_blend_overly.webp", "sticker_blend/img_blend_darken.webp"};

                for (i = 0; i < this.filterNames.length; ++i) {
                    FilteredImage filteredImage = new FilteredImage();
                    filteredImage.setFilterName(this.filterNames[i]);
                    filteredImage.setOriginalImg(this.filterImages[i]);
                    filters.add(filteredImage);
                }
            }

            ImageLoader3 imageLoader = new ImageLoader3(this.context.getApplicationContext());
            this.adapter = new MixedItemAdapter(imageLoader, filters);
            // Type 9 keeps the click callback in selected (kind 11 applies the tapped mode) and the
            // selected mode name in host.
            adapter.selected = new ColorSelectListener(this, 11);
            adapter.host = ViewDefaults.blendMode;
            adapter.notifyDataSetChanged();
            LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this.context);
            // A horizontal manager lays the thumbnails out as a single scrolling row.
            filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(filterLayoutManager);
                this.recyclerView.setAdapter(this.adapter);
                // Runs after setAdapter so the target position exists; with blendMode "Screen" it
                // scrolls to index 2.
                this.scrollToSelectedFilter();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before the view exists; refreshFilterList then finds no adapter and does
        // nothing.
        this.refreshFilterList();
    }

    /**
     * Scrolls to the first entry whose name equals ViewDefaults.blendMode exactly, else to
     * position 0. A null, empty or unmatched mode, or "Normal" in any case, ends at 0; "Screen"
     * matches index 2, while "screen" matches nothing and also ends at 0.
     */
    public final void scrollToSelectedFilter() {
        if (this.recyclerView != null) {
            ArrayList filters = this.filters;
            if (filters != null && filters.size() > 0) {
                for (int x = 0; x < filters.size(); x++) {
                    if (filters.get(x) != null) {
                        String blendMode = ViewDefaults.blendMode;
                        if (blendMode != null && !blendMode.isEmpty()) {
                            // "Normal" is index 0 in both mode lists, so breaking out to the final
                            // scroll lands on it without searching further.
                            if (ViewDefaults.blendMode.equalsIgnoreCase("Normal")) {
                                break;
                            }

                            if (ViewDefaults.blendMode.equals(((FilteredImage) filters.get(x)).getFilterName())) {
                                this.recyclerView.scrollToPosition(x);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached after the break, for an empty list, or when no entry matched.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Pushes the current shared mode name into the adapter's host, redraws every row and scrolls
     * again; any Throwable is printed and swallowed.
     */
    public final void refreshFilterList() {
        try {
            MixedItemAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.host = ViewDefaults.blendMode;
                adapter.notifyDataSetChanged();
                this.scrollToSelectedFilter();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
