package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.StickerView;

/**
 * The fragment hosting the sticker canvas. It also receives editor, sticker-selection, click and
 * navigation callbacks, and it loads saved sticker data into the shared ViewDefaults fields.
 */
public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {
    /**
     * Used to build the confirm dialog and to decide whether the restore bundles get filled. It is
     * separate from getActivity().
     */
    public Activity activity;


    /**
     * Static, so it is shared by every instance. applyStickerData divides text sizes by it for
     * stickers that were never re-edited.
     */
    public static float density;
    public StickerView stickerView;



    /**
     * confirmMaskSave casts this to EditorFragment, so it must hold one whenever mask mode is
     * active.
     */
    public EditorListener listener;
    public FrameLayout frameContainer;
    /**
     * clearMask sets this to true.
     */
    public boolean backgroundApplied = false;
    public Bitmap cachedBitmap = null;
    public ActionHistory layerDrawer;
    public CustomBorderImageView borderImageView;
    public FlipSettings swirlFilter;
    public Bitmap cachedOverlay = null;
    /**
     * Once true, confirmMaskSave shows no further confirm dialog until something sets it back to
     * false.
     */
    public boolean dirty = false;



    @Override
    public final void onFragmentShown(AppActivity activity, String type) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        
        KeyboardUtils.hide(activity);
        Bundle b = new Bundle();
        // A null or empty type is reported as "bg_remove".
        b.putString("come_from", type == null || type.isEmpty() ? "bg_remove" : type);
        b.putString("extra_parameter_2", "editor_screen");
        b.putString("screen_name", "bg_remover_screen");
        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, b, new CustomTabsLauncher(27, activity, b));
    }

    public final void confirmMaskSave(){
        // Runs only in mask mode with a StickerDrawable selected. finishMaskEditing at the end
        // runs in every case, including when this check fails.
        if(stickerView != null && stickerView.maskMode && stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker() instanceof StickerDrawable){
            // The listener must be an EditorFragment here. Any other EditorListener makes the cast
            // throw.
            if(this.listener != null) (
                    (EditorFragment)this.listener)
                    .setBusy(true, false);

            // The dialog opens only while dirty is false. The flag is set before the dialog is
            // built, so a second call cannot stack another confirm dialog.
            if(!dirty){
                try {
                    if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                        MessageDialogFragment confirmMask = MessageDialogFragment.newConfirm(getString(com.bg.socialcardmaker.R.string.dialog_confirm), "Are you sure you want to save mask image?", getString(com.bg.socialcardmaker.R.string.yes), getString(com.bg.socialcardmaker.R.string.no));
                        confirmMask.listener = new EditorCallbacks2(this);
                        dirty = true;
                        Dialog dialog = confirmMask.createDialog(activity);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }

            // Reset mode buttons in the sticker mask fragment
            androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                StickerEditFragment2 stickerFrag = (StickerEditFragment2) fm.findFragmentByTag(StickerEditFragment2.class.getName());
                if (stickerFrag != null) {
                    try {
                        // The child fragment manager is used only once the sticker fragment
                        // reports it is ready.
                        if (stickerFrag.isReady()) {
                            StickerMaskFragment maskFrag = (StickerMaskFragment) stickerFrag.getChildFragmentManager().findFragmentByTag(StickerMaskFragment.class.getName());
                            if (maskFrag != null) maskFrag.resetButtonStates();
                        }
                    } catch (Throwable e) { e.printStackTrace(); }
                }
            }
        }
        finishMaskEditing();


    }

    /**
     * Clears the pending mask colour and gradient in ViewDefaults, which applyStickerData fills
     * from a logo sticker. It marks the background as applied even when no sticker is selected.
     */
    public final void clearMask(){

        ViewDefaults.pendingGradientExtra = "";
        ViewDefaults.pendingBorderInfoNullable = null;
        backgroundApplied = true;
        if (stickerView != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (currentSticker instanceof StickerDrawable) {

                    // The gradient is cleared on the sticker before the view applies it, and the
                    // -2 colour is set on both the sticker and the view. This keeps the model and
                    // the drawn mask in agreement.
                    currentSticker.setStickerMaskObGradientColor(null);
                    currentSticker.setStickerMaskColor(-2);
                    stickerView.applyMaskGradient(currentSticker, null);
                    stickerView.getCurrentSticker().setStickerMaskObGradientColor(null);
                    stickerView.applyMaskColor(-2, currentSticker);
                    stickerView.postInvalidate();

                    // Nested option fragments are refreshed so that their controls show the
                    // cleared mask, and then the sticker list is refreshed.
                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (fm != null) {
                        StickerEditFragment2 stickerFrag = (StickerEditFragment2) fm.findFragmentByTag(StickerEditFragment2.class.getName());
                        if (stickerFrag != null) stickerFrag.refreshNestedFragments();
                    }

                    refreshStickerList();

                }
            }
        }

    }

    // Copies saved sticker data into ViewDefaults and hands it to the matching option fragment:
    // restored there when restoreOptions is set, otherwise only stored on it.
    public final void applyStickerData(TextJson textSticker, Sticker2 logoSticker, PictogramSticker pictogramSticker, boolean restoreOptions, BackgroundJson backgroundJson, FrameImageSticker frameSticker) {
            // Each sticker block is independent and guarded on its own, so any mix of arguments
            // may be null. Blocks run in a fixed order, and later ones overwrite shared
            // ViewDefaults fields that earlier ones set, such as zoomLevel.
            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && textSticker != null) {
                ViewDefaults.zoomLevel = textSticker.getStickerType();
                if (textSticker.getShadowDistance() != null) {
                    textSticker.getShadowDistance().floatValue();
                }

                ViewDefaults.fontName = textSticker.getFontName() != null ? textSticker.getFontName() : "";
                ViewDefaults.textOpacity = textSticker.getOpacity() != null ? textSticker.getOpacity() : 100.0F;
                ViewDefaults.letterSpacing = textSticker.getLatter_spacing() != null ? textSticker.getLatter_spacing() : 0.0F;
                ViewDefaults.lineSpacing = textSticker.getLine_spacing() != null ? textSticker.getLine_spacing() : 0.0F;
                if (textSticker.getAngle() != null) {
                    textSticker.getAngle().floatValue();
                }

                // A size of -1 marks "no size" and falls back to 20 before the density and clamp
                // steps below.
                ViewDefaults.textSize = textSticker.getSize() != -1.0F ? textSticker.getSize() : 20.0F;
                ViewDefaults.textStyle = textSticker.getTextStyle() != null ? textSticker.getTextStyle() : 0;
                ViewDefaults.textAlign = textSticker.getTextAlign() != null ? textSticker.getTextAlign() : 2;
                // Bold and italic are on only when the stored flag is exactly 1. Any other value,
                // or null, turns them off.
                ViewDefaults.textBold = textSticker.getIsTextBold() != null && textSticker.getIsTextBold() == 1;
                ViewDefaults.textItalic = textSticker.getIsTextItalic() != null && textSticker.getIsTextItalic() == 1;
                ViewDefaults.textUnderline = textSticker.getUnderline() != null ? textSticker.getUnderline() : false;
                ViewDefaults.textStyle = textSticker.getTextStyle() != null ? textSticker.getTextStyle() : 0;
                // A missing angle falls back to 360. Logo and pictogram angles do the same, while
                // the frame image angle falls back to 180.
                ViewDefaults.textAngle = textSticker.getAngle() != null ? textSticker.getAngle().floatValue() : 360.0F;
                if (textSticker.getxAngle() != null) {
                    textSticker.getxAngle().floatValue();
                }

                if (textSticker.getyAngle() != null) {
                    textSticker.getyAngle().floatValue();
                }

                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // the stored code is normalized first. A null colour falls back to -2, the same
                // value the frame block uses when its colour is absent.
                ViewDefaults.textColor = textSticker.getColor() != null ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getColor())) : -2;
                ViewDefaults.textGradientColor = textSticker.getTextOBGradientColor() != null ? textSticker.getTextOBGradientColor() : null;
                ViewDefaults.textTextureImage = textSticker.getTextureImage() != null ? textSticker.getTextureImage() : "";
                ViewDefaults.textTextureValue = textSticker.getTextureValue() != null ? textSticker.getTextureValue() : 3;
                ViewDefaults.textShadowEnabled = textSticker.isShadowEnable() != null && textSticker.isShadowEnable() == 1;
                // A null field here keeps whatever the previous sticker left in ViewDefaults
                // instead of a default. The same holds for every assignment that falls back to its
                // own ViewDefaults field.
                ViewDefaults.textShadowColor = textSticker.getShadowColor() != null ? AppUtils2.normalizeColorCode(textSticker.getShadowColor()) : ViewDefaults.textShadowColor;
                ViewDefaults.textShadowRadius = textSticker.getShadowRadius() != null ? textSticker.getShadowRadius().floatValue() : ViewDefaults.textShadowRadius;
                ViewDefaults.textShadowOpacity = textSticker.getShadowOpacity();
                textSticker.toString();
                ViewDefaults.textCurve = textSticker.getCurve() != null ? textSticker.getCurve().floatValue() : 0.0F;
                ViewDefaults.textAutoAlignment = textSticker.getAutoAlignment() != null ? textSticker.getAutoAlignment().floatValue() : 0.0F;
                ViewDefaults.textCurrentType = textSticker.getCurrentType() != null ? textSticker.getCurrentType() : 3;
                ViewDefaults.textBlendFilter = textSticker.getBlendFilter() != null ? textSticker.getBlendFilter() : ViewDefaults.textBlendFilter;
                ViewDefaults.textStrokeEnabled = textSticker.getTextStroke() != null && textSticker.getTextStroke().getIsStrokeEnable() != null ? textSticker.getTextStroke().getIsStrokeEnable() == 1 : ViewDefaults.textStrokeEnabled;
                // Each stroke flag becomes 1 when the matching stroke object is present, whatever
                // its contents, and 0 otherwise.
                ViewDefaults.textStrokeLine = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeLine() != null ? 1 : 0;
                ViewDefaults.textStrokeDash = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeDash() != null ? 1 : 0;
                ViewDefaults.textStrokeDots = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeDots() != null ? 1 : 0;
                ViewDefaults.textStrokeColor = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeColor() != null && !textSticker.getTextStroke().getStrokeColor().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getTextStroke().getStrokeColor())) : ViewDefaults.textStrokeColor;
                ViewDefaults.textStrokeOpacity = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeOpacity() != null ? textSticker.getTextStroke().getStrokeOpacity() : ViewDefaults.textStrokeOpacity;
                ViewDefaults.textStrokeWidth = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeWidth() != null ? textSticker.getTextStroke().getStrokeWidth().floatValue() : ViewDefaults.textStrokeWidth;
                // A missing or empty background colour becomes 0, not the previous value.
                ViewDefaults.textBgColor = textSticker.getBgColor() != null && !textSticker.getBgColor().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getBgColor())) : 0;
                ViewDefaults.textBgGradientColor = textSticker.getTextBgOBGradientColor() != null ? textSticker.getTextBgOBGradientColor() : null;
                ViewDefaults.textBgTextureImage = textSticker.getBgTextureImage() != null ? textSticker.getBgTextureImage() : "";
                ViewDefaults.textBgTextureValue = textSticker.getBgTextureValue() != null ? textSticker.getBgTextureValue() : 1;
                ViewDefaults.textBullet = textSticker.getBullet() != null ? textSticker.getBullet() : ViewDefaults.textBullet;
                ViewDefaults.textEffectType = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectType() != null ? textSticker.getTextEffect().getTextEffectType() : ViewDefaults.textEffectType;
                ViewDefaults.textEffectIntensity = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectIntensity() != null ? textSticker.getTextEffect().getTextEffectIntensity() : ViewDefaults.textEffectIntensity;
                ViewDefaults.textEffectThickness = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectThickness() != null ? textSticker.getTextEffect().getTextEffectThickness() : ViewDefaults.textEffectThickness;
                ViewDefaults.textEffectColor = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectColor() != null && !textSticker.getTextEffect().getTextEffectColor().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getTextEffect().getTextEffectColor())) : ViewDefaults.textEffectColor;
                ViewDefaults.glitchColorOne = textSticker.getTextEffect() != null && textSticker.getTextEffect().getGlitchColorOne() != null && !textSticker.getTextEffect().getGlitchColorOne().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getTextEffect().getGlitchColorOne())) : ViewDefaults.glitchColorOne;
                ViewDefaults.glitchColorTwo = textSticker.getTextEffect() != null && textSticker.getTextEffect().getGlitchColorTwo() != null && !textSticker.getTextEffect().getGlitchColorTwo().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getTextEffect().getGlitchColorTwo())) : ViewDefaults.glitchColorTwo;
                ViewDefaults.textEffectDirectionX = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectDirectionX() != null ? ViewDefaults.textEffectDirectionX : ViewDefaults.defaultEffectDirection;
                ViewDefaults.textEffectDirectionY = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectDirectionY() != null ? ViewDefaults.textEffectDirectionY : ViewDefaults.defaultEffectDirection;
                ViewDefaults.textLinkJson = textSticker.getLinkJson() != null ? textSticker.getLinkJson() : ViewDefaults.textLinkJson;
                // Sizes that were never re-edited are still scaled by the density
                if (!textSticker.getReEdited()) {
                    ViewDefaults.textSize /= density;
                }

                // Clamp to the range 6 to 260 after the density division. With density 3.0, a
                // stored size of 90 becomes 30 and stays; a size of 900 becomes 300 and is clamped
                // to 260. If density is still 0, any positive size becomes infinity and clamps to
                // 260.
                if (ViewDefaults.textSize <= 6.0F) {
                    ViewDefaults.textSize = 6.0F;
                } else if (ViewDefaults.textSize >= 260.0F) {
                    ViewDefaults.textSize = 260.0F;
                }

                // With restoreOptions the text fragment rebuilds its options from the bundle.
                // Otherwise the sticker is only stored on the fragment for later use. The bundle
                // is filled only while this.activity is alive. If it is not, restoreState gets an
                // empty bundle, and getSerializable returns null, which clears textStickerData.
                if (restoreOptions) {
                    Bundle bundle1 = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle1.putSerializable("text_sticker", textSticker);
                    }

                    // The option fragment is found by its class name used as the tag. A fragment
                    // added under another tag is not found and receives nothing.
                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    TextEditFragment frag = null;
                    if (fm != null) {
                        frag = (TextEditFragment) fm.findFragmentByTag(TextEditFragment.class.getName());
                        if (frag != null) frag.restoreState(bundle1);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle.putSerializable("text_sticker", textSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    TextEditFragment frag = null;
                    if (fm != null) {
                        frag = (TextEditFragment) fm.findFragmentByTag(TextEditFragment.class.getName());
                        if (frag != null) { frag.textStickerData = (TextJson) bundle.getSerializable("text_sticker"); }
                    }
                }
            }

            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && logoSticker != null) {
                ViewDefaults.zoomLevel = logoSticker.getStickerType();
                // The colour is kept as a normalized string here and stays empty when absent. The
                // text and pictogram colours are parsed to ints instead.
                ViewDefaults.stickerColor = logoSticker.getColor() != null && !logoSticker.getColor().isEmpty() ? AppUtils2.normalizeColorCode(logoSticker.getColor()) : "";
                // These two pending mask values are what clearMask later resets to "" and null.
                ViewDefaults.pendingGradientExtra = logoSticker.getStickerMaskColor() != null && !logoSticker.getStickerMaskColor().isEmpty() ? logoSticker.getStickerMaskColor() : "";
                ViewDefaults.pendingBorderInfoNullable = logoSticker.getStickerMaskObGradientColor() != null ? logoSticker.getStickerMaskObGradientColor() : null;
                // intValue drops the fraction before the value is widened back to float, so an
                // opacity of 87.6 is stored as 87.0. The frame block does the same.
                ViewDefaults.stickerOpacity = logoSticker.getOpacity() != null ? logoSticker.getOpacity().intValue() : 100.0F;
                ViewDefaults.stickerAngle = logoSticker.getAngle() != null ? logoSticker.getAngle().floatValue() : 360.0F;
                ViewDefaults.stickerXAngle = logoSticker.getXAngle() != null ? logoSticker.getXAngle().floatValue() : 360.0F;
                ViewDefaults.stickerYAngle = logoSticker.getYAngle() != null ? logoSticker.getYAngle().floatValue() : 360.0F;
                ViewDefaults.stickerImage = logoSticker.getStickerImage() != null && !logoSticker.getStickerImage().isEmpty() ? logoSticker.getStickerImage() : "";
                ViewDefaults.stickerShadowColor = logoSticker.getShadowColor() != null ? AppUtils2.normalizeColorCode(logoSticker.getShadowColor()) : ViewDefaults.stickerShadowColor;
                ViewDefaults.stickerShadowRadius = logoSticker.getShadowRadius() != null ? logoSticker.getShadowRadius().floatValue() : ViewDefaults.stickerShadowRadius;
                ViewDefaults.stickerShadowOpacity = logoSticker.getShadowOpacity() != null ? logoSticker.getShadowOpacity() : ViewDefaults.stickerShadowOpacity;
                ViewDefaults.stickerShadowEnabled = logoSticker.getShadowEnable() != null ? logoSticker.getShadowEnable().booleanValue() : ViewDefaults.stickerShadowEnabled;
                ViewDefaults.stickerFilterName = logoSticker.getFilterName() != null && !logoSticker.getFilterName().isEmpty() ? logoSticker.getFilterName() : "";
                ViewDefaults.stickerFilterValue = logoSticker.getFilterValue() != null ? logoSticker.getFilterValue().intValue() : ViewDefaults.stickerFilterValue;
                ViewDefaults.stickerBrightness = logoSticker.getBrightness() != null ? logoSticker.getBrightness().floatValue() : ViewDefaults.stickerBrightness;
                ViewDefaults.stickerContrast = logoSticker.getContrast() != null ? logoSticker.getContrast().floatValue() : ViewDefaults.stickerContrast;
                ViewDefaults.stickerExposure = logoSticker.getExposure() != null ? logoSticker.getExposure().floatValue() : ViewDefaults.stickerExposure;
                ViewDefaults.stickerSaturation = logoSticker.getSaturation() != null ? logoSticker.getSaturation().floatValue() : ViewDefaults.stickerSaturation;
                ViewDefaults.stickerWarmth = logoSticker.getWarmth() != null ? logoSticker.getWarmth().floatValue() : ViewDefaults.stickerWarmth;
                ViewDefaults.stickerSharpness = logoSticker.getSharpness() != null ? logoSticker.getSharpness().floatValue() : ViewDefaults.stickerSharpness;
                ViewDefaults.highlights = logoSticker.getHighlights() != null ? logoSticker.getHighlights().floatValue() : ViewDefaults.highlights;
                ViewDefaults.stickerVignette = logoSticker.getVignette() != null ? logoSticker.getVignette().floatValue() : ViewDefaults.stickerVignette;
                ViewDefaults.stickerBlurValue = logoSticker.getBlurValue() != null ? logoSticker.getBlurValue().floatValue() : ViewDefaults.stickerBlurValue;
                ViewDefaults.stickerBlendFilter = logoSticker.getBlendFilter() != null ? logoSticker.getBlendFilter() : ViewDefaults.stickerBlendFilter;
                ViewDefaults.stickerLinkJson = logoSticker.getLinkJson() != null ? logoSticker.getLinkJson() : ViewDefaults.stickerLinkJson;
                // Stroke fields fall back to the fixed default constants, not to the previous
                // sticker's values.
                ViewDefaults.stickerStrokeColor = logoSticker.getStrokeColor() != null ? AppUtils2.normalizeColorCode(logoSticker.getStrokeColor()) : ViewDefaults.defaultStickerStrokeColor;
                ViewDefaults.stickerStrokeWidth = logoSticker.getStrokeWidth() != null ? logoSticker.getStrokeWidth().floatValue() : ViewDefaults.defaultStickerStrokeWidth;
                ViewDefaults.stickerStrokeOpacity = logoSticker.getStrokeOpacity() != null ? logoSticker.getStrokeOpacity().intValue() : ViewDefaults.defaultStickerStrokeOpacity;
                ViewDefaults.stickerStrokeEnabled = logoSticker.getStrokeEnable() != null ? logoSticker.getStrokeEnable().booleanValue() : ViewDefaults.stickerStrokeEnabled;
                ViewDefaults.stickerStrokeGlow = logoSticker.getStrokeGlow() != null ? logoSticker.getStrokeGlow().floatValue() : ViewDefaults.defaultStickerStrokeGlow;
                logoSticker.toString();
                if (restoreOptions) {
                    Bundle bundle1 = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle1.putSerializable("logo_sticker", logoSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    StickerEditFragment2 frag = null;
                    if (fm != null) {
                        frag = (StickerEditFragment2) fm.findFragmentByTag(StickerEditFragment2.class.getName());
                        if (frag != null) frag.restoreState(bundle1);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle.putSerializable("logo_sticker", logoSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    StickerEditFragment2 frag = null;
                    if (fm != null) {
                        frag = (StickerEditFragment2) fm.findFragmentByTag(StickerEditFragment2.class.getName());
                        if (frag != null) frag.stickerData = (Sticker2) bundle.getSerializable("logo_sticker");
                    }
                }
            }

            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && pictogramSticker != null) {
                ViewDefaults.pictogramIconImage = pictogramSticker.getIconImage() != null ? pictogramSticker.getIconImage() : "";
                ViewDefaults.pictogramAngle = pictogramSticker.getAngle() != null ? pictogramSticker.getAngle().floatValue() : 360.0F;
                // Only stored colours pass through normalizeColorCode. The fallback literals go
                // straight to parseColor.
                ViewDefaults.pictogramColor1 = Color.parseColor(pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty() ? AppUtils2.normalizeColorCode(pictogramSticker.getColor1()) : "#03A9F4");
                ViewDefaults.pictogramColor2 = Color.parseColor(pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty() ? AppUtils2.normalizeColorCode(pictogramSticker.getColor2()) : "#494F56");
                // With no stored values the layout defaults to 10 items, 7 filled, in 10 columns.
                ViewDefaults.pictogramTotalItem = pictogramSticker.getTotalItem() != null ? pictogramSticker.getTotalItem() : 10;
                ViewDefaults.pictogramFillItemCount = pictogramSticker.getFillItemCount() != null ? pictogramSticker.getFillItemCount() : 7;
                ViewDefaults.pictogramColumnCount = pictogramSticker.getColumnCount() != null ? pictogramSticker.getColumnCount() : 10;
                ViewDefaults.pictogramHorizontalSpacing = pictogramSticker.getHorizontalSpacing() != null ? pictogramSticker.getHorizontalSpacing() : 0;
                ViewDefaults.pictogramVerticalSpacing = pictogramSticker.getVerticalSpacing() != null ? pictogramSticker.getVerticalSpacing() : 0;
                ViewDefaults.pictogramOpacity = pictogramSticker.getOpacity() != null ? pictogramSticker.getOpacity() : 100.0F;
                pictogramSticker.toString();
                if (restoreOptions) {
                    Bundle bundle1 = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle1.putSerializable("pictogram_sticker", pictogramSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    PictogramOptionsFragment frag = null;
                    if (fm != null) {
                        frag = (PictogramOptionsFragment) fm.findFragmentByTag(PictogramOptionsFragment.class.getName());
                        if (frag != null) frag.restoreState(bundle1);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle.putSerializable("pictogram_sticker", pictogramSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    PictogramOptionsFragment frag = null;
                    if (fm != null) {
                        frag = (PictogramOptionsFragment) fm.findFragmentByTag(PictogramOptionsFragment.class.getName());
                        if (frag != null) frag.pictogramSticker = (PictogramSticker) bundle.getSerializable("pictogram_sticker");
                    }
                }
            }

            // Background fields are copied as they are, with no fallbacks, so a null in the JSON
            // overwrites the previous value. Border settings are stored on KeyboardUtils instead
            // of ViewDefaults.
            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && backgroundJson != null) {
                backgroundJson.toString();
                ViewDefaults.backgroundImage = backgroundJson.getBackgroundImage();
                ViewDefaults.backgroundBlur = backgroundJson.getBackgroundBlur();
                ViewDefaults.backgroundFilterName = backgroundJson.getBackgroundFilterName();
                ViewDefaults.backgroundFilterIntensity = backgroundJson.getBackgroundFilterIntensity();
                ViewDefaults.backgroundBlendName = backgroundJson.getBackgroundBlendName();
                ViewDefaults.backgroundBlendOpacity = backgroundJson.getBackgroundBlendOpacity();
                ViewDefaults.backgroundImageScale = backgroundJson.getBackgroundImageScale();
                ViewDefaults.backgroundTexture = backgroundJson.getBackgroundTexture();
                ViewDefaults.backgroundTextureType = backgroundJson.getBackgroundTextureType();
                ViewDefaults.backgroundColor = backgroundJson.getBackgroundColor();
                ViewDefaults.backgroundCustomFilterId = backgroundJson.getBackgroundCustomFilterId();
                ViewDefaults.backgroundCustomFilterIntensity = backgroundJson.getBackgroundCustomFilterIntensity();
                KeyboardUtils.borderEnabled = backgroundJson.isBackgroundBorderEnabled();
                KeyboardUtils.borderSize = backgroundJson.getBackgroundBorderSize();
                KeyboardUtils.borderSolidColor = backgroundJson.getBackgroundBorderSolidColor();
                KeyboardUtils.borderGradientColor = backgroundJson.getBackgroundBorderGradientColor();
                KeyboardUtils.borderTexture = backgroundJson.getBackgroundBorderTexture();
                KeyboardUtils.borderTextureType = backgroundJson.getBackgroundBorderTextureType();
                // Set to null explicitly when absent, so that an earlier background's gradient
                // does not carry over.
                if (backgroundJson.getObGradientColor() != null) {
                    ViewDefaults.backgroundGradientColor = backgroundJson.getObGradientColor();
                } else {
                    ViewDefaults.backgroundGradientColor = null;
                }

                androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                EditorMainFragment2 frag = null;
                if (fm != null) {
                    // The background block reports to EditorMainFragment2, while the frame block
                    // below restores into EditorMainFragment.
                    frag = (EditorMainFragment2) fm.findFragmentByTag(EditorMainFragment2.class.getName());
                    if (frag != null) {
                        // Extra tabs only make sense with a background image or texture
                        boolean hasImageOrTexture = ViewDefaults.backgroundImage != null && !ViewDefaults.backgroundImage.isEmpty() || ViewDefaults.backgroundTexture != null && !ViewDefaults.backgroundTexture.isEmpty();
                        frag.setExtraTabsEnabled(hasImageOrTexture);
                    }
                }
            }

            // This block runs after the logo block and writes many of the same shared fields
            // (stickerOpacity, stickerImage, stickerBlurValue, stickerBlendFilter and the filter
            // and adjustment values). When both stickers are passed, the frame values win. Moving
            // the blocks would change which sticker's settings the options show.
            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && frameSticker != null) {
                ViewDefaults.frameColor = frameSticker.getColor() != null && !frameSticker.getColor().isEmpty() ? Color.parseColor(frameSticker.getColor()) : -2;
                ViewDefaults.stickerOpacity = frameSticker.getOpacity() != null ? frameSticker.getOpacity().intValue() : 100.0F;
                ViewDefaults.frameImageAngle = frameSticker.getImageAngle() != null ? frameSticker.getImageAngle().floatValue() : 180.0F;
                ViewDefaults.stickerImage = frameSticker.getStickerImage() != null && !frameSticker.getStickerImage().isEmpty() ? frameSticker.getStickerImage() : "";
                // Unlike the logo block, a missing blur or blend here resets to 0 or "Normal"
                // rather than keeping the previous value.
                ViewDefaults.stickerBlurValue = frameSticker.getBlurValue() != null ? frameSticker.getBlurValue().floatValue() : 0.0F;
                ViewDefaults.stickerBlendFilter = frameSticker.getBlendFilter() != null ? frameSticker.getBlendFilter() : "Normal";
                ViewDefaults.stickerFilterName = frameSticker.getFilterName() != null && !frameSticker.getFilterName().isEmpty() ? frameSticker.getFilterName() : "";
                ViewDefaults.stickerFilterValue = frameSticker.getFilterValue() != null ? frameSticker.getFilterValue().intValue() : ViewDefaults.stickerFilterValue;
                ViewDefaults.stickerBrightness = frameSticker.getBrightness() != null ? frameSticker.getBrightness().floatValue() : ViewDefaults.stickerBrightness;
                ViewDefaults.stickerContrast = frameSticker.getContrast() != null ? frameSticker.getContrast().floatValue() : ViewDefaults.stickerContrast;
                ViewDefaults.stickerExposure = frameSticker.getExposure() != null ? frameSticker.getExposure().floatValue() : ViewDefaults.stickerExposure;
                ViewDefaults.stickerSaturation = frameSticker.getSaturation() != null ? frameSticker.getSaturation().floatValue() : ViewDefaults.stickerSaturation;
                ViewDefaults.stickerWarmth = frameSticker.getWarmth() != null ? frameSticker.getWarmth().floatValue() : ViewDefaults.stickerWarmth;
                ViewDefaults.stickerSharpness = frameSticker.getSharpness() != null ? frameSticker.getSharpness().floatValue() : ViewDefaults.stickerSharpness;
                ViewDefaults.highlights = frameSticker.getHighlights() != null ? frameSticker.getHighlights().floatValue() : ViewDefaults.highlights;
                ViewDefaults.stickerVignette = frameSticker.getVignette() != null ? frameSticker.getVignette().floatValue() : ViewDefaults.stickerVignette;
                frameSticker.toString();
                if (restoreOptions) {

                    Bundle bundle1 = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle1.putSerializable("frame_sticker", frameSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    EditorMainFragment frag = null;
                    if (fm != null) {
                        frag = (EditorMainFragment) fm.findFragmentByTag(EditorMainFragment.class.getName());
                        if (frag != null) frag.restoreState(bundle1);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle.putSerializable("frame_sticker", frameSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    EditorMainFragment frag = null;
                    if (fm != null) {
                        frag = (EditorMainFragment) fm.findFragmentByTag(EditorMainFragment.class.getName());
                        if (frag != null) frag.frameSticker = (FrameImageSticker) bundle.getSerializable("frame_sticker");
                    }
                }
            }

        }

}
