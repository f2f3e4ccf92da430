/*
 * Shows texture choices in a RecyclerView and keeps the adapter in step with the shared selected
 * url in KeyboardUtils. onAttach sets the tablet flag. That flag picks the layout in onCreateView
 * and decides whether a configuration change refreshes. onViewCreated builds the two lists from
 * texture.json and fixed marker entries, hands them to CardAdapter and calls refreshSelection.
 * refreshSelection writes the shared url into slot 1 of presetTextures, and onActivityResult
 * passes a picked pattern image to the EditorFragment callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditorOptionsFragment extends BaseFragment3 {
    public RecyclerView recyclerView;
    /**
     * Built as marker ids, an optional remote selected url, the urls from texture.json and a
     * closing marker, in that order.
     */
    public final LinkedList textureUrls = new LinkedList();
    /**
     * Starts as two markers; refreshSelection overwrites slot 1, so the list must hold at least
     * two entries by then.
     */
    public final LinkedList presetTextures = new LinkedList();
    public CardAdapter adapter;
    public EditorFragment callback;
    /**
     * Starts true; a refresh that finds it false only sets it back to true and skips the
     * reset-and-scroll step.
     */
    public boolean firstLoad = true;
    public boolean isTabLayout = false;



    public final void refreshSelection() {
        String s;
        // Does nothing until onViewCreated has set the adapter and recyclerView.
        if (this.presetTextures != null && this.adapter != null && this.recyclerView != null) {
            s = KeyboardUtils.selectedUrl;
            if (s != null) {
                if (!s.isEmpty()) {
                    // With a non-empty selected url, the adapter position is cleared with null and
                    // the list scrolled to the start before the url goes into slot 1.
                    if (this.firstLoad) {
                        this.adapter.findPosition(null);
                        RecyclerView recyclerView = this.recyclerView;
                        GradientColor color = AppConstants2.gradientColor;
                        recyclerView.scrollToPosition(0);
                    } else {
                        this.firstLoad = true;
                    }

                    LinkedList presets = this.presetTextures;

                    // Remove then add at index 1 replaces the second entry in place: ['-13','-12']
                    // with url U becomes ['-13',U]. With fewer than two entries this throws
                    // IndexOutOfBoundsException.
                    presets.remove(1);
                    String selectedUrl = KeyboardUtils.selectedUrl;
                    presets.add(1, selectedUrl);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }

            // With no selected url, the list scrolls to the start and the default texture id is
            // selected in its string form.
            GradientColor color = AppConstants2.gradientColor;
            this.recyclerView.scrollToPosition(0);
            String defaultTextureId = String.valueOf(AppConstants2.defaultTextureId);
            this.adapter.findPosition(defaultTextureId);
            this.adapter.notifyDataSetChanged();
        }

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 2712 coming back as RESULT_OK (-1) with an intent.
        if (requestCode == 2712 && resultCode == -1 && data != null) {
            String imagePath = data.getStringExtra("pattern_img_path");

            // Drop the first remote texture url from the list
            for (int position = 0; position < this.textureUrls.size(); position++) {
                // The break keeps any later remote urls; remove(Object) takes out the first equal
                // element, which is the one just tested.
                if (this.textureUrls.get(position)!=null && (((String) this.textureUrls.get(position)).startsWith("http://") || ((String) this.textureUrls.get(position)).startsWith("https://"))){
                    this.textureUrls.remove(this.textureUrls.get(position));
                    break;
                }
            }


            // The shared source type is set before the call because it is passed as the fourth
            // argument; with no callback the path is dropped.
            KeyboardUtils.sourceType = 3;
            EditorFragment callback = this.callback;
            if (callback != null) {
                callback.onImageSelected(9999, null, imagePath, KeyboardUtils.sourceType, false);
            }
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.isTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {

        super.onConfigurationChanged(configuration);
        // Only tablet layouts refresh here, and a failure in refreshSelection is printed rather
        // than thrown.
        if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {

            if (this.isTabLayout) {
                try {

                    refreshSelection();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (this.isTabLayout) {
            view = inflater.inflate(R.layout.fragment_common_editor_options_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_common_editor_options, container, false);
        }

        this.recyclerView = view.findViewById(R.id.listAllOption);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinkedList presets = this.presetTextures;
        LinkedList urls = this.textureUrls;
        if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {

            try {
                // The JSON is parsed before any list is cleared, so a read or parse failure keeps
                // the lists' earlier contents, and the adapter is still built below.
                JSONObject obj = new JSONObject(AssetReader.readAsset(this.context, "texture.json"));
                JSONArray array = obj.getJSONArray("texture");
                urls.clear();
                presets.clear();
                urls.add("-11");
                presets.add("-13");
                presets.add("-12");
                // urls gets '-11' and then a copy of the two preset markers. With remote selected
                // url U and JSON entries A and B, urls ends as ['-11','-13','-12',U,A,B,'-14'].
                urls.addAll(presetTextures);


                // Only an http or https selection is added here; a local one stays out of urls.
                if (KeyboardUtils.selectedUrl!=null && !KeyboardUtils.selectedUrl.isEmpty() && (KeyboardUtils.selectedUrl.startsWith("https://") || KeyboardUtils.selectedUrl.startsWith("http://"))) {
                    urls.add(KeyboardUtils.selectedUrl);
                }


                if (array != null && array.length() > 0) {

                    for (int index = 0; index < array.length(); ++index) {

                        urls.add(array.getJSONObject(index).getString("url"));
                    }

                }

                urls.add("-14");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            this.adapter = new CardAdapter(this.context, urls, presets, new TaggedHolder2(this, 7));
            LinearLayoutManager layoutManager = LayoutUtils.createLayoutManager(0);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setAdapter(this.adapter);
            // Runs last because it needs the adapter and recyclerView set just above.
            refreshSelection();
        }

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the fragment becomes visible; failures are printed, not rethrown.
        if (isVisibleToUser) {
            try {

                refreshSelection();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

}
