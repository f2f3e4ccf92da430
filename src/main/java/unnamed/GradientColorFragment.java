/*
 * Shows a horizontal row of gradient swatches: a "none" entry, two preset slots, then the
 * gradients read from the asset obColorPickerGradientColors.json. onViewCreated parses the asset
 * into GradientColor items and builds a MixedItemAdapter. The adapter's items are that full list
 * and its host is the two-entry preset list; then refreshColorList runs. refreshColorList follows
 * ViewDefaults.primarySettings: when it has colors, it replaces preset slot 1 with it; otherwise
 * it scrolls to the start and selects a gradient built from AppConstants2.DEFAULT_COLOR. It runs
 * on visibility hint changes and, on tablets, on configuration changes, and onResume redraws the
 * row when the ad-free state has changed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradientColorFragment extends BaseFragment3 {
    /**
     * The full adapter list: NONE_GRADIENT, the two presets, then each asset gradient; with three
     * asset gradients it holds six items.
     */
    public final ArrayList gradientItems;
    /**
     * Two preset slots passed to the adapter as host; refreshColorList swaps slot 1 for the
     * primary settings, so the list must already hold two entries when that happens.
     */
    public final ArrayList presetColors;
    public RecyclerView colorRecyclerView;
    public MixedItemAdapter colorAdapter;
    /**
     * The ad-free state read in onCreate, compared in onResume to detect a change.
     */
    public boolean isAdFree;
    /**
     * When true, the next refresh with primary colors clears the selection and scrolls to the
     * start; when false, that refresh sets it back to true instead.
     */
    public boolean isFirstLoad;
    public boolean isTablet;

    public EditorFragment colorHelper;

    public static final int DEFAULT_INDEX = 0;

    public GradientColorFragment() {
        this.gradientItems = new ArrayList<>();
        this.presetColors = new ArrayList<>();
        this.isFirstLoad = true;
        this.isTablet = false;
    }

    public final void refreshColorList() {
        if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {
            ArrayList presetColors = this.presetColors;
            // All three must exist, so before onViewCreated has built the adapter, or once the
            // view or adapter is released, the method does nothing.
            if (presetColors != null && this.colorAdapter != null && this.colorRecyclerView != null) {
                GradientColor primarySettings = ViewDefaults.primarySettings;
                if (primarySettings != null && primarySettings.getColorList() != null && ViewDefaults.primarySettings.getColorList().length > 0) {
                    if (this.isFirstLoad) {
                        MixedItemAdapter adapter = this.colorAdapter;
                        adapter.selected = null;
                        RecyclerView recyclerView = this.colorRecyclerView;
                        GradientColor noneGradient = AppConstants2.NONE_GRADIENT;
                        recyclerView.scrollToPosition(0);
                    } else {
                        this.isFirstLoad = true;
                    }

                    // Replaces preset slot 1 in place, which keeps slot 0 and the list size of
                    // two, then redraws.
                    presetColors.remove(1);
                    presetColors.add(1, ViewDefaults.primarySettings);
                    this.colorAdapter.notifyDataSetChanged();
                } else {
                    // With no primary colors, scrolls to the start and selects a new gradient made
                    // from DEFAULT_COLOR.
                    RecyclerView recyclerView = this.colorRecyclerView;
                    GradientColor noneGradient = AppConstants2.NONE_GRADIENT;
                    recyclerView.scrollToPosition(0);
                    MixedItemAdapter adapter = this.colorAdapter;
                    GradientColor defaultColor = new GradientColor(AppConstants2.DEFAULT_COLOR);
                    Objects.toString(defaultColor);
                    adapter.selected = defaultColor;
                    this.colorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets refresh on a configuration change; errors are printed and ignored.
        if (AppUtils2.isContextAlive(this.context) && this.isAdded() && this.isTablet) {
            try {
                this.refreshColorList();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isAdFree = AppStateStore.getInstance().isPurchasedAdFree();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_common_editor_color, container, false);

        try {
            // If this fails, colorRecyclerView stays null; onViewCreated then skips binding and
            // refreshColorList returns early.
            this.colorRecyclerView = (RecyclerView) rootView.findViewById(R.id.listAllFont);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MixedItemAdapter adapter = this.colorAdapter;
        if (adapter != null) {
            // Clears the AdapterCallback set in onViewCreated before the adapter is dropped;
            // onDetach repeats this if onDestroy has not already done it.
            adapter.context = null;
            this.colorAdapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.colorRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.colorRecyclerView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        MixedItemAdapter adapter = this.colorAdapter;
        if (adapter != null) {
            adapter.context = null;
            this.colorAdapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.isAdFree != AppStateStore.getInstance().isPurchasedAdFree()) {
            // Any mismatch sets the flag to true and redraws every row.
            this.isAdFree = true;
            RecyclerView.Adapter adapter = this.colorAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String colorString;
        JSONArray gradientArray;
        super.onViewCreated(view, savedInstanceState);

        try {
            // A missing asset, bad JSON or an absent gradient_colors array is logged, and the
            // method returns before either list is touched.
            colorString = AssetReader.readAsset(this.context, "obColorPickerGradientColors.json");
            gradientArray = new JSONObject(colorString).getJSONArray("gradient_colors");
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        ArrayList gradientItems = this.gradientItems;
        try {
            gradientItems.clear();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        ArrayList presetColors = this.presetColors;
        try {
            presetColors.clear();
            // A fixed head for the list: index 0 is NONE_GRADIENT, indices 1 and 2 are the
            // presets, and asset gradients start at index 3.
            gradientItems.add(AppConstants2.NONE_GRADIENT);
            presetColors.add(AppConstants2.PRESET_FIRST);
            presetColors.add(AppConstants2.PRESET_SECOND);
            gradientItems.addAll(presetColors);
            if (gradientArray != null && gradientArray.length() > 0) {
                for (int i = 0; i < gradientArray.length(); i++) {
                    JSONObject gradientObject = gradientArray.getJSONObject(i);
                    int gradientType = gradientObject.getInt("gradientType");
                    int isFree = gradientObject.getInt("isFree");
                    JSONArray colorsArray = gradientObject.getJSONArray("colors");
                    ArrayList parsedColors = new ArrayList<>();

                    for (int colorIndex = 0; colorIndex < colorsArray.length(); colorIndex++) {
                        // AppUtils2 normalizes each color string before Color.parseColor; a string
                        // that still cannot be parsed throws, is caught below, and stops the build
                        // before a new adapter is attached.
                        parsedColors.add(Integer.valueOf(Color.parseColor(AppUtils2.normalizeColorCode(colorsArray.get(colorIndex).toString()))));
                    }

                    GradientColor gradientItem = new GradientColor();
                    gradientItem.setGradientType(gradientType);
                    gradientItem.setIsFree(isFree);
                    // Every asset gradient starts with angle 0 and radius 100; only the type, the
                    // free flag and the colors come from the JSON.
                    gradientItem.setAngle(0.0F);
                    gradientItem.setGradientRadius(100.0F);
                    int size = parsedColors.size();
                    int[] colorArray = new int[size];

                    for (int colorIndex = 0; colorIndex < size; colorIndex++) {
                        colorArray[colorIndex] = (Integer) parsedColors.get(colorIndex);
                    }

                    // Colors are parsed to ints above and turned back into strings here by
                    // colorArrayToStrings.
                    gradientItem.setColorList(AppUtils2.colorArrayToStrings(colorArray));
                    gradientItems.add(gradientItem);
                }
            }

            gradientItems.size();
            MixedItemAdapter adapter = new MixedItemAdapter(10);
            adapter.items = new ArrayList<>();
            new ArrayList<>();
            // Items get the full list and host gets the preset list, which is the list
            // refreshColorList edits.
            adapter.items = gradientItems;
            adapter.host = presetColors;
            this.colorAdapter = adapter;
            // Kept in adapter.context; onDestroy and onDetach set it back to null.
            adapter.context = new AdapterCallback(this, 10);

            LinearLayoutManager colorLayoutManager = new LinearLayoutManager(getActivity());
            colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = this.colorRecyclerView;
            if (recyclerView != null && this.colorAdapter != null) {
                recyclerView.setLayoutManager(colorLayoutManager);
                this.colorRecyclerView.setAdapter(this.colorAdapter);
            }

            // Applies the current primary settings once the adapter is bound.
            this.refreshColorList();
            return;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Can run before onViewCreated; the null checks in refreshColorList make it do nothing
        // then.
        try {
            this.refreshColorList();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
