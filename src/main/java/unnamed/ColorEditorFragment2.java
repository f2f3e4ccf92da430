/*
 * Builds a horizontal color strip. onViewCreated reads the "colors" array from the colors.json
 * asset, puts fixed entries in front of it and gives the list to a ColorPickerAdapter on the
 * RecyclerView. selectColorFromList keeps the adapter's highlighted index and its second fixed
 * entry in step with ViewDefaults.outlineColor; it runs once the adapter is built and again each
 * time the fragment becomes visible. onResume redraws the strip when the ad-free purchase state
 * differs from the one recorded earlier. The destroy callbacks drop view and adapter references,
 * so the methods that use them check for null first.
 */
package unnamed;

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

public class ColorEditorFragment2 extends BaseFragment3 {

    public RecyclerView colorList;

    public EditorFragment colorPicker;
    public ColorPickerAdapter colorAdapter;
    public TextEffect colorSelectListener;

    /**
     * colorItems is the adapter's full item list; selectedItems is its data list, holding two
     * fixed entries whose second slot selectColorFromList rewrites.
     */
    public final ArrayList colorItems = new ArrayList();
    public final ArrayList selectedItems = new ArrayList();
    /**
     * When false, the next selectColorFromList call skips scrolling and selection and only sets
     * the flag back to true.
     */
    public boolean isFreshView = true;
    /**
     * Ad-free state seen in onCreate or at the last change found by onResume; a difference
     * triggers a redraw.
     */
    public boolean lastProMode = false;

    /**
     * Does nothing unless the data list, listener, adapter and RecyclerView all exist, so a call
     * before onViewCreated has built them returns without effect.
     */
    public final void selectColorFromList() {
        if (selectedItems != null && colorSelectListener != null && colorAdapter != null && colorList != null) {
            if (isFreshView) {
                GradientColor gradientColor2 = AppConstants2.defaultGradient;
                colorList.scrollToPosition(0);
                ColorPickerAdapter adapter = colorAdapter;
                int selected = ViewDefaults.outlineColor;
                if (adapter != null) {
                    // -2 is stored as is; the last branch maps the color to its position in items
                    // through indexOf, which gives -1 when the color is not in the list.
                    if (selected == -2) {
                        adapter.selectedIndex = -2;
                    } else if (selected == AppConstants2.defaultColor.intValue()) {
                        adapter.selectedIndex = AppConstants2.defaultColor;
                    } else {
                        adapter.selectedIndex = adapter.items.indexOf(selected);
                    }
                }
            } else {
                this.isFreshView = true;
            }
            // Replaces the second fixed entry with the current outline color; onViewCreated puts
            // two entries here, so index 1 exists after it has run. colorItems received these
            // entries through addAll into its own list, so this swap changes only the data list.
            selectedItems.remove(1);
            selectedItems.add(1, ViewDefaults.outlineColor);
            colorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Records the purchase state so onResume can tell whether it changed in the meantime.
        this.lastProMode = AppStateStore.getInstance().isPurchasedAdFree();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_color, viewGroup, false);
        this.colorList = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.colorAdapter != null) {
            this.colorAdapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.colorList != null) {
            // Detaching the adapter first lets the RecyclerView release its view holders before
            // the view reference is dropped.
            this.colorList.setAdapter(null);
            this.colorList = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.colorAdapter != null) {
            this.colorAdapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a change in purchase state causes a redraw; the items themselves are not rebuilt.
        if (this.lastProMode != AppStateStore.getInstance().isPurchasedAdFree()) {
            this.lastProMode = AppStateStore.getInstance().isPurchasedAdFree();
            if (this.colorAdapter != null) {
                this.colorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        JSONArray jSONArray;
        try {
            // Each stage has its own try, so a failed asset read or parse returns before any list
            // is cleared or an adapter is built.
            if (!AppUtils2.isContextAlive(this.activity) || !isAdded()) {
                return;
            }
            jSONArray = new JSONObject(AssetReader.loadJsonFromAsset(this.activity, "colors.json")).getJSONArray("colors");
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        try {
            this.colorItems.clear();
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        try {
            this.selectedItems.clear();
            GradientColor gradientColor = AppConstants2.defaultGradient;
            // This order puts -11 at index 0 and -13 and -12 at indexes 1 and 2, so parsed colors
            // start at index 3; two "rgb" entries, for example, make five items.
            this.colorItems.add(-11);
            this.selectedItems.add(-13);
            this.selectedItems.add(-12);
            this.colorItems.addAll(this.selectedItems);
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    // Color.parseColor throws on an "rgb" string it cannot parse, which ends the
                    // loop and, through the outer catch, skips the whole adapter setup.
                    this.colorItems.add(Color.parseColor(jSONArray.getJSONObject(i).getString("rgb")));
                }
            }
            ActionDispatcher listener = new ActionDispatcher(this, 15);
            ResourceCompat.getColor(this.activity, android.R.color.transparent);
            ResourceCompat.getColor(this.activity, R.color.color_dark);
            // The adapter starts with index -2 until selectColorFromList picks the real one, and
            // it holds the fragment's own lists, not copies.
            ColorPickerAdapter adapter = new ColorPickerAdapter(11);
            adapter.items = new ArrayList();
            adapter.data = new ArrayList();
            GradientColor gradientColor2 = AppConstants2.defaultGradient;
            adapter.selectedIndex = -2;
            adapter.source = listener;
            adapter.items = this.colorItems;
            adapter.data = this.selectedItems;
            this.colorAdapter = adapter;
            // The picker is linked only if it was assigned before the view was created.
            if (this.colorPicker != null) {
                this.colorAdapter.config = this.colorPicker;
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (this.colorList != null && this.colorAdapter != null) {
                this.colorList.setLayoutManager(linearLayoutManager);
                this.colorList.setAdapter(this.colorAdapter);
            }
            try {
                int i2 = ViewDefaults.selectedPosition;
                // Syncs the highlight right after the adapter is attached.
                selectColorFromList();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-syncs the highlight each time the fragment becomes visible, so the strip matches the
        // current outlineColor.
        if (isVisibleToUser) {
            try {
                int i = ViewDefaults.selectedPosition;
                selectColorFromList();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
