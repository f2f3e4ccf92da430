/*
 * Lists texture options in an editor panel. onViewCreated fills textureUrls from marker entries
 * and the urls in the texture.json asset, fills builtinTextures alongside, and hands both to a
 * CardAdapter. refreshList then syncs the adapter's selection with the shared ViewDefaults.tagText
 * after view creation, on each visibility hint and, on tablets, on configuration changes. A picked
 * pattern image arrives in onActivityResult and goes to the EditorFragment callback; recyclerView
 * and adapter are cleared on teardown, so refreshList checks them first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for editor options
 */
public class TextureOptionsFragment extends BaseFragment3 {

    public RecyclerView recyclerView;
    public CardAdapter adapter;
    public EditorFragment callback;

    public final ArrayList textureUrls = new ArrayList<>();
    public final ArrayList builtinTextures = new ArrayList<>();
    /**
     * When true, refreshList resets the adapter selection and scrolls to the start; when false it
     * skips that once and sets the flag back to true.
     */
    public boolean suppressScroll = true;

    /**
     * Set in onAttach; chooses the tab layout and enables refreshes on configuration change.
     */
    public boolean isTabLayout = false;

    public final void refreshList() {
        if (builtinTextures != null && adapter != null && recyclerView != null) {
            if (ViewDefaults.tagText != null && !ViewDefaults.tagText.isEmpty()) {
                if (suppressScroll) {
                    adapter.findPosition(null);
                    recyclerView.scrollToPosition(0);
                } else {
                    suppressScroll = true;
                }
                // Replaces slot 1 of builtinTextures (the "-12" entry added in onViewCreated) with
                // the current tagText, so the list needs at least two entries here.
                builtinTextures.remove(1);
                builtinTextures.add(1, ViewDefaults.tagText);
                adapter.notifyDataSetChanged();
            } else {
                // Without tagText, the list returns to the start and the adapter is given
                // AppConstants2.defaultSize as text.
                recyclerView.scrollToPosition(0);
                adapter.findPosition(String.valueOf(AppConstants2.defaultSize));
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isTabLayout = AppUtils2.isTablet(context);
    }

    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String fileName;
        // Handles only request 2712 with resultCode -1 (Activity.RESULT_OK) and non-null data.
        if (requestCode == 2712 && resultCode == -1 && data != null) {
            fileName = data.getStringExtra("pattern_img_path");

            // Removes only the first http or https entry; the break stops after one removal,
            // before the shifted indices matter.
            for (int index = 0; index < this.textureUrls.size(); ++index) {
                if (this.textureUrls.get(index) != null && (((String) this.textureUrls.get(index)).startsWith("http://") || ((String) this.textureUrls.get(index)).startsWith("https://"))) {
                    this.textureUrls.remove(this.textureUrls.get(index));
                    break;
                }
            }

            ViewDefaults.ringCount = 3;
            EditorFragment callback = this.callback;
            if (callback != null) {
                // Forwards the image path from the pattern_img_path extra; nothing is forwarded
                // when no callback is set.
                callback.applyTextStyle(-1, null, fileName, 3, true);
            }

        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets refresh on configuration change, and any exception from the refresh is
        // printed and swallowed.
        if (isReady() && isTabLayout) {
            try {
                refreshList();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bundle.getString("analytic_event_param_name");
        }

    }

    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tablet flag from onAttach chooses between two layouts, both expected to contain
        // listAllOption.
        View view = inflater.inflate(isTabLayout ? R.layout.fragment_common_editor_options_tab : R.layout.fragment_common_editor_options, container, false);
        recyclerView = view.findViewById(R.id.listAllOption);
        return view;
    }

    public final void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }

    }

    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Unhooks the adapter before dropping the view reference; later refreshList calls then
            // see null and do nothing.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

    }

    public final void onDetach() {
        super.onDetach();
        if (adapter != null) {
            adapter = null;
        }

    }

    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList builtinTextures = this.builtinTextures;
        ArrayList tex = this.textureUrls;
        if (this.isReady()) {
            JSONArray array = null;

            try {
                // The asset is read and parsed before the lists are cleared, so a failure there
                // keeps their old contents, a later failure leaves them partly filled, and the
                // adapter is still created below either way.
                JSONObject object = new JSONObject(AssetReader.readAsset(context, "texture.json"));
                array = object.getJSONArray("texture");
                tex.clear();
                builtinTextures.clear();
                // Resulting order of textureUrls: "-11", then "-13" and "-12" copied from
                // builtinTextures, then tagText if it is an http(s) url, then each asset url, then
                // "-14".
                tex.add("-11");
                builtinTextures.add("-13");
                builtinTextures.add("-12");
                tex.addAll(builtinTextures);
                if (ViewDefaults.tagText != null && !ViewDefaults.tagText.isEmpty() && (ViewDefaults.tagText.startsWith("https://") || ViewDefaults.tagText.startsWith("http://"))) {
                    tex.add(ViewDefaults.tagText);
                }

                if (array != null && array.length() > 0) {
                    for (int index = 0; index < array.length(); ++index) {
                        tex.add(array.getJSONObject(index).getString("url"));
                    }
                }

                tex.add("-14");
            } catch (Throwable th) {
                th.printStackTrace();
            }

            this.adapter = new CardAdapter(this.context, tex, builtinTextures, new ActionDispatcher(this, 18));
            LinearLayoutManager layoutManager = LayoutUtils.createLinearLayoutManager(0);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(this.adapter);
            // Runs once so the initial selection matches tagText.
            this.refreshList();
        }

    }

    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        try {
            // Errors are printed and ignored; refreshList does nothing until the adapter and view
            // exist.
            this.refreshList();
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    public final boolean isReady() {
        // True only while the context is alive and the fragment is added.
        return AppUtils2.isContextAlive(this.context) && this.isAdded();
    }
}
