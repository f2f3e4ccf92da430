/*
 * Fragment that shows a horizontal RecyclerView of color choices for an editor. onViewCreated
 * builds displayColors from the values -11, -13 and -12, then any colors from the stored brand
 * data, then the rgb entries of the colors.json asset, and hands it with defaultColors and
 * selectionType to ColorPickerAdapter2. updateColorSelection then syncs the adapter with
 * ViewDefaults.accentColor for selection type 1 or ViewDefaults.baseColor for type 2; it runs
 * after setup, on each visibility-hint change and on configuration changes when darkMode is set.
 * onResume redraws the list when the ad-free purchase state has changed.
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

public class ColorListFragment2 extends BaseFragment3 {
    public static final int DEFAULT_INDEX = 0;
    public final ArrayList<Integer> displayColors = new ArrayList<>();
    public final ArrayList<Integer> defaultColors = new ArrayList<>();
    public final ArrayList<Integer> brandColors = new ArrayList<>();
    public ColorPickerAdapter2 adapter;
    public RecyclerView recyclerView;
    public EditorFragment colorListener;
    public BrandJsonList brandInfo;
    public int selectionType = 1;
    public boolean skipNextScroll = true;
    public boolean proEnabled = false;
    public boolean darkMode = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // darkMode holds the result of AppUtils2.isTablet and only gates the refresh in
        // onConfigurationChanged.
        darkMode = AppUtils2.isTablet(context);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws only when the purchase flag differs from the value stored in proEnabled.
        if (AppStateStore.getInstance().isPurchasedAdFree() != proEnabled) {
            proEnabled = AppStateStore.getInstance().isPurchasedAdFree();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getString("analytic_event_param_name");
        }
        // Seeding proEnabled here lets the first onResume skip a needless redraw.
        proEnabled = AppStateStore.getInstance().isPurchasedAdFree();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        // Only the list view is looked up here; the adapter is built later, in onViewCreated.
        recyclerView = view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; updateColorSelection returns early until
        // adapter and recyclerView are both set, and any error is only printed.
        try {
            updateColorSelection();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void updateColorSelection() {
        GradientColor gradient;
        if (defaultColors == null || adapter == null || recyclerView == null) {
            return;
        }
        if (selectionType == 1) {
            // Color.parseColor("#00000000") is 0, so a fully transparent color selects -5 and
            // scrolls to the start without touching defaultColors.
            if (ViewDefaults.accentColor == Color.parseColor("#00000000")) {
                gradient = AppConstants2.gradient;
                recyclerView.scrollToPosition(0);
                adapter.resolveSelection(-5);
                adapter.notifyDataSetChanged();
            } else {
                // While skipNextScroll is true the list scrolls to the start and selects -2; when
                // it is false, this call does neither and sets it back to true, so the next call
                // scrolls again.
                if (skipNextScroll) {
                    gradient = AppConstants2.gradient;
                    recyclerView.scrollToPosition(0);
                    adapter.resolveSelection(-2);
                } else {
                    skipNextScroll = true;
                }
                // Slot 1 of defaultColors takes the current color; onViewCreated fills the list
                // with two entries before the adapter exists, so index 1 is present here. With a
                // red accent the list becomes [-13, red].
                defaultColors.remove(1);
                defaultColors.add(1, ViewDefaults.accentColor);
                adapter.notifyDataSetChanged();
            }
        } else if (selectionType == 2) {
            // Selection type 2 repeats the same steps with ViewDefaults.baseColor.
            if (ViewDefaults.baseColor == Color.parseColor("#00000000")) {
                gradient = AppConstants2.gradient;
                recyclerView.scrollToPosition(0);
                adapter.resolveSelection(-5);
                adapter.notifyDataSetChanged();
            } else {
                if (skipNextScroll) {
                    gradient = AppConstants2.gradient;
                    recyclerView.scrollToPosition(0);
                    adapter.resolveSelection(-2);
                } else {
                    skipNextScroll = true;
                }
                defaultColors.remove(1);
                defaultColors.add(1, ViewDefaults.baseColor);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        JSONArray array = null;
        super.onViewCreated(view, savedInstanceState);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                JSONObject obj = new JSONObject(AssetReader.read(activity, "colors.json"));
                array = obj.getJSONArray("colors");
                // Clearing first keeps a recreated view from appending to lists filled for the
                // previous one.
                displayColors.clear();
                defaultColors.clear();
                brandColors.clear();
                GradientColor gradient = AppConstants2.gradient;
                // The display list starts as -11, -13, -12; brand colors and then colors.json
                // colors follow in that order.
                displayColors.add(-11);
                defaultColors.add(-13);
                defaultColors.add(-12);
                displayColors.addAll(defaultColors);


                String strData = AppStateStore.getInstance().getBrandData();
                if (!(strData == null || strData.isEmpty())) {
                    // Brand data is JSON stored in AppStateStore and decoded with Gson into
                    // BrandJsonList.
                    this.brandInfo = TypedHolder.getMainInstance().getExposeGson().fromJson(
                            strData, BrandJsonList.class
                    );
                    if (brandInfo != null
                            && brandInfo.getBrandName() != null
                            && !brandInfo.getBrandName().isEmpty()) {
                        String brandName = brandInfo.getBrandName();
                    }

                    // A trailing -12 is added only when at least one brand color exists. With 2
                    // brand colors and 10 json entries, the list holds 1 + 2 + 3 + 10 = 16 items.
                    // A code Color.parseColor cannot read is skipped.
                    if (brandInfo != null &&
                        brandInfo.getBrandColors() != null &&
                        brandInfo.getBrandColors().size() > DEFAULT_INDEX) {
                        for (String colorCode : brandInfo.getBrandColors()) {
                            try {
                                brandColors.add(Color.parseColor(AppUtils2.normalizeColorCode(colorCode)));
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        GradientColor g = AppConstants2.gradient;
                        if (!brandColors.isEmpty()) {
                            brandColors.add(-12);
                        }
                    }
                }
                displayColors.addAll(brandColors);
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject colorObj = array.getJSONObject(i);
                        // An rgb value that Color.parseColor rejects is not caught per entry: it
                        // ends in the outer catch, and no adapter is built for this view.
                        displayColors.add(Color.parseColor(colorObj.getString("rgb")));
                    }
                }
                if (AppUtils2.isContextAlive(activity)) {
                    CallbackAdapter clickListener = new CallbackAdapter(this, 25);
                    ResourceCompat.getColor(activity, android.R.color.transparent);
                    ResourceCompat.getColor(activity, R.color.color_dark);
                    // The same defaultColors instance that updateColorSelection edits is passed
                    // here.
                    adapter = new ColorPickerAdapter2(
                            displayColors, defaultColors, selectionType, clickListener);
                    adapter.options = colorListener;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    if (recyclerView != null && adapter != null) {
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    }
                    // Applies the current accent or base color at once, since earlier
                    // visibility-hint calls returned before the adapter existed.
                    updateColorSelection();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter reference is dropped here and again in onDetach; updateColorSelection then
        // returns early.
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Detaching the adapter and dropping the list reference makes later
            // updateColorSelection calls return early until a new view is created.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes only when darkMode is set and the fragment is still added to a live activity.
        if (AppUtils2.isContextAlive(activity) && isAdded() && darkMode) {
            try {
                updateColorSelection();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
