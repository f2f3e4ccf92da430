/*
 * Shows a horizontal, selectable list of colours and keeps its highlighted entry in step with the
 * shared ViewDefaults.colorName. onViewCreated builds the list once from fixed leading entries,
 * the user's brand kit and the colors.json asset, then attaches a BackgroundColorAdapter.
 * refreshColors runs after view creation, whenever the fragment becomes visible and, on tablets,
 * after a configuration change. A tap marks the entry in the adapter and passes the value to an
 * ActionDispatcher. Teardown callbacks drop the adapter and RecyclerView, and refreshColors
 * returns early while either is missing.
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

public class ColorEditorFragment3 extends BaseFragment3 {

    public RecyclerView recyclerView;
    public BackgroundColorAdapter adapter = null;
    /**
     * Full list handed to the adapter, in order: one fixed entry, copies of the special entries,
     * the brand colours and then the asset colours.
     */
    public final ArrayList<Integer> colors = new ArrayList<>();
    public final ArrayList<Integer> brandColors = new ArrayList<>();
    /**
     * Holds exactly two entries after a successful load; index 1 is overwritten by refreshColors
     * with the current custom colour.
     */
    public final ArrayList<Integer> specialColors = new ArrayList<>();
    /**
     * A false value makes the next refresh with a non-empty colour name skip the selection change
     * and scroll once; refreshColors then sets it back to true.
     */
    public boolean autoScroll = true;
    public boolean proEnabled = false;
    public String analyticEventName = "";
    public EditorFragment listener;
    public BrandJsonList brandConfig;
    public boolean isLargeScreen = false;

    public ColorEditorFragment3() {
        //empty constructor
    }

    /**
     * Chooses the highlight from ViewDefaults.colorName: null gives
     * AppConstants2.defaultSelection, an empty name gives -4, and a non-empty name gives -5 plus
     * the parsed colour in the second special slot. A name that fails to parse throws out of this
     * method.
     */
    public final void refreshColors() {

        // Returns quietly before onViewCreated has built the adapter, and after teardown has
        // cleared the adapter or the view.
        if (specialColors == null || null == adapter || null == recyclerView) {
            return;
        }

        if (null != ViewDefaults.colorName) {

            if (ViewDefaults.colorName.isEmpty()) {
                adapter.updateSelection(-4);
                recyclerView.scrollToPosition(0);
                adapter.notifyDataSetChanged();
            } else {

                if (autoScroll) {
                    adapter.updateSelection(-5);
                    recyclerView.scrollToPosition(0);
                } else {
                    autoScroll = true;
                }

                // the second special entry shows the current custom color
                // This needs at least two special entries. If colors.json failed on first creation
                // the list is empty and set(1) throws, which every caller catches. colors holds
                // its own copies of the special entries, so only specialColors changes here.
                specialColors.set(1, Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.colorName)));
                adapter.notifyDataSetChanged();
            }
        } else {
            // No colour name at all falls back to the app-wide default selection and scrolls back
            // to the start.
            adapter.updateSelection(AppConstants2.defaultSelection);
            recyclerView.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Computed on each attach; only tablets react to configuration changes below.
        isLargeScreen = AppUtils2.isTablet(context);

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Phones, detached fragments and a dead activity skip the refresh entirely.
        if (!AppUtils2.isActivityAlive(activity) || !isAdded() || !isLargeScreen) {
            return;
        }

        try {
            refreshColors();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Passed to the adapter as its event parameter name.
            analyticEventName = arguments.getString("analytic_event_param_name");
        }
        // Remembered so onResume can tell whether the pro state changed while the fragment was not
        // resumed.
        proEnabled = AppStateStore.getInstance().isPro();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        recyclerView = rootView.findViewById(R.id.listAllFont);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter outlives onDestroyView and is only dropped here or in onDetach, so
        // refreshColors stops working once either has run.
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (null != recyclerView) {
            // Setting a null adapter detaches the item views from the list before the reference
            // itself is dropped.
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
    public final void onResume() {
        super.onResume();
        // Rebinds all items only when the stored pro flag differs from the current one, storing
        // the new value before rebinding.
        if (proEnabled != AppStateStore.getInstance().isPro()) {
            proEnabled = AppStateStore.getInstance().isPro();
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, final Bundle savedInstanceState) {

        String colorsJson = null;
        super.onViewCreated(view, savedInstanceState);

        JSONArray colorList;

        ArrayList<Integer> _specialColors = this.specialColors;
        ArrayList<Integer> _colors = this.colors;

        try {

            // If reading or parsing the asset fails, control jumps to the catch before the clears
            // below, so the lists keep what they held before, which is nothing on first creation.
            colorsJson = AssetReader.readAsset(activity, "colors.json");
            JSONObject obj = new JSONObject(colorsJson);
            colorList = obj.getJSONArray("colors");

            _colors.clear();
            _specialColors.clear();
            brandColors.clear();

            // Fixed leading entries: one that only colors gets, and two special ones that colors
            // also receives copies of next.
            _colors.add(-11);
            _specialColors.add(-13);
            _specialColors.add(-12);

            //add default to list
            _colors.addAll(_specialColors);

            String userConfig = AppStateStore.getInstance().getBrandKitJson();
            if (userConfig != null && !userConfig.isEmpty()) {
                // The brand kit JSON is parsed with the shared Gson instance; a null result simply
                // adds no brand colours.
                brandConfig = TypedHolder.getMainInstance().getGson().fromJson(userConfig, BrandJsonList.class);

                if (brandConfig != null) {
                    if (brandConfig.getBrandColors() != null && brandConfig.getBrandColors().size() > 0) {
                        for (String tempColor : brandConfig.getBrandColors()) {
                            try {
                                // A brand colour that fails to parse is skipped on its own and the
                                // remaining ones are still added.
                                brandColors.add(Color.parseColor(AppUtils2.normalizeColorCode(tempColor)));
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!brandColors.isEmpty()) {
                            // An extra -12 entry follows the brand block only when at least one
                            // brand colour parsed.
                            brandColors.add(-12);
                        }
                    }
                }
            }

            //add brand color to list
            _colors.addAll(brandColors);

            // Example: two valid brand colours and three asset entries give colors = [-11, -13,
            // -12, b1, b2, -12, c1, c2, c3], nine items.
            if ((null != colorList) && colorList.length() > 0) {

                for (int i = 0; i < colorList.length(); i++) {
                    JSONObject jObject = colorList.getJSONObject(i);
                    // An unparseable rgb value ends the loop through the outer catch, keeping the
                    // colours already added before it.
                    _colors.add(Color.parseColor(AppUtils2.normalizeColorCode(jObject.getString("rgb"))));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The adapter is built only while the host activity is alive; otherwise adapter stays null
        // and refreshColors returns at once.
        if (AppUtils2.isActivityAlive(activity)) {
            ResourceCompat.getColor(activity, android.R.color.transparent);
            ResourceCompat.getColor(activity, R.color.color_dark);
            // The tap callback updates the highlight only while the adapter still exists, but
            // always forwards the tapped value to the dispatcher.
            adapter = new BackgroundColorAdapter(_colors, _specialColors, v -> {
                if (adapter != null) {
                    adapter.updateSelection(v);
                }
                // The tapped colour goes to the editor (tints the selected graphic).
                new ActionDispatcher(this, 0).onItemSelected(v);
            }, false, analyticEventName);

            adapter.colorListener = listener;
            // Relies on recyclerView found in onCreateView still being set at this point.
            LinearLayoutManager layoutManager = LayoutUtils.createLayoutManager(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            try {
                refreshColors();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // Only becoming visible triggers a refresh; hiding does nothing.
        if (visible) {
            try {
                refreshColors();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

}
