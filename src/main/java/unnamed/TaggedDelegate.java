package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.bg.socialcardmaker.R;
import com.jaygoo.widget.RangeSeekBar;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;

/**
 * One object stands in for many callback interfaces; kind picks the behaviour and decides what
 * type target holds. Each method casts target to the type it expects, so calling a method meant
 * for another kind throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class TaggedDelegate implements androidx.core.view.OnApplyWindowInsetsListener, ChoiceListener, PageRenderListener, ItemCallback, ItemListener, RangeSeekBarListener, DialogClickListener, SelectionListener, ResultCallback5 {
    public final int kind;
    public Object target;

    public TaggedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 12: the pattern size bar. Only the exact stops 0, 25, 50, 75 and 100 map to levels 1 to
     * 5; any other progress value does nothing. For example, 50 selects level 3. The level is
     * applied as the texture type (tile size) of the current background texture.
     */
    @Override
    public void onRangeChanged(RangeSeekBar seekBar) {
        int progress = (int) seekBar.getRangeSeekBarState()[0].value;
        PatternSizeFragment2 fragment = (PatternSizeFragment2) target;
        int level;
        switch (progress) {
            case 0: level = 1; break;
            case 25: level = 2; break;
            case 50: level = 3; break;
            case 75: level = 4; break;
            case 100: level = 5; break;
            default: return;
        }
        ViewDefaults.tickCount = level;
        if (fragment.presenter != null) {
            fragment.presenter.applyBackgroundTexture(level, EditorConstants.valueText);
        }
    }

    /**
     * Kind 29: the home screen's second category request. Only a reply with categories is handed
     * on, so an empty reply does not start yet another request.
     */
    @Override
    public void onResult(boolean isFree, CategoryResponse response) {
        HomeCreateFragment fragment = (HomeCreateFragment) target;
        if (response != null && response.getData() != null
                && response.getData().getCategoryList() != null
                && !response.getData().getCategoryList().isEmpty()) {
            fragment.handleCategoryResponse(response);
        }
    }

    /** Kind 29: the category list stays as it is; the message is only logged. */
    @Override
    public void onError(String error) {
        HomeCreateFragment fragment = (HomeCreateFragment) target;
        android.util.Log.w("HomeCreateFragment", "categories: " + error);
    }

    @Override
    public void onError() {
    }

    /** Kind 11: the first picked image becomes the background; an empty pick shows an error. */
    @Override
    public void onImagesPicked(ArrayList images) {
        try {
            int size = images.size();
            BackgroundMainFragment cropActivity = (BackgroundMainFragment) target;
            // The error only shows when the list is empty and the anchor view exists and the
            // activity is active. In any other empty case, get(0) throws and the catch below
            // prints the trace. Only the first picked item is used.
            if (size == 0 && cropActivity.anchorView != null && cropActivity.isUiReady()) {
                cropActivity.showSnackBarWithAnchorView(cropActivity.hostActivity.getString(R.string.err_failed_to_pick_img));
            } else {
                MediaItem mediaItem = (MediaItem) images.get(0);
                if (cropActivity.isUiReady()) {
                    cropActivity.hostActivity.runOnUiThread(new DispatchRunnable(5, this, mediaItem));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDialogClick(DialogInterface di, int which, Integer id) {
        switch (kind) {
            case 13: {
                // The session token was refused: the message is closed and so is the screen.
                BgRemoverShareImgActivity activity = (BgRemoverShareImgActivity) target;
                if (di != null) {
                    di.dismiss();
                }
                if (BgRemoverShareImgActivity.isAlive(activity)) {
                    activity.finish();
                }
                break;
            }
            case 14: {
                BillingManager manager = (BillingManager) target;
                if (which == DialogInterface.BUTTON_POSITIVE && manager.activity != null) {
                    try {
                        // The store's own subscriptions page; with no app for it a toast shows.
                        AppUtils2.openUrl(manager.activity, "https://play.google.com/store/account/subscriptions");
                    } catch (RuntimeException e) {
                        Toast.makeText(manager.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                if (di != null) {
                    di.dismiss();
                }
                // The dialog is gone, so billing queries may run again.
                manager.flowInProgress = false;
                break;
            }
            default: {
                CreatePostActivityTab activity = (CreatePostActivityTab) target;
                // The default kind dismisses and closes only while the activity is alive.
                if (CreatePostActivityTab.isActivityAlive(activity)) {
                    if (di != null) {
                        di.dismiss();
                    }
                    activity.finish();
                }
                break;
            }
        }
    }

    /** Kind 9: a gradient picked in the border dialog is applied and selected in the list. */
    @Override
    public void onGradientChanged(GradientModel model, int isFree) {
        GradientColor gradientColor = new GradientColor();
        // A model with a null or empty colour array is ignored entirely.
        if (model.getColorArray() != null && model.getColorArray().length > 0) {
            gradientColor.setAngle((float) model.getAngle());
            gradientColor.setGradientRadius(model.getGradientRadius());
            gradientColor.setGradientType(model.getGradientType());
            gradientColor.setColorList(AppUtils2.colorArrayToStrings(model.getColorArray()));
            gradientColor.setIsFree(isFree);
            GradientColorFragment2 fragment = (GradientColorFragment2) target;
            if (fragment.pickerListener != null) {
                fragment.pickerListener.applyGradientColor(gradientColor);
            }
            if (fragment.adapter != null) {
                fragment.adapter.setSelectedGradient(gradientColor);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Kind 4 pads the link sheet's toolbar by the status bar and its list by the keyboard or
     * navigation bar; kind 23 (and any other) moves the text dialog's toolbar below the status bar
     * and its font panel above the navigation bar. Both consume the insets.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 4: {
                Insets imeInsets = insets.getInsets(130);
                Insets statusBarInsets = insets.getInsets(129);
                BottomSheetLinkFragment fragment = (BottomSheetLinkFragment) this.target;
                if (fragment.linkList != null) {
                    fragment.linkList.setPadding(0, 0, 0, imeInsets.bottom);
                }
                if (fragment.toolbarParent != null) {
                    fragment.toolbarParent.setPadding(0, statusBarInsets.top, 0, 0);
                }
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                Insets statusBarInsets = insets.getInsets(129);
                Insets navInsets = insets.getInsets(138);
                EditTextDialogFragment fragment = (EditTextDialogFragment) this.target;
                View header = fragment.toolbar;
                View footer = fragment.layFontPanel;
                if (header != null && header.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
                    params.topMargin = statusBarInsets.top;
                    header.setLayoutParams(params);
                }
                if (footer != null && footer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) footer.getLayoutParams();
                    params.bottomMargin = navInsets.bottom;
                    footer.setLayoutParams(params);
                }
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }

    /** Filter list: a checked item clears the filter name and redraws the list. */
    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        FilterOptionsFragment fragment = (FilterOptionsFragment) target;
        if (fragment.presenter != null) {
            fragment.presenter.applyBackgroundFilter(-1, "", false);
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, Bundle bundle) {
        // No implementation
    }

    @Override
    public void onItemClick(int viewType, Object item) {
        // No implementation
    }

    /** Filter list: the clicked filter is stored and, while the fragment is ready, applied. */
    @Override
    public void onItemClick(int position, String item) {
        FilterOptionsFragment fragment = (FilterOptionsFragment) target;
        fragment.selectedFilter = item;
        if (fragment.isStateReady() && fragment.presenter != null) {
            fragment.presenter.applyBackgroundFilter(-1, fragment.selectedFilter, false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // No implementation
    }

    /** Kind 26: before the font list loads, the family and font indexes of the current font are found. */
    public void syncSelectedFont() {
        FontListFragment fragment = (FontListFragment) target;
        try {
            // A current URL among the custom fonts selects family 0 with no font index and clears
            // selectedFontUrl.
            if (fragment.loadedFontUrls != null && fragment.loadedFontUrls.size() > 0 && ViewDefaults.fontUrl != null && !ViewDefaults.fontUrl.isEmpty() && fragment.loadedFontUrls.contains(ViewDefaults.fontUrl)) {
                ViewDefaults.selectedFamilyIndex = 0;
                ViewDefaults.selectedFontIndex = -1;
                FontListFragment.selectedFontUrl = "";
            } else if (fragment.fontItems != null) {
                if (fragment.fontAdapter != null) {
                    if (fragment.fontItems.size() > 0) {
                        for (int i = 0; i < fragment.fontItems.size(); i++) {
                            if (fragment.fontItems.get(i) != null && ((FontFamily2) fragment.fontItems.get(i)).getFontList() != null && ((FontFamily2) fragment.fontItems.get(i)).getFontList().size() > 0) {
                                for (int j = 0; j < ((FontFamily2) fragment.fontItems.get(i)).getFontList().size(); j++) {
                                    if (ViewDefaults.fontUrl.equals(((FontInfo) ((FontFamily2) fragment.fontItems.get(i)).getFontList().get(j)).getFontUrl())) {
                                        ViewDefaults.selectedFamilyIndex = i;
                                        ViewDefaults.selectedFontIndex = j;
                                        FontListFragment.selectedFontUrl = ViewDefaults.fontUrl;
                                        // break leaves only the inner loop, so a later family with
                                        // the same URL overwrites the indexes; the last match
                                        // wins. With no match, the previous indexes stay.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
