/*
 * Loads gradient presets from a JSON asset into a horizontal RecyclerView and keeps one header
 * slot in line with KeyboardUtils.currentGradient. onViewCreated builds the items list (a "none"
 * entry, the header presets, then one GradientColor per JSON entry), hands items and headerItems
 * to a MixedItemAdapter and calls updateColorList once. updateColorList puts the current gradient
 * into header slot 1, or selects a default-color gradient when there is none. Becoming visible,
 * and configuration changes when premium is set, run it again. The detach, destroy and
 * destroy-view callbacks drop the adapter and recycler references, and from then on
 * updateColorList does nothing.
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

/**
 * A fragment class for displaying and selecting gradient colors.
 *
 * The gradients are loaded from the obColorPickerGradientColors.json file and shown
 * in a RecyclerView with a horizontal layout manager. The list scrolls back to
 * START_INDEX when the current gradient is refreshed.
 */

public class GradientColorFragment2 extends BaseFragment3 implements View.OnClickListener {

    public static final int START_INDEX = 0;

    /**
     * Full list given to the adapter; it is cleared and rebuilt on each onViewCreated.
     */
    public final LinkedList items = new LinkedList<>();
    /**
     * Holds exactly two presets after onViewCreated; updateColorList replaces index 1 in place.
     */
    public final ArrayList headerItems = new ArrayList<>();
    /**
     * When true, updateColorList clears the selection and scrolls to the start; when false, it
     * skips that once and sets the flag back to true.
     */
    public boolean scrollToTop = true;
    public EditorFragment pickerListener;

    public RecyclerView recyclerView;
    public MixedItemAdapter adapter;
    public boolean premium = false;
    /**
     * Baseline from onCreate; onResume refreshes the adapter when it differs from the current
     * isPurchasedAdFree value.
     */
    public boolean nightMode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The isTablet result is stored in premium, which gates the refresh in
        // onConfigurationChanged.
        premium = AppUtils2.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        this.recyclerView = view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JSONArray jSONArrayLoadFont = null;
        try {
            // If the context is gone or the fragment is not added, nothing is built and adapter
            // stays null, so later updateColorList calls return at their guard.
            if (AppUtils2.isContextAlive(this.context) && isAdded()) {
                JSONObject jSONObject = new JSONObject(AssetReader.readText(this.context, "obColorPickerGradientColors.json"));
                jSONArrayLoadFont = jSONObject.getJSONArray("gradient_colors");
                // Both lists are cleared first so that a recreated view does not duplicate
                // entries.
                this.items.clear();
                this.headerItems.clear();
                this.items.add(AppConstants2.NONE_GRADIENT);
                this.headerItems.add(AppConstants2.PRESET_FIRST);
                this.headerItems.add(AppConstants2.PRESET_SECOND);
                // Resulting order: index 0 NONE_GRADIENT, 1 PRESET_FIRST, 2 PRESET_SECOND, and
                // parsed gradients from index 3 on.
                this.items.addAll(this.headerItems);
                if (jSONArrayLoadFont != null && jSONArrayLoadFont.length() > 0) {
                    for (int i = 0; i < jSONArrayLoadFont.length(); i++) {
                        JSONObject jSONObject2 = jSONArrayLoadFont.getJSONObject(i);
                        int gradientType = jSONObject2.getInt("gradientType");
                        int isFree = jSONObject2.getInt("isFree");
                        JSONArray jSONArray = jSONObject2.getJSONArray("colors");
                        ArrayList arrayList = new ArrayList();
                        for (int j = 0; j < jSONArray.length(); j++) {
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot read; the outer catch then ends the whole setup before any
                            // adapter is attached.
                            arrayList.add(Color.parseColor(AppUtils2.normalizeColorCode(jSONArray.get(j).toString())));
                        }
                        GradientColor gradientColor = new GradientColor();
                        gradientColor.setGradientType(gradientType);
                        gradientColor.setIsFree(isFree);
                        // JSON supplies only type, isFree and colors; angle 0 and radius 100 are
                        // fixed for every parsed entry.
                        gradientColor.setAngle(0.0f);
                        gradientColor.setGradientRadius(100.0f);
                        int size = arrayList.size();
                        // The parsed ints are unboxed into an int[] for colorArrayToStrings, which
                        // turns them back into strings for setColorList.
                        int[] iArr = new int[size];
                        for (int j = 0; j < size; j++) {
                            iArr[j] = ((Integer) arrayList.get(j));
                        }
                        gradientColor.setColorList(AppUtils2.colorArrayToStrings(iArr));
                        this.items.add(gradientColor);
                    }
                }
                this.adapter = new MixedItemAdapter(this.items, this.headerItems);
                // onDetach and onDestroy set this context field back to null.
                this.adapter.context = new TaggedHolder(this, 8);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                this.recyclerView.setLayoutManager(layoutManager);
                this.recyclerView.setAdapter(this.adapter);
                updateColorList();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void updateColorList() {
        // Returns before onViewCreated has built the adapter and after the detach or destroy-view
        // callbacks have cleared it.
        if (this.headerItems != null && this.adapter != null && this.recyclerView != null) {
            if (KeyboardUtils.currentGradient != null) {
                if (scrollToTop) {
                    this.adapter.setSelectedGradient(null);
                    this.recyclerView.scrollToPosition(START_INDEX);
                } else {
                    this.scrollToTop = true;
                }
                // Removing and reinserting at index 1 keeps headerItems at two entries. On the
                // first call, PRESET_SECOND is replaced by the current gradient.
                this.headerItems.remove(1);
                this.headerItems.add(1, KeyboardUtils.currentGradient);
                this.adapter.notifyDataSetChanged();
                return;
            }
            // With no current gradient, the list returns to the start and a gradient built from
            // DEFAULT_COLOR is shown as selected.
            this.recyclerView.scrollToPosition(START_INDEX);
            this.adapter.setSelectedGradient(new GradientColor(AppConstants2.DEFAULT_COLOR));
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.nightMode != AppStateStore.getInstance().isPurchasedAdFree()) {
            this.nightMode = true;
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * onDetach and onDestroy clear the same references; whichever runs second finds adapter
     * already null.
     */
    public void onDetach() {
        super.onDetach();
        if (this.adapter != null) {
            this.adapter.context = null;
            this.adapter = null;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            this.adapter.context = null;
            this.adapter = null;
        }
    }

    /**
     * Detaching the adapter and dropping the recycler makes the guard in updateColorList fail from
     * here on.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
    }

    /**
     * Refreshes only on becoming visible and only once an adapter exists; errors are logged, not
     * rethrown.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (this.adapter != null) {
                    updateColorList();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isContextAlive(this.context) && isAdded() && this.premium) {
            try {
                if (this.adapter != null) {
                    updateColorList();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.nightMode = AppStateStore.getInstance().isPurchasedAdFree();
    }
}
