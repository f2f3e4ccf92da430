/*
 * Shows a horizontal RecyclerView of colour swatches for the editor and keeps its selection in
 * step with the shared ViewDefaults.selectedColor. onViewCreated builds the swatch list from fixed
 * negative entries, the user's brand colours and the colours in the colors.json asset, then
 * creates the adapter and calls refreshColors. refreshColors also runs on visibility changes and,
 * on tablets, on configuration changes. It updates the adapter's selection and writes the current
 * colour into slot 1 of fixedColorIds. onResume rebinds the list when the ad-free purchase state
 * changes.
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

public class StickerHueFragment extends BaseFragment3 {
    public static final int DEFAULT_SELECTION = 0;
    public EditorFragment listener;
    public BrandJsonList brandPalette;
    public String analyticEvent;
    public RecyclerView recyclerView;
    public BackgroundColorAdapter adapter = null;
    public final ArrayList colorIds = new ArrayList();
    /**
     * Parsed brand colours, followed by one -12 entry only when at least one colour parsed.
     */
    public final ArrayList brandColorIds = new ArrayList();
    /**
     * Holds -13 and -12 after onViewCreated; refreshColors replaces the entry at index 1 with the
     * current colour.
     */
    public final ArrayList fixedColorIds = new ArrayList();
    /**
     * When true, refreshColors resets the selection and scrolls to the start. When false, it is
     * set back to true instead, so the reset is skipped only once.
     */
    public boolean firstLoad = true;
    /**
     * Last seen ad-free purchase state, which onResume compares against to detect a change.
     */
    public boolean darkTheme = false;
    /**
     * True on tablets, the only case in which a configuration change refreshes the list.
     */
    public boolean hasContext = false;

    public final void refreshColors() {
        if (!AppUtils2.isContextAlive(this.activity) || !isAdded() || colorIds == null) return;
        // The adapter exists only after onViewCreated has filled fixedColorIds with two entries,
        // so this guard also keeps remove(1) below in range.
        if (this.adapter == null || this.recyclerView == null) return;
        int selectedColor = ViewDefaults.selectedColor;
        ColorPaletteCompanion palette = ColorPalette.Companion;
        // -2 short-circuits: the adapter gets selection -4 and the list returns to the start
        // without touching fixedColorIds.
        if (selectedColor == -2) {
            adapter.updateSelection(-4);
            recyclerView.scrollToPosition(0);
            adapter.notifyDataSetChanged();
            return;
        }
        if (this.firstLoad) {
            this.adapter.updateSelection(-5);
            this.recyclerView.scrollToPosition(0);
        } else {
            this.firstLoad = true;
        }
        // Only fixedColorIds changes. colorIds received its own copies of these entries through
        // addAll, so its matching entry stays as built.
        ArrayList arrayList = fixedColorIds;
        arrayList.remove(1);
        arrayList.add(1, Integer.valueOf(ViewDefaults.selectedColor));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.hasContext = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (!AppUtils2.isContextAlive(this.activity) || !isAdded()) {
            return;
        }
        if (this.hasContext) {
            try {
                int selectedPosition = ViewDefaults.selectedPosition;
                this.refreshColors();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.analyticEvent = arguments.getString("analytic_event_param_name");
        }
        this.darkTheme = UserSession.getInstance().isPurchasedAdFree();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_common_editor_color, viewGroup, false);
        this.recyclerView = view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The adapter is kept until onDestroy, so it is unhooked from the RecyclerView here
            // before the view reference is dropped.
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds only when the ad-free state differs from the value recorded at onCreate or at
        // the last change.
        if (this.darkTheme == UserSession.getInstance().isPurchasedAdFree()) {
            return;
        }
        this.darkTheme = UserSession.getInstance().isPurchasedAdFree();
        androidx.recyclerview.widget.RecyclerView.Adapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        JSONArray jSONArray = null;
        try {
            // Returns before touching the lists when the activity is gone or the fragment is
            // detached. A missing asset or malformed JSON also returns with the lists unchanged.
            if (!AppUtils2.isContextAlive(this.activity) || !isAdded()) return;
            String string = AssetReader.loadJsonFromAsset(this.activity, "colors.json");
            jSONArray = new JSONObject(string).getJSONArray("colors");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        ArrayList arrayList = this.colorIds;
        try {
            // Clearing all three lists first keeps a re-created view from appending duplicates.
            arrayList.clear();
        } catch (Throwable throwable2) {
            throwable2.printStackTrace();
            return;
        }
        ArrayList arrayList2 = this.fixedColorIds;
        try {
            arrayList2.clear();
        } catch (Throwable throwable3) {
            throwable3.printStackTrace();
            return;
        }
        ArrayList arrayList3 = this.brandColorIds;
        try {
            arrayList3.clear();
            ColorPaletteCompanion palette = ColorPalette.Companion;
            // Final order in colorIds is -11, -13, -12, brand colours with a trailing -12, then
            // asset colours. Two brand colours and three asset colours give nine entries.
            arrayList.add(-11);
            arrayList2.add(-13);
            arrayList2.add(-12);
            arrayList.addAll(arrayList2);
            String string2 = UserSession.getInstance().getBrandData();
            // Brand colours are added only when brand data exists and has at least one colour.
            // A value Color.parseColor cannot read is skipped.
            if (string2 != null && !string2.isEmpty()) {
                // Brand data is JSON read with Gson into BrandJsonList. A parse failure ends in
                // the outer catch, so no adapter is created.
                BrandJsonList brandConfig = TypedHolder.getMainInstance().getExposeGson().fromJson(string2, BrandJsonList.class);
                this.brandPalette = brandConfig;
                if (brandConfig != null && brandConfig.getBrandColors() != null && this.brandPalette.getBrandColors().size() > 0) {
                    for (String brandColor : this.brandPalette.getBrandColors()) {
                        try {
                            arrayList3.add(Color.parseColor(AppUtils2.normalizeColorCode(brandColor)));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    ColorPaletteCompanion brandPaletteCompanion = ColorPalette.Companion;
                    if (!arrayList3.isEmpty()) {
                        arrayList3.add(-12);
                    }
                }
            }
            arrayList.addAll(arrayList3);
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); ++i) {
                    // An asset entry without a readable rgb value throws out of the loop to the
                    // outer catch, leaving the adapter unset.
                    arrayList.add(Color.parseColor(AppUtils2.normalizeColorCode(jSONArray.getJSONObject(i).getString("rgb"))));
                }
            }
            Activity hostActivity = this.activity;
            DataHolder dataHolder = new DataHolder(this, 27);
            ResourceCompat.getColor(hostActivity, 17170445);
            ResourceCompat.getColor(this.activity, R.color.color_dark);
            String string3 = this.analyticEvent;
            BackgroundColorAdapter backgroundColorAdapter = new BackgroundColorAdapter(arrayList, arrayList2, dataHolder, true, string3);
            this.adapter = backgroundColorAdapter;
            // The adapter reports picks straight to listener, so listener must be set before the
            // view is created to receive them.
            backgroundColorAdapter.colorListener = this.listener;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a single scrolling row.
            linearLayoutManager.setOrientation(0);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(this.adapter);
            // Applies the initial selection now that the adapter exists.
            refreshColors();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes can arrive before the view exists; refreshColors then returns early
        // through its null checks.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            int selectedPosition = ViewDefaults.selectedPosition;
            this.refreshColors();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
