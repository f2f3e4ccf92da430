/*
 * A bottom sheet that shows link stickers in a grid and adds a text sticker to the active card
 * editor. onViewCreated reads the "links" array from the link_sticker.json asset into links, then
 * setupAdapter picks the column count, attaches a span lookup and sizes square cells from the
 * screen width. applyTextStyle, the EditorCallback method, builds the sticker inside
 * stickerEditor's current CardEditorFragment and sends the host a bundle. View references are
 * dropped in onDestroyView, and the activity and adapter in onDestroy and onDetach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.view.sticker.StickerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomSheetLinkFragment extends BaseBottomSheetFragment2 implements View.OnClickListener, EditorCallback {
    public static final int DEFAULT_MODE = 0;
    public Activity activity;
    public LinkAdapter adapter;
    public ImageView closeButton;
    public CoordinatorLayout rootLayout;
    public RelativeLayout toolbarParent;
    public RecyclerView linkList;
    public EditorFragment stickerEditor;
    /**
     * Grid items: index 0 holds null, and each later index holds one StickerData per JSON entry.
     * The field is set to null in onDestroyView.
     */
    public ArrayList links = new ArrayList();
    public ImageView howToButton;
    /** Tablet layout (R.bool.isTablet), read when the sheet attaches. */
    public boolean isTablet;

    @Override
    public final void applyTextStyle(boolean flag, String text, int fontStyle, String fontPath, Typeface typeface) {
        EditorFragment editorFragment = this.stickerEditor;
        // Stops unless an editor is attached and its card editor is active, because the cast below
        // needs the current editor to be a CardEditorFragment.
        if (editorFragment == null || !editorFragment.isCardEditorActive()) {
            return;
        }
        CardEditorFragment cardEditorFragment = (CardEditorFragment) this.stickerEditor.getCurrentEditor();
        cardEditorFragment.isLinkMode = true;
        cardEditorFragment.backgroundApplied = false;
        ViewDefaults.isAnimated = true;
        cardEditorFragment.resetZoom();
        // With no sticker view, the flags and zoom reset above still take effect, but no sticker
        // is added and the host is not notified.
        if (cardEditorFragment.stickerView != null) {
            TextJson textJson = cardEditorFragment.createTextJson(text);
            // Copies the JSON's current colour and font name into its start fields before the
            // sticker is built from it.
            textJson.setStartTextColor(textJson.getColor());
            textJson.setStartFontPath(textJson.getFontName());
            TextSticker textSticker = cardEditorFragment.createTextSticker(textJson);
            textSticker.setUpdatedTextSize(true);
            textSticker.setTypeface(fontStyle, fontPath, typeface);
            textSticker.setTextWithAutoAlignMent();
            textSticker.resizeText();
            // stickerCount is incremented first and the new count is passed to addSticker, so on a
            // fresh editor the first sticker gets 1.
            int count = cardEditorFragment.stickerCount + 1;
            cardEditorFragment.stickerCount = count;
            cardEditorFragment.stickerView.addSticker(textSticker, count);
            cardEditorFragment.selectedSticker = textSticker;
            cardEditorFragment.initDefaults(cardEditorFragment.activity);
            StickerView stickerView = cardEditorFragment.stickerView;
            if (stickerView != null) {
                stickerView.setEditing(false);
            }
            EditorListener editorListener = cardEditorFragment.listener;
            if (editorListener != null) {
                ((EditorFragment) editorListener).refreshControls(true, false);
            }
            // The host receives code 3 with the sticker's TextJson under text_sticker and
            // is_show_link_panel set to true.
            Bundle bundle = new Bundle();
            bundle.putSerializable("text_sticker", textJson);
            bundle.putBoolean("is_show_link_panel", true);
            cardEditorFragment.notifyHost(3, bundle);
        }
    }

    @Override
    public final int getTheme() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Uses the hosting activity when there is one. Otherwise it casts the context, so a
        // context that is not an Activity throws ClassCastException here.
        if (getActivity() != null) {
            this.activity = getActivity();
        } else {
            this.activity = (Activity) context;
        }
        this.isTablet = AppUtils2.isTablet(this.activity);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Only the close and how-to buttons are handled. Clicks from any other view are ignored.
        if (id != R.id.btnClose) {
            if (id != R.id.btnHowtoUse) {
                return;
            }
            DialogManager dialogManager = DialogManager.getInstance();
            androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
            Activity activity = this.activity;
            TypedFactory typedFactory = new TypedFactory(8);
            dialogManager.getClass();
            DialogManager.showHowToUse(childFragmentManager, activity, 1, typedFactory);
            return;
        }
        dismissSafely();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets rebuild the grid on a configuration change, because their column count
        // depends on orientation while phones always use 4.
        if (AppUtils2.isContextAlive(this.activity) && isAdded() && this.isTablet) {
            setupAdapter();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.bsd_add_new_link, viewGroup, false);
        this.rootLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorBSDRoot);
        this.toolbarParent = (RelativeLayout) rootView.findViewById(R.id.toolbarParentView);
        this.linkList = (RecyclerView) rootView.findViewById(R.id.recyclerViewAddLink);
        this.closeButton = (ImageView) rootView.findViewById(R.id.btnClose);
        this.howToButton = (ImageView) rootView.findViewById(R.id.btnHowtoUse);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            this.adapter = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.rootLayout != null) {
            this.rootLayout = null;
        }
        if (this.toolbarParent != null) {
            this.toolbarParent = null;
        }
        if (this.closeButton != null) {
            this.closeButton = null;
        }
        if (this.howToButton != null) {
            this.howToButton = null;
        }
        if (this.links != null) {
            this.links = null;
        }
        if (this.linkList != null) {
            this.linkList = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.adapter != null) {
            this.adapter = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CoordinatorLayout coordinatorLayout = this.rootLayout;
        // The insets listener is attached only from API 31 upward, and only if the root layout was
        // found.
        if (coordinatorLayout != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            TaggedDelegate taggedDelegate = new TaggedDelegate(this, 4);
            ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, taggedDelegate);
        }
        View view2 = this.closeButton;
        if (view2 != null) {
            view2.setOnClickListener(this);
        }
        View view3 = this.howToButton;
        if (view3 != null) {
            view3.setOnClickListener(this);
        }
        try {
            // If the asset does not parse, links is left as it was. If an entry fails partway, the
            // entries before it stay. In both cases setupAdapter still runs.
            JSONArray jSONArray = new JSONObject(AssetReader.readAsset(this.activity, "link_sticker.json")).getJSONArray("links");
            this.links.clear();
            // The leading null takes position 0, so the StickerData for JSON index i sits at list
            // index i + 1.
            this.links.add(null);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                this.links.add(new StickerData(jSONObject.getInt("link_id"), jSONObject.getString("link_type"), jSONObject.getString("link_prefix"), jSONObject.getString("link_placeholder"), jSONObject.getString("link_icon"), jSONObject.getString("link_value"), jSONObject.getInt("sticker_type"), jSONObject.getString("sticker_text"), jSONObject.getString("sticker_img")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setupAdapter();
    }

    public final void setupAdapter() {
        // Phone column count, used for the cell width when the device is not a tablet.
        int columns = 4;
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            RecyclerView recyclerView = this.linkList;
            if (recyclerView != null) {
                // Example: a tablet in landscape gets 8 columns and in portrait 6, while a phone
                // gets 4.
                if (this.isTablet) {
                    if (AppUtils2.isLandscape(this.activity)) {
                        this.linkList.setLayoutManager(AppUtils2.createGridLayoutManager(this.activity, 8));
                    } else {
                        this.linkList.setLayoutManager(AppUtils2.createGridLayoutManager(this.activity, 6));
                    }
                } else {
                    recyclerView.setLayoutManager(AppUtils2.createGridLayoutManager(this.activity, 4));
                }
            }
        }
        Activity activity = this.activity;
        ArrayList links = this.links;
        RecyclerView linkList = this.linkList;
        boolean isTablet = this.isTablet;
        // A new adapter is built on every call, so rotating a tablet replaces the adapter rather
        // than updating the old one.
        CallbackHolder callbackHolder = new CallbackHolder(this, 3);
        LinkAdapter linkAdapter = new LinkAdapter();
        new ArrayList();
        linkAdapter.itemHeight = 0.0F;
        linkAdapter.itemWidth = 0.0F;
        // spanCount starts at 6 and is changed only on tablets. On phones it stays 6 while the
        // grid has 4 columns, and the width below uses columns instead.
        linkAdapter.spanCount = 6;
        linkAdapter.items = links;
        linkAdapter.callbackHolder = callbackHolder;
        linkAdapter.imageLoader = new ImageLoader3(activity, DrawableLoader.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        // The span lookup is set only when the list exists and already has a GridLayoutManager,
        // which the branch above installs when the context is alive.
        if (linkList != null) {
            if (isTablet) {
                if (AppUtils2.isLandscape(activity)) {
                    linkAdapter.spanCount = 8;
                } else {
                    linkAdapter.spanCount = 6;
                }
            }
            GridLayoutManager layoutManager = (GridLayoutManager) linkList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setSpanSizeLookup(new LinkSpanSizeLookup(linkAdapter, isTablet));
            }
        }
        if (AppUtils2.isContextAlive(activity)) {
            float screenWidth = ScreenUtils.getScreenWidth(activity);
            float density = ScreenUtils.getDensity(activity);
            // Square cells: the screen width less 40dp of padding, split across the columns.
            if (screenWidth > 0.0F) {
                // Example: a phone 1080 px wide at density 2.5 gives (1080 - 100) / 4 = 245 px per
                // cell.
                linkAdapter.itemWidth = (screenWidth - 40.0F * density) / (isTablet ? linkAdapter.spanCount : columns);
            }
            // If the screen width is not positive, itemWidth stays 0 and the height becomes 0 too.
            linkAdapter.itemHeight = linkAdapter.itemWidth;
        }
        this.adapter = linkAdapter;
        // linkList is used here with no null check, so this method needs a created view.
        this.linkList.setAdapter(linkAdapter);
    }
}
