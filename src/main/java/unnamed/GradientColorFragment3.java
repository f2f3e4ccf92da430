/*
 * Horizontal gradient picker. onViewCreated reads gradient presets from an asset JSON file and
 * builds a list made of a "+" card, two header presets and one GradientColor per entry. It then
 * attaches a MixedItemAdapter that reports actions through a MultiActionHandler. refreshAdapter
 * syncs the adapter with ViewDefaults.secondarySettings, writing the current gradient into header
 * slot 1 or selecting a fallback color when none is set. It reruns when the fragment becomes
 * visible and, on tablets, on configuration changes; the adapter and list are released on
 * teardown.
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

public class GradientColorFragment3 extends BaseFragment3 implements View.OnClickListener {
    public static final int INITIAL_POSITION = 0;
    /**
     * Order is the "+" card, then the header entries (current gradient, divider), then asset
     * gradients in file order.
     */
    public final ArrayList allItems = new ArrayList();
    /**
     * Holds the two header presets. refreshAdapter removes and refills slot 1, so it needs at
     * least two entries before it is called, or remove(1) throws.
     */
    public final ArrayList headerItems = new ArrayList();
    /**
     * While true, refreshAdapter clears the adapter's selection and scrolls to the start; when
     * false it leaves both alone and sets the flag back to true.
     */
    public boolean firstLoad = true;
    /**
     * The ad-free state captured in onCreate, compared in onResume so that items can be redrawn
     * after a change.
     */
    public boolean isPremium;
    public EditorFragment listener;
    public MixedItemAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set on attach from AppUtils2.isTablet, and used to decide whether configuration changes
     * trigger a refresh.
     */
    public boolean tabletMode = false;

    /**
     * Does nothing unless the headers, the adapter and the list all exist, so it is a no-op before
     * onViewCreated and after teardown.
     */
    public final void refreshAdapter() {
        ArrayList headerItems = this.headerItems;
        if (headerItems != null) {
            MixedItemAdapter mixedItemAdapter = this.adapter;
            if (mixedItemAdapter != null) {
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null) {
                    GradientColor gradientColor = ViewDefaults.secondarySettings;
                    if (gradientColor != null) {
                        if (this.firstLoad) {
                            mixedItemAdapter.setSelectedGradient(null);
                            RecyclerView list = this.recyclerView;
                            GradientColor defaultGradient = AppConstants2.defaultGradient;
                            list.scrollToPosition(0);
                        } else {
                            this.firstLoad = true;
                        }
                        // Only headerItems changes here; allItems copied the header references
                        // when it was built, so it still holds the original second preset.
                        headerItems.remove(1);
                        headerItems.add(1, gradientColor);
                        this.adapter.notifyDataSetChanged();
                    } else {
                        GradientColor defaultGradient = AppConstants2.defaultGradient;
                        recyclerView.scrollToPosition(0);
                        this.adapter.setSelectedGradient(new GradientColor(AppConstants2.fallbackColor));
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Entry point for visibility and configuration changes; it does nothing before the adapter
     * exists, and any exception is printed rather than thrown.
     */
    public final void refreshSafely() {
        try {
            Objects.toString(ViewDefaults.secondarySettings);
            if (this.adapter != null) {
                refreshAdapter();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        tabletMode = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets refresh on a configuration change, and only while attached to a live
        // activity.
        if (AppUtils2.isContextAlive(activity) && isAdded() && tabletMode) {
            refreshSafely();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isPremium = UserSession.getInstance().isPurchasedAdFree();
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_common_editor_color, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MixedItemAdapter mixedItemAdapter = this.adapter;
        if (mixedItemAdapter != null) {
            // Clearing the adapter's context drops its MultiActionHandler, which holds this
            // fragment. onDetach does the same work, so whichever runs second finds the adapter
            // already null.
            mixedItemAdapter.context = null;
            this.adapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Detaching the adapter lets the RecyclerView go with the view, while the adapter
            // itself lives until onDestroy or onDetach.
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        MixedItemAdapter mixedItemAdapter = this.adapter;
        if (mixedItemAdapter != null) {
            mixedItemAdapter.context = null;
            this.adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Items are redrawn whenever the ad-free status differs from the stored one; the stored
        // flag is then set to true rather than to the new status.
        if (this.isPremium != UserSession.getInstance().isPurchasedAdFree()) {
            this.isPremium = true;
            RecyclerView.Adapter listAdapter = this.adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        JSONArray gradientArray;
        super.onViewCreated(view, bundle);
        try {
            // Returns early, building nothing, if the activity is gone, the fragment is detached,
            // or the asset cannot be read or lacks a gradient_colors array.
            if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                return;
            }
            gradientArray = new JSONObject(AssetReader.readAssetText(activity, "obColorPickerGradientColors.json")).getJSONArray("gradient_colors");
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        ArrayList allItems = this.allItems;
        try {
            // Both lists are cleared before rebuilding, so a recreated view does not append
            // duplicate rows.
            allItems.clear();
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        ArrayList headerItems = this.headerItems;
        try {
            headerItems.clear();
            // The rows GradientColorFragment2 leads with: the "+" card, the current-gradient cell
            // (which shows headerItems slot 1) and a divider.
            allItems.add(AppConstants2.NONE_GRADIENT);
            headerItems.add(AppConstants2.PRESET_FIRST);
            headerItems.add(AppConstants2.PRESET_SECOND);
            allItems.addAll(headerItems);
            // Each entry needs gradientType, isFree and colors. A missing key throws, the catch
            // below abandons the build and the adapter is never created.
            for (int i = 0; i < gradientArray.length(); i++) {
                JSONObject gradientObject = gradientArray.getJSONObject(i);
                int gradientType = gradientObject.getInt("gradientType");
                int isFree = gradientObject.getInt("isFree");
                JSONArray colorArray = gradientObject.getJSONArray("colors");
                ArrayList colors = new ArrayList();
                if (colorArray != null && colorArray.length() > 0) {
                    for (int colorIndex = 0; colorIndex < colorArray.length(); colorIndex++) {
                        // Each color string goes through normalizeColorCode before
                        // Color.parseColor; an unparsable color throws IllegalArgumentException
                        // and ends the build the same way.
                        colors.add(Integer.valueOf(Color.parseColor(AppUtils2.normalizeColorCode(colorArray.get(colorIndex).toString()))));
                    }
                }
                GradientColor gradientColor = new GradientColor();
                gradientColor.setGradientType(gradientType);
                gradientColor.setIsFree(isFree);
                // Every asset gradient gets angle 0 and radius 100; only the type, the free flag
                // and the colors come from the file.
                gradientColor.setAngle(0.0f);
                gradientColor.setGradientRadius(100.0f);
                int size = colors.size();
                int[] colorValues = new int[size];
                for (int index = 0; index < size; index++) {
                    colorValues[index] = ((Integer) colors.get(index)).intValue();
                }
                // The parsed ints are converted back into color strings, which is the form the
                // gradient stores.
                gradientColor.setColorList(AppUtils2.colorArrayToStrings(colorValues));
                allItems.add(gradientColor);
            }
            allItems.size();
            this.adapter = new MixedItemAdapter(allItems, headerItems);
            // The adapter reports item actions through a MultiActionHandler bound to this
            // fragment.
            this.adapter.context = new MultiActionHandler(this, 17);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = this.recyclerView;
            // The layout manager and adapter are attached only while the list view still exists.
            if (recyclerView != null && this.adapter != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
                this.recyclerView.setAdapter(this.adapter);
            }
            // Applies the current gradient immediately, which relies on headerItems having just
            // been filled with its two presets.
            refreshAdapter();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-syncs the list with the current gradient.
        if (isVisibleToUser) {
            refreshSafely();
        }
    }
}
