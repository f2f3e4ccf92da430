/*
 * Shows a horizontal list of gradient swatches for the editor and keeps the selection in step with
 * the current stroke style. onViewCreated builds the items from a JSON asset after three built-in
 * entries, wires a MixedItemAdapter to the RecyclerView found in onCreateView, then calls
 * refreshGradientList. refreshGradientList either puts ViewDefaults.strokeStyle into the second
 * slot of defaultGradients or selects a copy of the default gradient. It runs again on
 * configuration change and whenever the fragment becomes visible. onDestroyView drops the adapter
 * and list, so later refreshes return early.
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

public class GradientColorFragment4 extends BaseFragment3 implements View.OnClickListener {
    public RecyclerView recyclerView;
    public MixedItemAdapter gradientAdapter;
    public final ArrayList gradientItems = new ArrayList<>();
    /**
     * Passed to the adapter as listener; index 1 is the current-gradient cell, replaced whenever a
     * stroke style exists.
     */
    public final ArrayList defaultGradients = new ArrayList<>();
    public EditorFragment colorPresenter;
    public boolean isDarkTheme = false;
    public boolean firstLoad = true;

    /**
     * Does nothing until onViewCreated has built the adapter and onCreateView has found the list;
     * on a fresh view, the call from onCreateView returns here. Every caller wraps this in
     * try/catch, so a failure such as remove(1) on a short list is printed rather than thrown.
     */
    public final void refreshGradientList() {
        if (this.defaultGradients == null
                || this.gradientAdapter == null
                || this.recyclerView == null) {
            return;
        }

        // With a stroke style set, the custom entry at index 1 is swapped for that style, and the
        // adapter sees the change through its listener list. On firstLoad, the selection is also
        // cleared and the list scrolls back to the start.
        if (ViewDefaults.strokeStyle != null) {
            if (firstLoad) {
                this.gradientAdapter.selected = null;
                GradientColor noneGradient = AppConstants2.noneGradient;
                this.recyclerView.scrollToPosition(0);
            } else {
                firstLoad = true;
            }

            defaultGradients.remove(1);
            this.defaultGradients.add(1, ViewDefaults.strokeStyle);
            this.gradientAdapter.notifyDataSetChanged();
        } else {
            GradientColor noneGradient = AppConstants2.noneGradient;
            this.recyclerView.scrollToPosition(0);


            MixedItemAdapter currentAdapter = this.gradientAdapter;
            // Without a stroke style, a new GradientColor built from the default gradient becomes
            // the adapter's selected value.
            GradientColor gradient = new GradientColor(AppConstants2.defaultGradient);

            currentAdapter.getClass();

            Objects.toString(gradient);

            currentAdapter.selected = gradient;


            this.gradientAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // isDarkTheme takes the result of AppUtils2.isTablet, and onConfigurationChanged uses it
        // to decide whether to refresh.
        isDarkTheme = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Refreshes only when the context is alive, the fragment is added and isDarkTheme is true.
        if (!AppUtils2.isContextAlive(this.context) || !this.isAdded() || !isDarkTheme) {
            return;
        }
        try {
            refreshGradientList();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_common_editor_color, parent, false);
        this.recyclerView = inflate.findViewById(R.id.listAllFont);
        try {
            refreshGradientList();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and nulling both references makes refreshGradientList return early
        // until onViewCreated runs again.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.gradientAdapter != null) {
            this.gradientAdapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every item when the ad-free purchase flag is set and an adapter exists.
        if (AppStateStore.getInstance().isPurchasedAdFree() && this.gradientAdapter != null) {
            this.gradientAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The lists are cleared only after the asset parses, so a failed read leaves them as
            // they were. Otherwise gradientItems holds none, picker and custom, then one entry per
            // JSON object; with three objects, the list has six items.
            JSONArray gradientColorArray = new JSONObject(AssetReader.readAsset(this.context, "obColorPickerGradientColors.json")).getJSONArray("gradient_colors");
            this.gradientItems.clear();
            this.defaultGradients.clear();
            this.gradientItems.add(AppConstants2.noneGradient);
            this.defaultGradients.add(AppConstants2.pickerGradient);
            this.defaultGradients.add(AppConstants2.customGradient);
            this.gradientItems.addAll(this.defaultGradients);
            for (int i = 0; i < gradientColorArray.length(); i++) {
                int intObject = gradientColorArray.getJSONObject(i).getInt("gradientType");
                int object = gradientColorArray.getJSONObject(i).getInt("isFree");
                JSONArray jsonArrayObject = gradientColorArray.getJSONObject(i).getJSONArray("colors");
                ArrayList hexCodeList = new ArrayList();
                for (int j = 0; j < jsonArrayObject.length(); j++) {
                    // Each colour string is normalised and parsed to an int, then turned back into
                    // strings by colorArrayToStrings. Color.parseColor throws on an unreadable
                    // string; the catch ends the loop, keeps the items added so far, and the
                    // adapter is still built.
                    hexCodeList.add(Color.parseColor(AppUtils2.normalizeColorCode(jsonArrayObject.get(j).toString())));
                }
                GradientColor foldDrawable = new GradientColor();
                foldDrawable.setGradientType(intObject);
                foldDrawable.setIsFree(object);
                // Every asset gradient starts with angle 0 and radius 100.
                foldDrawable.setAngle(0.0f);
                foldDrawable.setGradientRadius(100.0f);
                int[] iArr = new int[hexCodeList.size()];
                for (int j = 0; j < iArr.length; j++) {
                    iArr[j] = ((Integer) hexCodeList.get(j));
                }
                foldDrawable.setColorList(AppUtils2.colorArrayToStrings(iArr));
                this.gradientItems.add(foldDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        MixedItemAdapter difficultyAdapter = new MixedItemAdapter(11);
        difficultyAdapter.items = new ArrayList<>();
        new ArrayList();
        difficultyAdapter.items = this.gradientItems;
        // The adapter holds the same defaultGradients list, so the in-place edits in
        // refreshGradientList reach it on the next notify.
        difficultyAdapter.listener = this.defaultGradients;
        this.gradientAdapter = difficultyAdapter;
        this.gradientAdapter.context = new ActionDispatcher(this, 14);
        LinearLayoutManager layoutManager = LayoutUtils.createLinearLayoutManager(LinearLayoutManager.HORIZONTAL);
        // If onCreateView did not find the list, the adapter is kept but not attached.
        if (this.recyclerView != null && this.gradientAdapter != null) {
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setAdapter(this.gradientAdapter);
        }
        try {
            refreshGradientList();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                // Refreshes each time the fragment becomes visible to the user.
                this.refreshGradientList();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
