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

/**
 * Shadow-colour tab of the sticker shadow panel (SubOptionsFragment3): a horizontal strip of the
 * saved brand colours and the colours in colors.json. A tap sets the current sticker's shadow
 * colour (ClickDispatcher2 kind 9); the strip marks the sticker's current shadow colour.
 */
public class EditorPresenter extends BaseFragment3 {
    /** The editor, set by SubOptionsFragment3. */
    public EditorFragment listener;
    /** The editor as the strip's click handler reads it (the same object as listener). */
    public EditorFragment editor;
    /** False right after a tap here: the next refresh keeps the strip where it is. */
    public boolean pending = true;
    public RecyclerView recyclerView;
    public ColorPickerAdapter adapter;
    public boolean isTablet = false;
    public final ArrayList<Integer> colorItems = new ArrayList<>();

    public final boolean isReady() {
        return AppUtils2.isContextAlive(this.activity) && isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
        this.recyclerView = view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.editor = this.listener;
        if (!isReady() || this.recyclerView == null) {
            return;
        }
        try {
            // Cleared first so a recreated view does not list the colours twice.
            this.colorItems.clear();
            String brandData = AppStateStore.getInstance().getBrandData();
            if (brandData != null && !brandData.isEmpty()) {
                BrandJsonList brand = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
                if (brand != null && brand.getBrandColors() != null) {
                    for (String rgb : brand.getBrandColors()) {
                        try {
                            this.colorItems.add(Color.parseColor(AppUtils2.normalizeColorCode(rgb)));
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
            }
            JSONArray colors = new JSONObject(AssetReader.readAsset(this.activity, "colors.json")).getJSONArray("colors");
            for (int i = 0; i < colors.length(); i++) {
                this.colorItems.add(Color.parseColor(AppUtils2.normalizeColorCode(colors.getJSONObject(i).getString("rgb"))));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(1);
        colorAdapter.items = this.colorItems;
        colorAdapter.data = new ArrayList();
        colorAdapter.selectedIndex = -5;
        colorAdapter.source = new MultiListener2(this, 12);
        colorAdapter.config = this.listener;
        this.adapter = colorAdapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(colorAdapter);
        refreshView();
    }

    /**
     * Marks the current sticker's shadow colour in the strip; the strip scrolls to it unless the
     * change came from a tap here.
     */
    public final void refreshView() {
        try {
            if (this.adapter == null || this.recyclerView == null) {
                return;
            }
            int index = -5;
            EditorFragment editorFragment = this.editor != null ? this.editor : this.listener;
            if (editorFragment != null && editorFragment.hasCurrentEditor()) {
                CardEditorFragment current = (CardEditorFragment) editorFragment.getCurrentEditor();
                if (current.stickerView != null && current.stickerView.getCurrentSticker() != null) {
                    Integer shadow = current.stickerView.getCurrentSticker().getStickerShadowColor();
                    if (shadow != null) {
                        index = this.adapter.resolveSelectedIndex(shadow.intValue());
                    }
                }
            }
            this.adapter.selectedIndex = index;
            if (this.pending && index >= 0) {
                this.recyclerView.scrollToPosition(index);
            }
            this.pending = true;
            this.adapter.notifyDataSetChanged();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** The sticker's shadow colour changed (from this strip or the editor): redraw the mark. */
    public final void refreshColorSelection() {
        refreshView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isReady() && this.isTablet) {
            refreshView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        this.adapter = null;
    }
}
