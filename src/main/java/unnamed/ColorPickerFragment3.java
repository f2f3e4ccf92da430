/*
 * Shows a horizontal strip of colour swatches in an editor screen and keeps one leading slot in
 * step with the globally selected colour. onViewCreated builds the list from three fixed marker
 * values followed by each "rgb" entry of the colors.json asset, then hands it to
 * ColorPickerAdapter. refreshSelectedColor runs after setup, on tablet configuration changes and
 * when the page becomes visible. It reads KeyboardUtils.selectedColor, moves the adapter's
 * selection and scrolls back to the start. The teardown callbacks clear the view and adapter
 * references, so later refreshes do nothing.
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
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorPickerFragment3 extends BaseFragment3 {
    public EditorFragment colorSelectListener;
    public RecyclerView recyclerView;
    public ColorPickerAdapter adapter;
    /**
     * Everything the adapter shows, in order: -11, then the presetItems entries as they were at
     * build time, then the parsed asset colours.
     */
    public final LinkedList colorItems = new LinkedList<>();
    /**
     * Holds two entries after setup, and each refresh overwrites index 1 with the selected colour.
     * colorItems received the elements rather than this list, so later changes here do not alter
     * colorItems.
     */
    public final ArrayList presetItems = new ArrayList<>();
    /**
     * When true, the next refresh scrolls to the start and sets selectedIndex to -2. When false,
     * one refresh skips that step and sets the flag back to true.
     */
    public boolean skipScroll = true;
    public boolean nightMode = false;
    public boolean isTablet = false;

    /**
     * All three references must be set, so calls made before onViewCreated or after onDestroyView
     * do nothing. remove(1) relies on presetItems holding at least two entries, which
     * onViewCreated adds before it creates the adapter.
     */
    public final void refreshSelectedColor() {
        if (this.adapter != null && this.recyclerView != null && this.presetItems != null) {
            // A selectedColor of 9999 takes its own path: the list scrolls to the start,
            // selectedIndex becomes -5, and the preset slot is left untouched.
            if (KeyboardUtils.selectedColor == 9999) {
                GradientColorState state = GradientColor.state;
                this.recyclerView.scrollToPosition(0);
                this.adapter.selectedIndex = -5;
                this.adapter.notifyDataSetChanged();
                return;
            }
            if (this.skipScroll) {
                GradientColorState state = GradientColor.state;
                this.recyclerView.scrollToPosition(0);
                this.adapter.selectedIndex = -2;
            } else {
                this.skipScroll = true;
            }
            // Replaces the entry rather than inserting one, so the list keeps its size; for
            // example, presets [-13, -12] with selected colour 0xFF00FF00 become [-13,
            // 0xFF00FF00].
            this.presetItems.remove(1);
            this.presetItems.add(1, KeyboardUtils.selectedColor);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.isTablet = AppUtils2.isTablet(context);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets refresh here, and only while the host is alive and the fragment is
        // attached; exceptions from the refresh are printed, not thrown.
        if (AppUtils2.isContextAlive(this.activity) && isAdded() && this.isTablet) {
            try {
                refreshSelectedColor();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.nightMode = AppStateStore.getInstance().isPurchasedAdFree();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        this.recyclerView = v.findViewById(R.id.listAllFont);
        return v;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        if (this.nightMode != AppStateStore.getInstance().isPurchasedAdFree()) {
            this.nightMode = AppStateStore.getInstance().isPurchasedAdFree();
            ColorPickerAdapter adapter = this.adapter;
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (AppUtils2.isContextAlive(this.activity)) {
                if (isAdded()) {
                    String strLoad = AssetReader.readAsset(this.activity, "colors.json");
                    // The asset must be a JSON object whose "colors" array holds objects with an
                    // "rgb" string. Any parse failure jumps to the catch below and leaves the
                    // adapter unset.
                    JSONArray jsonArray = new JSONObject(strLoad).getJSONArray("colors");
                    this.colorItems.clear();
                    this.presetItems.clear();
                    GradientColorState state = GradientColor.state;
                    // The list starts with three marker values: -11, then the two presets -13 and
                    // -12. With a two-entry asset the result is [-11, -13, -12, c0, c1].
                    this.colorItems.add(-11);
                    int selected = -13;
                    this.presetItems.add(Integer.valueOf(selected));
                    this.presetItems.add(-12);
                    this.colorItems.addAll(this.presetItems);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LinkedList linkedList = this.colorItems;
                            int colorInt = Color.parseColor(jsonArray.getJSONObject(i).getString("rgb"));
                            linkedList.add(colorInt);
                        }
                    }
                    DataHolder dataHolder = new DataHolder(this, 9);
                    ResourceCompat.getColor(this.activity, android.R.color.transparent);
                    ResourceCompat.getColor(this.activity, R.color.color_dark);
                    ColorPickerAdapter adapter = new ColorPickerAdapter(this.colorItems, this.presetItems, dataHolder);
                    this.adapter = adapter;
                    // The listener is copied onto the adapter only here, so setting
                    // colorSelectListener later does not reach an existing adapter.
                    adapter.config = this.colorSelectListener;
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    this.recyclerView.setLayoutManager(linearLayoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                    refreshSelectedColor();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                refreshSelectedColor();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
