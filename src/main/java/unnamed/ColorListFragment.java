/*
 * Builds a list of colors from the colors.json asset and keeps its highlighted entry in step with
 * the editor's current hex color. onViewCreated puts the marker -11, the specialItems markers -13
 * and -12, then every parsed color into items, and gives both lists to a ColorPickerAdapter in a
 * horizontal RecyclerView. applyCurrentColor reads the shared ViewDefaults.currentHexColor: null
 * selects SELECTION_NONE, an empty string -4, and any other value stores its parsed color in
 * specialItems. Refresh runs on view creation, on becoming visible and, on tablets, after a
 * configuration change.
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

public class ColorListFragment extends BaseFragment3 implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    public ColorPickerAdapter adapter;
    public boolean isCompact;
    public boolean isPro;
    public EditorFragment colorListener;
    public RecyclerView recyclerView;
    public final ArrayList items;
    public final ArrayList specialItems;
    public boolean shouldScroll;

    public ColorListFragment() {
        adapter = null;
        items = new ArrayList();
        specialItems = new ArrayList();
        shouldScroll = true;
        isPro = false;
        isCompact = false;
    }

    public final void applyCurrentColor() {
        ArrayList arrayList = specialItems;
        // Does nothing until the view has built both the adapter and the RecyclerView, so calls
        // before onViewCreated or after onDestroyView return quietly.
        if (arrayList != null) {
            ColorPickerAdapter colorPickerAdapter = adapter;
            if (colorPickerAdapter != null) {
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null) {
                    String hexColor = ViewDefaults.currentHexColor;
                    if (hexColor != null) {
                        // An empty hex color selects the -4 sentinel and scrolls back to the start
                        // without touching specialItems.
                        if (hexColor.isEmpty()) {
                            ColorPickerAdapter adapter2 = this.adapter;
                            GradientColor gradient = AppConstants2.defaultGradient;
                            adapter2.resolveSelectedIndex(-4);
                            this.recyclerView.scrollToPosition(0);
                            this.adapter.notifyDataSetChanged();
                            return;
                        }
                        // A cleared shouldScroll makes one update skip the reset to -5 and the
                        // scroll; that update sets it back, so only that one is affected.
                        if (shouldScroll) {
                            ColorPickerAdapter adapter3 = this.adapter;
                            GradientColor gradient2 = AppConstants2.defaultGradient;
                            adapter3.resolveSelectedIndex(-5);
                            this.recyclerView.scrollToPosition(0);
                        } else {
                            shouldScroll = true;
                        }
                        // Slot 1 holds the current custom color
                        // If parsing throws, slot 1 keeps its previous value, and the exception
                        // reaches the catch in refreshSelection.
                        arrayList.set(1, Integer.valueOf(Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.currentHexColor))));
                        this.adapter.notifyDataSetChanged();
                    } else {
                        colorPickerAdapter.resolveSelectedIndex(AppConstants2.SELECTION_NONE);
                        this.recyclerView.scrollToPosition(0);
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Wraps applyCurrentColor so any Throwable, such as from a malformed hex color, is printed
     * instead of reaching the lifecycle callers.
     */
    public final void refreshSelection() {
        try {
            int currentSelection = ViewDefaults.selectedPosition;
            applyCurrentColor();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // isCompact holds the tablet check, which onConfigurationChanged uses to decide whether to
        // refresh.
        isCompact = AppUtils2.isTablet(context);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }
        if (isCompact) {
            refreshSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the purchase state at creation so onResume can notice a change.
        isPro = AppStateStore.getInstance().isPurchasedAdFree();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and dropping both references makes later applyCurrentColor calls
        // return early until a new view is built.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A purchase made while paused rebinds every row of the adapter, so purchase-dependent
        // views update.
        if (isPro != AppStateStore.getInstance().isPurchasedAdFree()) {
            isPro = AppStateStore.getInstance().isPurchasedAdFree();
            RecyclerView.Adapter localGAdapter = adapter;
            if (localGAdapter != null) {
                localGAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JSONArray colorArray;
        try {
            // A detached fragment or a dead activity returns early. A failure to read or parse the
            // asset is printed and also returns, leaving the list without an adapter.
            if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                return;
            }
            String jsonString = AssetReader.readAssetText(activity, "colors.json");
            colorArray = new JSONObject(jsonString).getJSONArray("colors");
        } catch (Throwable err0) {
            err0.printStackTrace();
            return;
        }
        try {
            items.clear();
            specialItems.clear();
            GradientColor gradient = AppConstants2.defaultGradient;
            items.add(-11);
            specialItems.add(-13);
            specialItems.add(-12);
            // addAll copies the two markers, so items reads [-11, -13, -12, first color, ...] and
            // the first parsed color sits at index 3. Later writes to specialItems do not change
            // items.
            items.addAll(specialItems);
            if (colorArray != null && colorArray.length() > 0) {
                for (int i = 0; i < colorArray.length(); i = i + 1) {
                    String rgb = colorArray.getJSONObject(i).getString("rgb");
                    // Each rgb string goes through normalizeColorCode before Color.parseColor. One
                    // bad entry throws, skipping all adapter setup below.
                    items.add(Color.parseColor(AppUtils2.normalizeColorCode(rgb)));
                }
            }
            MultiListener2 listener = new MultiListener2(this, 13);
            ResourceCompat.getColor(activity, android.R.color.transparent);
            ResourceCompat.getColor(activity, R.color.color_dark);
            ColorPickerAdapter colorAdapter = new ColorPickerAdapter(8);
            colorAdapter.items = new ArrayList<>();
            colorAdapter.data = new ArrayList<>();
            GradientColor gradient2 = AppConstants2.defaultGradient;
            // Starts at the same -5 sentinel that applyCurrentColor resets to for a non-empty hex
            // color.
            colorAdapter.selectedIndex = -5;
            colorAdapter.source = listener;
            colorAdapter.items = items;
            colorAdapter.data = specialItems;
            adapter = colorAdapter;
            colorAdapter.config = colorListener;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (recyclerView != null && adapter != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            }
            // Runs only after the adapter is attached, since applyCurrentColor does nothing
            // without it.
            refreshSelection();
        } catch (Throwable err2) {
            err2.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-syncs the selection with the current hex color.
        if (isVisibleToUser) {
            refreshSelection();
        }
    }
}
