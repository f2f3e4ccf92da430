/*
 * Shows a horizontal strip of gradient swatches for the editor's color picker. onViewCreated reads
 * gradient definitions from a bundled JSON asset and builds colorList: the default gradient, the
 * two fixed entries of gradientList, then each parsed gradient. It hands both lists to a
 * MixedItemAdapter and then calls refreshColorList. refreshColorList syncs the strip with
 * ViewDefaults.fillStyle: a set fill is written into slot 1 of gradientList, and no fill selects
 * an empty-gradient placeholder. It runs again when the fragment becomes visible or on a
 * configuration change, and it does nothing until the adapter and recyclerView exist.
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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradientColorPickerFragment
        extends BaseFragment3
        implements View.OnClickListener {

    public static final int START_INDEX = 0;
    public MixedItemAdapter adapter = null;
    public RecyclerView recyclerView;
    public EditorFragment stateHolder;
    /**
     * Purchase state read in onCreate; onResume compares the current state against it.
     */
    public boolean cachedFlag;
    /**
     * colorList receives gradientList's entries through addAll, which copies them, so replacing
     * slot 1 of gradientList later leaves colorList unchanged.
     */
    public final ArrayList colorList = new ArrayList();
    public final ArrayList gradientList = new ArrayList();
    /**
     * While true, refreshColorList clears the selection and scrolls to the start when a fill is
     * set; when false, that call only sets it back to true.
     */
    public boolean firstLoad = true;
    /**
     * Set from AppUtils2.isTablet in onAttach; onConfigurationChanged refreshes only when it is
     * true.
     */
    public boolean networkAvailable = false;


    public GradientColorPickerFragment() {
    }

    public final void refreshColorList() {
        ArrayList gradients = this.gradientList;
        // These null checks make the method a no-op before onViewCreated has built the adapter and
        // after onDestroyView. Because the adapter is only set once gradientList holds its two
        // fixed entries, remove(1) below always has an element to remove.
        if (gradients != null) {
            MixedItemAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                RecyclerView list = this.recyclerView;
                if (list != null) {
                    if (ViewDefaults.fillStyle != null) {
                        if (this.firstLoad) {
                            currentAdapter.selected = null;
                            GradientColor defaultGradient = AppConstants2.defaultGradient;
                            list.scrollToPosition(0);
                        } else {
                            this.firstLoad = true;
                        }

                        // Slot 1 holds the current custom fill
                        gradients.remove(1);
                        gradients.add(1, ViewDefaults.fillStyle);
                        currentAdapter.notifyDataSetChanged();
                    } else {
                        GradientColor defaultGradient = AppConstants2.defaultGradient;
                        list.scrollToPosition(0);
                        // With no custom fill, a new GradientColor built from
                        // AppConstants2.emptyGradient becomes the selection and the list jumps to
                        // the start.
                        GradientColor selected = new GradientColor(AppConstants2.emptyGradient);
                        Objects.toString(selected);
                        currentAdapter.selected = selected;
                        currentAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.networkAvailable = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onConfigurationChanged(Configuration token) {
        super.onConfigurationChanged(token);
        // Refreshes only while the activity is alive, the fragment is added and the onAttach flag
        // is true; a failure is printed, not rethrown.
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.networkAvailable) {
            try {
                this.refreshColorList();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean adFree = AppStateStore.getInstance().isPurchasedAdFree();
        this.cachedFlag = adFree;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the list view is captured here; the adapter and layout manager are set in
        // onViewCreated once the asset is parsed.
        View root = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        RecyclerView list = (RecyclerView)root.findViewById(R.id.listAllFont);
        this.recyclerView = list;
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView list = this.recyclerView;
        if (list != null) {
            // Detaching the adapter releases it from the RecyclerView; nulling both fields turns
            // refreshColorList into a no-op until the view is recreated.
            list.setAdapter(null);
            this.recyclerView = null;
        }

        MixedItemAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            this.adapter = null;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        boolean wasAdFree = this.cachedFlag;
        AppStateStore dataStash = AppStateStore.getInstance();
        // A change in purchase state since onCreate redraws the list.
        if (wasAdFree != dataStash.isPurchasedAdFree()) {
            this.cachedFlag = true;
            if (this.adapter != null) {
                MixedItemAdapter currentAdapter = this.adapter;
                currentAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Leaves before any parsing when the activity is gone or the fragment is detached, so
            // the list gets no adapter.
            if (!AppUtils2.isContextAlive(this.activity) || !this.isAdded()) {
                return;
            }

            // The asset must be an object with a gradient_colors array. Malformed JSON or a
            // missing key throws and is caught below, leaving the strip without an adapter.
            String json = AssetReader.readAsset(this.activity, "obColorPickerGradientColors.json");
            JSONArray gradientArray = new JSONObject(json).getJSONArray("gradient_colors");
            ArrayList colors = this.colorList;
            colors.clear();
            ArrayList gradients = this.gradientList;
            gradients.clear();
            // Order of colorList: index 0 is the default gradient, 1 and 2 are the picker and
            // custom entries, then one entry per JSON gradient, so 10 gradients in the asset give
            // 13 items.
            colors.add(AppConstants2.defaultGradient);
            gradients.add(AppConstants2.pickerGradient);
            gradients.add(AppConstants2.customGradient);
            colors.addAll(gradients);

        for (int index = 0; index < gradientArray.length(); ++index) {

            JSONObject gradientJson = gradientArray.getJSONObject(index);
            // Each entry needs integer gradientType and isFree values and a colors array; a
            // missing key ends the whole load.
            int gradientType = gradientJson.getInt("gradientType");
            int isFree = gradientJson.getInt("isFree");
            JSONArray colorArray = gradientJson.getJSONArray("colors");
            ArrayList parsedColors = new ArrayList();

            for (int colorIndex = 0; colorIndex < colorArray.length(); ++colorIndex) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot read,
                // which aborts the load for every gradient.
                String colorCode = AppUtils2.normalizeColorCode(colorArray.get(colorIndex).toString());
                parsedColors.add(Integer.valueOf(Color.parseColor(colorCode)));
            }

            GradientColor gradient = new GradientColor();
            gradient.setGradientType(gradientType);
            gradient.setIsFree(isFree);
            // Every asset gradient starts at angle 0 and radius 100, because the JSON carries
            // neither value.
            gradient.setAngle(0.0F);
            gradient.setGradientRadius(100.0F);
            int size = parsedColors.size();
            int[] colorValues = new int[size];

            for (int colorIndex = 0; colorIndex < colorValues.length; ++colorIndex) {
                colorValues[colorIndex] = (Integer) parsedColors.get(colorIndex);
            }
            // Colors go from string to int and back, so the stored strings take the form
            // colorArrayToStrings produces rather than the asset's text.
            gradient.setColorList(AppUtils2.colorArrayToStrings(colorValues));
            colors.add(gradient);
        }
            colors.size();
            MixedItemAdapter newAdapter = new MixedItemAdapter(0);
            newAdapter.items = new ArrayList();
            new ArrayList();

            // The adapter shows colorList and takes gradientList as host, the list that
            // refreshColorList edits.
            newAdapter.items = colors;
            newAdapter.host = gradients;
            this.adapter = newAdapter;
            newAdapter.context = new TaggedHolder2(this, 8);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView list = this.recyclerView;
            // If onCreateView found no list view, the adapter is still built but is never shown.
            if (list != null) {
                list.setLayoutManager(layoutManager);
                this.recyclerView.setAdapter(this.adapter);
            }

            // Applies the current fill right after the first bind.
            this.refreshColorList();
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-syncs the strip with ViewDefaults.fillStyle.
        if (isVisibleToUser) {
            try {
                this.refreshColorList();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }
}
