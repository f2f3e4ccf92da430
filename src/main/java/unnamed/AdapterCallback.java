package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaygoo.widget.RangeSeekBar;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One callback object for several screens, chosen by kind (R8 merged these small classes):
 * <ul>
 * <li>2 StickerSearchFragment: pull-to-refresh reloads the first page.</li>
 * <li>5 ShareImgActivityTab: the brand frame sheet's Edit and Share.</li>
 * <li>8 SubOptionsFragment, 11 EditorSubOptionsFragment, 15 TextEffectSubOptFragment,
 * 16 ShadowOptionsFragment, 17 TextStrokeFragment: an option row was clicked; its tab is shown.</li>
 * <li>9 StickerListFragment: the refresh row reloads its page; the scroll-to-top button shows
 * once the list is scrolled far.</li>
 * <li>10 GradientColorFragment: None takes the gradient off the graphic; "+" opens the gradient
 * editor, whose result ColorSelectListener hands to the editor; a gradient tapped in the list goes
 * to the editor as that result does.</li>
 * <li>12 holder of the testimonials JSON read from assets.</li>
 * <li>13 PatternSizeFragment: the size bar's steps 0..100 map to 1..5 rings of the text's background pattern.</li>
 * <li>14 FilterOptionsFragment2 (the text panel's Blend tab): the picked blend becomes the selected
 * text's blend.</li>
 * <li>18 TextThemeFragment: preloads the rewarded ad once the view exists.</li>
 * </ul>
 */
public final class AdapterCallback implements SwipeRefreshLayout.OnRefreshListener, Runnable, RangeSeekBarListener, ItemCallback2, ListResultListener, ItemEventListener2, ItemCallback {
    public final int kind;
    public final Object target;
    /** Kind 12: the parsed testimonials, or null until read. */
    public JSONObject jsonData;

    public AdapterCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public AdapterCallback(int kind) {
        this(null, kind);
    }

    @Override
    public void onRefresh() {
        if (kind == 2) {
            StickerSearchFragment fragment = (StickerSearchFragment) target;
            if (fragment.isAdded()) {
                fragment.loadStickerPage(1, Boolean.TRUE);
            }
        }
    }

    @Override
    public void run() {
        if (kind == 18) {
            TextThemeFragment fragment = (TextThemeFragment) target;
            Activity activity = fragment.activity;
            if (AppUtils2.isActivityAlive(activity)) {
                activity.runOnUiThread(() -> {
                    if (fragment.isAdded()) {
                        fragment.onRewardAdReady();
                    }
                });
            }
        }
    }

    @Override
    public void onDialogClosed() {
    }

    /**
     * Kind 5: the brand frame sheet's Edit (0) goes back to the design as the screen's Back does.
     * Its Share (1) with the frame switch on draws the sheet's framed image (the view it hands in)
     * into the screen's image, which the screen then hands to the share sheet (ShareImageTask);
     * with the switch off the saved design (the screen's original image) is shared as it is.
     */
    @Override
    public void onButtonClick(int actionId, Boolean applyFrame, View fromView, View toView) {
        if (kind != 5 || !AppUtils2.isActivityAlive((Activity) target)) {
            return;
        }
        com.ui.activity.ShareImgActivityTab screen = (com.ui.activity.ShareImgActivityTab) target;
        if (actionId == 0) {
            screen.setResult(Activity.RESULT_OK);
            screen.finish();
        } else if (actionId == 1 && Boolean.TRUE.equals(applyFrame) && fromView != null) {
            screen.contentView = fromView;
            // The export (not the gallery copy of a purchase made meanwhile) follows the storage check.
            screen.refreshRequired = false;
            screen.checkStoragePermission();
        } else if (actionId == 1 && screen.originalImagePath != null) {
            // The saved design: after a framed Share the screen's image paths hold the framed one.
            AppUtils2.shareImage(screen, screen.originalImagePath, "");
        }
    }

    /**
     * Kind 13: 0, 25, 50, 75 and 100 give 1 to 5 rings and redraw the page's pattern (its title) as
     * the text's background at that size; other values change nothing.
     */
    @Override
    public void onRangeChanged(RangeSeekBar view) {
        if (kind != 13) {
            return;
        }
        int value = (int) view.getRangeSeekBarState()[0].value;
        if (value % 25 == 0 && value >= 0 && value <= 100) {
            ViewDefaults.ringSegments = value / 25 + 1;
            PatternSizeFragment page = (PatternSizeFragment) target;
            if (page.listener != null) {
                page.listener.applyBackground(-1, null, page.title, 3);
            }
        }
    }

    /** A sub-option tab was chosen: handled as a click on its option id. */
    @Override
    public void onItemChosen(int position, TabItem item) {
        onItemClick(item != null ? item.getId() : position, (String) null);
    }

    /** A row with this id (the option id, or the row position) was clicked. */
    public void onItemClick(int id, String value) {
        switch (kind) {
            case 8:
                showTab(((SubOptionsFragment) target).tabs, id, (SubOptionsFragment) target);
                break;
            case 11:
                ((EditorSubOptionsFragment) target).selectOption(id);
                break;
            case 15:
                ((TextEffectSubOptFragment) target).selectOption(id);
                break;
            case 16:
                ((ShadowOptionsFragment) target).selectOption(id);
                break;
            case 17:
                ((TextStrokeFragment) target).selectOption(id);
                break;
            case 14: {
                EditorFragment editor = ((FilterOptionsFragment2) target).host;
                if (value != null && !value.isEmpty() && editor != null && editor.isReady()) {
                    CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
                    if (page.stickerView != null && page.stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker text = (TextSticker) page.stickerView.getCurrentSticker();
                        ViewDefaults.stretchMode = value;
                        text.setStickerBlendFilter(value);
                        text.setTextBlend();
                        page.stickerView.invalidate();
                        page.applyStickerChange(11, text);
                    }
                }
                break;
            }
            case 10: {
                GradientColorFragment fragment = (GradientColorFragment) target;
                fragment.isFirstLoad = true;
                if (fragment.colorHelper != null) {
                    fragment.colorHelper.applyStickerColorOption(4);
                }
                break;
            }
            default:
                break;
        }
    }

    /** Kind 10: "+" opens the gradient editor (ad-free purchasers; others get the pro screen). */
    public void onItemChecked(int position, Boolean checked) {
        GradientColorFragment fragment = kind == 10 ? (GradientColorFragment) target : null;
        if (fragment == null || fragment.colorHelper == null || !fragment.colorHelper.isCardEditorActive()) {
            return;
        }
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            Analytics.launchProScreen("extra_parameter_2", "sub_menu_sticker_color_gradient", "come_from", "g_color_pick", (CardEditorFragment) fragment.colorHelper.getCurrentEditor());
            return;
        }
        ImageEditorView dialog = ImageEditorView.createDialog(fragment.activity, fragment.activity, ImageEditorView.DIALOG_THEME);
        dialog.listener = new ColorSelectListener(fragment, 10);
        dialog.setCancelable(false);
        GradientColor current = ViewDefaults.primarySettings;
        if (current != null && current.getColorList() != null && current.getGradientType() != null) {
            dialog.setColors(AppUtils2.parseColorArray(current.getColorList()));
            dialog.setGradientType(current.getGradientType() + 1);
        }
        dialog.show();
    }

    /** Kind 10: a gradient tapped in the list fills the selected graphic; the list keeps its mark. */
    public void onItemClick(int position, Object item) {
        if (kind == 10) {
            GradientColorFragment fragment = (GradientColorFragment) target;
            fragment.isFirstLoad = false;
            if (fragment.colorHelper != null) {
                fragment.colorHelper.applyGradientColor((GradientColor) item);
            }
            // As after the gradient editor (ColorSelectListener): the pick is marked once the editor has it.
            if (fragment.colorAdapter != null) {
                fragment.colorAdapter.setSelectedGradient((GradientColor) item);
                fragment.colorAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onItemClick(View view, int position) {
    }

    public void onItemClick(int position, android.os.Bundle extras) {
    }

    /** Kind 9: the refresh row of the sticker list asks for its page again. */
    public void onAdapterItemClick(Integer page) {
        if (kind == 9) {
            StickerListFragment fragment = (StickerListFragment) target;
            if (fragment.isAdded()) {
                fragment.fetchPage(page == null ? 1 : page, Boolean.FALSE);
            }
        }
    }

    /** Kind 9: shows or hides the scroll-to-top button. */
    public void setViewVisible(boolean visible) {
        if (kind == 9) {
            StickerListFragment fragment = (StickerListFragment) target;
            if (fragment.scrollTopButton != null) {
                fragment.scrollTopButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    private static void showTab(ArrayList<TabItem> tabs, int id, SubOptionsFragment fragment) {
        if (tabs == null) {
            return;
        }
        for (TabItem tab : tabs) {
            if (tab != null && tab.getId() == id) {
                fragment.showFragment(tab.getFragment());
                return;
            }
        }
    }

    /**
     * Kind 18: the saved (unlocked) catalog ids, loaded for TextThemeFragment, join its
     * pendingCatalogs, which the tab build treats as unlocked. An empty list adds nothing.
     */
    @Override // ListResultListener
    public void onItemsReady(ArrayList arrayList) {
        if (this.kind == 18 && arrayList != null && !arrayList.isEmpty()) {
            ((TextThemeFragment) this.target).pendingCatalogs.addAll(arrayList);
        }
    }
}
