/*
 * Shows a color picker in a RecyclerView, built from the "colors" array of the colors.json asset
 * placed after negative marker values. onViewCreated fills the two list fields and hands those
 * same list objects to a ColorPickerAdapter. refreshAdapter then resets the selection and scroll
 * position and writes ViewDefaults.fallbackColorIndex into slot 1 of defaultColors. Refreshes run
 * after setup, when the fragment becomes visible and on configuration change, each inside a catch
 * that only prints. onDestroyView drops the view and the adapter so that later refreshes return
 * early.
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

public class ShadowPresenter extends BaseFragment3 implements View.OnClickListener {

    public RecyclerView recyclerView;
    public EditorFragment editorFragment;
    public ColorPickerAdapter colorAdapter = null;
    /**
     * The adapter's items: after onViewCreated it holds -11, then -13 and -12, then one parsed
     * ARGB int per colors.json entry.
     */
    public final ArrayList colors = new ArrayList<>();
    /**
     * The adapter's data list; refreshAdapter overwrites index 1, so the list must already hold at
     * least two entries when that runs.
     */
    public final ArrayList defaultColors = new ArrayList<>();
    /**
     * One-shot flag: setting it false skips the scroll reset in the next refreshAdapter call,
     * which then sets it back to true.
     */
    public boolean scrollToTop = true;
    public boolean isReady = false;


    public final void refreshAdapter() {
        // Both lists are final and never null, so this branch is reached only when the adapter or
        // the RecyclerView is absent, as before onViewCreated or after onDestroyView.
        if (colors == null || defaultColors == null || colorAdapter == null || recyclerView == null) {
            if (colorAdapter != null) {
                colorAdapter.resolveSelectedIndex(AppConstants2.noneColorIndex);
                recyclerView.scrollToPosition(0);
                colorAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        if (scrollToTop) {
            colorAdapter.resolveSelectedIndex(-5);
            recyclerView.scrollToPosition(0);
        } else {
            scrollToTop = true;
        }

        if (ViewDefaults.fallbackColorIndex == 0) {
            colorAdapter.resolveSelectedIndex(-4);
            recyclerView.scrollToPosition(0);
            colorAdapter.notifyDataSetChanged();
            return;
        }
        // Example: defaultColors [-13, -12] with fallbackColorIndex 0xFF336699 becomes [-13,
        // 0xFF336699], while colors keeps its own copy of -12. If a failed asset read left the
        // list empty, remove(1) throws and the caller's catch prints the exception.
        defaultColors.remove(1);
        defaultColors.add(1, ViewDefaults.fallbackColorIndex);
        colorAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.isReady = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onConfigurationChanged(Configuration androidConfiguration) {
        super.onConfigurationChanged(androidConfiguration);
        // isReady is whatever AppUtils2.isTablet returned in onAttach, so only that case refreshes
        // here, and only while the activity is alive and the fragment is added.
        if (AppUtils2.isContextAlive(this.activity) && isAdded() && this.isReady) {
            try {
                refreshAdapter();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_color, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.colorAdapter != null) {
            this.colorAdapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppStateStore.getInstance().isPurchasedAdFree() && this.colorAdapter != null) {
            this.colorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        final ArrayList arrayList = this.defaultColors;
        final ArrayList arrayList2 = this.colors;

        try {
            String readJSONFromAsset = AssetReader.readAsset(this.activity, "colors.json");
            JSONArray jSONArray = new JSONObject(readJSONFromAsset).getJSONArray("colors");
            // Clearing comes after the asset is read and parsed, so a failed read leaves the lists
            // as they were, and a repeated call does not duplicate entries.
            arrayList2.clear();
            arrayList.clear();
            // reserved marker entries placed ahead of the palette colors
            arrayList2.add(Integer.valueOf(-11));
            arrayList.add(Integer.valueOf(-13));
            arrayList.add(Integer.valueOf(-12));
            // addAll copies the current elements, so colors is [-11, -13, -12] at this point and
            // does not follow later changes to defaultColors.
            arrayList2.addAll(arrayList);
            if (jSONArray == null || jSONArray.length() <= 0) {
            } else {
                for (int i = 0; i < jSONArray.length(); i++) {
                    // Example: rgb "#FF0000" adds 0xFFFF0000 (-65536); a malformed string throws,
                    // and the colors parsed before it stay in the list.
                    arrayList2.add(Integer.valueOf(Color.parseColor(jSONArray.getJSONObject(i).getString("rgb"))));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (AppUtils2.isContextAlive(this.activity)) {
            MultiActionHandler handler = new MultiActionHandler(this, 15);
            ResourceCompat.getColor(this.activity, android.R.color.transparent);
            ResourceCompat.getColor(this.activity, R.color.color_dark);
            ColorPickerAdapter adapter = new ColorPickerAdapter(9);
            adapter.items = new ArrayList<>();
            adapter.data = new ArrayList<>();
            adapter.selectedIndex = -5;
            adapter.source = handler;
            // The fresh lists set above are replaced at once, so the adapter shares the fragment's
            // own list objects and sees refreshAdapter's edit of defaultColors directly.
            adapter.items = arrayList2;
            adapter.data = arrayList;
            this.colorAdapter = adapter;
            adapter.config = this.editorFragment;
            LinearLayoutManager createLinearLayoutManager = LayoutUtils.createLinearLayoutManager(0);

            if (!(this.recyclerView == null || this.colorAdapter == null)) {
                this.recyclerView.setLayoutManager(createLinearLayoutManager);
                this.recyclerView.setAdapter(this.colorAdapter);
            }
            try {
                refreshAdapter();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the fragment becomes visible; before onViewCreated the adapter is
        // still null, so the call returns without effect.
        if (isVisibleToUser) {
            try {
                refreshAdapter();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
