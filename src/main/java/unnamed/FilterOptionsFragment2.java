/*
 * Shows a list of blend-mode entries, ten on API 29 and above and five below, and keeps the one
 * whose name equals ViewDefaults.stretchMode marked and scrolled into view. onAttach records
 * whether the device is a tablet, and onCreateView picks the tab or plain layout from that.
 * onViewCreated then fills filters, wraps them in a MixedItemAdapter on the RecyclerView and calls
 * updateSelectedFilter. That method also runs on visibility changes and on tablet configuration
 * changes, copying the current name into adapter.host and scrolling to it. onDestroyView releases
 * the adapter and the list, while onDestroy and onDetach empty filters.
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

public class FilterOptionsFragment2
extends BaseFragment3
{
    /**
     * Null before onViewCreated and after onDestroyView; updateSelectedFilter does nothing while
     * it is null.
     */
    public MixedItemAdapter adapter;
    public EditorFragment host;
    /**
     * Null until onCreateView and after onDestroyView, and also when the layout has no
     * listAllOption view, so every use checks it first.
     */
    public RecyclerView optionsList;
    /**
     * Set in onAttach from AppUtils2.isTablet; it picks the tab layout in onCreateView and gates
     * the refresh in onConfigurationChanged.
     */
    public boolean useTabLayout = false;
    /**
     * Raw list whose elements are cast to FilteredImage in scrollToSelectedFilter, so only
     * FilteredImage or null may be added.
     */
    public final ArrayList filters = new ArrayList();

    /**
     * Scans in order and scrolls to the first entry whose filter name equals stretchMode; for
     * example, "Screen" matches index 2 in both the five and ten entry lists. Null entries are
     * skipped, and an empty list or a null optionsList scrolls nowhere.
     */
    public final void scrollToSelectedFilter() {
        if (this.optionsList != null) {
            ArrayList arrayList = this.filters;
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); ++i) {
                    if (arrayList.get(i) == null) continue;
                    String string = ViewDefaults.stretchMode;
                    if (string == null || string.isEmpty() || !string.equals(((FilteredImage)arrayList.get(i)).getFilterName())) continue;
                    this.optionsList.scrollToPosition(i);
                    return;
                }
                // Reached only when nothing matched, which includes a null or empty stretchMode,
                // so the list goes back to its start.
                this.optionsList.scrollToPosition(0);
            }
        }
    }

    /**
     * Pushes the current stretchMode into the adapter, redraws the rows and then scrolls to the
     * match.
     */
    public final void updateSelectedFilter() {
        try {
            String string = ViewDefaults.stretchMode;
            MixedItemAdapter mixedItemAdapter = this.adapter;
            if (mixedItemAdapter != null) {
                mixedItemAdapter.host = string;
                mixedItemAdapter.notifyDataSetChanged();
                this.adapter.notifyDataSetChanged();
                // Runs after the notify, so the scroll works on the same filters the adapter was
                // just told to redraw.
                this.scrollToSelectedFilter();
            }
            return;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only the tablet layout refreshes here, and only while the fragment is attached to a live
        // context.
        if (AppUtils2.isContextAlive(this.context) && this.isAdded() && this.useTabLayout) {
            this.updateSelectedFilter();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = this.getArguments();
        if (bundle2 != null) {
            bundle2.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        if (this.useTabLayout) {
            view = layoutInflater.inflate(R.layout.fragment_common_editor_options_tab, viewGroup, false);
        } else {
            view = layoutInflater.inflate(R.layout.fragment_common_editor_options, viewGroup, false);
        }
        this.optionsList = (RecyclerView)view.findViewById(R.id.listAllOption);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ArrayList arrayList = this.filters;
        if (arrayList != null && arrayList.size() > 0) {
            arrayList.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.optionsList;
        if (recyclerView != null) {
            // The adapter is detached from the RecyclerView and its selected callback, built from
            // this fragment in onViewCreated, is dropped before both references are cleared.
            // filters itself lives on until onDestroy or onDetach.
            recyclerView.setAdapter(null);
            this.optionsList.removeAllViews();
            this.optionsList = null;
        }
        MixedItemAdapter mixedItemAdapter = this.adapter;
        if (mixedItemAdapter != null) {
            mixedItemAdapter.selected = null;
            this.adapter = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        ArrayList arrayList = this.filters;
        if (arrayList != null && arrayList.size() > 0) {
            arrayList.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // When the context is gone or the fragment is not added, all setup is skipped and adapter
        // stays null.
        if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {
            int sdk = Build.VERSION.SDK_INT;
            // Clears filters before appending, since the view may be recreated while the fragment
            // survives.
            ArrayList arrayList = this.filters;
            arrayList.clear();
            // The extra blend modes are only offered from API 29 on
            if (sdk >= 29) {
                // names and images are parallel arrays matched by index, so "Screen" at index 2
                // gets img_blend_screen.webp; the loop bound of 10 must equal both lengths.
                String[] names = new String[]{"Normal", "Lighten", "Screen", "Overlay", "Darken", "Softlight", "Color", "Difference", "Hardlight", "Exclusion"};
                String[] images = new String[]{"sticker_blend/img_blend_normal.webp", "sticker_blend/img_blend_lighten.webp", "sticker_blend/img_blend_screen.webp", "sticker_blend/img_blend_overly.webp", "sticker_blend/img_blend_darken.webp", "sticker_blend/img_blend_soft_light.webp", "sticker_blend/img_blend_color.webp", "sticker_blend/img_blend_difference.webp", "sticker_blend/img_blend_hard_light.webp", "sticker_blend/img_blend_exclusion.webp"};
                for (int i = 0; i < 10; i++) {
                    FilteredImage filteredImage = new FilteredImage();
                    filteredImage.setFilterName(names[i]);
                    filteredImage.setOriginalImg(images[i]);
                    arrayList.add(filteredImage);
                }
            } else {
                // These are the first five pairs of the longer set, in the same order.
                String[] names = new String[]{"Normal", "Lighten", "Screen", "Overlay", "Darken"};
                String[] images = new String[]{"sticker_blend/img_blend_normal.webp", "sticker_blend/img_blend_lighten.webp", "sticker_blend/img_blend_screen.webp", "sticker_blend/img_blend_overly.webp", "sticker_blend/img_blend_darken.webp"};
                for (int i = 0; i < 5; i++) {
                    FilteredImage filteredImage = new FilteredImage();
                    filteredImage.setFilterName(names[i]);
                    filteredImage.setOriginalImg(images[i]);
                    arrayList.add(filteredImage);
                }
            }
            Context context = this.context;
            // The loader is given the application context rather than the fragment's own.
            ImageLoader3 imageLoader3 = new ImageLoader3(context.getApplicationContext());
            this.adapter = new MixedItemAdapter(imageLoader3, arrayList);
            this.adapter.selected = new AdapterCallback(this, 14);
            LinearLayoutManager layoutManager = LayoutUtils.newLinearLayoutManager(0);
            RecyclerView recyclerView = this.optionsList;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
                // If optionsList is null the adapter is still built, but no list shows it.
                this.optionsList.setAdapter(this.adapter);
            }
            // Runs once the adapter exists, so the current name is applied on first display.
            this.updateSelectedFilter();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean bl) {
        // This can be called before onViewCreated; then adapter is null and the refresh does
        // nothing.
        super.setUserVisibleHint(bl);
        this.updateSelectedFilter();
    }
}
