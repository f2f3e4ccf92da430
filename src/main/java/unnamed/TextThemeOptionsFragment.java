/*
 * Shows a horizontal strip of text-theme thumbnails read from a bundled JSON asset, and applies
 * the chosen theme's first text style to the current card editor. onViewCreated fills themes with
 * a leading null, one sample image per theme and a fixed trailing item, and hands that list to a
 * ToggleOwner adapter. applyTheme parses the chosen theme into selectedFont and calls resolveFont.
 * resolveFont matches the style's font file against the cached fonts, or asks the font manager to
 * download it, passing this fragment as the callback. onComplete then runs resolveFont again, and
 * onError may show a snack bar.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextThemeOptionsFragment extends BaseFragment3 implements BillingCallback2 {

    /**
     * Adapter items: index 0 is null, the theme at JSON index i sits at index i + 1, and a fixed
     * item comes last.
     */
    public final ArrayList<String> themes = new ArrayList<>();
    public RecyclerView recyclerView;
    public ToggleOwner toggleAdapter;
    /**
     * Read from the arguments in onCreate; it becomes null if the bundle lacks the key.
     */
    public String analyticEventName = "";
    /**
     * The text style being applied; resolveFont rewrites its font name in place to a cached font's
     * URL when the file names match.
     */
    public TextJson selectedFont;
    public ImageLoader3 imageLoader;
    /**
     * Set in onAttach, before onCreateView reads it to choose the tablet or phone layout.
     */
    public boolean isTabLayout = false;
    /**
     * Not kept in the arguments, so a fragment the system recreates has a null host, and the
     * non-download branch of resolveFont then applies nothing.
     */
    public EditorFragment host;

    /**
     * The event name goes into the arguments bundle so onCreate can read it back; host is set
     * directly on the instance.
     */
    public static TextThemeOptionsFragment newInstance(EditorFragment host, String eventName) {
        TextThemeOptionsFragment fragment = new TextThemeOptionsFragment();
        fragment.host = host;
        Bundle args = new Bundle();
        args.putString("analytic_event_param_name", eventName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onComplete() {
        if (isReady()) {
            resolveFont();
        }
    }

    /**
     * Normalises selectedFont's file name and looks for a cached font with the same file. On a
     * match, the style goes straight to the editor; otherwise one font is queued for download, and
     * applying it waits for the callback.
     */
    public final void resolveFont() {

        FontResponse fontResponse = ObFontConfigManager.getInstance().getCachedFontData();
        ArrayList<FontFamily2> fontFamily2Array = new ArrayList<>();
        // Cached families are used only when the response, its data and its family list all exist
        // and the item count is positive; otherwise nothing can match.
        if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null &&
                LayoutUtils.countItems(fontResponse) > 0) {
            fontFamily2Array.addAll(fontResponse.getData().getFontFamily());
        }

        ArrayList<FontInfo> customFonts = new ArrayList<>();
        if (selectedFont != null) {
            String fontName = selectedFont.getFontName();
            if (fontName != null && !fontName.isEmpty()) {

                // Keeps the part after the last separator, so "fonts/Roboto.TTF" becomes
                // "Roboto.TTF"; a trailing separator leaves the name unchanged, because nothing
                // follows it.
                if (fontName.contains(File.separator)) {
                    int startIndex = fontName.lastIndexOf(File.separator) + 1;
                    if (fontName.length() - startIndex > 0) {
                        fontName = fontName.substring(startIndex);
                    }
                }

                // With no dot, lastIndexOf gives -1, so the extension is the whole name, and
                // fontFileName below is the whole name too.
                String fontExtension = fontName.substring(
                        fontName.lastIndexOf(".") + 1
                );

                String fontFileName;
                if (fontName.length() > 0 && fontName.contains(".")) {
                    fontFileName = fontName.substring(0,fontName.lastIndexOf("."));
                }
                else {
                    fontFileName = fontName;
                }
                if (fontExtension != null && !fontExtension.isEmpty() && fontFileName != null && !fontFileName.isEmpty()) {
                    // Rebuilds the name from its base and its lower-cased extension, joined with
                    // ".", so "Roboto.TTF" is compared with the extension "ttf".
                    fontName = LayoutUtils.appendWithSeparator(fontFileName,".").append(fontExtension.toLowerCase()).toString();
                }

                boolean refreshAdapter = false;
                // Stops at the first font in any family whose file equals fontName; the flag also
                // breaks the outer loop.
                for (FontFamily2 font_family: fontFamily2Array){
                    for (FontInfo fontInfo : font_family.getFontList()) {
                        if (fontInfo.getFontFile().equals(fontName)) {
                            refreshAdapter = true;
                            selectedFont.setFontName(fontInfo.getFontUrl());
                            break;
                        }
                    }
                    if (refreshAdapter) {
                        break;
                    }
                }

                // With no match, a placeholder font at baseUrl plus the file name is queued for
                // download under the name "Text".
                if (!refreshAdapter) {
                    FontInfo customFont = new FontInfo();
                    customFont.setFontUrl(AppConstants3.baseUrl+fontName);
                    customFont.setFontFile(fontName);
                    customFont.setFontName("Text");
                    customFonts.add(customFont);
                }
            }
        }

        // Drops entries that share a font file name, keeping the first, so downloadFonts gets one
        // entry per file.
        if (customFonts.size() > 0) {
            ArrayList<FontInfo> uniqueFontInfoList = new ArrayList<>();
            for (FontInfo fontInfo : customFonts) {
                String fontFileName = fontInfo.getFontFile();
                boolean itemExist = false;
                for (FontInfo fontInfo1 : uniqueFontInfoList) {
                    if (fontInfo1 != null && fontInfo1.getFontFile() != null && fontInfo1.getFontFile().equals(fontFileName)) {
                        itemExist = true;
                        break;
                    }
                }
                if (!itemExist) {
                    uniqueFontInfoList.add(fontInfo);
                }
            }

            ObFontConfigManager.getInstance().downloadFonts(uniqueFontInfoList, this);
        } else {
            // The font is already cached, so the style is applied at once, but only when host
            // exists and has a current editor.
            if (host != null) {
                if (host.hasCurrentEditor()) {
                    ((CardEditorFragment) host.getCurrentEditor()).applyTextJson(selectedFont);
                }
            }
        }
    }
    @Override
    public final void onError() {
        if (isReady()) {
            // The snack bar is shown only while the fragment is visible and its parent is the
            // text menu (TextEditFragment, which adds it as its theme tab). In any other case the error is silent.
            String errMsg = activity.getString(R.string.err_please_try_again);
            if (isReady() && getUserVisibleHint()) {
                Fragment parent = getParentFragment();
                if (parent instanceof TextEditFragment) {
                    ((TextEditFragment) parent).showSnackBarWithAnchorView(errMsg);
                }
            }
        }
    }
    /**
     * An error that carries a message is ignored.
     */
    @Override
    public final void onError(String error) {
    }

    /**
     * True only while the activity is alive and the fragment is attached; lifecycle and callback
     * methods check it before they touch activity.
     */
    public final boolean isReady() {
        return AppUtils2.isContextAlive(activity) && isAdded();
    }

    /**
     * Rebinds every thumbnail; it does nothing while the adapter is null, and any failure is
     * printed instead of thrown.
     */
    public final void refreshAdapter() {
        try {
            if (toggleAdapter != null) {
                int selectedItem = ViewDefaults.selectedPosition;
                toggleAdapter.notifyDataSetChanged();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isTabLayout = AppUtils2.isTablet(context);
    }


    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Only the tablet layout redraws its items on a configuration change.
        if (isReady() && isTabLayout) {
            refreshAdapter();
        }
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no live activity, imageLoader and analyticEventName are left unset.
        if (!isReady())
            return;

        imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));

        Bundle bundle = getArguments();
        if (bundle != null) {
            analyticEventName = bundle.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        if (isTabLayout) {
            root = inflater.inflate(R.layout.fragment_common_editor_options_tab, container, false);
        } else {
            root = inflater.inflate(R.layout.fragment_common_editor_options, container, false);
        }
        // Both layouts must contain listAllOption; onViewCreated attaches the adapter to it.
        recyclerView = root.findViewById(R.id.listAllOption);

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and dropping both references frees the old views while the
        // fragment instance lives on; onViewCreated builds a new adapter later.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (toggleAdapter != null) {
            toggleAdapter = null;
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isReady())
            return;
        try {
            // Cleared first, so that a recreated view does not append the themes a second time.
            themes.clear();
            String json = AssetReader.readAssetText(activity, "text_theme/text_theme.json");

            JSONArray jsonArray = new JSONObject(json).getJSONArray("text_themes");
            // The leading null shifts the theme at JSON index i to list index i + 1, which
            // applyTheme undoes with position - 1.
            themes.add(null);
            int count = ViewDefaults.selectedPosition;

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    themes.add((jsonArray.getJSONObject(i)).getString("sample_image"));
                }
            }

            // Added only when the asset parsed; a read or parse failure leaves the list partly
            // filled and without this item.
            themes.add("-14");
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        // Option 0 (none) resets the text in place; option 1 opens the full theme screen.
        ColorSelectListener handler = new ColorSelectListener(this, 20);
        ResourceCompat.getColor(activity, android.R.color.transparent);
        ResourceCompat.getColor(activity, R.color.color_dark);
        // The adapter holds the themes list itself rather than a copy, so refreshAdapter redraws
        // whatever themes holds at that moment.
        ToggleOwner adapter = new ToggleOwner();
        new ArrayList<>();
        adapter.listener = handler;
        adapter.imageLoader = imageLoader;
        adapter.items = themes;
        toggleAdapter = adapter;
        int selectedItem = ViewDefaults.selectedPosition;

        LinearLayoutManager linearLayoutManager = LayoutUtils.createLinearLayoutManager(0);
        // The layout manager and adapter are attached only if the view still exists.
        if (recyclerView != null && toggleAdapter != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(toggleAdapter);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws every time the tab becomes visible; before the view exists, refreshAdapter finds
        // no adapter and does nothing.
        if (isVisibleToUser) {
            refreshAdapter();
        }
    }

    /**
     * Applies the theme of strip position {@code position} (1 = first theme): its entry in
     * text_theme.json is a theme project whose first text style becomes selectedFont, and
     * resolveFont applies it once its font is at hand.
     */
    public final void applyTheme(int position) {
        // Position 0 is the null entry and is not handled here.
        if (!isReady() || position < 1) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONObject(AssetReader.readAssetText(activity, "text_theme/text_theme.json")).getJSONArray("text_themes");
            // Positions past the last theme return without change: with 5 themes, the trailing
            // item is position 6, and 6 - 1 >= 5.
            if (position - 1 >= jsonArray.length()) {
                return;
            }
            // The asset is read and parsed again on each call, and Gson maps the chosen theme
            // object to a SavedProject.
            SavedProject theme = new com.google.gson.Gson().fromJson(jsonArray.getJSONObject(position - 1).toString(), SavedProject.class);
            // Only the first text style is applied; a theme with no text styles, or a null first
            // style, changes nothing.
            if (theme != null && theme.getTextJson() != null && !theme.getTextJson().isEmpty() && theme.getTextJson().get(0) != null) {
                selectedFont = theme.getTextJson().get(0);
                resolveFont();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
