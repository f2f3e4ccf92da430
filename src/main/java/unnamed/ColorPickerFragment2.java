/*
 * Shows a horizontal list of selectable colors and keeps its selection in step with the static
 * ViewDefaults state. onViewCreated builds presetColors in a fixed order: the value -11, the two
 * headerItems values -13 and -12, any parsed brand colors followed by -12, then the "rgb" colors
 * of the colors.json asset. It hands presetColors to the adapter as items and headerItems as data.
 * refreshColorList later rewrites headerItems at index 1 and sets the selection. It runs after
 * view creation, on visibility changes and on tablet configuration changes, and does nothing while
 * the adapter or recyclerView is null.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorPickerFragment2 extends BaseFragment3 {
    /**
     * Full list shown by the adapter, holding boxed Integers: parsed ARGB colors mixed with the
     * fixed negative values added in onViewCreated.
     */
    public final ArrayList presetColors = new ArrayList();
    public final ArrayList brandColorList = new ArrayList();
    public BrandJsonList brandColors;
    /**
     * Has two entries after onViewCreated. The adapter gets this same list as its data, so the
     * in-place edit at index 1 in refreshColorList reaches it without a rebuild. presetColors
     * keeps only the values copied from it at build time.
     */
    public final ArrayList headerItems = new ArrayList();
    public ColorPickerAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set from the ad-free purchase flag, not from any theme setting; onResume compares it again
     * to decide whether to redraw.
     */
    public boolean darkTheme;
    public EditorFragment listener;
    public boolean firstRefresh = true;
    public boolean tabletMode = false;

    /**
     * Picks which static value drives the selection: shadowDefaultColor when
     * ViewDefaults.shapeName is "Hollow" or "Splice", anchorOffset otherwise. A value of -2 resets
     * to AppConstants2.defaultSelection at the start of the list. Any other value is stored at
     * headerItems index 1 and the selection is set to -5. For example, shapeName "Circle" with
     * anchorOffset 0xFFFF0000 leaves headerItems as [-13, 0xFFFF0000].
     */
    public void refreshColorList() {
        ArrayList headers = this.headerItems;
        // Skipped until onViewCreated has built the adapter and while the view is gone, so the
        // index-1 edits below find the two entries added there.
        if (headers != null && this.adapter != null && this.recyclerView != null) {
            if (!ViewDefaults.shapeName.equals("Hollow") && !ViewDefaults.shapeName.equals("Splice")) {
                if (ViewDefaults.anchorOffset != -2) {
                    if (this.firstRefresh) {
                        this.adapter.resolveSelectedIndex(-5);
                        this.recyclerView.scrollToPosition(0);
                    } else {
                        this.firstRefresh = true;
                    }
                    // remove(1) is the int overload, so it drops the element at index 1 rather
                    // than the value 1; the insert that follows keeps the list at two entries.
                    this.headerItems.remove(1);
                    this.headerItems.add(1, ViewDefaults.anchorOffset);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                // For -2 the value is not stored; the list scrolls back to its start and the
                // adapter resolves AppConstants2.defaultSelection instead.
                this.recyclerView.scrollToPosition(0);
                ColorPickerAdapter adapter = this.adapter;
                adapter.resolveSelectedIndex(AppConstants2.defaultSelection);
                this.adapter.notifyDataSetChanged();
                return;
            }
            if (ViewDefaults.shadowDefaultColor != -2) {
                if (this.firstRefresh) {
                    this.adapter.resolveSelectedIndex(-5);
                    this.recyclerView.scrollToPosition(0);
                } else {
                    this.firstRefresh = true;
                }
                // Same index-1 replacement as above, with the shadow value boxed to Integer.
                this.headerItems.remove(1);
                this.headerItems.add(1, ViewDefaults.shadowDefaultColor);
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.recyclerView.scrollToPosition(0);
            ColorPickerAdapter currentAdapter = this.adapter;
            currentAdapter.resolveSelectedIndex(AppConstants2.defaultSelection);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps refreshColorList so any Throwable, including an IndexOutOfBoundsException from the
     * index-1 edit, is printed and swallowed; every caller in this class goes through here.
     */
    public void refreshColorListSafely() {
        try {
            refreshColorList();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change, whether the fragment becomes visible or hidden.
        refreshColorListSafely();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached once per attach; onConfigurationChanged refreshes only when it is true.
        this.tabletMode = AppUtils2.isTablet(context);
    }

    @Override // androidx.fragment.app.Fragment
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isContextAlive(this.activity) && isAdded() && this.tabletMode) {
            refreshColorListSafely();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
        this.darkTheme = AppStateStore.getInstance().isPurchasedAdFree();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        this.recyclerView = view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter lets the view go while the fragment and its adapter stay alive; a
        // new view gets a fresh adapter in onViewCreated.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // When the purchase state has changed since onCreate or the last resume, the flag is set
        // and every row is rebound.
        if (this.darkTheme != AppStateStore.getInstance().isPurchasedAdFree()) {
            this.darkTheme = true;
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            // The whole build sits inside one catch. A failure to read or parse colors.json, or an
            // asset entry that Color.parseColor rejects, leaves the fragment without a new
            // adapter.
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                JSONArray colorArray = new JSONObject(AssetReader.readAsset(this.activity, "colors.json")).getJSONArray("colors");
                // Clearing first keeps a recreated view from appending a second copy of every
                // color.
                this.presetColors.clear();
                this.headerItems.clear();
                this.brandColorList.clear();
                this.presetColors.add(-11);
                this.headerItems.add(-13);
                this.headerItems.add(-12);
                this.presetColors.addAll(this.headerItems);
                String brandData = AppStateStore.getInstance().getBrandData();
                if (brandData != null && !brandData.isEmpty()) {
                    // The stored brand data is a JSON string that Gson deserializes into
                    // BrandJsonList.
                    this.brandColors = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
                    BrandJsonList brandJsonList = this.brandColors;
                    if (brandJsonList != null && brandJsonList.getBrandColors() != null && this.brandColors.getBrandColors().size() > 0) {
                        for (String colorCode : this.brandColors.getBrandColors()) {
                            // A malformed code is skipped.
                            try {
                                this.brandColorList.add(Integer.valueOf(Color.parseColor(AppUtils2.normalizeColorCode(colorCode))));
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        // -12 is appended only when at least one brand code parsed. Example: two
                        // valid codes and one bad one, plus three asset colors, give presetColors
                        // 1 + 2 + 2 + 1 + 3 = 9 entries.
                        if (!this.brandColorList.isEmpty()) {
                            this.brandColorList.add(-12);
                        }
                    }
                }
                this.presetColors.addAll(this.brandColorList);
                if (colorArray != null && colorArray.length() > 0) {
                    int i = 0;
                    // The do-while relies on the length check above to avoid reading index 0 of an
                    // empty array.
                    do {
                        this.presetColors.add(Integer.valueOf(Color.parseColor(colorArray.getJSONObject(i).getString("rgb"))));
                        i++;
                    } while (i < colorArray.length());
                }
                CallbackHub callback = new CallbackHub(this, 6);
                ResourceCompat.getColor(this.activity, android.R.color.transparent);
                ResourceCompat.getColor(this.activity, R.color.color_dark);
                // The fresh lists are replaced at once by the fragment's own lists, so the adapter
                // shares them rather than copying them; selectedIndex starts at -5.
                ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(10);
                colorPickerAdapter.items = new ArrayList();
                colorPickerAdapter.data = new ArrayList();
                colorPickerAdapter.selectedIndex = -5;
                colorPickerAdapter.source = callback;
                colorPickerAdapter.items = this.presetColors;
                colorPickerAdapter.data = this.headerItems;
                this.adapter = colorPickerAdapter;
                this.adapter.config = this.listener;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                if (this.recyclerView != null && this.adapter != null) {
                    this.recyclerView.setLayoutManager(linearLayoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                }
                // With shapeName "None" the list is always refreshed. Otherwise it is refreshed
                // only when tagText is empty and secondarySettings is null; for example, shapeName
                // "Hollow" with tagText "abc" returns without a refresh.
                if (!ViewDefaults.shapeName.equals("None")) {
                    if (!ViewDefaults.tagText.isEmpty() || ViewDefaults.secondarySettings != null) {
                        return;
                    }
                    refreshColorListSafely();
                    return;
                }
                refreshColorListSafely();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
