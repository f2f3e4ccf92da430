/*
 * Shows the editor's texture choices as a list. onViewCreated builds the list from texture.json,
 * placing fixed marker entries around the urls, and updateOptions syncs the selection with
 * ViewDefaults.valueText. The update reruns when the fragment becomes visible and, in tablet
 * layout, on configuration changes. A pattern picked on another screen returns through the
 * launcher registered in onCreate and is handed to optionsHost. The list and adapter references
 * are cleared on teardown, so updateOptions does nothing until onViewCreated runs again.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Context;
import android.content.res.Configuration;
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

public class TextureOptionsFragment2 extends BaseFragment3 {
    public static final int TYPE_NONE = 0;

    /**
     * Every entry the adapter shows, in order: -11, the two defaultItems markers, an optional
     * current url, the texture urls, and -14.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * updateOptions overwrites index 1 whenever a value is set, so this list must hold at least
     * two entries by then.
     */
    public final ArrayList defaultItems = new ArrayList<>();
    public RecyclerView optionsList;
    public EditorFragment optionsHost;
    public CardAdapter optionsAdapter;
    public ActivityResultLauncher activityLauncher;
    /**
     * When true, an update that has a value clears the selection and scrolls to the start; when
     * false, that update skips both and only resets the flag to true.
     */
    public boolean scrollToTopPending = true;

    /**
     * Set from the context on attach; it picks the tab layout and enables the refresh on
     * configuration change.
     */
    public boolean useTabLayout = false;

    public TextureOptionsFragment2() {
    }

    /**
     * Refreshes the list from ViewDefaults.valueText. It does nothing until the list, adapter and
     * defaultItems exist. An empty value scrolls to the start and selects the none sentinel
     * (AppConstants2.noneIndex), which hides the current-pattern cell and its edit icon.
     */
    public final void updateOptions() {
        String valueText = ViewDefaults.valueText;
        if (this.defaultItems != null && this.optionsAdapter != null && this.optionsList != null) {
            if (valueText == null || valueText.isEmpty()) {
                optionsList.scrollToPosition(0);
                optionsAdapter.findPosition(String.valueOf(AppConstants2.noneIndex));
                optionsAdapter.notifyDataSetChanged();
            } else {
                if (scrollToTopPending) {
                    optionsAdapter.findPosition(null);

                    optionsList.scrollToPosition(0);
                } else {
                    scrollToTopPending = true;
                }
                // With defaultItems [-13, -12] and a current value X, removing and re-adding at
                // index 1 gives [-13, X]; later updates replace X the same way.
                defaultItems.remove(1);
                defaultItems.add(1, ViewDefaults.valueText);
                optionsAdapter.notifyDataSetChanged();
            }
        }
    }

    public final boolean isReady() {
        // The asset read and list setup run only while the activity context is alive and the
        // fragment is attached.
        return AppUtils2.isContextAlive(activity) && isAdded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (isReady() && useTabLayout) {
            try {
                updateOptions();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLauncher =
                registerForActivityResult(new ResultContract(1), result -> {
                    // A pattern picked on the pattern screen comes back as pattern_img_path and
                    // becomes the page's texture.
                    androidx.activity.result.ActivityResult activityResult = result;
                    android.content.Intent data = activityResult.getData();
                    if (activityResult.getResultCode() == android.app.Activity.RESULT_OK && data != null && optionsHost != null) {
                        String path = data.getStringExtra("pattern_img_path");
                        if (path != null && !path.isEmpty()) {
                            optionsHost.applyBackgroundTexture(3, path);
                        }
                    }
                });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout;
        if (useTabLayout) {
            layout = inflater.inflate(R.layout.fragment_common_editor_options_tab, container, false);
        } else {
            layout = inflater.inflate(R.layout.fragment_common_editor_options, container, false);
        }
        optionsList = layout.findViewById(R.id.listAllOption);
        return layout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (optionsAdapter != null) {
            optionsAdapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (optionsList != null) {
            // The adapter is detached before the list reference is dropped, so the old
            // RecyclerView no longer holds it.
            optionsList.setAdapter(null);
            optionsList = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (optionsAdapter != null) {
            optionsAdapter = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList arrayList = this.defaultItems;
        ArrayList arrayList2 = this.items;
        if (isReady()) {
            JSONArray jSONArray = null;
            try {
                arrayList2.clear();
                // If reading or parsing texture.json throws, the catch logs it, and the adapter is
                // still built below from whatever the lists hold at that point.
                jSONArray = new JSONObject(AssetReader.readText(activity, "texture.json")).getJSONArray("texture");
                arrayList2.clear();
                arrayList.clear();
                // Fixed marker entries that precede the texture urls
                arrayList2.add("-11");
                arrayList.add("-13");
                arrayList.add("-12");
                // items receives the defaultItems entries themselves, not the list, so later edits
                // to defaultItems do not change items.
                arrayList2.addAll(arrayList);
                String valueText = ViewDefaults.valueText;
                // Only an http or https value is inserted, and it goes ahead of the texture.json
                // urls.
                if (valueText != null && !valueText.isEmpty() && (ViewDefaults.valueText.startsWith("https://") || ViewDefaults.valueText.startsWith("http://"))) {
                    arrayList2.add(ViewDefaults.valueText);
                }
                if (jSONArray != null && jSONArray.length() > 0) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        arrayList2.add(jSONArray.getJSONObject(i).getString("url"));
                    }
                }
                arrayList2.add("-14");
            } catch (Throwable th) {
                th.printStackTrace();
            }

            optionsAdapter = new CardAdapter(activity, arrayList2, arrayList,
                    new CallbackHolder(this, 11));
            LinearLayoutManager linearLayoutManager = LayoutUtils.createLinearLayoutManager(0);
            RecyclerView recyclerView = this.optionsList;
            recyclerView.setLayoutManager(linearLayoutManager);
            this.optionsList.setAdapter(optionsAdapter);
            // The first update runs once the adapter is attached, syncing the selection with the
            // current value.
            updateOptions();
        }
    }

    @Override
    @Deprecated
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Errors are logged so that a failed refresh does not break the visibility change.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                updateOptions();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
