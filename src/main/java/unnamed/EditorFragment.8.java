package unnamed;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Every editing call is forwarded to the pager's current page, which is cast to EditorFragment2. A
 * page of any other type throws ClassCastException in these methods.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, AdEventListener, View.OnTouchListener, BackgroundCallback {

    public EditorPagerAdapter pagerAdapter;

    public ImageView backgroundPreview;
    public AdjustFilter adjustController;
    public SepiaFilter alignmentController;

    public LinearLayout backgroundImageLayer;
    public CustomBorderImageView borderImage;

    public BorderPanel blHelper;
    public EditorToolbar alHelper;
    public FontSettings settingsBackControl;
    public ToolPanel toolPanel;

    public AdjustFilter gridPanel;
    public LinearLayoutCompat alignRow;
    public LinearLayoutCompat optionRow;
    public LinearLayoutCompat toolRow;
    public ImageView bullet14Button;
    public ImageView adjustImageView;
    public BackgroundTask colorHelper;

    public final ArrayList selectedNames = new ArrayList();
    public final ArrayList pendingItems = new ArrayList();
    public boolean hasChanges = false;
    public CustomFilter customFilter = null;
    public final ArrayList colorSamples = new ArrayList();
    public int selectedIndex = 0;
    public Bitmap previewBitmap2 = null;
    public Fragment currentEditor = null;
    public int exportQuality = 1;

    @Override
    public final void onPanelRefresh() {
        refreshEditor();
    }

    /**
     * The first page is cached lazily. It is fetched only when the adapter has at least one page,
     * and after that the cached fragment is returned even if the adapter changes. The result is
     * null while there is no adapter or it is empty.
     */
    public final Fragment getCurrentEditor() {
        if (currentEditor == null) {
            if (pagerAdapter != null && pagerAdapter.fragmentList.size() > 0) {
                currentEditor = pagerAdapter.getFragment(0);
            }
        }
        return currentEditor;
    }

    /**
     * The result is null when there is no adapter or i is at or past the page count.
     */
    public final Fragment getEditorFragment(int i) {
        Fragment currentFragment;
        if (pagerAdapter == null || pagerAdapter.fragmentList.size() <= i) {
            currentFragment = null;
        } else {
            currentFragment = pagerAdapter.getFragment(i);
        }
        Objects.toString(currentFragment);
        return currentFragment;
    }

    /**
     * The frame image is adjusted only when both customImageView and frameStickerView exist.
     * Otherwise the handling sticker on stickerView is adjusted.
     */
    public final void setAdjustValue(int i, String str) {

        if (hasEditor()) {
            EditorFragment2 getbgMultiColor = (EditorFragment2) getCurrentEditor();
            if (getbgMultiColor.customImageView == null || getbgMultiColor.frameStickerView == null) {
                StickerView stickerView = getbgMultiColor.stickerView;
                if (stickerView != null) {
                    Sticker sticker = stickerView.handlingSticker;
                    if (sticker != null) {
                        // The name match is exact and case-sensitive. An unknown name changes no
                        // value but still triggers the refresh and change notification below.
                        switch (str) {
                            case "Brightness":
                                sticker.setStickerBrightnessChange(i);
                                break;
                            case "Contrast":
                                sticker.setStickerContrastChange(i);
                                break;
                            case "Exposure":
                                sticker.setStickerExposureChange(i);
                                break;
                            case "Saturation":
                                sticker.setStickerSaturationChange(i);
                                break;
                            case "Warmth":
                                sticker.setStickerWarmthChange(i);
                                break;
                            case "Sharpness":
                                sticker.setStickerSharpnessChange(i);
                                break;
                            case "Highlights":
                                sticker.setStickerHighlightChange(i);
                                break;
                            case "Vignette":
                                sticker.setStickerVignetteChange(i);
                                break;
                        }
                    }
                    // The refresh and change notification run even when there is no handling
                    // sticker.
                    getbgMultiColor.stickerView.refreshStickerEffects();
                    getbgMultiColor.applyStickerChange(7, getbgMultiColor.stickerView.getCurrentSticker());
                }
            } else {

                CustomImageView customImageView = getbgMultiColor.customImageView;
                switch (str) {
                    case "Brightness":
                        customImageView.setStickerBrightnessChange(i);
                        break;
                    case "Contrast":
                        customImageView.setStickerContrastChange(i);
                        break;
                    case "Exposure":
                        customImageView.setStickerExposureChange(i);
                        break;
                    case "Saturation":
                        customImageView.setStickerSaturationChange(i);
                        break;
                    case "Warmth":
                        customImageView.setStickerWarmthChange(i);
                        break;
                    case "Sharpness":
                        customImageView.setStickerSharpnessChange(i);
                        break;
                    case "Highlights":
                        customImageView.setStickerHighlightChange(i);
                        break;
                    case "Vignette":
                        customImageView.setStickerVignetteChange(i);
                        break;
                }
                getbgMultiColor.frameStickerView.refreshImage(getbgMultiColor.customImageView);
                getbgMultiColor.runWithCallbacks(getbgMultiColor.customImageView);
            }
        }
    }
    /**
     * Filter name and value go to the frame image when both customImageView and frameStickerView
     * exist, otherwise to the handling sticker.
     */
    public final void setFilterValue(int i, String str) {
        if (hasEditor()) {

            EditorFragment2 getbgMultiColor = (EditorFragment2) getCurrentEditor();
            getbgMultiColor.getClass();

            // shadeLevel and modeText are static and written before the branch, so they change
            // even when no target view exists. The value read back below is the i just stored.
            EditorConstants.shadeLevel = i;
            EditorConstants.modeText = str;
            if (getbgMultiColor.customImageView == null || getbgMultiColor.frameStickerView == null) {
                StickerView stickerView = getbgMultiColor.stickerView;
                if (stickerView != null) {
                    int i2 = EditorConstants.shadeLevel;
                    Sticker sticker = stickerView.handlingSticker;
                    if (sticker != null) {
                        // The name is set before the value, so the value applies to the new
                        // filter.
                        sticker.setStickerFilterName(str);
                        stickerView.handlingSticker.setStickerFilterValue(i2);
                    }
                    getbgMultiColor.stickerView.refreshStickerEffects();
                    getbgMultiColor.stickerView.invalidate();
                    getbgMultiColor.applyStickerChange(7, getbgMultiColor.stickerView.getCurrentSticker());
                }
            } else {
                int i3 = EditorConstants.shadeLevel;
                CustomImageView customImageView = getbgMultiColor.customImageView;
                customImageView.setStickerFilterName(str);
                customImageView.setStickerFilterValue(i3);
                getbgMultiColor.frameStickerView.refreshImage(getbgMultiColor.customImageView);
                getbgMultiColor.frameStickerView.invalidate();
                getbgMultiColor.runWithCallbacks(getbgMultiColor.customImageView);
            }
        }
    }


    /**
     * The mode i selects the action. Mode 1 opens the color dialog and mode 2 the color picker,
     * both for ad-free users only. Mode 4 clears the color, and any other value does nothing.
     */
    public final void openColorPicker2(int i, String str) {

        if (hasEditor()) {
            EditorFragment2 getbgMultiColor = (EditorFragment2) getCurrentEditor();
            getbgMultiColor.getClass();
            if (i != 1) {
                if (i != 2) {
                    if (i == 4) {
                        // The overlay and the global color name are cleared for every current
                        // sticker. The sticker's own color is cleared and reported only for a
                        // DrawableSticker.
                        getbgMultiColor.removeOverlayView();
                        EditorConstants.colorName = "";
                        StickerView stickerView = getbgMultiColor.stickerView;
                        if (stickerView != null && stickerView.getCurrentSticker() != null && (getbgMultiColor.stickerView.getCurrentSticker() instanceof DrawableSticker)) {
                            getbgMultiColor.clearColorSelection();
                            getbgMultiColor.applyStickerChange(7, getbgMultiColor.stickerView.getCurrentSticker());
                            getbgMultiColor.refreshStickerList();
                        }
                    }
                } else if (UserSession.getInstance().isPurchasedAdFree()) {
                    getbgMultiColor.showColorPicker(4);
                } else if (ActivityUtils.isContextAlive(getbgMultiColor.context)) {
                    Bundle bundle = new Bundle();
                    // A null or empty str is left out of the bundle, so the key is absent rather
                    // than empty.
                    if (str != null && !str.isEmpty()) {
                        bundle.putString("extra_parameter_2", str);
                    }
                    // This come_from tag differs from the one in mode 1, which sends
                    // "s_color_pick".
                    bundle.putString("come_from", "c_color_pick");
                    getbgMultiColor.openPremiumScreen(bundle);
                }
            } else if (UserSession.getInstance().isPurchasedAdFree()) {
                // The overlay is removed before the dialog opens. The mode 2 path does not remove
                // it before showColorPicker.
                getbgMultiColor.removeOverlayView();
                getbgMultiColor.showColorDialog(4);
            } else if (ActivityUtils.isContextAlive(getbgMultiColor.context)) {
                Bundle bundle = new Bundle();
                if (str != null && !str.isEmpty()) {
                    bundle.putString("extra_parameter_2", str);
                }
                bundle.putString("come_from", "s_color_pick");
                getbgMultiColor.openPremiumScreen(bundle);
            }
        }
    }

    // Duplicates the selected sticker, offset by ten density-scaled pixels.
    public final void applyStickerEdits() {
        if (hasEditor()) {
            EditorFragment2 getbgMultiColor = (EditorFragment2) getCurrentEditor();
            // Example: with density 2.0 the offset is 20, so a sticker at (100, 50) is copied to
            // (120, 70).
            float dp = EditorFragment2.density * 10.0f;
            Sticker selectedSticker = getbgMultiColor.selectedSticker;
            // A hidden or missing selection does nothing. The flags below are reset only when a
            // copy is attempted.
            if (selectedSticker != null && selectedSticker.isStickerVisible()) {
                getbgMultiColor.backgroundApplied = true;
                EditorConstants.isChecked = false;
                EditorConstants.isFocused = false;
                EditorConstants.isDragging = false;
                EditorConstants.isRounded = false;
                EditorConstants.isStriped = false;
                EditorConstants.isDashed = false;
                Sticker sticker3 = getbgMultiColor.selectedSticker;
                // The branch is picked by the type of selectedSticker, but the copy below is made
                // from stickerView.getCurrentSticker(). The two must be the same object, or at
                // least the same type, or nothing is copied.
                if (sticker3 instanceof TextSticker) {
                    StickerView stickerView = getbgMultiColor.stickerView;
                    if (stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                            currentSticker.getId();
                            getbgMultiColor.stickerCount++;
                            getbgMultiColor.isFontChanged = true;
                            TextJson n0 = getbgMultiColor.stickerView.getTextJson((TextSticker) currentSticker);
                            TextSticker s2 = getbgMultiColor.createTextSticker(n0);
                            StickerView stickerView2 = getbgMultiColor.stickerView;
                            int i = getbgMultiColor.stickerCount;
                            float xPos = ((float) n0.getXPos()) + dp;
                            float yPos = ((float) n0.getYPos()) + dp;
                            float width = (float) getbgMultiColor.backgroundInfo.getWidth();
                            float height = (float) getbgMultiColor.backgroundInfo.getHeight();
                            double angle = (double) n0.getAngle();
                            // Canvas size must be set before the add or post, because placement
                            // works against these dimensions.
                            stickerView2.canvasWidth = width;
                            stickerView2.canvasHeight = height;
                            // Before the first layout the view has no size to place the sticker
                            // against. Posting defers the add until after pending UI work; once
                            // laid out, the sticker is added at once.
                            if (!ViewCompat.isLaidOut(stickerView2)) {
                                stickerView2.post(new StickerPositionTask(stickerView2, s2, i, xPos, yPos, width, height, angle, 0));
                            } else {
                                stickerView2.addTextSticker(s2, i, xPos, yPos, width, height, angle);
                            }
                        }
                    }
                } else {
                    boolean z = sticker3 instanceof DrawableSticker;
                    double d = 0.0d;
                    float defaultOpacity = 100.0f;
                    if (z) {
                        getbgMultiColor.isFontChanged = true;
                        StickerView stickerView3 = getbgMultiColor.stickerView;
                        if (stickerView3 != null) {
                            Sticker currentSticker2 = stickerView3.getCurrentSticker();
                            if (currentSticker2 != null) {
                                boolean z2 = currentSticker2 instanceof DrawableSticker;
                                if (z2) {
                                    StickerView stickerView4 = getbgMultiColor.stickerView;
                                    Sticker2 sticker2 = new Sticker2();
                                    if (z2) {
                                        ((DrawableSticker) currentSticker2).showSticker();
                                    }
                                    sticker2.setId(currentSticker2.getId());
                                    sticker2.setStickerType(currentSticker2.getStickerType());
                                    sticker2.setStickerIndex(currentSticker2.getIndex());
                                    // isStickerStrokeEnable() returns a Boolean, and null counts
                                    // as no stroke. With a stroke, the origin and size come from
                                    // the stroked outline, so the copy takes the stroke area into
                                    // account.
                                    if (currentSticker2.isStickerStrokeEnable() != null && currentSticker2.isStickerStrokeEnable().booleanValue()) {
                                        // Screen coordinates are divided by the view scale to get
                                        // canvas units. For example, a mapped x of 300 with scaleX
                                        // 1.5 is stored as 200.
                                        sticker2.setXPos((double) ((currentSticker2.getMappedBoundPoints()[0] - stickerView4.getStrokeOffset(currentSticker2)[0]) / stickerView4.getScaleX()));
                                        sticker2.setYPos((double) ((currentSticker2.getMappedBoundPoints()[1] - stickerView4.getStrokeOffset(currentSticker2)[1]) / stickerView4.getScaleY()));
                                        // The stroke size is in unscaled units, so it is
                                        // multiplied by the sticker's current scale before
                                        // dividing by the view scale. For example, 80 × 2 / 1.5
                                        // gives about 106.7.
                                        float f = stickerView4.getStrokeSize(currentSticker2)[0] * currentSticker2.getCurrentScale();
                                        sticker2.setWidth((double) (f / stickerView4.getScaleX()));
                                        float f2 = stickerView4.getStrokeSize(currentSticker2)[1] * currentSticker2.getCurrentScale();
                                        sticker2.setHeight((double) (f2 / stickerView4.getScaleY()));
                                    } else {
                                        sticker2.setXPos((double) (currentSticker2.getMappedBoundPoints()[0] / stickerView4.getScaleX()));
                                        sticker2.setYPos((double) (currentSticker2.getMappedBoundPoints()[1] / stickerView4.getScaleY()));
                                        sticker2.setWidth((double) (currentSticker2.getCurrentWidth() / stickerView4.getScaleX()));
                                        sticker2.setHeight((double) (currentSticker2.getCurrentHeight() / stickerView4.getScaleY()));
                                    }

                                    sticker2.setDrawable(StickerView.toBitmapDrawable((((DrawableSticker) currentSticker2).getOriginalDrawable())));

                                    sticker2.setStickerVisible(currentSticker2.isStickerVisible());
                                    sticker2.setStickerLock(currentSticker2.isStickerLock());
                                    sticker2.setDrawingSticker(currentSticker2.isDrawingSticker());
                                    sticker2.setStickerImage(currentSticker2.getUrl());
                                    sticker2.setColor(currentSticker2.getColor() == -2 ? "" : ActivityUtils.toHexColor(currentSticker2.getColor()));
                                    sticker2.setStickerMaskColor(currentSticker2.getStickerMaskColor() == -2 ? "" : ActivityUtils.toHexColor(currentSticker2.getStickerMaskColor()));
                                    sticker2.setStickerMaskObGradientColor(currentSticker2.getStickerMaskObGradientColor());
                                    sticker2.setStickerColorChange(currentSticker2.isStickerColorChange());
                                    sticker2.setOpacity((int) (z2 ? ((DrawableSticker) currentSticker2).getOpacity() : defaultOpacity));
                                    sticker2.setIsFree(currentSticker2.getIsFree());
                                    // A NaN rotation is stored as 0 (d is still 0.0 here), so the
                                    // copy never carries NaN angles.
                                    sticker2.setXAngle(Double.valueOf(Double.isNaN((double) currentSticker2.getXrotate()) ? d : (double) currentSticker2.getXrotate()));
                                    sticker2.setYAngle(Double.valueOf(Double.isNaN((double) currentSticker2.getYrotate()) ? d : (double) currentSticker2.getYrotate()));
                                    sticker2.setIsFlipHorizontal(currentSticker2.isStickerFlipHorizontally());
                                    sticker2.setIsFlipVertical(currentSticker2.isStickerFlipVertically());
                                    sticker2.setShadowEnable(currentSticker2.isShadowEnable());
                                    sticker2.setShadowRadius(currentSticker2.getStickerShadowBlurRadius());
                                    // Shadow offsets are converted to canvas units only when both
                                    // 3D angles are 0 and shadow is disabled. Example: dx 4 ×
                                    // scaleX 2 / view scale 1.5 gives about 5.33. In every other
                                    // case the raw offsets are copied.
                                    if (sticker2.getXAngle().doubleValue() == d && sticker2.getYAngle().doubleValue() == d && !sticker2.getShadowEnable()) {
                                        sticker2.setShadowWidth((currentSticker2.getStickerShadowDx() * currentSticker2.getCurrentScaleX()) / stickerView4.getScaleX());
                                        sticker2.setShadowHeight((currentSticker2.getStickerShadowDy() * currentSticker2.getCurrentScaleY()) / stickerView4.getScaleY());
                                    } else {
                                        sticker2.setShadowWidth(currentSticker2.getStickerShadowDx());
                                        sticker2.setShadowHeight(currentSticker2.getStickerShadowDy());
                                    }
                                    // getClass() on the boxed color throws NullPointerException
                                    // before formatting when the color is null. "#%08x" always
                                    // writes eight hex digits including alpha, so 0xFF000000
                                    // becomes "#ff000000".
                                    Object[] objArr = {currentSticker2.getStickerShadowColor()};
                                    Object obj = objArr[0];
                                    obj.getClass();
                                    sticker2.setShadowColor(String.format("#%08x", objArr));
                                    sticker2.setShadowOpacity(currentSticker2.getStickerShadowOpacity());
                                    sticker2.setStrokeEnable(currentSticker2.isStickerStrokeEnable());
                                    Object[] objArr2 = {currentSticker2.getStickerStrokeColor()};
                                    objArr2[0].getClass();
                                    sticker2.setStrokeColor(String.format("#%08x", objArr2));
                                    sticker2.setStrokeWidth(currentSticker2.getStickerStrokeSize());
                                    sticker2.setStrokeOpacity(currentSticker2.getStickerStrokeOpacity());
                                    sticker2.setStrokeGlow(currentSticker2.getStickerStrokeGlow());
                                    sticker2.setFilterName(currentSticker2.getStickerFilterName());
                                    sticker2.setFilterValue(currentSticker2.getStickerFilterValue());
                                    sticker2.setBrightness(currentSticker2.getStickerBrightnessChange());
                                    sticker2.setContrast(currentSticker2.getStickerContrastChange());
                                    sticker2.setExposure(currentSticker2.getStickerExposureChange());
                                    sticker2.setSaturation(currentSticker2.getStickerSaturartionChange());
                                    sticker2.setWarmth(currentSticker2.getStickerWarmthChange());
                                    sticker2.setSharpness(currentSticker2.getStickerSharpnessChange());
                                    sticker2.setHighlights(currentSticker2.getStickerHighlightChange());
                                    sticker2.setVignette(currentSticker2.getStickerVignetteChange());
                                    sticker2.setBlurValue(currentSticker2.getStickerBlurChange());
                                    sticker2.setMaskImage(currentSticker2.getMaskImage());
                                    sticker2.setBlendFilter(currentSticker2.getStickerBlendFilter());
                                    // d may already be used for the angles above, but it is still
                                    // 0.0 here. A NaN current angle is therefore saved as 0.
                                    double n = (double) currentSticker2.getCurrentAngle();
                                    if (!Double.isNaN(n)) {
                                        d = n;
                                    }
                                    sticker2.setAngle(d);
                                    sticker2.setReEdited(Boolean.TRUE);
                                    // Nine floats hold the android Matrix values. If the sticker
                                    // is neither DrawableSticker nor BaseSticker, the array stays
                                    // all zeros.
                                    float[] fArr = new float[9];
                                    if (z2) {
                                        ((DrawableSticker) currentSticker2).getMatrix().getValues(fArr);
                                    } else if (currentSticker2 instanceof BaseSticker) {
                                        ((BaseSticker) currentSticker2).getMatrix().getValues(fArr);
                                    }
                                    sticker2.setValues(fArr);
                                    sticker2.setLinkAdded(currentSticker2.isStickerLinkAdded());
                                    sticker2.setLinkJson(stickerView4.getLinkJson(currentSticker2));
                                    if (z2) {
                                        if (currentSticker2.isStickerVisible()) {
                                            ((DrawableSticker) currentSticker2).showSticker();
                                        } else {
                                            ((DrawableSticker) currentSticker2).hideSticker();
                                        }
                                    }
                                    currentSticker2.isStickerVisible();
                                    // Any Throwable while building or queueing the copy is only
                                    // printed. The original sticker stays untouched, and no copy
                                    // is added.
                                    try {
                                        if (sticker2.getDrawable() != null) {
                                            // The copy is built at the snapshot's canvas-unit
                                            // width and height, not at the original drawable's
                                            // intrinsic size.
                                            DrawableSticker drawableSticker = new DrawableSticker(sticker2.getDrawable(), sticker2.getWidth().floatValue(), sticker2.getHeight().floatValue());
                                            getbgMultiColor.stickerCount++;
                                            drawableSticker.setUrl(sticker2.getStickerImage());
                                            drawableSticker.setStickerVisible(sticker2.getStickerVisible());
                                            drawableSticker.setStickerLock(sticker2.getStickerLock());
                                            drawableSticker.setDrawingSticker(sticker2.isDrawingSticker());
                                            ((Sticker) drawableSticker).setAlpha(sticker2.getOpacity());
                                            drawableSticker.setIsFree(sticker2.getIsFree());
                                            drawableSticker.setStickerColorChange(sticker2.getStickerColorChange());
                                            // Color.parseColor throws IllegalArgumentException on
                                            // an unrecognised string. The catch below absorbs it,
                                            // and the copy is dropped.
                                            if (!(sticker2.getColor() == null || sticker2.getColor().isEmpty())) {
                                                drawableSticker.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(sticker2.getColor())));
                                            }
                                            StickerView stickerView5 = getbgMultiColor.stickerView;
                                            int i2 = getbgMultiColor.stickerCount;
                                            float xPos2 = ((float) sticker2.getXPos()) + dp;
                                            float yPos2 = ((float) sticker2.getYPos()) + dp;
                                            float width2 = (float) getbgMultiColor.backgroundInfo.getWidth();
                                            float height2 = (float) getbgMultiColor.backgroundInfo.getHeight();
                                            float f3 = EditorFragment2.density;
                                            double doubleValue = sticker2.getAngle();
                                            stickerView5.canvasWidth = width2;
                                            stickerView5.canvasHeight = height2;
                                            // This branch always posts, even when the view is
                                            // already laid out. Canvas size is assigned before
                                            // posting, so the task sees the current background
                                            // dimensions.
                                            stickerView5.post(new StickerRestoreTask(stickerView5, drawableSticker, sticker2, i2, xPos2, yPos2, width2, height2, f3, doubleValue, 3));
                                        }
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else if (sticker3 instanceof GridStickerDrawable) {
                        StickerView stickerView6 = getbgMultiColor.stickerView;
                        if (stickerView6 != null) {
                            Sticker currentSticker3 = stickerView6.getCurrentSticker();
                            if (currentSticker3 != null) {
                                boolean z3 = currentSticker3 instanceof GridStickerDrawable;
                                if (z3) {
                                    StickerView stickerView7 = getbgMultiColor.stickerView;
                                    PictogramSticker pictogramSticker = new PictogramSticker();
                                    if (z3) {
                                        ((GridStickerDrawable) currentSticker3).showSticker();
                                    }
                                    pictogramSticker.setId(currentSticker3.getId());
                                    pictogramSticker.setStickerIndex(currentSticker3.getIndex());
                                    // The same scale rule applies as for drawable stickers. Screen
                                    // bounds divided by the view scale give canvas units.
                                    pictogramSticker.setXPos((double) (currentSticker3.getMappedBoundPoints()[0] / stickerView7.getScaleX()));
                                    pictogramSticker.setYPos((double) (currentSticker3.getMappedBoundPoints()[1] / stickerView7.getScaleY()));
                                    pictogramSticker.setWidth((double) (currentSticker3.getCurrentWidth() / stickerView7.getScaleX()));
                                    pictogramSticker.setHeight((double) (currentSticker3.getCurrentHeight() / stickerView7.getScaleY()));
                                    // The source icon's intrinsic size is recorded separately from
                                    // the on-canvas size, which is scaled.
                                    pictogramSticker.setSourceIconWidth((float) currentSticker3.getDrawable().getIntrinsicWidth());
                                    pictogramSticker.setSourceIconHeight((float) currentSticker3.getDrawable().getIntrinsicHeight());
                                    pictogramSticker.setDrawable(StickerView.toBitmapDrawable(((GridStickerDrawable) currentSticker3).getDrawable()));
                                    pictogramSticker.setStickerVisible(currentSticker3.isStickerVisible());
                                    pictogramSticker.setStickerLock(currentSticker3.isStickerLock());
                                    pictogramSticker.setIconImage(currentSticker3.getUrl());
                                    pictogramSticker.setOpacity((int) (z3 ? ((GridStickerDrawable) currentSticker3).getOpacity() : defaultOpacity));
                                    if (z3) {
                                        pictogramSticker.setColor1(ActivityUtils.toHexColor(((GridStickerDrawable) currentSticker3).getColor1()));
                                        pictogramSticker.setColor2(ActivityUtils.toHexColor(((GridStickerDrawable) currentSticker3).getColor2()));
                                        pictogramSticker.setTotalItem(((GridStickerDrawable) currentSticker3).getTotalItem());
                                        pictogramSticker.setFillItemCount(((GridStickerDrawable) currentSticker3).getFillItem());
                                        pictogramSticker.setColumnCount(((GridStickerDrawable) currentSticker3).getColumnCount());
                                        // Spacing is converted to canvas units and truncated to
                                        // int. For example, 15 px at scale 1.5 becomes 10, and 16
                                        // px becomes 10 as well.
                                        pictogramSticker.setHorizontalSpacing((int) (((GridStickerDrawable) currentSticker3).getItemSpacingHorizontal() / stickerView7.getScaleX()));
                                        pictogramSticker.setVerticalSpacing((int) (((GridStickerDrawable) currentSticker3).getItemSpacingVertical() / stickerView7.getScaleY()));
                                    }
                                    double n2 = (double) currentSticker3.getCurrentAngle();
                                    if (!Double.isNaN(n2)) {
                                        d = n2;
                                    }
                                    pictogramSticker.setAngle(d);
                                    pictogramSticker.setReEdited(Boolean.TRUE);
                                    float[] fArr2 = new float[9];
                                    if (z3) {
                                        ((GridStickerDrawable) currentSticker3).getMatrix().getValues(fArr2);
                                    }
                                    pictogramSticker.setValues(fArr2);
                                    if (z3) {
                                        if (currentSticker3.isStickerVisible()) {
                                            ((GridStickerDrawable) currentSticker3).showSticker();
                                        } else {
                                            ((GridStickerDrawable) currentSticker3).hideSticker();
                                        }
                                    }
                                    currentSticker3.isStickerVisible();
                                    try {
                                        // If the bitmap conversion yields null, the drawable is
                                        // loaded by EditorConstants.subtitleText. If that is also
                                        // null, no copy is made.
                                        if (pictogramSticker.getDrawable() == null) {
                                            Drawable loadDrawable = getbgMultiColor.loadDrawable(EditorConstants.subtitleText);
                                            Objects.toString(loadDrawable);
                                            pictogramSticker.setDrawable(loadDrawable);
                                        }
                                        if (pictogramSticker.getDrawable() != null) {
                                            GridStickerDrawable gridStickerDrawable = new GridStickerDrawable(pictogramSticker.getDrawable());
                                            getbgMultiColor.stickerCount++;
                                            gridStickerDrawable.setUrl(pictogramSticker.getIconImage());
                                            gridStickerDrawable.setStickerVisible(pictogramSticker.getStickerVisible());
                                            gridStickerDrawable.setStickerLock(pictogramSticker.getStickerLock());
                                            // The copy's index is set to -1 rather than inherited
                                            // from the original.
                                            gridStickerDrawable.setIndex(-1);
                                            ((Sticker) gridStickerDrawable).setAlpha(pictogramSticker.getOpacity());
                                            gridStickerDrawable.setStickerColorChange(pictogramSticker.getStickerColorChange());
                                            StickerView stickerView8 = getbgMultiColor.stickerView;
                                            int i3 = getbgMultiColor.stickerCount;
                                            float xPos3 = ((float) pictogramSticker.getXPos()) + dp;
                                            float yPos3 = ((float) pictogramSticker.getYPos()) + dp;
                                            float width3 = (float) getbgMultiColor.backgroundInfo.getWidth();
                                            float height3 = (float) getbgMultiColor.backgroundInfo.getHeight();
                                            float f4 = EditorFragment2.density;
                                            double doubleValue2 = pictogramSticker.getAngle();
                                            stickerView8.canvasWidth = width3;
                                            stickerView8.canvasHeight = height3;
                                            stickerView8.post(new StickerUpdateRunnable(stickerView8, gridStickerDrawable, pictogramSticker, i3, xPos3, yPos3, width3, height3, f4, doubleValue2));
                                        }
                                    } catch (Throwable th2) {
                                        th2.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else if (sticker3 instanceof BaseSticker) {
                        StickerView stickerView9 = getbgMultiColor.imageStickerView;
                        // This throws NullPointerException when imageStickerView is null. The text
                        // and drawable branches skip silently in that case.
                        stickerView9.getClass();
                        ImageStickerData imageStickerData = new ImageStickerData();
                        imageStickerData.setId(sticker3.getId());
                        imageStickerData.setXPos((double) (sticker3.getMappedBoundPoints()[0] / stickerView9.getScaleX()));
                        imageStickerData.setYPos((double) (sticker3.getMappedBoundPoints()[1] / stickerView9.getScaleY()));
                        imageStickerData.setWidth((double) (sticker3.getCurrentWidth() / stickerView9.getScaleX()));
                        imageStickerData.setHeight((double) (sticker3.getCurrentHeight() / stickerView9.getScaleY()));
                        boolean z4 = sticker3 instanceof DrawableSticker;
                        // Opacity is checked on DrawableSticker first, then BaseSticker, and only
                        // otherwise defaults to 100.
                        imageStickerData.setOpacity(z4 ? (int) ((DrawableSticker) sticker3).getOpacity() : sticker3 instanceof BaseSticker ? (int) ((BaseSticker) sticker3).getOpacity() : 100);
                        imageStickerData.setDrawable(StickerView.toBitmapDrawable(sticker3.getDrawable()));
                        imageStickerData.setImageStickerImage(sticker3.getUrl());
                        double currentAngle = (double) sticker3.getCurrentAngle();
                        if (!Double.isNaN(currentAngle)) {
                            d = currentAngle;
                        }
                        imageStickerData.setAngle(d);
                        imageStickerData.setReEdited(Boolean.TRUE);
                        float[] fArr3 = new float[9];
                        if (z4) {
                            ((DrawableSticker) sticker3).getMatrix().getValues(fArr3);
                        } else if (sticker3 instanceof BaseSticker) {
                            ((BaseSticker) sticker3).getMatrix().getValues(fArr3);
                        }
                        try {
                            if (imageStickerData.getDrawable() != null) {
                                BaseSticker baseSticker = new BaseSticker(imageStickerData.getDrawable(), imageStickerData.getWidth().floatValue(), imageStickerData.getHeight().floatValue());
                                getbgMultiColor.stickerCount++;
                                baseSticker.setUrl(imageStickerData.getImageStickerImage());
                                ((Sticker) baseSticker).setAlpha(imageStickerData.getOpacity());
                                StickerView stickerView10 = getbgMultiColor.imageStickerView;
                                int i4 = getbgMultiColor.stickerCount;
                                float xPos4 = ((float) imageStickerData.getXPos()) + dp;
                                float yPos4 = ((float) imageStickerData.getYPos()) + dp;
                                float width4 = (float) getbgMultiColor.backgroundInfo.getWidth();
                                float height4 = (float) getbgMultiColor.backgroundInfo.getHeight();
                                float f5 = EditorFragment2.density;
                                double doubleValue3 = imageStickerData.getAngle();
                                stickerView10.addImageSticker(baseSticker, i4, xPos4, yPos4, width4, height4, f5, doubleValue3, false);
                            }
                        } catch (Throwable th3) {
                            th3.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
