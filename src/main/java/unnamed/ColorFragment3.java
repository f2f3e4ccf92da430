/*
 * Builds a horizontal strip of shadow colours from colors.json when the view is created, and keeps
 * the strip's second slot and selection in line with ViewDefaults.shadowColor. onViewCreated fills
 * the two shared lists and hands both to a mode-13 ColorPickerAdapter, with a MultiListener2 as
 * click source and the editor as config, then runs updateSelection once. refreshColor,
 * refreshAdapter, tablet configuration changes and becoming visible all lead to updateSelection,
 * with exceptions caught and printed. After onDestroyView clears the list and adapter,
 * updateSelection does nothing until the view is created again.
 */
package unnamed;

import android.app.Activity;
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

/**
 * Text shadow colour list of {@link ShadowOptionsFragment}. colorsWithDefaults begins with marker
 * values followed by the asset colours; index 1 of secondaryColors tracks ViewDefaults.shadowColor.
 * A tapped colour goes to the current editor's applyShadowColor (ColorPickerAdapter mode 13 rows).
 */
public class ColorFragment3 extends BaseFragment3 implements View.OnClickListener {
    public RecyclerView recyclerView;
    public EditorFragment editor;
    public ColorPickerAdapter adapter;
    /**
     * The adapter's items: the marker -11, then the two secondary entries, then every asset colour
     * in file order.
     */
    public final ArrayList<Integer> colorsWithDefaults;
    /**
     * The adapter's data list, which holds -13 then -12 after onViewCreated; updateSelection later
     * replaces index 1 with the shadow colour.
     */
    public final ArrayList<Integer> secondaryColors;
    /** False right after a colour tap, so the next refresh keeps the list where it is. */
    public boolean pending;
    /**
     * Set from AppUtils2.isTablet on attach; a configuration change refreshes the list only when
     * this is true.
     */
    public boolean useTabLayout;

    public ColorFragment3() {
        this.adapter = null;
        this.colorsWithDefaults = new ArrayList<>();
        this.secondaryColors = new ArrayList<>();
        this.pending = true;
        this.useTabLayout = false;
    }

    /**
     * Needs at least two entries in secondaryColors. If colors.json fails to parse on first
     * creation, the lists stay empty, remove(1) throws IndexOutOfBoundsException, and the caller's
     * try/catch swallows it.
     */
    public final void updateSelection() {
        if (!(this.adapter == null || this.recyclerView == null)) {
            ArrayList<Integer> arrayList = this.secondaryColors;
            if (arrayList != null) {
                // With pending set, the selection is reset to -2 and the list returns to the
                // start. Otherwise only the flag is set again.
                if (this.pending) {
                    this.recyclerView.scrollToPosition(0);
                    ColorPickerAdapter colorPickerAdapter = this.adapter;
                    colorPickerAdapter.selectedIndex = -2;
                } else {
                    this.pending = true;
                }
                // Replaces slot 1 in place, so the list keeps its size: [-13, -12] becomes [-13,
                // shadowColor]. colorsWithDefaults got its own copies through addAll, so its third
                // entry stays -12.
                arrayList.remove(1);
                arrayList.add(1, ViewDefaults.shadowColor);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /** Redraws the list around the shadow colour now in use. */
    public final void refreshColor() {
        try {
            updateSelection();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** Same as refreshColor; the editor calls it after a shadow change. */
    public final void refreshAdapter() {
        refreshColor();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes only on tablets, and only while the host activity is alive and the fragment is
        // attached.
        if (AppUtils2.isContextAlive(this.activity) && isAdded() && this.useTabLayout) {
            try {
                updateSelection();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        try {
            this.recyclerView = view.findViewById(R.id.listAllFont);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        // With no adapter, updateSelection returns at once until onViewCreated builds a new one.
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row once the ad-free purchase is recorded, so rows drawn before the
        // purchase are drawn again.
        if (AppStateStore.getInstance().isPurchasedAdFree() && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<Integer> arrayList = this.secondaryColors;
        ArrayList<Integer> arrayList2 = this.colorsWithDefaults;
        if (AppUtils2.isContextAlive(this.activity)) {
            try {
                JSONArray arrays = new JSONObject(AssetReader.readAsset(this.activity, "colors.json")).getJSONArray("colors");
                // The lists are cleared only after the asset has parsed, so a failed read leaves
                // whatever they held before.
                arrayList2.clear();
                arrayList.clear();
                arrayList2.add(-11);
                arrayList.add(-13);
                arrayList.add(-12);
                // Copies -13 and -12 after -11, so the items begin -11, -13, -12 before the asset
                // colours.
                arrayList2.addAll(arrayList);
                if (arrays != null && arrays.length() > 0) {
                    for (int i = 0; i < arrays.length(); i++) {
                        arrayList2.add(Color.parseColor(arrays.getJSONObject(i).getString("rgb")));
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            Activity activity = this.activity;
            MultiListener2 clickListener = new MultiListener2(this, 13);
            ResourceCompat.getColor(activity, android.R.color.transparent);
            ResourceCompat.getColor(this.activity, R.color.color_dark);
            ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(13);
            colorPickerAdapter.items = new ArrayList<>();
            colorPickerAdapter.data = new ArrayList<>();
            // This starting value lasts only until the updateSelection call below, which sets -2
            // while pending is true, as it is after construction.
            colorPickerAdapter.selectedIndex = -5;
            colorPickerAdapter.source = clickListener;
            colorPickerAdapter.items = arrayList2;
            colorPickerAdapter.data = arrayList;
            this.adapter = colorPickerAdapter;
            // Takes the editor held when the view is created; a later change to editor does not
            // reach this adapter.
            colorPickerAdapter.config = this.editor;
            LinearLayoutManager createLinearLayoutManager = LayoutUtils.createLinearLayoutManager(0);
            if (!(this.recyclerView == null || this.adapter == null)) {
                this.recyclerView.setLayoutManager(createLinearLayoutManager);
                this.recyclerView.setAdapter(this.adapter);
            }
            try {
                updateSelection();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the shadow colour again each time the tab becomes visible, so changes made while
        // it was hidden show up.
        if (isVisibleToUser) {
            try {
                updateSelection();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
