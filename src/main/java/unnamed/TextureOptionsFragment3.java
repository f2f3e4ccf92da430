/*
 * Horizontal strip of texture choices, built from the texture.json asset plus fixed placeholder
 * entries and shown through a CardAdapter whose clicks go to a MultiListener2. onViewCreated
 * builds the list and adapter. updateAdapter then keeps the selection and the second fixed entry
 * in step with ViewDefaults.hintText, and it is rerun on visibility changes and tablet
 * configuration changes. A result for request code 2712 hands the returned path to the
 * EditorFragment callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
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

public class TextureOptionsFragment3 extends BaseFragment3 {
    public EditorFragment callback;
    public CardAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * These same list objects become the adapter's items and options, so edits that updateAdapter
     * makes to fixedItems reach the adapter without copying.
     */
    public final ArrayList<String> textureUrls = new ArrayList<>();
    public final ArrayList<String> fixedItems = new ArrayList<>();
    /**
     * When updateAdapter finds this false with a hint present, it sets it back to true.
     */
    public boolean firstLoad = true;
    public boolean isTablet = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        if (isTablet)
            view = inflater.inflate(R.layout.fragment_common_editor_options_tab, container, false);
        else
            view = inflater.inflate(R.layout.fragment_common_editor_options, container, false);
        recyclerView = view.findViewById(R.id.listAllOption);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(activity) && isAdded() && isTablet) {
            try {
                updateAdapter();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            try {
                // If reading or parsing fails, the error is printed and the lists keep whatever
                // was added before the failure. A failure in readAsset happens before the clear,
                // so earlier contents remain.
                String rawJson = AssetReader.readAsset(activity, "texture.json");
                JSONArray textureJsonArray = new JSONObject(rawJson).getJSONArray("texture");
                textureUrls.clear();
                fixedItems.clear();
                // The resulting order is "-11", "-13", "-12", then the hint if it is an http or
                // https URL, then each asset url, then "-14". With a URL hint and two asset urls,
                // that makes seven items.
                textureUrls.add("-11");
                fixedItems.add("-13");
                fixedItems.add("-12");
                textureUrls.addAll(fixedItems);
                final String hint = ViewDefaults.hintText;
                if (hint != null && !hint.isEmpty() && (hint.startsWith("https://") || hint.startsWith("http://")))
                    textureUrls.add(hint);
                if (textureJsonArray != null && textureJsonArray.length() > 0)
                    for (int i = 0; i < textureJsonArray.length(); i++)
                        textureUrls.add(textureJsonArray.getJSONObject(i).getString("url"));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // This entry is added outside the try, so it ends the list even when the asset fails.
            textureUrls.add("-14");

            final MultiListener2 onClickListener = new MultiListener2(this, 15);

            int defaultColor = ResourceCompat.getColor(activity, android.R.color.transparent);
            int selectedColor = ResourceCompat.getColor(activity, R.color.color_dark);

            CardAdapter cardAdapter = new CardAdapter();
            cardAdapter.items = new ArrayList<>();
            cardAdapter.options = new ArrayList<>();
            cardAdapter.selectedIndex = -2;
            cardAdapter.context = onClickListener;
            cardAdapter.imageLoader = new ImageLoader3(activity);
            cardAdapter.items = textureUrls;
            cardAdapter.options = fixedItems;
            adapter = cardAdapter;
            LinearLayoutManager layoutManager = LayoutUtils.createLayoutManager(LinearLayoutManager.HORIZONTAL);
            // If the layout has no listAllOption view, the adapter is built but never attached,
            // and updateAdapter is not run here.
            if (recyclerView != null && adapter != null) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                try {
                    updateAdapter();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            updateAdapter();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens before onViewCreated has set the adapter and RecyclerView. With no hint, it
     * scrolls to the start and selects the default value. With a hint, it passes null to
     * findPosition and writes the hint into fixedItems index 1, so ["-13", "-12"] becomes ["-13",
     * hint]. fixedItems stays at two entries, since each call removes one entry and inserts one.
     * textureUrls keeps the "-12" it copied at build time.
     */
    public final void updateAdapter() {
        if (fixedItems != null && adapter != null && recyclerView != null) {
            final String hint = ViewDefaults.hintText;
            if (hint == null || hint.isEmpty()) {
                recyclerView.scrollToPosition(0);
                adapter.findPosition(String.valueOf(AppConstants2.DEFAULT_VALUE));
                adapter.notifyDataSetChanged();
            } else {
                if (firstLoad) {
                    adapter.findPosition(null);
                    recyclerView.scrollToPosition(0);
                } else
                    firstLoad = true;
                fixedItems.remove(1);
                fixedItems.add(1, ViewDefaults.hintText);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for 2712 that carries data is forwarded, with the pattern_img_path
        // extra passed to applyBackground along with -1, null and 3.
        if (requestCode == 2712 && resultCode == Activity.RESULT_OK && data != null && callback != null)
            callback.applyBackground(-1, null, data.getStringExtra("pattern_img_path"), 3);
    }
}
