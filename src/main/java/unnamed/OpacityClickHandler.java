/*
 * Click listener shared by several adapters. The constructor stores the adapter, the clicked
 * position and a kind; onClick casts the adapter to the type that kind expects and runs that
 * branch. Kinds 0 and 4 report a checked item through the same SeekerAdapter field, kind 1 reports
 * a color, kind 2 handles font help rows, kind 3 forwards an item click, kind 5 applies or gates a
 * shadow theme, and any other kind selects a theme card. Pairing a kind with the wrong adapter
 * type throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class OpacityClickHandler implements View.OnClickListener {
    public final int kind;

    /**
     * The position is fixed when the listener is created; it is not read from the holder at click
     * time.
     */
    public OpacityClickHandler(RecyclerView.Adapter gVar, int i, int i2) {
        this.kind = i2;
        this.owner = gVar;
        this.position = i;
    }

    public final RecyclerView.Adapter owner;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        RecyclerView.Adapter gVar = this.owner;
        int i2 = this.position;
        switch (i) {
            case 0:
                SeekerAdapter seekerAdapter = (SeekerAdapter) gVar;
                // The same field is cast to SizeChange2 here and to VectorUtils in kind 4, so the
                // object stored in it must match the kind in use. A null listener makes the click
                // do nothing.
                SizeChange2 sizeChange2 = (SizeChange2) seekerAdapter.sizeChange2;
                if (sizeChange2 != null) {
                    sizeChange2.onItemChecked(i2, Boolean.TRUE);
                    break;
                }
                break;
            case 1:
                ColorAdapter colorAdapter = (ColorAdapter) gVar;
                SizeChange2 colorListener = (SizeChange2) colorAdapter.otherViewModel;
                if (colorListener != null) {
                    // The item at the position is cast to Integer and reported as the chosen
                    // color; a position past the end of items throws.
                    colorListener.onColorSelected((Integer) colorAdapter.items.get(i2));
                    break;
                }
                break;
            case 2:
                // Kind 2: positions 0 and 1 open fragments 4 and 2. Positions 2 to 4 open a help
                // page only while the context is valid, and show a toast if opening throws. Other
                // positions do nothing.
                EditorFontAdapter editorFontAdapter = (EditorFontAdapter) gVar;
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 != 2) {
                            if (i2 != 3) {
                                if (i2 == 4 && ActivityUtils.isValidContext(editorFontAdapter.context)) {
                                    try {
                                        ActivityUtils.openUrl(editorFontAdapter.context, "https://support.swiftkey.com/hc/en-us/articles/201764661-Can-I-use-Microsoft-SwiftKey-with-more-than-one-language-");
                                        break;
                                    } catch (Throwable unused) {
                                        // The 1 passed to makeText is Toast.LENGTH_LONG.
                                        Toast.makeText(editorFontAdapter.context, StringResources.ob_font_err_no_app_found, 1).show();
                                        break;
                                    }
                                }
                            } else if (ActivityUtils.isValidContext(editorFontAdapter.context)) {
                                try {
                                    ActivityUtils.openUrl(editorFontAdapter.context, "https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/");
                                    break;
                                } catch (Throwable unused2) {
                                    Toast.makeText(editorFontAdapter.context, StringResources.ob_font_err_no_app_found, 1).show();
                                    break;
                                }
                            }
                        } else if (ActivityUtils.isValidContext(editorFontAdapter.context)) {
                            try {
                                ActivityUtils.openUrl(editorFontAdapter.context, "https://support.google.com/gboard/answer/7068494?co=GENIE.Platform%3DAndroid&hl=en");
                                break;
                            } catch (Throwable unused3) {
                                Toast.makeText(editorFontAdapter.context, StringResources.ob_font_err_no_app_found, 1).show();
                                break;
                            }
                        }
                    } else {
                        // Calling getClass on the singleton works only as a null check before the
                        // fragment opens.
                        ObFontConfigManager.getInstance().getClass();
                        editorFontAdapter.openFragment(2);
                        break;
                    }
                } else {
                    ObFontConfigManager.getInstance().getClass();
                    editorFontAdapter.openFragment(4);
                    break;
                }
                break;
            case 3:
                HorizontalAdapter horizontalAdapter = (HorizontalAdapter) gVar;
                Object callback = horizontalAdapter.itemClickCallback;
                // Position -1, RecyclerView's no-position value, is ignored. An empty string goes
                // as the second argument.
                if (callback != null && i2 != -1) {
                    ((VectorUtils) callback).onItemClick(i2, "");
                    break;
                }
                break;
            case 4:
                SeekerAdapter seekerAdapter2 = (SeekerAdapter) gVar;
                VectorUtils vectorUtils = (VectorUtils) seekerAdapter2.sizeChange2;
                if (vectorUtils != null) {
                    vectorUtils.onItemChecked(i2, Boolean.TRUE);
                    break;
                }
                break;
            case 5:
                StickerAdapter stickerAdapter = (StickerAdapter) gVar;
                ArrayList arrayList = stickerAdapter.items;
                // Null and upper-bound checks make a missing list, a position past the end, or a
                // null entry end the click without action.
                if (arrayList != null && i2 < arrayList.size() && stickerAdapter.items.get(i2) != null) {
                    DecorViewHelper decorViewHelper = stickerAdapter.context;
                    SavedProject item = (SavedProject) stickerAdapter.items.get(i2);
                    if (item != null) {
                        Integer isFree = item.getIsFree();
                        TextShadowThemeFragment textShadowThemeFragment = (TextShadowThemeFragment) decorViewHelper.stickersFragment;
                        // An item whose isFree is 0 is gated for users without the ad-free
                        // purchase. When the fragment's activity is alive and the fragment is
                        // attached, the keyboard is hidden and a purchase flow opens. Its bundle
                        // names the source screen, the menu and the item's JSON id, and the
                        // runnable continues afterwards.
                        if (isFree != null && item.getIsFree().intValue() == 0 && !UserSession.getInstance().isPurchasedAdFree()) {
                            FragmentActivity activity = textShadowThemeFragment.getActivity();
                            if (AppUtils2.isContextAlive(activity) && textShadowThemeFragment.isAdded()) {
                                KeyboardUtils.hideKeyboard(activity);
                                Bundle bundle = new Bundle();
                                bundle.putString("come_from", "shadow_theme");
                                bundle.putString("extra_parameter_1", "" + item.getJsonId());
                                bundle.putString("extra_parameter_2", "sub_menu_text_shadow_theme");
                                bundle.putString("screen_name", "text_shadow_screen");
                                PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new FragmentRunnable(decorViewHelper, activity, bundle, 1));
                            }
                        } else {
                            // Otherwise the item's first text JSON, when present, becomes the
                            // selected theme. Ad-free users go straight to the next page; other
                            // users first get an inside-editor placement, shown only while that
                            // activity is alive.
                            if (item.getTextJson() != null && !item.getTextJson().isEmpty() && item.getTextJson().get(0) != null) {
                                textShadowThemeFragment.selectedTheme = (TextJson) item.getTextJson().get(0);
                            }
                            if (UserSession.getInstance().isPurchasedAdFree()) {
                                textShadowThemeFragment.openNextPage();
                            } else if (AppUtils2.isContextAlive(textShadowThemeFragment.activity)) {
                                PlacementManager.getInstance().showPlacement(textShadowThemeFragment.activity, textShadowThemeFragment, PlacementType.INSIDE_EDITOR, false);
                            }
                        }
                    }
                }
                break;
            default:
                ThemeCardAdapter themeCardAdapter = (ThemeCardAdapter) gVar;
                ColorSelectListener colorSelectListener = themeCardAdapter.listener;
                // This branch reads items without a bounds check, so the position must lie inside
                // the list.
                SavedProject item2 = (SavedProject) themeCardAdapter.items.get(i2);
                ShadowFragment shadowFragment = (ShadowFragment) colorSelectListener.root;
                if (item2 != null && item2.getTextJson() != null && !item2.getTextJson().isEmpty()) {
                    if (item2.getTextJson().get(0) != null) {
                        // When the item has no usable first entry, selectedJson keeps its earlier
                        // value, and that earlier value is still applied below.
                        shadowFragment.selectedJson = (TextJson) item2.getTextJson().get(0);
                    }
                }
                EditorFragment editorCallback3 = shadowFragment.editor;
                if (editorCallback3 != null) {
                    TextJson textJson = shadowFragment.selectedJson;
                    // The JSON reaches the current editor only when the editor fragment exists and
                    // reports ready.
                    if (editorCallback3.isReady()) {
                        ((EditorFragment2) editorCallback3.getCurrentEditor()).applyTextJson2(textJson);
                    }
                }
                String sampleImg = ((SavedProject) themeCardAdapter.items.get(i2)).getSampleImg();
                // Stores the item's sample image as the selected pattern, then
                // notifyDataSetChanged rebinds every row so the new selection can be drawn.
                themeCardAdapter.selectedPattern = sampleImg;
                themeCardAdapter.notifyDataSetChanged();
                break;
        }
    }
}
