package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import java.util.ArrayList;
import java.util.Collections;

public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {
    /**
     * Font sizes loaded from JSON are divided by this, so it must be set before any text sticker
     * is built. At 0, float division gives Infinity, or NaN for a size of 0.
     */
    public static float density;
    public final int minStickerWidth;
    public final int minStickerHeight;
    public int selectedIndex;
    public boolean isSaving = false;
    public boolean hasChanges = false;
    public boolean isMenuShown = false;
    public Bitmap cachedBitmap = null;
    public EditorListener listener;
    public boolean backgroundApplied = false;
    public BackgroundJson backgroundSettings = new BackgroundJson();
    public ColorPicker backgroundHelper;
    public FrameLayout frameContainer;
    public StickerView stickerView, frameStickerView, imageStickerView;
    public OpacitySettings imageHelper;
    public LinearLayout bottomBar;
    public LinearLayout layoutPanel;
    public Activity activity;
    public CustomBorderImageView borderImageView;
    public SavedProject backgroundInfo;
    public int lastAction;
    public ActionHistory actionHistory, layerDrawer;
    public final ArrayList stickerList = new ArrayList<>();
    public Bitmap overlayBitmap = null;
    public Bitmap backgroundBitmap3 = null;
    public Bitmap backgroundBitmap5 = null;
    public Bitmap backgroundBitmap6 = null;


    /**
     * Builds a text sticker from saved JSON. A null json gives a blank sticker, and text missing
     * from the json becomes an empty string.
     */
    public final TextSticker createTextSticker(TextJson json) {
        TextSticker sticker = new TextSticker(activity);

        if (json == null) return sticker;

        if (json.getStartTextColor() != null && json.getStartFontPath() != null) {
            sticker.setTextColorStart(json.getStartTextColor());
            sticker.setTextStartFontPath(json.getStartFontPath());
        }
        if (json.getxAngle() != null && json.getxAngle() != 0) {
            sticker.setXrotate(json.getxAngle().floatValue());
        }
        if (json.getyAngle() != null && json.getyAngle() != 0) {
            sticker.setYrotate(json.getyAngle().floatValue());
        }
        // Style 1 is upper case, 2 lower case and 3 title case; any other value keeps the text.
        // Text and original text always get the same transformed value.
        switch (json.getTextStyle()) {
            case 1:
                sticker.setText((json.getText() != null) ? json.getText().toUpperCase() : "");
                sticker.setOriginalText((json.getText() != null) ? json.getText().toUpperCase() : "");
                break;
            case 2:
                sticker.setText((json.getText() != null) ? json.getText().toLowerCase() : "");
                sticker.setOriginalText((json.getText() != null) ? json.getText().toLowerCase() : "");
                break;
            case 3:
                sticker.setText((json.getText() != null) ? TextSticker.toTitleCase(json.getText()) : "");
                sticker.setOriginalText((json.getText() != null) ? TextSticker.toTitleCase(json.getText()) : "");
                break;
            default:
                sticker.setText((json.getText() != null) ? json.getText() : "");
                sticker.setOriginalText((json.getText() != null) ? json.getText() : "");
                break;
        }

        // Everything from here on shares one catch. The first exception, such as Color.parseColor
        // on a malformed colour, skips all later properties, but the partly built sticker is still
        // returned.
        try {
            // Opacity defaults to 100 when absent.
            sticker.setAlpha((json.getOpacity() != null) ? json.getOpacity().intValue() : 100);

            // A non-zero shadow distance takes precedence. The width, height and radius shadow
            // applies only when the flag is set and a non-empty colour is given.
            if (json.getShadowDistance() != null && json.getShadowDistance() != 0) {
                sticker.setShadowEnable(true);
                sticker.setOldShadow((json.getShadowDistance() != null) ? json.getShadowDistance() : 0,
                        (json.getShadowColor() != null) ? Color.parseColor(AppUtils2.normalizeColorCode(json.getShadowColor())) : Color.BLACK);
            } else if (json.isShadowEnable() != null && json.isShadowEnable() != 0 && (json.getShadowColor() != null && !json.getShadowColor().isEmpty())) {
                sticker.setShadowEnable(true);
                sticker.setShadow(json.getShadowWidth(), json.getShadowHeight(), json.getShadowRadius(), Color.parseColor(AppUtils2.normalizeColorCode(json.getShadowColor())), json.getShadowOpacity());
            }

            if (json.getTextStroke() != null && json.getTextStroke().getIsStrokeEnable() != null && json.getTextStroke().getIsStrokeEnable() != 0) {
                sticker.setStrokeEnable(true);
                // Fixed style codes are passed, not the JSON values. When several flags are set,
                // each setter runs in the order dash, dot, line, triangle.
                if (json.getTextStroke().getStrokeDash() != null && json.getTextStroke().getStrokeDash() != 0) {
                    sticker.setStrokeDash(2);
                }
                if (json.getTextStroke().getStrokeDots() != null && json.getTextStroke().getStrokeDots() != 0) {
                    sticker.setStrokeDot(3);
                }
                if (json.getTextStroke().getStrokeLine() != null && json.getTextStroke().getStrokeLine() != 0) {
                    sticker.setStrokeLine(1);
                }
                if (json.getTextStroke().getStrokeTriangle() != null && json.getTextStroke().getStrokeTriangle() != 0) {
                    sticker.setStrokeTriangle(4);
                }
                if (json.getTextStroke().getStrokeColor() != null && !json.getTextStroke().getStrokeColor().isEmpty()) {
                    sticker.setStrokeColor(Color.parseColor(AppUtils2.normalizeColorCode(json.getTextStroke().getStrokeColor())));
                }
                if (json.getTextStroke().getStrokeWidth() != null) {
                    sticker.setStrokeSize(json.getTextStroke().getStrokeWidth());
                }
                if (json.getTextStroke().getStrokeOpacity() != null) {
                    sticker.setStrokeOpacity(json.getTextStroke().getStrokeOpacity());
                }
            }

            if (json.getTextEffect() != null && json.getTextEffect().getTextEffectType() != null && !json.getTextEffect().getTextEffectType().isEmpty()) {

                if (json.getTextEffect().getTextEffectType() != null) {
                    sticker.setTextEffectType(json.getTextEffect().getTextEffectType());
                }
                // Unknown effect types are still stored on the sticker but get no parameters.
                switch (json.getTextEffect().getTextEffectType()) {
                    case "Lift":
                        if (json.getTextEffect().getTextEffectIntensity() != null) {
                            sticker.setTextEffectIntensity(json.getTextEffect().getTextEffectIntensity());
                        }
                        break;
                    case "Hollow":
                        if (json.getTextEffect().getTextEffectThickness() != null) {
                            sticker.setTextEffectThickness(json.getTextEffect().getTextEffectThickness());
                        }
                        break;
                    case "Splice":
                        // These effect colours go to Color.parseColor without normalizing. A null
                        // or malformed value throws and ends the setup at this point.
                        sticker.setShadowSplice(json.getTextEffect().getTextEffectDirectionX(), json.getTextEffect().getTextEffectDirectionY(), Color.parseColor(json.getTextEffect().getTextEffectColor()), json.getTextEffect().getTextEffectThickness());
                        break;
                    case "Echo":
                        sticker.setShadowEcho(json.getTextEffect().getTextEffectDirectionX(), json.getTextEffect().getTextEffectDirectionY(), Color.parseColor(json.getTextEffect().getTextEffectColor()));
                        break;
                    case "Glitch":
                        sticker.setShadowGlitch(json.getTextEffect().getTextEffectDirectionX(), json.getTextEffect().getTextEffectDirectionY(), Color.parseColor(json.getTextEffect().getGlitchColorOne()), Color.parseColor(json.getTextEffect().getGlitchColorTwo()));
                        break;
                    case "Neon":
                        if (json.getTextEffect().getTextEffectIntensity() != null) {
                            sticker.setTextEffectIntensity(json.getTextEffect().getTextEffectIntensity());
                        }
                        break;
                    default:
                        break;
                }

            }

            if (json.getFlipVertical() != null && json.getFlipVertical()) {
                sticker.setFlippedVertically((json.getFlipVertical() != null) ? json.getFlipVertical() : false);
                // This also flips the shared stickerView, which must be non-null whenever a flip
                // flag is true. Otherwise the exception ends the setup here.
                stickerView.flip(2);
            }
            if (json.getFlipHorizontal() != null && json.getFlipHorizontal()) {
                sticker.setFlippedHorizontally((json.getFlipHorizontal() != null) ? json.getFlipHorizontal() : false);
                stickerView.flip(1);
            }
            sticker.setLetterSpacing((json.getLatter_spacing() != null) ? json.getLatter_spacing() : 0);
            sticker.setLineSpacing((json.getLine_spacing() != null) ? json.getLine_spacing() : 0, 1);
            // Alignment defaults to 2 when absent.
            sticker.setTextAlign((json.getTextAlign() != null) ? json.getTextAlign() : 2);
            sticker.setUnderline((json.getUnderline() != null) ? json.getUnderline() : false);
            sticker.setTextStyle(json.getTextStyle());
            if (json.getFontName() != null && json.getFontName().length() > 0) {
                try {
                    sticker.setTypeface(json.getFontName(), AppUtils2.loadTypeface(activity, json.getFontName()));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            sticker.setStickerLink(json.getLinkJson());
            sticker.setISStickerLinkAdded(json.getLinkAdded());

            // Each resizeText call measures the text again after a group of changes that affect
            // its size. Later steps and the placeholder drawable need the current bounds.
            sticker.resizeText();

            sticker.setUpdatedTextSize(json.isUpdatedTextSize());
            if (sticker.isUpdatedTextSize()) {
                // Fresh template sizes are divided by density, but re-edited ones or those after a
                // change in this session are used as stored. For example, size 48 at density 3
                // gives 16 on first load and stays 48 on re-edit.
                float fontsize = (!json.getReEdited() && !hasChanges) ? json.getSize() / density : json.getSize();

                sticker.setMaxTextSize(fontsize);

            } else {
                sticker.setMaxTextSize(json.getSize() / density);
            }
            sticker.resizeText();
            if (json.getIsTextStrike() != null) {
                if (json.getIsTextStrike() == 0) {
                    sticker.setStrikeText(false);
                } else {
                    sticker.setStrikeText(true);
                }
            }
            if (json.getIsTextBold() != null) {
                if (json.getIsTextBold() == 0) {
                    sticker.setBoldText(false);
                } else {
                    sticker.setBoldText(true);
                }
            }
            if (json.getIsTextItalic() != null) {
                if (json.getIsTextItalic() == 0) {
                    sticker.setItalicText(false);
                } else {
                    sticker.setItalicText(true);
                }
            }
            if (json.getColor() != null && !json.getColor().isEmpty()) {
                sticker.setTextColor((json.getColor() != null) ? Color.parseColor(AppUtils2.normalizeColorCode(json.getColor())) : Color.BLACK);
            }

            if (json.getTextureImage() != null && !json.getTextureImage().isEmpty()) {
                sticker.setTexture(json.getTextureImage(), json.getTextureValue());
            }

            // A non-null but empty bullet adds no bullet and clears the toolbar label. The
            // listener is cast to EditorFragment, so it must be one.
            if (json.getBullet() != null) {
                String labelName = "";
                if (!json.getBullet().isEmpty()) {
                    labelName = json.getBullet();
                    sticker.setSymbolBullet(json.getBullet());
                    sticker.setBullet_();
                    sticker.resizeText();
                }
                if (listener != null) {
                    ((EditorFragment) listener).updateToolbarSelection(labelName);
                }
            } else {
                if (listener != null) {
                    ((EditorFragment) listener).updateToolbarSelection("");
                }
            }

            if (json.getTextOBGradientColor() != null && json.getTextOBGradientColor().getColorList() != null && json.getTextOBGradientColor().getColorList().length > 0) {
                sticker.setGradient(AppUtils2.parseColorArray(json.getTextOBGradientColor().getColorList()), json.getTextOBGradientColor().getGradientType(), json.getTextOBGradientColor().isLinerHorizontal(), json.getTextOBGradientColor().getAngle(), json.getTextOBGradientColor().getGradientRadius(), json.getTextOBGradientColor().getIsFree());
            }
            // Read only after the resizes above, so the placeholder matches the measured text.
            int stickerWidth = sticker.getWidth();
            int stickerHeight = sticker.getHeight();

            // Transparent placeholder drawable sized like the text
            ShapeDrawable fixed_drawable = new ShapeDrawable(new RectShape());
            fixed_drawable.setIntrinsicWidth(stickerWidth);
            fixed_drawable.setIntrinsicHeight(stickerHeight);
            fixed_drawable.getPaint().setColor(Color.TRANSPARENT);
            sticker.setDrawable(fixed_drawable);

            // Type defaults to 3 when absent.
            sticker.setCurrentType((json.getCurrentType() != null) ? json.getCurrentType() : 3);

            // The two branches set the same two values in opposite order: curve comes last for
            // type 1 or any non-zero curve, alignment comes last for type 2 or a positive
            // alignment. Type 1 and a curve are checked first.
            if (sticker.getCurrentType() == 1 || (json.getCurve() != null && json.getCurve() != 0f)) {
                sticker.setTextAutoAlignment((json.getAutoAlignment() != null) ? json.getAutoAlignment() : 0f);
                sticker.setTextCurve((json.getCurve() != null) ? json.getCurve() : 0f);

            } else if (sticker.getCurrentType() == 2 || ((json.getAutoAlignment() != null && json.getAutoAlignment() > 0f))) {
                sticker.setTextCurve((json.getCurve() != null) ? json.getCurve() : 0f);
                sticker.setTextAutoAlignment((json.getAutoAlignment() != null) ? json.getAutoAlignment() : 0f);
            }
            sticker.resizeText();

            // Curved text needs its segment size recomputed from the measurement just taken, then
            // measured again.
            if (sticker.getCurrentType() == 1 || (json.getCurve() != null && json.getCurve() != 0f)) {
                sticker.setSegmentHeightWidth();
                sticker.resizeText();
            }

            // Each enabled mask kind is applied in the order normal, inner, outer. Without an
            // enabled mask the filter is set to null so none stays on the paint.
            if (json.getTextMask() != null && json.getTextMask().getIsMaskEnable() != null && json.getTextMask().getIsMaskEnable() != 0) {

                if (json.getTextMask().getIsNormal() != null && json.getTextMask().getIsNormal() != 0) {
                    sticker.applyMaskFilter(1);
                }
                if (json.getTextMask().getIsInner() != null && json.getTextMask().getIsInner() != 0) {
                    sticker.applyMaskFilter(2);
                }
                if (json.getTextMask().getIsOuter() != null && json.getTextMask().getIsOuter() != 0) {
                    sticker.applyMaskFilter(3);
                }
            } else {
                sticker.getTextPaint().setMaskFilter(null);
            }
            if (json.getBgColor() != null && !json.getBgColor().isEmpty()) {
                sticker.setBgColor((json.getBgColor() != null) ? Color.parseColor(AppUtils2.normalizeColorCode(json.getBgColor())) : Color.BLACK);
            }
            if (json.getTextBgOBGradientColor() != null && json.getTextBgOBGradientColor().getColorList() != null && json.getTextBgOBGradientColor().getColorList().length > 0) {
                sticker.setTextBgGradient(AppUtils2.parseColorArray(json.getTextBgOBGradientColor().getColorList()), json.getTextBgOBGradientColor().getGradientType(), json.getTextBgOBGradientColor().isLinerHorizontal(), json.getTextBgOBGradientColor().getAngle(), json.getTextBgOBGradientColor().getGradientRadius(), json.getTextBgOBGradientColor().getIsFree());
            }
            if (json.getBgImage() != null && !json.getBgImage().isEmpty()) {
                sticker.setBgImage(json.getBgImage());
            }
            if (json.getBgTextureImage() != null && !json.getBgTextureImage().isEmpty() && json.getBgTextureValue() != null) {
                sticker.setBgTexture(json.getBgTextureImage(), json.getBgTextureValue());
            }

            sticker.resizeText();
            sticker.setIndex(json.getStickerIndex());
            sticker.setStickerVisible(json.getStickerVisible());
            sticker.setStickerLock(json.getStickerLock());
            if (json.getBlendFilter() != null) {
                sticker.setStickerBlendFilter(json.getBlendFilter());
                sticker.setTextBlend();
            }

            // Visibility is applied after all drawing properties are set.
            if (sticker.isStickerVisible()) {
                sticker.showSticker();
            } else {
                sticker.hideSticker();
            }


            sticker.setBrand_company_name(json.getBrand_company_name());
            sticker.setBrand_slogan(json.getBrand_slogan());
            sticker.setBrand_website(json.getBrand_website());
            sticker.setBrand_email(json.getBrand_email());
            sticker.setBrand_phone(json.getBrand_phone());
            sticker.setBrand_address(json.getBrand_address());
            sticker.setBrand_contact_person(json.getBrand_contact_person());
            sticker.setBrand_header_font(json.isBrand_header_font());
            sticker.setBrand_subHeader_font(json.isBrand_subHeader_font());
            sticker.setBrand_body_font(json.isBrand_body_font());

            sticker.resizeText();

            if (stickerView != null) {
                stickerView.postInvalidate();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sticker;
    }

    /**
     * Resets every background and border field to the shared defaults. applyStickerChange runs
     * last so the change sees the complete default state.
     */
    public final void applyBackgroundDefaults() {
        backgroundApplied = true;
        backgroundSettings.setBackgroundImage(ViewDefaults.prefixText);

        backgroundSettings.setBackgroundColor(ViewDefaults.suffixText);

        backgroundSettings.setObGradientColor(ViewDefaults.fillStyle);

        backgroundSettings.setBackgroundBlur(ViewDefaults.sweepCount);

        backgroundSettings.setBackgroundFilterName(ViewDefaults.fontName);

        backgroundSettings.setBackgroundFilterIntensity(ViewDefaults.opacityPercent);

        backgroundSettings.setBackgroundBlendName(ViewDefaults.nameText);

        backgroundSettings.setBackgroundBlendOpacity(ViewDefaults.progressValue);

        backgroundSettings.setBackgroundImageScale(ViewDefaults.lineWidth);

        backgroundSettings.setBackgroundTexture(ViewDefaults.valueText);

        backgroundSettings.setBackgroundTextureType(ViewDefaults.tickCount);

        backgroundSettings.setBackgroundCustomFilterId(ViewDefaults.defaultColorIndex);

        backgroundSettings.setBackgroundCustomFilterIntensity(ViewDefaults.brightness);

        backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);

        backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);

        backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);

        backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);

        backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);

        backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);


        applyStickerChange(12, null);

    }

    /**
     * Touch is changed only when all three views exist. If one is missing, none of them changes.
     */
    public final void setStickersTouchEnabled(boolean touchEnable) {
        if (stickerView != null && frameStickerView != null && imageStickerView != null) {
            stickerView.setTouchEnable(touchEnable);
            frameStickerView.setTouchEnable(touchEnable);
            imageStickerView.setTouchEnable(touchEnable);
        }
    }

    /**
     * PNG is lossless, so the quality value has no effect. Free-style cropping lets the user
     * change the aspect ratio.
     */
    public final UCrop configureCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ResourceCompat.getColor(activity, com.bg.socialcardmaker.R.color.colorAccent));
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(ResourceCompat.getColor(activity, com.bg.socialcardmaker.R.color.colorAccent));
        options.setToolbarWidgetColor(ResourceCompat.getColor(activity, com.bg.socialcardmaker.R.color.color_app_font_secondary));

        return uCrop.withOptions(options);
    }

    /**
     * Rebuilds the layer list from the view. The listener must be an EditorFragment, whose item
     * list is replaced with this list.
     */
    public final void refreshStickerList() {
        if (stickerList == null || stickerView == null)
            return;
        // Sorts the view's own list in place, so the drawing order changes before the copy is
        // taken.
        Collections.sort(stickerView.stickers, new IdComparator(15));
        stickerView.invalidate();
        stickerList.clear();
        stickerList.addAll(stickerView.getAllSticker());
        // Layer list shows the topmost sticker first
        Collections.reverse(stickerList);

        if (listener != null) {
            EditorFragment fragment = (EditorFragment) listener;
            fragment.itemList.clear();
            fragment.itemList.addAll(stickerList);
            if (fragment.editorView != null) {
                fragment.editorView.notifyDataSetChanged();
            }
            fragment.updateLayerButton();
        }
    }

    /**
     * Ad-free users, or a lastAction of 0, hide both bars and mark the menu as shown. Otherwise
     * only layoutPanel is shown. bottomBar is hidden in both cases, and isMenuShown is never reset
     * here.
     */
    public final void updateEmptyState() {
        if (AppStateStore.getInstance().isPurchasedAdFree() || lastAction == 0) {
            isMenuShown = true;
            if (layoutPanel != null) {
                layoutPanel.setVisibility(View.GONE);
            }
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
        } else {
            if (layoutPanel != null) {
                layoutPanel.setVisibility(View.VISIBLE);
            }
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onSharedTransition(Activity lockActivity, View view, View v, String message) {
        // A toast is shown only while the activity is alive and an anchor view exists.
        if (AppUtils2.isContextAlive(lockActivity) && view != null) {
            AppUtils2.showToastDelayed(MessageType.DEFAULT, lockActivity, view, null, message);
        }
    }

    public final void applyTemplateToCanvas() {
        try {
            if (backgroundInfo != null) {
                if (stickerView != null) {
                    backgroundInfo.setCanvasWidth(stickerView.getWidth());
                    backgroundInfo.setCanvasHeight(stickerView.getHeight());
                }
                // The canvas size is written onto backgroundInfo first so the clone carries it.
                // Only the clone is edited and stored at selectedIndex.
                SavedProject clonedTemplate = cloneTemplate(backgroundInfo);
                if (clonedTemplate != null) {
                    clonedTemplate.setIsFree(lastAction);
                    if (clonedTemplate.getSampleImg() != null && !clonedTemplate.getSampleImg().equals("")) {
                        String tempImg = clonedTemplate.getSampleImg();
                        boolean beginsHttp = tempImg.startsWith("http://")
                                || tempImg.startsWith("https://");
                        // Relative sample images of online templates are resolved against the base URL
                        if ((!beginsHttp && !tempImg.startsWith("file://")) && clonedTemplate.getIsOffline() == 0) {
                            tempImg = AppConstants3.baseUrl + tempImg;
                        }
                        clonedTemplate.setSampleImg(tempImg);
                    }
                    // The preview flag is reset and the save path emptied on the copy before it is
                    // stored.
                    clonedTemplate.setPreviewOriginall(false);
                    clonedTemplate.setSaveFilePath("");
                    if (listener != null) {
                        ((EditorFragment) listener).setJsonObjectAt(selectedIndex, clonedTemplate);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
