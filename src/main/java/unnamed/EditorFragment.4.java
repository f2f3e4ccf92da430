package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.view.CustomBorderImageView;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Hosts a pager of EditorFragment2 pages and sends each toolbar action to the page currently
 * shown. Most actions write shared EditorConstants state and then rebuild that page's background
 * settings from it.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener,
        AdEventListener, PagerScrollListener, View.OnTouchListener, BackgroundCallback
{
    public EditorToolbar editorToolbar;
    public ImageView bullet11Button;
    public int lastPageIndex;
    public ImageView bullet20Button;
    public Handler autoSaveHandler;
    public ImageView bullet21Button;
    public FilterCallback gestureHelper;
    public ImageView bullet22Button;
    public DesignData multiPageData;
    public ImageView howToUseButton;
    public ImageView bullet3Button;
    public ViewPager2 pageViewPager;
    public EditorPagerAdapter pagerAdapter;
    public TextView pageCountText;
    public ScrollingPagerIndicator pagingIndicator;
    public AlignmentPanel adjustController;
    public Activity activity;
    public ImageLoader imageLoader;
    public CustomBorderImageView borderImageView;
    public ImageView backgroundImageView;
    public float sampleWidth;
    public ImageView borderImage;
    public float sampleHeight;
    public float oldCardWidth;
    public ImageView backgroundPreview;
    public float oldCardHeight;
    public ImageView backgroundView;
    public int currentMode = 1;
    /**
     * Starts at -1 and is passed to every page as re_edit_id.
     */
    public int reEditId = -1;
    public boolean isFreshCard = false;
    public Sticker selectedSticker = null;
    /**
     * Mode 12 locks pager swiping in setPagerScroll.
     */
    public int editorMode = -1;
    public final ArrayList mStickerList = new ArrayList<>();
    public boolean hasChanges = false;
    public CustomFilter bitmapLoader = null;
    public final ArrayList fragmentList = new ArrayList<>();
    public int selectedIndex = 0;
    public Bitmap previewBitmap2 = null;
    public boolean isComeFromMyDesign = false;
    public boolean exportPending = false;
    public boolean autoSave = true;
    public final ArrayList pageList = new ArrayList<>();
    public boolean isPageChanging = false;
    public boolean isOverlayOptionEnabled = false;
    public boolean isComeFromCanvasResize = false;
    public boolean isComeFromCanvasAutoResize = false;
    public boolean isComeFromMyDesignCanvasResize = false;
    /**
     * Starts at -1 and is passed to every page as custom_ratio_id.
     */
    public int customRatioId = -1;
    /**
     * Starts at -1. It is passed to every page and also written into each template item.
     */
    public int freeTemplate = -1;

    /**
     * Applies a custom filter with the given intensity to the current page's background. It
     * recomputes blur first, so the filter always works on the blurred bitmap.
     */
    public final void applyCustomFilter(CustomFilterList.CustomFilterInfo item, int value) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            // The whole filter path is skipped on devices where UserSession reports no support.
            // Nothing is stored or redrawn in that case.
            if (UserSession.getInstance().isSupportedOpenElgs()) {
                try {
                    // The result bitmap is cleared before recomputing. If the source bitmap is
                    // missing or recycled, the result stays null and nothing else in this block
                    // runs.
                    editorFragment.backgroundBitmap5 = null;
                    editorFragment.backgroundApplied = true;
                    if ((editorFragment.gpuImage != null) && (editorFragment.backgroundBitmap4 != null && !editorFragment.backgroundBitmap4.isRecycled())) {
                        if (EditorConstants.sweepCount > 0) {
                            // Blur radius is the stored blur count scaled by 0.01. For example, a
                            // count of 25 gives a radius of 0.25. The GPU pass runs only for
                            // counts above 0.
                            float blurFactor = EditorConstants.sweepCount * 0.01f;
                            if (editorFragment.blurConfig != null) {
                                editorFragment.blurConfig.setRadius(blurFactor);
                                editorFragment.gpuImage.setBlurConfig(editorFragment.blurConfig);
                            }
                            editorFragment.backgroundBitmap5 = editorFragment.gpuImage.applyGpuFilter(editorFragment.backgroundBitmap4);
                        } else {
                            // With no blur the source bitmap object itself is reused, not a copy.
                            // Both fields then point at the same bitmap.
                            editorFragment.backgroundBitmap5 = editorFragment.backgroundBitmap4;
                        }

                        if (item != null && editorFragment.backgroundBitmap5 != null && !editorFragment.backgroundBitmap5.isRecycled() && editorFragment.customFilter != null) {
                            item.getName();
                            // The chosen filter's id and intensity go into the shared editor state
                            // before the settings snapshot below. The snapshot reads these
                            // globals, so this order must be kept.
                            EditorConstants.defaultColorIndex = item.getId();
                            EditorConstants.brightness = value;
                            // A custom filter replaces any named filter, so the stored name is
                            // emptied.
                            EditorConstants.fontName = "";
                            editorFragment.backgroundBitmap5 = editorFragment.customFilter.apply(item, editorFragment.backgroundBitmap5, value);
                            editorFragment.backgroundView.setImageBitmap(editorFragment.backgroundBitmap5);
                        } else {
                            // With no usable item or filter, the custom filter id is reset to -1
                            // and the unfiltered bitmap is shown.
                            EditorConstants.defaultColorIndex = -1;
                            editorFragment.backgroundView.setImageBitmap(editorFragment.backgroundBitmap5);
                        }

                        // Every background change rewrites the whole settings object from the
                        // shared globals. The colour is always set to empty and the gradient to
                        // null, so an image-based background drops any colour background.
                        editorFragment.backgroundSettings.setBackgroundImage(editorFragment.backgroundImageUrl);

                        String backgroundColor = "";
                        editorFragment.backgroundSettings.setBackgroundColor(backgroundColor);
                        editorFragment.backgroundSettings.setBackgroundBlur(EditorConstants.sweepCount);
                        editorFragment.backgroundSettings.setBackgroundFilterName(EditorConstants.fontName);
                        editorFragment.backgroundSettings.setBackgroundFilterIntensity(EditorConstants.opacityPercent);
                        editorFragment.backgroundSettings.setBackgroundBlendName(EditorConstants.nameText);
                        editorFragment.backgroundSettings.setBackgroundBlendOpacity(EditorConstants.progressValue);
                        editorFragment.backgroundSettings.setBackgroundImageScale(EditorConstants.lineWidth);
                        editorFragment.backgroundSettings.setBackgroundTexture(EditorConstants.valueText);
                        editorFragment.backgroundSettings.setBackgroundTextureType(EditorConstants.tickCount);
                        editorFragment.backgroundSettings.setBackgroundCustomFilterId(EditorConstants.defaultColorIndex);
                        editorFragment.backgroundSettings.setBackgroundCustomFilterIntensity(EditorConstants.brightness);
                        editorFragment.backgroundSettings.setObGradientColor(null);
                        editorFragment.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
                        editorFragment.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
                        editorFragment.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
                        editorFragment.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
                        editorFragment.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
                        editorFragment.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);

                        // Listeners are told of the background change first. The delayed refresh
                        // then runs 150 ms later on the page's handler.
                        editorFragment.applyStickerChange(12, null);
                        Handler handler = editorFragment.getHandler();
                        BackgroundRefreshRunnable item2 = new BackgroundRefreshRunnable(editorFragment);
                        handler.postDelayed(item2, 150L);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    final String tag = ActivityUtils.buildEditorError("OnBackgroundCustomFilterChange()", "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
                    if(FirebaseCrashlytics.getInstance() != null){
                        BillingUtils.logException(tag, FirebaseCrashlytics.getInstance());
                    }
                }
            }
        }
    }

    /**
     * Type 1 opens the shadow colour dialog and type 2 the colour picker. Other values do nothing.
     * Non-purchasers are sent to the premium screen instead, tagged with which control they came
     * from.
     */
    public final void onTextsShadowTab(int typeOfCode) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            if(typeOfCode != 1){
                if (typeOfCode == 2) {
                    if (UserSession.getInstance().isAppPurchased()) {
                        editorFragment.showColorPicker(2);
                    } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
                        PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_text_shadow_color", "come_from", "c_color_pick", editorFragment);
                    }
                }
            } else if (UserSession.getInstance().isAppPurchased()) {
                // The overlay view is removed first so the dialog does not open on top of it.
                editorFragment.removeOverlayView();
                editorFragment.showColorDialog(2);
            } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
                PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_text_shadow_color", "come_from", "s_color_pick", editorFragment);
            }
        }
    }

    /**
     * Shows the editor settings sheet with this fragment as listener. It runs only while the
     * activity is alive and the fragment is added, and any error is only printed.
     */
    public final void showEditorOptions() {
        try {
            if (ActivityUtils.isContextAlive(baseActivity) && isAdded()) {
                EditorSettingsBottomSheet bottomSheet = new EditorSettingsBottomSheet();
                Bundle args = new Bundle();
                args.putString("click_from", "editor_screen");
                args.putInt("orientation", 1);
                if (!bottomSheet.isAdded()) {
                    bottomSheet.setCancelable(true);
                    bottomSheet.setArguments(args);
                    bottomSheet.listener = this;
                    bottomSheet.show(getActivity().getSupportFragmentManager(), "gB");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies or clears a background filter on the current page. When isColorFilter is true,
     * blurProgress is the filter intensity. Otherwise filterName picks the filter, and null or
     * empty removes it.
     */
    public final void applyBackgroundFilter(int blurProgress, String filterName, boolean isColorFilter) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            if (UserSession.getInstance().isSupportedOpenElgs()) {
                try {
                    editorFragment.backgroundBitmap5 = null;
                    editorFragment.backgroundApplied = true;
                    if ((editorFragment.gpuImage != null) && (editorFragment.backgroundBitmap4 != null && !editorFragment.backgroundBitmap4.isRecycled())) {
                        if (EditorConstants.sweepCount > 0) {
                            float blurFactor = EditorConstants.sweepCount * 0.01f;
                            if (editorFragment.blurConfig != null) {
                                editorFragment.blurConfig.setRadius(blurFactor);
                                editorFragment.gpuImage.setBlurConfig(editorFragment.blurConfig);
                            }
                            editorFragment.backgroundBitmap5 = editorFragment.gpuImage.applyGpuFilter(editorFragment.backgroundBitmap4);
                        } else {
                            editorFragment.backgroundBitmap5 = editorFragment.backgroundBitmap4;
                        }

                        if (isColorFilter) {
                            // In colour-filter mode the caller's progress becomes the stored
                            // intensity. The filter name is left as it was.
                            EditorConstants.opacityPercent = blurProgress;
                            editorFragment.applyFilterIntensity(blurProgress);
                            if (editorFragment.backgroundBitmap5 != null && !editorFragment.backgroundBitmap5.isRecycled() && editorFragment.gpuImage != null) {
                                editorFragment.backgroundBitmap6 = editorFragment.gpuImage.applyGpuFilter(editorFragment.backgroundBitmap5);
                                editorFragment.setPreviewBitmap(editorFragment.backgroundBitmap6);
                            }
                        } else {
                            if (filterName != null && !filterName.isEmpty()) {
                                EditorConstants.fontName = filterName;
                                // Picking a named filter always restarts its intensity at 50,
                                // whatever was saved before.
                                EditorConstants.opacityPercent = 50;
                                // A named filter and a custom filter are kept mutually exclusive.
                                // Choosing a name clears the custom filter id, and
                                // applyCustomFilter clears the name in return.
                                EditorConstants.defaultColorIndex = -1;
                                editorFragment.applyFilterIntensity(EditorConstants.opacityPercent);
                                if (editorFragment.backgroundBitmap5 != null && !editorFragment.backgroundBitmap5.isRecycled() && editorFragment.gpuImage != null) {
                                    Objects.toString(editorFragment.backgroundBitmap5);
                                    Bitmap filteredBitmap = editorFragment.gpuImage.applyGpuFilter(editorFragment.backgroundBitmap5);
                                    editorFragment.backgroundBitmap6 = filteredBitmap;
                                    editorFragment.setPreviewBitmap(editorFragment.backgroundBitmap6);
                                }
                            } else {
                                // A null or empty name removes the named filter. Intensity drops
                                // to 0 and the filtered preview bitmap is dropped, so the blurred
                                // or unblurred bitmap is shown directly.
                                EditorConstants.fontName = "";
                                EditorConstants.opacityPercent = 0;
                                editorFragment.backgroundBitmap6 = null;
                                if (editorFragment.backgroundBitmap5 != null && !editorFragment.backgroundBitmap5.isRecycled()) {
                                    editorFragment.backgroundView.setImageBitmap(editorFragment.backgroundBitmap5);
                                    // The current bitmap, which may be blurred, becomes the new
                                    // source bitmap. Later blur or filter passes in this fragment
                                    // start from it rather than from the earlier source.
                                    editorFragment.backgroundBitmap4 = editorFragment.backgroundBitmap5;
                                }
                            }
                        }
                        editorFragment.backgroundSettings.setBackgroundImage(editorFragment.backgroundImageUrl);
                        editorFragment.backgroundSettings.setBackgroundColor("");

                        editorFragment.backgroundSettings.setBackgroundBlur(EditorConstants.sweepCount);
                        editorFragment.backgroundSettings.setBackgroundFilterName(EditorConstants.fontName);
                        editorFragment.backgroundSettings.setBackgroundFilterIntensity(EditorConstants.opacityPercent);
                        editorFragment.backgroundSettings.setBackgroundBlendName(EditorConstants.nameText);
                        editorFragment.backgroundSettings.setBackgroundBlendOpacity(EditorConstants.progressValue);
                        editorFragment.backgroundSettings.setBackgroundImageScale(EditorConstants.lineWidth);
                        editorFragment.backgroundSettings.setBackgroundTexture(EditorConstants.valueText);
                        editorFragment.backgroundSettings.setBackgroundTextureType(EditorConstants.tickCount);
                        editorFragment.backgroundSettings.setBackgroundCustomFilterId(EditorConstants.defaultColorIndex);
                        editorFragment.backgroundSettings.setBackgroundCustomFilterIntensity(EditorConstants.brightness);
                        editorFragment.backgroundSettings.setObGradientColor(null);
                        editorFragment.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
                        editorFragment.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
                        editorFragment.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
                        editorFragment.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
                        editorFragment.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
                        editorFragment.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);

                        editorFragment.applyStickerChange(12, null);
                        Handler handler = editorFragment.getHandler();
                        Target item = new Target(editorFragment, 4);
                        handler.postDelayed(item, 150L);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    final String tag = ActivityUtils.buildEditorError("OnBackgroundFilterChange()", "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
                    if(FirebaseCrashlytics.getInstance() != null){
                        BillingUtils.logException(tag, FirebaseCrashlytics.getInstance());
                    }
                }
            }
        }
    }

    public final void showToolbarIconSelection(boolean show) {
        if (isFragmentReady()) {
            ((EditorFragment2) getCurrentEditor()).showToolbarIconSelection(show);
        }
    }

    public final void setPagerScroll(boolean isScroll) {
        // Mode 12 always locks swiping while a pager exists. With no pager, the call falls through
        // to the remaining checks, which then do nothing visible.
        if (editorMode == 12) {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(false);
                return;
            }
        }
        // This is a one-shot lock. The flag is cleared here, so the next call goes back to the
        // page-count rule. A caller that sets isPageChanging gets exactly one suppressed enable.
        if (isPageChanging) {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(false);
            }
            isPageChanging = false;
            return;
        }
        // Swiping is enabled only when the adapter holds at least two pages. A single page, an
        // empty adapter or a missing adapter always locks the pager, whatever isScroll says.
        if (pagerAdapter != null && pagerAdapter.fragments.size() > 1) {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(isScroll);
            }
        } else {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(false);
            }
        }
    }

    public final void applyColor(GradientColor colorSession) {
        if (isFragmentReady()) {
            ((EditorFragment2) getCurrentEditor()).applyGradientBackground(colorSession);
        }
    }

    /**
     * Applies only when the selected sticker is a TextSticker. The value is also saved in shared
     * state for later stickers.
     */
    public final void setTextShadowAlphaValue(int alphaValue) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            StickerView stickerView = editorFragment.stickerView;

            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();

                if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                    EditorConstants.gradientLevel = alphaValue;
                    ((TextSticker) currentSticker).setShadowOpacity(alphaValue);
                    ((TextSticker) currentSticker).resizeText();
                    // postInvalidate lets this be called from any thread.
                    editorFragment.stickerView.postInvalidate();
                }
            }
        }
    }

    /**
     * Builds one EditorFragment2 per template item and appends them to the adapter. Nothing runs
     * for a null or empty list. Pages are added, never replaced, so a second call appends more
     * pages and registers another page-change callback.
     */
    public final void setupPages(ArrayList templateItems) {
        try {
            if (ActivityUtils.isContextAlive(activity) && templateItems != null && pageViewPager != null && pagerAdapter != null && templateItems.size() > 0) {

                // One editor page fragment per template item
                for (int index = 0; index < templateItems.size(); index++) {
                    TemplateItem pageItem = (TemplateItem) templateItems.get(index);
                    Bundle args = new Bundle();
                    args.putBoolean("is_come_from_my_design", isComeFromMyDesign);
                    // The argument keys do not match the field names. exportPending travels as
                    // is_come_from_post_cal and autoSave as is_show_branding.
                    args.putBoolean("is_come_from_post_cal", exportPending);
                    args.putBoolean("is_show_branding", autoSave);

                    args.putBoolean("is_come_from_canvas_resize", isComeFromCanvasResize);
                    args.putBoolean("is_come_from_my_design_canvas_resize", isComeFromMyDesignCanvasResize);
                    args.putBoolean("is_come_from_canvas_auto_resize", isComeFromCanvasAutoResize);

                    args.putFloat("sample_width", sampleWidth);
                    args.putFloat("sample_height", sampleHeight);
                    args.putFloat("old_card_width", oldCardWidth);
                    args.putFloat("old_card_height", oldCardHeight);

                    args.putInt("is_free_template", freeTemplate);
                    args.putInt("custom_ratio_id", customRatioId);
                    args.putInt("re_edit_id", reEditId);
                    args.putInt("orientation", 1);
                    args.putBoolean("is_fresh_card", isFreshCard);
                    // Pages are numbered from 0 in list order. The same index is set as the
                    // fragment's selectedIndex.
                    args.putInt("page_number", index);
                    // The free flag is written into the template item itself before it is
                    // serialized. The caller's list items are therefore changed as well.
                    pageItem.setIsFree(freeTemplate);
                    args.putSerializable("json_obj", pageItem);

                    EditorFragment2 fragment = new EditorFragment2();
                    fragment.setArguments(args);
                    fragment.editorCallback = this;
                    fragment.selectedIndex = index;

                    EditorPagerAdapter adapter = pagerAdapter;
                    adapter.fragments.add(fragment);
                    // Titles are kept in step with fragments. Each page adds one empty title, so
                    // both lists keep the same size.
                    adapter.titles.add("");
                }

                View pagerView = pageViewPager;
                if (pagerView != null){
                    // This is posted to run after the pager's pending layout pass, not
                    // immediately.
                    pagerView.post(new FilterCallback(this, 11));
                }

                if (pageViewPager != null) {
                    pageViewPager.registerOnPageChangeCallback(new PageChangeCallback(this, 1));
                }

                if (pagerAdapter != null && pageCountText != null) {
                    // The count shows every fragment in the adapter, including pages added by
                    // earlier calls.
                    String countText = String.valueOf(pagerAdapter.fragments.size());
                    pageCountText.setText(countText);
                }

                if(pagingIndicator != null){
                    if(pageViewPager != null){
                        pagingIndicator.b(pageViewPager, new HexTable(this, 16));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void applyBackgroundPattern(int textureType, String textureUrl) {
        if (isFragmentReady()) {
            ((EditorFragment2) getCurrentEditor()).showBackgroundImage(textureType, textureUrl);
        }
    }

    /**
     * Opens the matching editor for the selected sticker. Text stickers use code 11 and image
     * stickers use code 18. Other sticker types do nothing, but the background flag is still set.
     */
    public final void editCurrentSticker() {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            editorFragment.backgroundApplied = true;
            StickerView stickerView = editorFragment.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null) {
                    if (currentSticker instanceof TextSticker) {
                        // Selection handles are hidden while the sticker is being edited.
                        editorFragment.stickerView.setControlsVisible(false);
                        editorFragment.applyStickerChange(11, currentSticker);
                    } else if (currentSticker instanceof ImageSticker) {
                        editorFragment.stickerView.setControlsVisible(false);
                        editorFragment.applyStickerChange(18, currentSticker);
                    }
                }
            }
        }
    }

    /**
     * Shows the custom toast layout near the bottom of the screen. It does nothing if the view is
     * null, the activity is gone or the fragment is detached.
     */
    public final void showCustomToast(View view) {
        if (view != null && ActivityUtils.isContextAlive(activity) && isAdded()) {
            LayoutInflater layoutInflater = getLayoutInflater();
            if (layoutInflater != null) {
                View toastView = layoutInflater.inflate(com.bg.socialcardmaker.R.layout.view_custom_toast,
                        (ViewGroup) view.findViewById(com.bg.socialcardmaker.R.id.custom_toast_layout));
                if (toastView != null) {
                    Toast toast = new Toast(activity);
                    // 0 is Toast.LENGTH_SHORT.
                    toast.setDuration(0);
                    // 81 = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                    toast.setGravity(81, 0, 60);
                    toast.setView(toastView);
                    toast.show();
                }
            }
        }
    }

    @Override
    public final void hideDialog() {
        // The progress dialog is hidden only while the host is alive and the fragment is attached.
        if (ActivityUtils.isContextAlive(baseActivity) && isAdded()) {
            hideProgressBarDialog();
        }
    }

    /**
     * Switches the current page background to a texture. A null or empty url is ignored and
     * changes nothing.
     */
    public final void applyBackgroundTexture(int filter, String textureUrl) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            if (textureUrl != null && !textureUrl.isEmpty()) {
                editorFragment.backgroundApplied = true;
                EditorConstants.valueText = textureUrl;
                EditorConstants.tickCount = filter;

                EditorConstants.suffixText = "";
                EditorConstants.fillStyle = null;
                EditorConstants.prefixText = "";
                // A texture replaces the background image. The image url is cleared here and in
                // the saved settings, so the two are never both active.
                editorFragment.backgroundImageUrl = "";
                editorFragment.loadImage(EditorConstants.tickCount, EditorConstants.valueText);

                editorFragment.backgroundSettings.setBackgroundImage("");
                editorFragment.backgroundSettings.setBackgroundColor("");
                editorFragment.backgroundSettings.setBackgroundBlur(EditorConstants.sweepCount);
                editorFragment.backgroundSettings.setBackgroundFilterName(EditorConstants.fontName);
                editorFragment.backgroundSettings.setBackgroundFilterIntensity(EditorConstants.opacityPercent);
                editorFragment.backgroundSettings.setBackgroundBlendName(EditorConstants.nameText);
                editorFragment.backgroundSettings.setBackgroundBlendOpacity(EditorConstants.progressValue);
                editorFragment.backgroundSettings.setBackgroundImageScale(EditorConstants.lineWidth);
                editorFragment.backgroundSettings.setBackgroundTexture(EditorConstants.valueText);
                editorFragment.backgroundSettings.setBackgroundTextureType(EditorConstants.tickCount);
                editorFragment.backgroundSettings.setBackgroundCustomFilterId(EditorConstants.defaultColorIndex);
                editorFragment.backgroundSettings.setBackgroundCustomFilterIntensity(EditorConstants.brightness);
                editorFragment.backgroundSettings.setObGradientColor(null);
                editorFragment.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
                editorFragment.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
                editorFragment.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
                editorFragment.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
                editorFragment.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
                editorFragment.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);
                editorFragment.backgroundSettings.toString();

                editorFragment.applyStickerChange(12, null);
                // The layers are rebuilt straight away from the new settings, before the delayed
                // refresh is posted.
                editorFragment.refreshBackgroundLayers(null, null, null, false, editorFragment.backgroundSettings, null);
                Handler my = editorFragment.getHandler();

                Target item = new Target(editorFragment, 2);
                my.postDelayed(item, 150L);
            }
        }
    }

    /**
     * Works like onTextsShadowTab, but uses colour slot 3 and the text-border premium tags.
     */
    public final void onTextsBorderTab(int typeOfCode) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            if (typeOfCode != 1) {
                if (typeOfCode == 2) {
                    if (UserSession.getInstance().isAppPurchased()) {
                        editorFragment.showColorPicker(3);
                    } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
                        PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_text_border_color", "come_from", "c_color_pick", editorFragment);
                    }
                }
            } else if (UserSession.getInstance().isAppPurchased()) {
                editorFragment.removeOverlayView();
                editorFragment.showColorDialog(3);
            } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
                PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_text_border_color", "come_from", "s_color_pick", editorFragment);
            }
        }
    }

    public final void showOverlayDialog() {
        if (ActivityUtils.isContextAlive(baseActivity) && isAdded()) {
            EditorDialogHelper.getInstance();
            FragmentManager childFragmentManager = getChildFragmentManager();
            Activity hostActivity = baseActivity;
            boolean optionEnabled = this.isOverlayOptionEnabled;
            DialogResultCallback callback = new DialogResultCallback(this, 0);
            if (ActivityUtils.isActivityValid(hostActivity) && childFragmentManager != null) {
                // The overlay is tagged with its class name, so at most one overlay is added at a
                // time. A second call while one is attached does nothing.
                Fragment existing = childFragmentManager.findFragmentByTag(EditorOverlayFragment.class.getName());
                if (existing == null || !existing.isAdded()) {
                    Bundle bundle = new Bundle();
                    EditorOverlayFragment dialog = new EditorOverlayFragment();
                    dialog.setArguments(bundle);
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    synchronized (dialog) {
                        // The flag is written while holding the dialog's lock, so a reader that
                        // also locks on the dialog sees the value.
                        dialog.optionEnabled = optionEnabled;
                    }
                    dialog.callback = callback;
                    transaction.add(dialog, EditorOverlayFragment.class.getName());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Sets how the current page's background image is scaled. The value is stored even if it is
     * outside 1 to 10. Such values change no view but are still written into the settings.
     */
    public final void applyScaleType(int scaleType) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            EditorConstants.lineWidth = scaleType;
            ScalableImageView imageView = editorFragment.backgroundView;
            // Without a background view the stored scale value changes, but the saved settings are
            // not rewritten.
            if (imageView != null) {
                switch (scaleType) {
                    case 1:
                        // Only mode 1 uses the platform CENTER_CROP with view bounds adjusted.
                        // Modes 2 to 10 go through ScalableType instead.
                        imageView.setAdjustViewBounds(true);
                        editorFragment.backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 2:
                        imageView.setScalableType(ScalableType.CENTER_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 3:
                        imageView.setScalableType(ScalableType.CENTER_TOP_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 4:
                        imageView.setScalableType(ScalableType.CENTER_BOTTOM_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 5:
                        imageView.setScalableType(ScalableType.LEFT_CENTER_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 6:
                        imageView.setScalableType(ScalableType.RIGHT_CENTER_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 7:
                        imageView.setScalableType(ScalableType.LEFT_TOP_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 8:
                        imageView.setScalableType(ScalableType.RIGHT_TOP_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 9:
                        imageView.setScalableType(ScalableType.LEFT_BOTTOM_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 10:
                        imageView.setScalableType(ScalableType.RIGHT_BOTTOM_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    default:
                        break;
                }
                editorFragment.backgroundSettings.setBackgroundImage(editorFragment.backgroundImageUrl);
                editorFragment.backgroundSettings.setBackgroundColor("");
                editorFragment.backgroundSettings.setBackgroundBlur(EditorConstants.sweepCount);
                editorFragment.backgroundSettings.setBackgroundFilterName(EditorConstants.fontName);
                editorFragment.backgroundSettings.setBackgroundFilterIntensity(EditorConstants.opacityPercent);
                editorFragment.backgroundSettings.setBackgroundBlendName(EditorConstants.nameText);
                editorFragment.backgroundSettings.setBackgroundBlendOpacity(EditorConstants.progressValue);
                editorFragment.backgroundSettings.setBackgroundImageScale(EditorConstants.lineWidth);
                editorFragment.backgroundSettings.setBackgroundTexture(EditorConstants.valueText);
                editorFragment.backgroundSettings.setBackgroundTextureType(EditorConstants.tickCount);
                editorFragment.backgroundSettings.setBackgroundCustomFilterIntensity(EditorConstants.brightness);
                editorFragment.backgroundSettings.setBackgroundCustomFilterId(EditorConstants.defaultColorIndex);
                editorFragment.backgroundSettings.setObGradientColor(null);
                editorFragment.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
                editorFragment.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
                editorFragment.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
                editorFragment.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
                editorFragment.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
                editorFragment.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);
                editorFragment.backgroundSettings.toString();
                editorFragment.applyStickerChange(12, null);
                editorFragment.getHandler().postDelayed(new Target(editorFragment, 6), 150L);
            }
        }
    }
}
