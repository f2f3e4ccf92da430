/*
 * Shows the glitch start colors in a RecyclerView and keeps the selected entry in line with
 * ViewDefaults.startColor. onAttach records the tablet flag and the activity, onCreateView
 * inflates a tab or plain layout by that flag, and onViewCreated loads two color lists from
 * glitch_colors_1.json and glitch_colors_2.json, builds a ColorPickerAdapter over them and calls
 * updateSelection. updateSelection either finds the start color in the first list or writes it
 * into slot 1. setUserVisibleHint reruns the selection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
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

public class GlitchColorTabFragment extends BaseFragment3 {
    /**
     * Copied from baseActivity in onAttach. The asset reads and the liveness check in
     * onViewCreated use this copy.
     */
    public Activity activity;
    public RecyclerView recyclerView;
    public EditorFragment listener;
    public ColorPickerAdapter adapter;
    public TextEffect textEffect;
    /**
     * Adapter items, parsed from glitch_colors_1.json. Slot 1 may hold a start color that is not
     * in the asset.
     */
    public final ArrayList<Integer> firstColors;
    /**
     * Adapter data, parsed from glitch_colors_2.json.
     */
    public final ArrayList<Integer> secondColors;
    public boolean useTabLayout;

    public GlitchColorTabFragment() {
        this.firstColors = new ArrayList<>();
        this.secondColors = new ArrayList<>();
        this.useTabLayout = false;
    }

    /**
     * Needs the adapter and the view. Startcolor -2 scrolls to the start without a lookup. A color
     * already in firstColors is selected and scrolled to at its first index. Any other color goes
     * into slot 1.
     */
    public final void updateSelection() {
        if (this.firstColors != null && this.adapter != null && this.recyclerView != null) {
            if (ViewDefaults.startColor == -2) {
                this.recyclerView.scrollToPosition(0);
                this.adapter.notifyDataSetChanged();
                return;
            }
            for (int i = 0; i < this.firstColors.size(); i++) {
                if (this.firstColors.get(i) != null && ViewDefaults.startColor == this.firstColors.get(i).intValue()) {
                    this.adapter.resolveSelectedIndex(ViewDefaults.startColor);
                    this.recyclerView.scrollToPosition(i);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }

            // An unmatched color is placed only when the list has reached
            // AppConstants3.maxColorCount. At exactly that count it is inserted, growing the list
            // by one; above it, slot 1 is replaced. For a limit of 20, the first custom color
            // makes 21 entries and later ones keep 21. Below the limit, nothing is selected or
            // scrolled.
            if (this.firstColors.size() > AppConstants3.maxColorCount) {
                this.firstColors.remove(1);
                this.firstColors.add(1, ViewDefaults.startColor);
                this.adapter.resolveSelectedIndex(ViewDefaults.startColor);
                this.recyclerView.scrollToPosition(1);
                this.adapter.notifyDataSetChanged();
                return;

            } else if (this.firstColors.size() == AppConstants3.maxColorCount) {
                this.firstColors.add(1, ViewDefaults.startColor);
                this.adapter.resolveSelectedIndex(ViewDefaults.startColor);
                this.recyclerView.scrollToPosition(1);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
        // Decides which layout onCreateView inflates.
        this.useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (this.useTabLayout) {
            view = inflater.inflate(R.layout.fragment_common_editor_color_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        }
        this.recyclerView = view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes updateSelection and setUserVisibleHint do nothing until a new view
        // and adapter exist.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row on resume, but only when the ad-free purchase is reported and an
        // adapter is present.
        if (AppStateStore.getInstance().isPurchasedAdFree() && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<Integer> arrayList = this.secondColors;
        ArrayList<Integer> arrayList2 = this.firstColors;
        // Both assets are read in one try, so a failure in the first skips the second, and a
        // failed color parse leaves a list partly filled. Reading happens before the liveness
        // check below.
        try {
            JSONArray arrays = new JSONObject(AssetReader.readAsset(this.activity, "glitch_colors_1.json")).getJSONArray("colors");
            arrayList2.clear();
            if (arrays != null && arrays.length() > 0) {
                for (int i = 0; i < arrays.length(); i++) {
                    arrayList2.add(Color.parseColor(arrays.getJSONObject(i).getString("rgb")));
                }
            }
            JSONArray arrays2 = new JSONObject(AssetReader.readAsset(this.activity, "glitch_colors_2.json")).getJSONArray("colors");
            arrayList.clear();
            if (arrays2 != null) {
                for (int i = 0; i < arrays2.length(); i++) {
                    arrayList.add(Color.parseColor(arrays2.getJSONObject(i).getString("rgb")));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Adapter setup and selection run only while the activity is alive; the lists are filled
        // either way.
        if (AppUtils2.isContextAlive(this.activity)) {
            MultiListener2 clickListener = new MultiListener2(this, 16);
            ResourceCompat.getColor(this.activity, android.R.color.transparent);
            ResourceCompat.getColor(this.activity, R.color.color_dark);
            ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(12);
            colorPickerAdapter.items = new ArrayList<>();
            new ArrayList<>();
            // selectedIndex starts at -2, the same value setUserVisibleHint resolves when
            // startColor is -2.
            colorPickerAdapter.selectedIndex = -2;
            colorPickerAdapter.source = clickListener;
            colorPickerAdapter.items = arrayList2;
            colorPickerAdapter.data = arrayList;
            this.adapter = colorPickerAdapter;
            EditorFragment editorFragment = this.listener;
            // config stays unset when no listener was assigned before the view was created.
            if (editorFragment != null) {
                colorPickerAdapter.config = editorFragment;
            }
            LinearLayoutManager createLinearLayoutManager = LayoutUtils.createLinearLayoutManager(0);
            if (!(this.recyclerView == null || this.adapter == null)) {
                this.recyclerView.setLayoutManager(createLinearLayoutManager);
                this.recyclerView.setAdapter(this.adapter);
            }
            // Not wrapped in a try here, so anything updateSelection throws leaves onViewCreated.
            updateSelection();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whether the fragment becomes visible or hidden. With startColor -2 the adapter
        // resolves -2 and scrolls to the start here; otherwise updateSelection runs. All rows are
        // rebound afterwards in both cases.
        try {
            int selectColor = ViewDefaults.startColor;
            if (!(this.adapter == null || this.recyclerView == null)) {
                if (selectColor != -2) {
                    updateSelection();
                } else {
                    this.adapter.resolveSelectedIndex(-2);
                    this.recyclerView.scrollToPosition(0);
                }
                this.adapter.notifyDataSetChanged();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
