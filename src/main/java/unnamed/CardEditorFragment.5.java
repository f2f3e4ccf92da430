package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.bg.socialcardmaker.R;
import java.util.ArrayList;

/**
 * Editor screen fragment that also works out which premium features the current design uses, so
 * the listener can be told before saving or export.
 */
public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {

    public ColorPicker exposureFilter;
    public ColorPicker gammaFilter;
    public float scale;
    public Activity activity;
    public EditorListener listener;
    public OpacitySettings imageHelper;
    public ImageView imageView;
    public SavedProject backgroundInfo;
    public FrameLayout frameContainer;
    public RelativeLayout rootLayout;
    public ImageView headerImage;
    public BrandJsonList brandKit;
    /**
     * Raw list. Entries are cast to String wherever they are read, so only colour strings from the
     * brand kit belong here.
     */
    public final ArrayList brandColors = new ArrayList<>();
    public final ArrayList brandImages = new ArrayList<>();
    /**
     * Holds one FontFamily2 per brand font slot whose path differs from that slot's default Roboto
     * file.
     */
    public final ArrayList brandFonts = new ArrayList<>();
    public Bitmap sourceBitmap = null;
    public Bitmap resultBitmap = null;

    /**
     * Drawables added in lockstep with proFeatureNames, so index i of both lists describes the
     * same feature.
     */
    public final ArrayList historyStack2 = new ArrayList<>();
    public final ArrayList proFeatureNames = new ArrayList<>();
    /**
     * Only cleared and forwarded in collectProFeatures, never filled there.
     */
    public final ArrayList proFeatureTags = new ArrayList<>();

    /**
     * Receives the "img_" keys for sticker features. Drawing and brand-kit hits go to featureKeys
     * instead.
     */
    public final ArrayList historyEntries = new ArrayList<>();
    public final ArrayList frameFeatures = new ArrayList<>();
    public final ArrayList backgroundFeatures = new ArrayList<>();
    public final ArrayList featureKeys = new ArrayList<>();
    /**
     * Result of the last collectProFeatures run. It is set once any premium feature or brand-kit
     * match is found.
     */
    public boolean featuresCollected = false;
    public boolean isSaving = false;

    // Collects the premium features used by the current design and hands them to the listener.
    public final boolean collectProFeatures() {
        // Returns before featuresCollected is cleared, so on this path the field keeps whatever an
        // earlier call left.
        if (AppStateStore.getInstance().isPurchasedAdFree()) return false;
        // Cleared before the context checks, so a detached fragment reports false both here and in
        // the return value.
        featuresCollected = false;
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return false;
        if (backgroundInfo == null) return false;
        // Every result list is rebuilt on each call, so entries from a previously inspected design
        // never carry over.
        proFeatureNames.clear();
        historyStack2.clear();
        proFeatureTags.clear();
        historyEntries.clear();
        frameFeatures.clear();
        backgroundFeatures.clear();
        featureKeys.clear();
        brandColors.clear();
        brandImages.clear();
        brandFonts.clear();

        // Brand data is stored as JSON and parsed again on every call. When it is null or empty,
        // the brand lists stay empty and no brand-kit match below can succeed.
        String brandData = AppStateStore.getInstance().getBrandData();

        if (brandData != null && !brandData.isEmpty()) {
            // brandKit is only reassigned when brand data exists. Otherwise it keeps the value
            // from an earlier call.
            brandKit = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
            if (brandKit != null && brandKit.getBrandImages() != null && brandKit.getBrandImages().size() > 0) {
                brandImages.addAll(brandKit.getBrandImages());
            }
            if (brandKit != null && brandKit.getBrandColors() != null && brandKit.getBrandColors().size() > 0) {
                brandColors.addAll(brandKit.getBrandColors());
            }

            if (brandKit != null && brandKit.getBrandHeaderFontPath() != null && !brandKit.getBrandHeaderFontPath().isEmpty()) {
                // The default font for each slot is not counted as a brand font. Only a header,
                // sub-header or body path that differs from its Roboto default is added.
                if (!brandKit.getBrandHeaderFontPath().equals("fonts/roboto_bold.ttf")) {
                    FontFamily2 fontFamily = new FontFamily2();
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(brandKit.getBrandHeaderFontPath());
                    ArrayList<FontInfo> fontInfos = new ArrayList<>();
                    fontInfos.add(fontInfo);
                    fontFamily.setFontList(fontInfos);
                    brandFonts.add(fontFamily);
                }
            }
            if (brandKit != null && brandKit.getBrandSubHeaderFontPath() != null && !brandKit.getBrandSubHeaderFontPath().isEmpty()) {
                if (!brandKit.getBrandSubHeaderFontPath().equals("fonts/roboto_regular.ttf")) {
                    FontFamily2 fontFamily = new FontFamily2();
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(brandKit.getBrandSubHeaderFontPath());
                    ArrayList<FontInfo> fontInfos = new ArrayList<>();
                    fontInfos.add(fontInfo);
                    fontFamily.setFontList(fontInfos);
                    brandFonts.add(fontFamily);
                }
            }
            if (brandKit != null && brandKit.getBrandBodyFontPath() != null && !brandKit.getBrandBodyFontPath().isEmpty()) {
                if (!brandKit.getBrandBodyFontPath().equals("fonts/roboto_light.ttf")) {
                    FontFamily2 fontFamily = new FontFamily2();
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(brandKit.getBrandBodyFontPath());
                    ArrayList<FontInfo> fontInfos = new ArrayList<>();
                    fontInfos.add(fontInfo);
                    fontFamily.setFontList(fontInfos);
                    brandFonts.add(fontFamily);
                }
            }
        }
        // All background checks are skipped when the project has no background JSON.
        if (backgroundInfo.getBackgroundJson() != null) {
            if (brandColors.size() > 0) {
                // Colours are compared after parsing to int, not as strings. A "brand_kit" key is
                // added once per matching brand colour, so featureKeys can hold duplicates. The
                // name and drawable are added only when containsRecent reports the name absent,
                // which keeps both lists the same length.
                for (int i = 0; i < brandColors.size(); i++) {
                    if (brandColors.get(i) != null && backgroundInfo.getBackgroundJson().getBackgroundColor() != null && !backgroundInfo.getBackgroundJson().getBackgroundColor().isEmpty()) {
                        if (AppUtils2.parseColor((String) brandColors.get(i)) == AppUtils2.parseColor(backgroundInfo.getBackgroundJson().getBackgroundColor())) {
                            if (!containsRecent(getString(R.string.brand_kit))) {
                                proFeatureNames.add(getString(R.string.brand_kit));
                                historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                            }
                            featureKeys.add("brand_kit");
                            featuresCollected = true;
                        }

                    }
                }
            }
            if (brandColors.size() > 0) {
                for (int i = 0; i < brandColors.size(); i++) {
                    if (brandColors.get(i) != null && backgroundInfo.getBackgroundJson().getBackgroundBorderSolidColor() != null) {
                        // The border colour getter already yields a number, so only the brand
                        // colour needs parsing.
                        if (AppUtils2.parseColor((String) brandColors.get(i)) == backgroundInfo.getBackgroundJson().getBackgroundBorderSolidColor()) {
                            if (!containsRecent(getString(R.string.brand_kit))) {
                                proFeatureNames.add(getString(R.string.brand_kit));
                                historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                            }
                            featureKeys.add("brand_kit");
                            featuresCollected = true;
                        }
                    }
                }
            }
            if (brandColors.size() > 0) {
                for (int i = 0; i < brandColors.size(); i++) {
                    if (brandColors.get(i) != null && backgroundInfo.getBackgroundJson().getBackgroundBlendName() != null) {
                        // Unlike the two colour loops above, this compares the blend name to the
                        // brand colour string by plain equality.
                        if (brandColors.get(i).equals(backgroundInfo.getBackgroundJson().getBackgroundBlendName())) {
                            if (!containsRecent(getString(R.string.brand_kit))) {
                                proFeatureNames.add(getString(R.string.brand_kit));
                                historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                            }
                            featureKeys.add("brand_kit");
                            featuresCollected = true;
                        }
                    }
                }
            }
            if (brandImages.size() > 0) {
                for (int i = 0; i < brandImages.size(); i++) {
                    if (brandImages.get(i) != null &&
                            backgroundInfo.getBackgroundJson().getBackgroundImage() != null && brandImages.get(i).equals(backgroundInfo.getBackgroundJson().getBackgroundImage())) {
                        if (!containsRecent(getString(R.string.brand_kit))) {
                            proFeatureNames.add(getString(R.string.brand_kit));
                            historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                        }
                        featureKeys.add("brand_kit");
                        featuresCollected = true;
                    }
                }
            }
                // This condition is the OR of the five checks inside. A check added or changed
                // inside must be mirrored here, or it is never reached or never flagged.
                if ((backgroundInfo.getBackgroundJson().getBackgroundFilterName() != null && !backgroundInfo.getBackgroundJson().getBackgroundFilterName().isEmpty())
                        || (backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() != null && backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() != -1)
                        || (backgroundInfo.getBackgroundJson().getBackgroundBlendName() != null && !backgroundInfo.getBackgroundJson().getBackgroundBlendName().isEmpty())
                        || (backgroundInfo.getBackgroundJson().getObGradientColor() != null && backgroundInfo.getBackgroundJson().getObGradientColor().getIsFree() != null && backgroundInfo.getBackgroundJson().getObGradientColor().getIsFree() == 0  )
                        || backgroundInfo.getBackgroundJson().isBackgroundBorderEnabled()) {

                    // A custom filter id of -1 is treated the same as no id.
                    if (backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() != null && backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() != -1) {
                        if (!containsRecent(getString(R.string.btnFilter))) {
                            proFeatureNames.add(getString(R.string.btnFilter));
                            historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_filter));
                        }
                        backgroundFeatures.add("bg_filter");
                    }
                    if (backgroundInfo.getBackgroundJson().getBackgroundBlendName() != null && !backgroundInfo.getBackgroundJson().getBackgroundBlendName().isEmpty()) {
                        if (!containsRecent(getString(R.string.btnBlend))) {
                            proFeatureNames.add(getString(R.string.btnBlend));
                            historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_blend));
                        }
                        backgroundFeatures.add("bg_blend");
                    }
                    // A background filter name is reported under the shadow-effect label with key
                    // "bg_effect". It is the custom filter id that gives "bg_filter".
                    if (backgroundInfo.getBackgroundJson().getBackgroundFilterName() != null && !backgroundInfo.getBackgroundJson().getBackgroundFilterName().isEmpty()) {
                        if (!containsRecent(getString(R.string.btnShadowEffect))) {
                            proFeatureNames.add(getString(R.string.btnShadowEffect));
                            historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_filter));
                        }
                        backgroundFeatures.add("bg_effect");
                    }
                    // A gradient counts as premium only when its isFree value is exactly 0. A null
                    // isFree value is skipped.
                    if (backgroundInfo.getBackgroundJson().getObGradientColor() != null && backgroundInfo.getBackgroundJson().getObGradientColor().getIsFree() != null && backgroundInfo.getBackgroundJson().getObGradientColor().getIsFree() == 0) {
                        if (!containsRecent(getString(R.string.btnBgGradient))) {
                            proFeatureNames.add(getString(R.string.btnBgGradient));
                            historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_gradient));
                        }
                        backgroundFeatures.add("bg_gradient");
                    }
                    if (backgroundInfo.getBackgroundJson().isBackgroundBorderEnabled()) {
                        if (!containsRecent(getString(R.string.bkgBorder))) {
                            proFeatureNames.add(getString(R.string.bkgBorder));
                            historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_bg_border));
                        }
                        backgroundFeatures.add("bg_border");
                    }
                    // Set once for the whole background block, whichever of the five checks
                    // matched.
                    featuresCollected = true;
                }
        }
        if (backgroundInfo.getStickerJson() != null) {
            ArrayList<Sticker2> sticker1s = backgroundInfo.getStickerJson();
            if (sticker1s != null && sticker1s.size() > 0) {
                for (Sticker2 sticker : sticker1s) {
                    if (sticker != null) {
                            // OR of the eight per-sticker checks below. Keep it in step with them,
                            // as with the background block. A blend of "Normal" counts as no
                            // blend.
                            if ((sticker.getFilterName() != null && !sticker.getFilterName().isEmpty())
                                    || (sticker.getMaskImage() != null && !sticker.getMaskImage().isEmpty())
                                    || (sticker.getBlurValue() != null && sticker.getBlurValue() > 0f)
                                    || (sticker.getBlendFilter() != null && !sticker.getBlendFilter().isEmpty() && !sticker.getBlendFilter().equals("Normal"))
                                    || (sticker.getLinkJson() != null && !sticker.getLinkJson().getLinkValue().isEmpty() && !sticker.getLinkJson().getLinkValue().equals(""))
                                    || sticker.isDrawingSticker()
                                    || (sticker.getStrokeEnable() != null && sticker.getStrokeEnable())
                                    || (sticker.getIsFree() != null && sticker.getIsFree().equals(AppConstants3.IS_FREE_BRAND_KIT))) {

                                if (sticker.getFilterName() != null && !sticker.getFilterName().isEmpty()) {
                                    if (!containsRecent(getString(R.string.btnFilter))) {
                                        proFeatureNames.add(getString(R.string.btnFilter));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_filter));
                                    }
                                    historyEntries.add("img_filter");
                                }
                                if (sticker.getBlurValue() != null && sticker.getBlurValue() > 0f) {
                                    if (!containsRecent(getString(R.string.btnBlur))) {
                                        proFeatureNames.add(getString(R.string.btnBlur));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.ic_sticker_blur));
                                    }
                                    historyEntries.add("img_blur");
                                }
                                if (sticker.getMaskImage() != null && !sticker.getMaskImage().isEmpty()) {
                                    if (!containsRecent(getString(R.string.btnMask))) {
                                        proFeatureNames.add(getString(R.string.btnMask));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_mask));
                                    }
                                    historyEntries.add("img_mask");
                                }
                                if (sticker.getBlendFilter() != null && !sticker.getBlendFilter().isEmpty() && !sticker.getBlendFilter().equals("Normal")) {
                                    if (!containsRecent(getString(R.string.btnBlend))) {
                                        proFeatureNames.add(getString(R.string.btnBlend));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_blend));
                                    }
                                    historyEntries.add("img_blend");
                                }
                                if (sticker.getLinkJson() != null && !sticker.getLinkJson().getLinkValue().isEmpty() && !sticker.getLinkJson().getLinkValue().equals("")) {
                                    if (!containsRecent(getString(R.string.btnLink))) {
                                        proFeatureNames.add(getString(R.string.btnLink));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_link));
                                    }
                                    historyEntries.add("img_link");
                                }
                                if (sticker.isDrawingSticker()) {
                                    if (!containsRecent(getString(R.string.draw))) {
                                        proFeatureNames.add(getString(R.string.draw));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_draw));
                                    }
                                    featureKeys.add("draw");
                                }
                                if (sticker.getStrokeEnable() != null && sticker.getStrokeEnable()) {
                                    if (!containsRecent(getString(R.string.image_border))) {
                                        proFeatureNames.add(getString(R.string.image_border));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_sticker_border));
                                    }
                                    historyEntries.add("img_border");
                                }
                                // Stickers whose isFree equals IS_FREE_BRAND_KIT count as
                                // brand-kit use even when no brand data is stored.
                                if (sticker.getIsFree() != null && sticker.getIsFree().equals(AppConstants3.IS_FREE_BRAND_KIT)) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                }
                                // Set for any sticker that passes the outer condition.
                                featuresCollected = true;
                            }
                        // Runs for every non-null sticker, whether or not it passed the feature
                        // check above. A match needs the sticker image path to equal a brand image
                        // string exactly.
                        for (String brandImage : (ArrayList<String>) brandImages) {
                            if (sticker.getStickerImage() != null && !sticker.getStickerImage().isEmpty() && brandImage != null && !brandImage.isEmpty()) {
                                if (sticker.getStickerImage().equals(brandImage)) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (backgroundInfo.getFrameImageStickerJson() != null) {
            ArrayList<FrameImageSticker> frameStickers = backgroundInfo.getFrameImageStickerJson();
            if (frameStickers != null && frameStickers.size() > 0) {
                for (FrameImageSticker frameImageSticker : frameStickers) {
                    // A frame with an empty sticker image is skipped entirely, so its filter, blur
                    // or blend settings are not reported.
                    if (!frameImageSticker.getStickerImage().isEmpty()) {
                        if ((frameImageSticker.getFilterName() != null && !frameImageSticker.getFilterName().isEmpty())
                                || (frameImageSticker.getBlurValue() != null && frameImageSticker.getBlurValue() > 0f)
                                || (frameImageSticker.getBlendFilter() != null && !frameImageSticker.getBlendFilter().isEmpty() && !frameImageSticker.getBlendFilter().equals("Normal"))
                                || (frameImageSticker.getIsFree() != null && frameImageSticker.getIsFree().equals(AppConstants3.IS_FREE_BRAND_KIT))) {

                            if (frameImageSticker.getFilterName() != null && !frameImageSticker.getFilterName().isEmpty()) {
                                if (!containsRecent(getString(R.string.btnFilter))) {
                                    proFeatureNames.add(getString(R.string.btnFilter));
                                    historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_filter));
                                }
                                frameFeatures.add("frame_filter");
                            }
                            if (frameImageSticker.getBlurValue() != null && frameImageSticker.getBlurValue() > 0f) {
                                // Stickers are checked before frames. If both use blur, only one
                                // "Blur" entry is listed, and it keeps the sticker-blur icon added
                                // first. The frame-blur icon then never appears.
                                if (!containsRecent(getString(R.string.btnBlur))) {
                                    proFeatureNames.add(getString(R.string.btnBlur));
                                    historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.ic_bkg_options_blur));
                                }
                                frameFeatures.add("frame_blur");
                            }

                            if (frameImageSticker.getBlendFilter() != null && !frameImageSticker.getBlendFilter().isEmpty() && !frameImageSticker.getBlendFilter().equals("Normal")) {
                                if (!containsRecent(getString(R.string.btnBlend))) {
                                    proFeatureNames.add(getString(R.string.btnBlend));
                                    historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_blend));
                                }
                                frameFeatures.add("frame_blend");
                            }
                            if (frameImageSticker.getIsFree() != null && frameImageSticker.getIsFree().equals(AppConstants3.IS_FREE_BRAND_KIT)) {
                                if (!containsRecent(getString(R.string.brand_kit))) {
                                    proFeatureNames.add(getString(R.string.brand_kit));
                                    historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                }
                                featureKeys.add("brand_kit");
                            }
                            featuresCollected = true;
                        }
                    }
                }
            }
        }
        if (backgroundInfo.getTextJson() != null) {
            ArrayList<TextJson> textStickers = backgroundInfo.getTextJson();
            if (textStickers != null && textStickers.size() > 0) {
                for (TextJson textSticker : textStickers) {
                    // Each text sticker is compared against every brand colour, which costs texts
                    // × brand colours checks per call.
                    if (brandColors.size() > 0) {
                        for (int i = 0; i < brandColors.size(); i++) {
                            // The text colour must be non-empty before any brand comparison runs.
                            // A text sticker with no colour never matches on shadow, background,
                            // stroke or effect colour either.
                            if (brandColors.get(i) != null && textSticker.getColor() != null && !textSticker.getColor().isEmpty()) {
                                // For Hollow and Splice effects, the stroke colour is compared to
                                // the brand colour as a raw string, before the parsed comparison
                                // below.
                                if (textSticker.getTextEffect() != null &&
                                        (textSticker.getTextEffect().getTextEffectType().equals("Hollow") || textSticker.getTextEffect().getTextEffectType().equals("Splice"))
                                        && textSticker.getTextStroke() != null && brandColors.get(i).equals(textSticker.getTextStroke().getStrokeColor())) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                                // A null or empty colour maps to 0 instead of being parsed, so
                                // every absent field takes part in the comparison below as 0.
                                int brandColor = brandColors.isEmpty() || brandColors.get(i) == null || ((String) brandColors.get(i)).isEmpty() ? 0 :
                                        (AppUtils2.parseColor((String) brandColors.get(i)));
                                int textColor = textSticker.getColor() == null || textSticker.getColor().isEmpty() ? 0 : (AppUtils2.parseColor(textSticker.getColor()));
                                int textShadowColor = textSticker.getShadowColor() == null || textSticker.getShadowColor().isEmpty() ? 0 : AppUtils2.parseColor(textSticker.getShadowColor());
                                int backgroundColor = textSticker.getBgColor() == null || textSticker.getBgColor().isEmpty() ? 0 : AppUtils2.parseColor(textSticker.getBgColor());
                                int textStrokeColor = textSticker.getTextStroke() == null || textSticker.getTextStroke().getStrokeColor() == null || textSticker.getTextStroke().getStrokeColor().isEmpty() ? 0 : AppUtils2.parseColor(textSticker.getTextStroke().getStrokeColor());
                                int textEffectColor = textSticker.getTextEffect() == null || textSticker.getTextEffect().getTextEffectColor() == null || textSticker.getTextEffect().getTextEffectColor().isEmpty() ? 0 : AppUtils2.parseColor(textSticker.getTextEffect().getTextEffectColor());
                                if (brandColor == textColor || brandColor == textShadowColor || brandColor == backgroundColor || brandColor == textStrokeColor || brandColor == textEffectColor) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                            }
                        }
                    }
                    // Called for every text sticker after the brand checks, including when no
                    // brand colours exist.
                    collectTextProFeatures(textSticker);
                }
            }
        }
        if (backgroundInfo.getPictogramStickerJson() != null) {
            ArrayList<PictogramSticker> pictogramStickers = backgroundInfo.getPictogramStickerJson();
            if (pictogramStickers != null && pictogramStickers.size() > 0) {
                // Both pictogram colours are checked separately against every brand colour. A
                // sticker matching on both colours adds "brand_kit" twice.
                for (PictogramSticker pictogramSticker : pictogramStickers) {
                    if (brandColors.size() > 0) {
                        for (int i = 0; i < brandColors.size(); i++) {
                            if (brandColors.get(i) != null && pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                                if (AppUtils2.parseColor((String) brandColors.get(i)) == AppUtils2.parseColor(pictogramSticker.getColor1())) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                            }
                            if (brandColors.get(i) != null && pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                                if (AppUtils2.parseColor((String) brandColors.get(i)) == AppUtils2.parseColor(pictogramSticker.getColor2())) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                            }
                        }
                    }
                }
                // Any non-empty pictogram list is premium in itself, whatever the colours. The
                // pictogram entry always comes after any brand-kit entry those stickers produced.
                if (!containsRecent(getString(R.string.pictogram))) {
                    proFeatureNames.add(getString(R.string.pictogram));
                    historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_pictogram));
                }
                featureKeys.add("pictogram");
                featuresCollected = true;
            }
        }

        // The listener must be an EditorFragment here. Any other EditorListener implementation
        // makes this cast throw ClassCastException. The listener is called even when every list is
        // empty.
        if (listener != null) {
            ((EditorFragment) listener).collectFeatureTags(proFeatureNames, historyStack2, proFeatureTags, historyEntries, frameFeatures, backgroundFeatures, featureKeys);
        }
        // False on every early return above. Otherwise true only if some premium feature or
        // brand-kit match was found.
        return featuresCollected;
    }

}
