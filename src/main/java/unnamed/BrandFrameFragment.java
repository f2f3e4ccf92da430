/*
 * Shows one of twenty branded footer layouts and fills it with the saved brand's logo, name,
 * phone, email, address, website and contact person, using default strings for missing values. The
 * layout is picked by a 1-based index argument and by whether the device is a tablet. Each layout
 * is recolored from a three-color palette. In lifecycle order, onAttach records the activity and
 * device kind, onCreate reads the arguments and builds the image loader, onCreateView inflates the
 * layout and caches view references in fields, and onViewCreated hides the frame container.
 * resizeFrame must be called after the view exists: it sizes the strip from the image dimensions,
 * makes the container visible and runs bindBrandData, which ends in applyColorScheme and one draw
 * method. clearViews drops the cached references when the view or the host goes away.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bg.socialcardmaker.R;

/**
 * Every view field starts null and stays null when the inflated layout has no view with the
 * matching id. Each layout defines only some of these ids, so every draw method checks each field
 * before touching it.
 */
public class BrandFrameFragment extends BaseFragment3 {
    /**
     * Assigned in onAttach. It is the context for drawables, strings and the image loader, and
     * bindBrandData and applyColorScheme test it to decide whether to run at all.
     */
    public Activity activity = null;
    /**
     * Set in onCreate from the frame index. The values 1 to 20 each select a layout in
     * onCreateView and a draw method in applyColorScheme. The default 0 makes onCreateView return
     * no view and makes applyColorScheme do nothing.
     */
    public int frameStyle = 0;
    /**
     * Initially taken from the arguments in onCreate, then overwritten by resizeFrame, which is
     * the only method here that reads the image size.
     */
    public float imageHeight = 0;
    public float imageWidth = 0;
    /**
     * JSON form of a ColorPaletteItem, parsed in resizeFrame. When it is null or empty,
     * bindBrandData falls back to its built-in palette.
     */
    public String brandColorJson = null;
    /**
     * Height in pixels of the brand strip. It stays 60 until resizeFrame derives it from the image
     * size and clamps it to 50 to 90 on phones or 60 to 70 on tablets.
     */
    public int marginSize = 60;
    /**
     * Height of topParentLayout. A quarter of the requested logo size, since the logo is loaded at
     * frameSpacing times four per side. It stays 0 until resizeFrame sets it.
     */
    public int frameSpacing = 0;
    /**
     * Cleared by resizeFrame when the image is wider than twice its height or taller than twice
     * its width. When false, frameSpacing uses the divisor 150 instead of 100, and the outer
     * margin is a quarter of marginSize instead of a third.
     */
    public boolean standardScale = true;
    /**
     * Container views found in onCreateView. clearViews empties some of these with removeAllViews
     * before dropping the reference.
     */
    public RelativeLayout topParentLayout = null;
    public ConstraintLayout brandParentLayout = null;
    public ConstraintLayout brandLocationLayout = null;
    public ConstraintLayout bottomPanelLayout = null;
    public ConstraintLayout socialMediaLayout = null;
    public ConstraintLayout brandNumberBgLayout = null;
    public ConstraintLayout brandNumberLayout = null;
    public RelativeLayout brandFrameLayout = null;
    public LinearLayout personNameLayout = null;
    /**
     * Watermark image. updateWatermarkVisibility shows it or removes it from layout.
     */
    public ImageView watermarkLogoView = null;
    public ImageView brandLocationIconImage = null;
    public ImageView brandFrameImage = null;

    public TextView brandNameView = null;
    public TextView brandNumberView = null;
    public TextView brandMailView = null;
    public TextView brandLocationView = null;
    public TextView brandWebView = null;
    public TextView brandPersonNameView = null;

    /**
     * Background images paired with icon images. Draw methods tint the background and the icon of
     * a pair with different palette colors, so the icon stays readable on its background.
     */
    public ImageView brandNumberBgImage = null;
    public ImageView brandNumberIconView = null;
    public ImageView brandMailBgImage = null;
    public ImageView brandMailIconImage = null;
    public ImageView brandLocationBgImage = null;
    public ImageView brandWebBgImage = null;
    public ImageView brandWebIconImage = null;
    /**
     * Fixed-text labels. This class never sets their text; it only recolors them in some draw
     * methods.
     */
    public TextView staticCallNowView = null;
    public TextView staticCallForMoreInfoView = null;
    public ImageView brandDarkBgImage = null;
    public ImageView brandFrameBorderImage = null;
    public ImageView brandAccentFrameImage = null;
    public ImageView brandPersonNameImage = null;
    public View personNameLineView = null;

    public ImageView socialMediaBgImage = null;
    public ImageView infoBgImage = null;
    public ImageView personNameBgImage = null;
    public ImageView instagramBorderImage = null;
    public ImageView twitterBorderImage = null;
    public ImageView facebookBorderImage = null;
    public ImageView facebookBgImage = null;
    public ImageView facebookIconImage = null;
    public ImageView instagramBgImage = null;
    public ImageView instagramIconImage = null;
    public ImageView linkedinBgImage = null;
    public ImageView linkedinIconImage = null;
    public ImageView twitterBgImage = null;
    public ImageView twitterIconImage = null;
    public ImageView brandFrameBgImage = null;
    public TextView followUsView = null;

    /**
     * Thin divider views. Draw methods give them a solid color through setBackgroundColor.
     */
    public View webSeparatorView = null;
    public View mailSeparatorView = null;
    public View socialMediaSeparatorView = null;

    public TextView staticFollowView = null;
    public TextView staticContactUsView = null;
    public TextView staticVisitWebView = null;
    public TextView staticAddressView = null;

    /**
     * Created in onCreate with the activity as context. bindBrandData uses it to fetch the brand
     * logo into brandFrameImage.
     */
    public ImageLoader3 imageLoader = null;

    /**
     * Brand details filled by bindBrandData from stored JSON. Null and empty values are both
     * stored as null, so a field is null exactly when there is nothing to show. The eleventh and
     * nineteenth draw methods read some of them to decide visibility.
     */
    public String brandLogo = null;
    public String brandPhone = null;
    public String brandEmail = null;
    public String brandAddress = null;
    public String brandName = null;
    public String brandWebsite = null;
    public String brandContactPerson = null;

    /**
     * Set in onAttach from AppUtils2.isTablet. It chooses the _tab layout variants in onCreateView
     * and the tighter 60 to 70 margin clamp in resizeFrame.
     */
    public boolean useTabLayout = false;

    /**
     * Releases the cached references to the inflated hierarchy so the fragment stops holding views
     * that belong to a destroyed view. The null checks make repeat calls cheap: onDestroyView and
     * then onDetach both call this method, and the second call finds the listed fields already
     * null.
     */
    public final void clearViews() {
        if (instagramBorderImage != null) {
            instagramBorderImage = null;
        }
        if (twitterBorderImage != null) {
            twitterBorderImage = null;
        }
        if (facebookBorderImage != null) {
            facebookBorderImage = null;
        }
        if (facebookBgImage != null) {
            facebookBgImage = null;
        }
        if (facebookIconImage != null) {
            facebookIconImage = null;
        }
        if (instagramBgImage != null) {
            instagramBgImage = null;
        }
        if (instagramIconImage != null) {
            instagramIconImage = null;
        }
        if (linkedinBgImage != null) {
            linkedinBgImage = null;
        }
        if (linkedinIconImage != null) {
            linkedinIconImage = null;
        }
        if (twitterBgImage != null) {
            twitterBgImage = null;
        }
        if (twitterIconImage != null) {
            twitterIconImage = null;
        }
        if (socialMediaBgImage != null) {
            socialMediaBgImage = null;
        }
        if (infoBgImage != null) {
            infoBgImage = null;
        }
        if (personNameBgImage != null) {
            personNameBgImage = null;
        }
        if (brandNumberView != null) {
            brandNumberView = null;
        }
        if (watermarkLogoView != null) {
            watermarkLogoView = null;
        }
        // The container's children are detached with removeAllViews before the reference is
        // dropped, so the detached views no longer hang off this container.
        if (brandFrameLayout != null) {
            brandFrameLayout.removeAllViews();
            brandFrameLayout = null;
        }
        if (brandNameView != null) {
            brandNameView = null;
        }
        if (brandMailView != null) {
            brandMailView = null;
        }
        if (brandLocationView != null) {
            brandLocationView = null;
        }
        if (brandWebView != null) {
            brandWebView = null;
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage = null;
        }
        if (brandNumberIconView != null) {
            brandNumberIconView = null;
        }
        if (brandMailBgImage != null) {
            brandMailBgImage = null;
        }
        if (brandMailIconImage != null) {
            brandMailIconImage = null;
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage = null;
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage = null;
        }
        if (brandWebBgImage != null) {
            brandWebBgImage = null;
        }
        if (brandWebIconImage != null) {
            brandWebIconImage = null;
        }
        if (staticCallNowView != null) {
            staticCallNowView = null;
        }
        if (brandFrameImage != null) {
            brandFrameImage = null;
        }
        // topParentLayout gets the same treatment as the frame container. Its children are removed
        // first, and then the field is cleared.
        if (topParentLayout != null) {
            topParentLayout.removeAllViews();
            topParentLayout = null;
        }

        if (socialMediaLayout != null) {
            socialMediaLayout.removeAllViews();
            socialMediaLayout = null;
        }
        if (personNameLayout != null) {
            personNameLayout.removeAllViews();
            personNameLayout = null;
        }
        if (brandDarkBgImage != null) {
            brandDarkBgImage = null;
        }
        if (brandFrameBorderImage != null) {
            brandFrameBorderImage = null;
        }
        if (mailSeparatorView != null) {
            mailSeparatorView = null;
        }
        if (webSeparatorView != null) {
            webSeparatorView = null;
        }
        if (socialMediaSeparatorView != null) {
            socialMediaSeparatorView = null;
        }
        if (brandFrameBgImage != null) {
            brandFrameBgImage = null;
        }
        if (brandAccentFrameImage != null) {
            brandAccentFrameImage = null;
        }
        if (brandNumberLayout != null) {
            brandNumberLayout.removeAllViews();
            brandNumberLayout = null;
        }
    }

    /**
     * Called when the fragment's view hierarchy is torn down. The fragment object can outlive its
     * view, so the references are cleared here, after the base class has done its own teardown.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Runs after the fragment leaves its host. It clears again in case onDestroyView did not run
     * first; otherwise this call finds nothing left to clear.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        clearViews();
    }

    /**
     * onAttach comes before onCreate and onCreateView in the fragment lifecycle. activity and
     * useTabLayout are therefore set before onCreate builds the image loader with activity and
     * before onCreateView picks between the phone and tablet layouts.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        useTabLayout = AppUtils2.isTablet(context);
    }

    /**
     * Loads the stored brand details into fields, writes them or default strings into whichever
     * text views the layout has, starts the logo load, and then recolors through applyColorScheme.
     * It takes the given palette, or a built-in one when the argument is null. Only resizeFrame
     * calls it here, so frameSpacing is already computed when the logo is requested.
     */
    public final void bindBrandData(ColorPaletteItem selectedColorPalette) {
        // The method does nothing at all when the activity is no longer usable or the fragment is
        // not added, so no resources or views are touched after detachment.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                // Brand data arrives as one JSON string. A null or empty string leaves
                // brandDataList null, which turns every brand field into null below and makes each
                // text view show its default string.
                String data = AppStateStore.getInstance().getBrandData();
                BrandJsonList brandDataList = null;
                if (data != null && !data.isEmpty()) {
                    brandDataList = ListUtils.fromJson(BrandJsonList.class, data);
                }
                // Each field follows the same rule: a missing list, a null value or an empty
                // string all become null. A stored "" therefore behaves like an absent value
                // everywhere later.
                brandLogo = (brandDataList == null || brandDataList.getBrandLogo() == null || brandDataList.getBrandLogo().isEmpty()) ? null : brandDataList.getBrandLogo();
                brandPhone = (brandDataList == null || brandDataList.getBrandPhone() == null || brandDataList.getBrandPhone().isEmpty()) ? null : brandDataList.getBrandPhone();
                brandEmail = (brandDataList == null || brandDataList.getBrandEmail() == null || brandDataList.getBrandEmail().isEmpty()) ? null : brandDataList.getBrandEmail();
                brandAddress = (brandDataList == null || brandDataList.getBrandAddress() == null || brandDataList.getBrandAddress().isEmpty()) ? null : brandDataList.getBrandAddress();
                brandName = (brandDataList == null || brandDataList.getBrandName() == null || brandDataList.getBrandName().isEmpty()) ? null : brandDataList.getBrandName();
                brandWebsite = (brandDataList == null || brandDataList.getBrandWebsite() == null || brandDataList.getBrandWebsite().isEmpty()) ? null : brandDataList.getBrandWebsite();
                brandContactPerson = (brandDataList == null || brandDataList.getBrandContactPerson() == null || brandDataList.getBrandContactPerson().isEmpty()) ? null : brandDataList.getBrandContactPerson();
            }

            // The logo is requested only when the loader exists and a logo string is present. The
            // request size is frameSpacing times four per side, for example 135 → 540 × 540
            // pixels, at IMMEDIATE priority. The view is made visible right away, before the load
            // finishes. Without a logo it becomes INVISIBLE rather than GONE, so it keeps its
            // space and the neighbouring views do not shift.
            if (brandFrameImage != null) {
                if (this.imageLoader != null && (brandLogo != null && !brandLogo.isEmpty())) {
                    this.imageLoader.loadImage(brandLogo, new ImageLoadListener7(21), new ResourceReadyDispatcher(this, 12), frameSpacing * 4, frameSpacing * 4, LoadPriority.IMMEDIATE);
                    brandFrameImage.setVisibility(View.VISIBLE);
                } else {
                    brandFrameImage.setVisibility(View.INVISIBLE);
                }
            }

            // Each text view present in the layout shows either the brand value or a default
            // string resource. The card is never left with an empty name, phone, email, address,
            // website or contact line.
            if (brandNameView != null) {
                if (brandName != null && !brandName.isEmpty()) {
                    brandNameView.setText(brandName);
                } else {
                    StringUtils.setTextFromResource(activity, R.string.txt_default_brand_frame_business, brandNameView);
                }
            }

            if (brandNumberView != null) {
                if (brandPhone != null && !brandPhone.isEmpty()) {
                    brandNumberView.setText(brandPhone);
                } else {
                    StringUtils.setTextFromResource(activity, R.string.txt_default_brand_frame_phone, brandNumberView);
                }
            }

            if (brandMailView != null) {
                if (brandEmail != null && !brandEmail.isEmpty()) {
                    brandMailView.setText(brandEmail);
                } else {
                    StringUtils.setTextFromResource(activity, R.string.txt_default_brand_frame_email, brandMailView);
                }
            }

            if (brandLocationView != null) {
                if (brandAddress != null && !brandAddress.isEmpty()) {
                    brandLocationView.setText(brandAddress);
                } else {
                    StringUtils.setTextFromResource(activity, R.string.txt_default_brand_frame_address, brandLocationView);
                }
            }

            if (brandWebView != null) {
                if (brandWebsite != null && !brandWebsite.isEmpty()) {
                    brandWebView.setText(brandWebsite);
                } else {
                    StringUtils.setTextFromResource(activity, R.string.txt_default_brand_frame_website, brandWebView);
                }
            }

            if (brandPersonNameView != null) {
                if (brandContactPerson != null && !brandContactPerson.isEmpty()) {
                    brandPersonNameView.setText(brandContactPerson);
                } else {
                    StringUtils.setTextFromResource(activity, R.string.txt_default_brand_frame_person, brandPersonNameView);
                }
            }

            // Without a palette, a fixed palette is built from three hex strings for the dark
            // accent, dark background and light background. It then goes through the same
            // applyColorScheme path as a chosen palette.
            if (selectedColorPalette == null) {
                ColorPaletteItem colorPalette = new ColorPaletteItem(0);
                colorPalette.setColorName("Retro");
                colorPalette.resetPaletteId();
                colorPalette.clearBrandLogo();
                colorPalette.setDarkAccentColor("#F09568");
                colorPalette.setDarkBackgroundColor("#00539C");
                colorPalette.setLightBackgroundColor("#FFFFFF");
                applyColorScheme(colorPalette);
            } else {
                applyColorScheme(selectedColorPalette);
            }
        }
    }

    /**
     * Reads the frame arguments once per fragment instance. With index 3, frameStyle becomes
     * BRAND_FRAME_STYLES[2]. An index of 0, a negative index, an index past the array length, or a
     * missing array all give 0, and then no layout is inflated. When there are no arguments at
     * all, every field keeps its default.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            int index = args.getInt("brand_frame_index", 0);
            imageHeight = args.getFloat("brand_frame_image_height", 0f);
            imageWidth = args.getFloat("brand_frame_image_width", 0f);
            brandColorJson = args.getString("brand_frame_color", null);
            // the 1-based frame index is mapped to the layout style
            frameStyle = (AppConstants3.BRAND_FRAME_STYLES != null && index > 0 && (index - 1) < AppConstants3.BRAND_FRAME_STYLES.length) ? AppConstants3.BRAND_FRAME_STYLES[(index - 1)] : 0;
        }
        // The loader is created even when there are no arguments. It relies on activity, which
        // onAttach has already set by this point.
        this.imageLoader = new ImageLoader3(activity);
    }

    /**
     * Turns the palette's three hex strings into color ints, then hands them to the draw method
     * for the current frameStyle. Like bindBrandData, it does nothing once the activity is gone or
     * the fragment is not added.
     */
    public final void applyColorScheme(ColorPaletteItem colorPale) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // A color that is missing or empty keeps the value 0, which equals Color.TRANSPARENT.
            // Views tinted or filled with that color become invisible rather than defaulting to
            // some other color. Color.parseColor throws IllegalArgumentException on a malformed
            // string; on the resizeFrame path that exception is caught there.
            int darkBackgroundColor = 0;
            int darkAccentColor = 0;
            int lightBackgroundColor = 0;
            if (colorPale != null && colorPale.getDarkBackgroundColor() != null && !colorPale.getDarkBackgroundColor().isEmpty()) {
                darkBackgroundColor = Color.parseColor(colorPale.getDarkBackgroundColor());
            }
            if (colorPale != null && colorPale.getDarkAccentColor() != null && !colorPale.getDarkAccentColor().isEmpty()) {
                darkAccentColor = Color.parseColor(colorPale.getDarkAccentColor());
            }
            if (colorPale != null && colorPale.getLightBackgroundColor() != null && !colorPale.getLightBackgroundColor().isEmpty()) {
                lightBackgroundColor = Color.parseColor(colorPale.getLightBackgroundColor());
            }

            // No case handles 0 or values above 20, so those styles are left with their layout
            // colors. Each draw method touches only the fields that its own layout provides, and
            // any other fields are simply null.
            switch (frameStyle) {
                case 1:
                    drawFirstBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 2:
                    drawSecondBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 3:
                    drawThirdBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 4:
                    drawForthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 5:
                    drawFifthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 6:
                    drawSixthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 7:
                    drawSeventhBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 8:
                    drawEighthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 9:
                    drawNinthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 10:
                    drawTenthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 11:
                    drawEleventhBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 12:
                    drawTwelfthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 13:
                    drawThirteenthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 14:
                    drawFourteenthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 15:
                    drawFifteenthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 16:
                    drawSixteenthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 17:
                    drawSeventeenthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 18:
                    drawEighteenthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 19:
                    drawNineteenthBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
                case 20:
                    drawTwentiethBrandLayoutFrame(darkBackgroundColor, darkAccentColor, lightBackgroundColor);
                    break;
            }
        }
    }

    /**
     * Style 1 paints the whole strip with the dark background and gives the phone block an
     * accent-colored shape. Light text sits on the strip, and dark phone text sits on the accent
     * block. Each round icon background is accent and each icon is dark.
     */
    private void drawFirstBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        GradientDrawable frameDrawable;
        if (brandNumberLayout != null) {
            // The cast requires the drawable resource to be a shape drawable, which is what
            // GradientDrawable represents. setColor then replaces its fill while keeping the
            // resource's corners and outline.
            frameDrawable = (GradientDrawable) ResourceCompat.getDrawable(activity, R.drawable.bg_brand_frame_first_phone_no);
            if (frameDrawable != null) {
                frameDrawable.setColor(darkAccentColor);
                brandNumberLayout.setBackground(frameDrawable);
            }
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(lightBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(lightBackgroundColor);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(lightBackgroundColor);
        }

        // Unlike most styles, which make this layout transparent and color an image behind it,
        // style 1 fills the strip directly with the dark background.
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(darkBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkBackgroundColor);
        }
        // SRC_IN keeps only the drawable's opaque pixels and paints them with the given color. The
        // image's shape stays the same while its colors are replaced by one palette color.
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailBgImage != null) {
            brandMailBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebBgImage != null) {
            brandWebBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 2 leaves the strip layout transparent and lets brandFrameBgImage carry the dark
     * background. Text and separators are light, and the phone, mail and web icons are accent with
     * no tinted backgrounds of their own.
     */
    private void drawSecondBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (this.mailSeparatorView != null) {
            this.mailSeparatorView.setBackgroundColor(lightBackgroundColor);
        }
        if (this.webSeparatorView != null) {
            this.webSeparatorView.setBackgroundColor(lightBackgroundColor);
        }
        if (this.brandFrameBgImage != null) {
            this.brandFrameBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(lightBackgroundColor);
        }
        if (this.brandNumberView != null) {
            this.brandNumberView.setTextColor(lightBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(lightBackgroundColor);
        }

        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 3 fills the strip with the light color and the frame image with the dark color. The
     * brand name is dark, the contact text is light, and each icon is dark on a light round
     * background.
     */
    private void drawThirdBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandFrameBgImage != null) {
            brandFrameBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(lightBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(lightBackgroundColor);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(lightBackgroundColor);
        }

        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(lightBackgroundColor);
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailBgImage != null) {
            brandMailBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 4 uses setBackgroundColor for the web background instead of a tint. The whole
     * rectangular bounds of that view get the accent color, not just the drawable's shape. The
     * name and web text are dark, and the other contact text is light.
     */
    private void drawForthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (this.brandFrameBgImage != null) {
            this.brandFrameBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (this.brandWebBgImage != null) {
            this.brandWebBgImage.setBackgroundColor(darkAccentColor);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(lightBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(lightBackgroundColor);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(darkBackgroundColor);
        }

        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailBgImage != null) {
            brandMailBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 5 puts dark contact text on a light frame image and light brand name text, with a dark
     * person-name background. The phone, mail and web icons are accent, while the location icon is
     * dark on an accent background.
     */
    private void drawFifthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandNameView != null) {
            brandNameView.setTextColor(lightBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(darkBackgroundColor);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(darkBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(darkBackgroundColor);
        }

        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }

        if (personNameBgImage != null) {
            personNameBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (brandFrameBgImage != null) {
            brandFrameBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 6 uses a dark frame image. The phone and mail text and icons are light, the name and
     * web text and the web icon are dark, and the web and person-name backgrounds are accent.
     */
    private void drawSixthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(lightBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(darkBackgroundColor);
        }

        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (personNameBgImage != null) {
            personNameBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }

        if (brandFrameBgImage != null) {
            brandFrameBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebBgImage != null) {
            brandWebBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 7 uses a dark frame image with mostly light text. The phone text and icon are dark.
     * The mail, location and web icons are accent, and the location background is also accent.
     */
    private void drawSeventhBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandNameView != null) {
            brandNameView.setTextColor(lightBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(lightBackgroundColor);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(lightBackgroundColor);
        }

        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }

        if (brandFrameBgImage != null) {
            brandFrameBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 8 fills three image views with setBackgroundColor: person-name light, phone accent and
     * frame dark. Each becomes a solid rectangle over its whole bounds. Mail and web use tinted
     * accent circles with dark icons.
     */
    private void drawEighthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (personNameBgImage != null) {
            personNameBgImage.setBackgroundColor(lightBackgroundColor);
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setBackgroundColor(darkAccentColor);
        }
        if (brandFrameBgImage != null) {
            brandFrameBgImage.setBackgroundColor(darkBackgroundColor);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(lightBackgroundColor);
        }
        if (brandMailBgImage != null) {
            brandMailBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebBgImage != null) {
            brandWebBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 9 puts all text in the dark color on a light frame image, surrounded by a dark border
     * image. The contact icons are accent and have no tinted backgrounds.
     */
    private void drawNinthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandFrameBgImage != null) {
            brandFrameBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandFrameBorderImage != null) {
            brandFrameBorderImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(darkBackgroundColor);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(darkBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(darkBackgroundColor);
        }

        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 10 fills the frame image with the dark color and outlines it with an accent border.
     * The phone number gets its own accent shape with dark text. Mail, location and web use light
     * round backgrounds with dark icons.
     */
    private void drawTenthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        GradientDrawable frameDrawable;
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandFrameBgImage != null) {
            brandFrameBgImage.setBackgroundColor(darkBackgroundColor);
        }
        if (brandFrameBorderImage != null) {
            brandFrameBorderImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (staticCallNowView != null) {
            staticCallNowView.setTextColor(darkBackgroundColor);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(lightBackgroundColor);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(lightBackgroundColor);
        }

        if (brandNumberView != null) {
            // A fresh copy of the shape resource is recolored accent and set as the phone text's
            // own background. The text color is set afterwards, whether or not the drawable could
            // be loaded.
            frameDrawable = (GradientDrawable) ResourceCompat.getDrawable(activity, R.drawable.bg_brand_frame_rect_left_curve_3);
            if (frameDrawable != null) {
                frameDrawable.setColor(darkAccentColor);
                brandNumberView.setBackground(frameDrawable);
            }
            brandNumberView.setTextColor(darkBackgroundColor);
        }

        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailBgImage != null) {
            brandMailBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebBgImage != null) {
            brandWebBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 11 is the only style whose visibility depends on the data. An empty brand name removes
     * the name view from layout (GONE), even though bindBrandData gave it a default text. An empty
     * contact person hides the person block with INVISIBLE, which keeps its space. Phone and
     * location use dark backgrounds, light icons and accent text.
     */
    private void drawEleventhBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
            brandNameView.setVisibility((brandName == null || brandName.isEmpty()) ? View.GONE : View.VISIBLE);
        }
        if (personNameLineView != null) {
            personNameLineView.setBackgroundColor(darkAccentColor);
        }
        if (brandPersonNameView != null) {
            brandPersonNameView.setTextColor(lightBackgroundColor);
        }

        // The person block, and its two-layer background, are shown only when bindBrandData found
        // a contact person.
        if (brandContactPerson != null && !brandContactPerson.isEmpty()) {
            if (personNameLayout != null) {
                personNameLayout.setVisibility(View.VISIBLE);
            }
            if (brandPersonNameImage != null) {
                // Both layers are loaded from the same shape resource so that they share its
                // outline and corners. Each copy is then restyled on its own.
                GradientDrawable bgFrameDrawable = (GradientDrawable) ResourceCompat.getDrawable(activity, R.drawable.bg_brand_frame_bordered_rect_curve_20);
                GradientDrawable bgTransparentFrameDrawable = (GradientDrawable) ResourceCompat.getDrawable(activity, R.drawable.bg_brand_frame_bordered_rect_curve_20);
                if (bgTransparentFrameDrawable != null && bgFrameDrawable != null) {
                    // The upper layer has a transparent fill with an accent outline of
                    // brand_stroke_width. The lower layer is filled with the dark background and
                    // has a transparent outline of brand_inner_stroke_width.
                    bgTransparentFrameDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.brand_stroke_width), darkAccentColor);
                    bgTransparentFrameDrawable.setColor(Color.TRANSPARENT);

                    bgFrameDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.brand_inner_stroke_width), Color.TRANSPARENT);
                    bgFrameDrawable.setColor(darkBackgroundColor);

                    // LayerDrawable draws index 0 first. The dark filled shape is painted
                    // underneath, and the accent outline lands on top of it.
                    Drawable[] drawables = new Drawable[2];
                    drawables[0] = bgFrameDrawable;
                    drawables[1] = bgTransparentFrameDrawable;
                    LayerDrawable layerDrawable = new LayerDrawable(drawables);
                    brandPersonNameImage.setImageDrawable(layerDrawable);
                }
            }
        } else {
            if (personNameLayout != null) {
                personNameLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkAccentColor);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(darkAccentColor);
        }
    }

    /**
     * Style 12 gives the phone block an accent shape and the location block a dark shape. The
     * location icon is dark on a light background. The Facebook and Instagram icons are light on
     * dark backgrounds, and the "follow us" text is dark.
     */
    private void drawTwelfthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {

        GradientDrawable frameDrawable;
        if (followUsView != null) {
            followUsView.setTextColor(darkBackgroundColor);
        }
        if (staticCallForMoreInfoView != null) {
            staticCallForMoreInfoView.setTextColor(lightBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkBackgroundColor);
        }
        if (brandNumberBgLayout != null) {
            // The same recolor-and-set pattern is used twice, and the local variable is reused.
            // Each call loads its own drawable from a different resource, so the phone and
            // location blocks get separate drawables.
            frameDrawable = (GradientDrawable) ResourceCompat.getDrawable(activity, R.drawable.bg_brand_frame_twelfth_call);
            if (frameDrawable != null) {
                frameDrawable.setColor(darkAccentColor);
                brandNumberBgLayout.setBackground(frameDrawable);
            }
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationLayout != null) {
            frameDrawable = (GradientDrawable) ResourceCompat.getDrawable(activity, R.drawable.bg_brand_frame_twelfth_location);
            if (frameDrawable != null) {
                frameDrawable.setColor(darkBackgroundColor);
                brandLocationLayout.setBackground(frameDrawable);
            }
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(lightBackgroundColor);
        }

        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (facebookBgImage != null) {
            facebookBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (facebookIconImage != null) {
            facebookIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (instagramBgImage != null) {
            instagramBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (instagramIconImage != null) {
            instagramIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 13 fills the bottom panel solid dark and puts the social icons on an accent rounded
     * shape. Each social icon is light on a dark circle. The fixed labels are accent, and the
     * phone and location rows are light with dark icons.
     */
    private void drawThirteenthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (bottomPanelLayout != null) {
            bottomPanelLayout.setBackgroundColor(darkBackgroundColor);
        }
        if (socialMediaLayout != null) {
            GradientDrawable frameDrawable = (GradientDrawable) ResourceCompat.getDrawable(activity, R.drawable.bg_brand_frame_rect_curve_3);
            if (frameDrawable != null) {
                frameDrawable.setColor(darkAccentColor);
                socialMediaLayout.setBackground(frameDrawable);
            }
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(lightBackgroundColor);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (staticFollowView != null) {
            staticFollowView.setTextColor(darkAccentColor);
        }
        if (this.staticContactUsView != null) {
            this.staticContactUsView.setTextColor(darkAccentColor);
        }
        if (this.staticAddressView != null) {
            this.staticAddressView.setTextColor(darkAccentColor);
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(lightBackgroundColor);
        }
        if (facebookBgImage != null) {
            facebookBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (facebookIconImage != null) {
            facebookIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (instagramBgImage != null) {
            instagramBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (instagramIconImage != null) {
            instagramIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (linkedinBgImage != null) {
            linkedinBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (linkedinIconImage != null) {
            linkedinIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (twitterBgImage != null) {
            twitterBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (twitterIconImage != null) {
            twitterIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 14 gives the person name its own dark rounded background with light text. Phone and
     * location use dark backgrounds with light icons. Only the backgrounds of the Instagram,
     * Facebook and Twitter icons are tinted; the icons themselves keep their layout colors.
     */
    private void drawFourteenthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        GradientDrawable frameDrawable;
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandFrameBgImage != null) {
            brandFrameBgImage.setBackgroundColor(darkBackgroundColor);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
        }
        if (brandPersonNameView != null) {
            frameDrawable = (GradientDrawable) ResourceCompat.getDrawable(activity, R.drawable.bg_brand_frame_rect_curve_3);
            if (frameDrawable != null) {
                frameDrawable.setColor(darkBackgroundColor);
                brandPersonNameView.setBackground(frameDrawable);
            }
            brandPersonNameView.setTextColor(lightBackgroundColor);
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (staticFollowView != null) {
            staticFollowView.setTextColor(darkBackgroundColor);
        }
        if (this.staticContactUsView != null) {
            this.staticContactUsView.setTextColor(darkAccentColor);
        }
        if (this.staticAddressView != null) {
            this.staticAddressView.setTextColor(darkAccentColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkBackgroundColor);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(darkBackgroundColor);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (instagramBgImage != null) {
            instagramBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (facebookBgImage != null) {
            facebookBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (twitterBgImage != null) {
            twitterBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 15 uses dark circles with light icons for phone, location and all four social
     * networks. The name and phone text are dark, and the location text is light.
     */
    private void drawFifteenthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {

        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkBackgroundColor);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(lightBackgroundColor);
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (staticFollowView != null) {
            staticFollowView.setTextColor(darkBackgroundColor);
        }
        if (facebookBgImage != null) {
            facebookBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (facebookIconImage != null) {
            facebookIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (instagramBgImage != null) {
            instagramBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (instagramIconImage != null) {
            instagramIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (linkedinBgImage != null) {
            linkedinBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (linkedinIconImage != null) {
            linkedinIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (twitterBgImage != null) {
            twitterBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (twitterIconImage != null) {
            twitterIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Style 16 puts the phone and web values in accent text beside dark circles with light icons.
     * Its fixed labels mix the dark and accent colors, and the Instagram, Facebook and Twitter
     * icons are light on dark circles.
     */
    private void drawSixteenthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkAccentColor);
        }
        if (staticContactUsView != null) {
            staticContactUsView.setTextColor(darkBackgroundColor);
        }
        if (staticVisitWebView != null) {
            this.staticVisitWebView.setTextColor(darkBackgroundColor);
        }
        if (staticFollowView != null) {
            staticFollowView.setTextColor(darkAccentColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(darkAccentColor);
        }
        if (brandWebBgImage != null) {
            brandWebBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (instagramBgImage != null) {
            instagramBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (instagramIconImage != null) {
            instagramIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (facebookBgImage != null) {
            facebookBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (facebookIconImage != null) {
            facebookIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (twitterBgImage != null) {
            twitterBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (twitterIconImage != null) {
            twitterIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Style 17 reverses the usual social scheme. The social panel background is dark, and each
     * network icon is dark on a light circle. The info and person-name backgrounds are dark, with
     * light text on them.
     */
    private void drawSeventeenthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(lightBackgroundColor);
        }
        if (brandWebBgImage != null) {
            brandWebBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (infoBgImage != null) {
            infoBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (personNameBgImage != null) {
            personNameBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandPersonNameView != null) {
            brandPersonNameView.setTextColor(lightBackgroundColor);
        }

        if (socialMediaBgImage != null) {
            socialMediaBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (facebookBgImage != null) {
            facebookBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (facebookIconImage != null) {
            facebookIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (twitterBgImage != null) {
            twitterBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (twitterIconImage != null) {
            twitterIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (instagramBgImage != null) {
            instagramBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (instagramIconImage != null) {
            instagramIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (linkedinBgImage != null) {
            linkedinBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (linkedinIconImage != null) {
            linkedinIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Style 18 adds an accent frame image behind the dark frame image. Each social icon is light
     * on a dark circle with a light outline image. The location text is dark beside a light circle
     * with a dark icon.
     */
    private void drawEighteenthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandAccentFrameImage != null) {
            brandAccentFrameImage.setColorFilter(darkAccentColor, PorterDuff.Mode.SRC_IN);
        }
        if (this.brandFrameBgImage != null) {
            this.brandFrameBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(lightBackgroundColor);
        }
        if (instagramIconImage != null) {
            instagramIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (twitterIconImage != null) {
            twitterIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (facebookIconImage != null) {
            facebookIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (this.instagramBgImage != null) {
            this.instagramBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (this.twitterBgImage != null) {
            this.twitterBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (this.facebookBgImage != null) {
            this.facebookBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (this.instagramBorderImage != null) {
            this.instagramBorderImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (this.twitterBorderImage != null) {
            this.twitterBorderImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (this.facebookBorderImage != null) {
            this.facebookBorderImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationView != null) {
            brandLocationView.setTextColor(darkBackgroundColor);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Style 19 puts a light social-media panel and a light image in brandDarkBgImage next to dark
     * info and person-name backgrounds. The phone and location circles are dark with light icons.
     */
    private void drawNineteenthBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (this.socialMediaBgImage != null) {
            this.socialMediaBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberBgImage != null) {
            brandNumberBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(darkBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(lightBackgroundColor);
        }
        if (this.brandWebBgImage != null) {
            this.brandWebBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (this.brandWebIconImage != null) {
            this.brandWebIconImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (infoBgImage != null) {
            infoBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (personNameBgImage != null) {
            personNameBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandPersonNameView != null) {
            brandPersonNameView.setTextColor(lightBackgroundColor);
        }
        if (brandDarkBgImage != null) {
            brandDarkBgImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }

        if (brandLocationView != null) {
            brandLocationView.setTextColor(darkBackgroundColor);
        }
        if (brandLocationBgImage != null) {
            brandLocationBgImage.setColorFilter(darkBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (brandLocationIconImage != null) {
            brandLocationIconImage.setColorFilter(lightBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (socialMediaLayout != null) {
            // The social-media block is shown only when a phone number was stored, and it is
            // hidden with INVISIBLE, which keeps its space. Because brandPhone is null for an
            // empty string, a blank phone hides the block as well.
            socialMediaLayout.setVisibility((brandPhone == null || brandPhone.isEmpty()) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Style 20 fills the frame image with the dark color and puts light contact text next to
     * accent icons. The separator line and the "follow" label are dark.
     */
    private void drawTwentiethBrandLayoutFrame(int darkBackgroundColor, int darkAccentColor, int lightBackgroundColor) {
        if (brandParentLayout != null) {
            brandParentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (brandFrameBgImage != null) {
            brandFrameBgImage.setBackgroundColor(darkBackgroundColor);
        }
        if (brandNameView != null) {
            brandNameView.setTextColor(darkBackgroundColor);
        }
        if (brandNumberIconView != null) {
            brandNumberIconView.setColorFilter(darkAccentColor, android.graphics.PorterDuff.Mode.SRC_IN);
        }
        if (brandWebIconImage != null) {
            brandWebIconImage.setColorFilter(darkAccentColor, android.graphics.PorterDuff.Mode.SRC_IN);
        }
        if (brandMailIconImage != null) {
            brandMailIconImage.setColorFilter(darkAccentColor, android.graphics.PorterDuff.Mode.SRC_IN);
        }
        if (brandNumberView != null) {
            brandNumberView.setTextColor(lightBackgroundColor);
        }
        if (brandWebView != null) {
            brandWebView.setTextColor(lightBackgroundColor);
        }
        if (brandMailView != null) {
            brandMailView.setTextColor(lightBackgroundColor);
        }
        if (staticFollowView != null) {
            staticFollowView.setTextColor(darkBackgroundColor);
        }
        if (socialMediaSeparatorView != null) {
            socialMediaSeparatorView.setBackgroundColor(darkBackgroundColor);
        }
    }

    /**
     * Picks the layout from frameStyle, using the tablet variant when useTabLayout is true, and
     * caches every view this class might use. An unknown style returns no view. The fragment then
     * has no hierarchy, and the framework skips onViewCreated for it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId;
        switch (frameStyle) {
            case 1:
                // Inflate the layout for this fragment
                layoutId = useTabLayout ? R.layout.fragment_first_brand_frame_tab : R.layout.fragment_first_brand_frame;
                break;
            case 2:
                layoutId = useTabLayout ? R.layout.fragment_second_brand_frame_tab : R.layout.fragment_second_brand_frame;
                break;
            case 3:
                layoutId = useTabLayout ? R.layout.fragment_third_brand_frame_tab : R.layout.fragment_third_brand_frame;
                break;
            case 4:
                layoutId = useTabLayout ? R.layout.fragment_forth_brand_frame_tab : R.layout.fragment_forth_brand_frame;
                break;
            case 5:
                layoutId = useTabLayout ? R.layout.fragment_fifth_brand_frame_tab : R.layout.fragment_fifth_brand_frame;
                break;
            case 6:
                layoutId = useTabLayout ? R.layout.fragment_sixth_brand_frame_tab : R.layout.fragment_sixth_brand_frame;
                break;
            case 7:
                layoutId = useTabLayout ? R.layout.fragment_seventh_brand_frame_tab : R.layout.fragment_seventh_brand_frame;
                break;
            case 8:
                layoutId = useTabLayout ? R.layout.fragment_eighth_brand_frame_tab : R.layout.fragment_eighth_brand_frame;
                break;
            case 9:
                layoutId = useTabLayout ? R.layout.fragment_ninth_brand_frame_tab : R.layout.fragment_ninth_brand_frame;
                break;
            case 10:
                layoutId = useTabLayout ? R.layout.fragment_tenth_brand_frame_tab : R.layout.fragment_tenth_brand_frame;
                break;
            case 11:
                layoutId = useTabLayout ? R.layout.fragment_eleventh_brand_frame_tab : R.layout.fragment_eleventh_brand_frame;
                break;
            case 12:
                layoutId = useTabLayout ? R.layout.fragment_twelfth_brand_frame_tab : R.layout.fragment_twelfth_brand_frame;
                break;
            case 13:
                layoutId = useTabLayout ? R.layout.fragment_thirteenth_brand_frame_tab : R.layout.fragment_thirteenth_brand_frame;
                break;
            case 14:
                layoutId = useTabLayout ? R.layout.fragment_fourteenth_brand_frame_tab : R.layout.fragment_fourteenth_brand_frame;
                break;
            case 15:
                layoutId = useTabLayout ? R.layout.fragment_fifteenth_brand_frame_tab : R.layout.fragment_fifteenth_brand_frame;
                break;
            case 16:
                layoutId = useTabLayout ? R.layout.fragment_sixteenth_brand_frame_tab : R.layout.fragment_sixteenth_brand_frame;
                break;
            case 17:
                layoutId = useTabLayout ? R.layout.fragment_seventeenth_brand_frame_tab : R.layout.fragment_seventeenth_brand_frame;
                break;
            case 18:
                layoutId = useTabLayout ? R.layout.fragment_eighteenth_brand_frame_tab : R.layout.fragment_eighteenth_brand_frame;
                break;
            case 19:
                layoutId = useTabLayout ? R.layout.fragment_ninteenth_brand_frame_tab : R.layout.fragment_ninteenth_brand_frame;
                break;
            case 20:
                layoutId = useTabLayout ? R.layout.fragment_twentieth_brand_frame_tab : R.layout.fragment_twentieth_brand_frame;
                break;
            default:
                return null;
        }

        // The layout is inflated without attaching it to the container, so the fragment framework
        // adds the returned view itself.
        View view = inflater.inflate(layoutId, container, false);
        // Every id is looked up whatever the layout. Any id the chosen layout lacks leaves its
        // field null, which is what the null checks in bindBrandData and the draw methods depend
        // on.
        brandParentLayout = view.findViewById(R.id.constraintBrandParent);
        socialMediaLayout = view.findViewById(R.id.constraintBrandSocialMedia);
        bottomPanelLayout = view.findViewById(R.id.constraintBottomPanel);

        brandFrameLayout = view.findViewById(R.id.relBrandFrame);
        watermarkLogoView = view.findViewById(R.id.imgBrandFrameWaterMarkLogo);
        brandNameView = view.findViewById(R.id.txtBrandName);
        brandNumberView = view.findViewById(R.id.txtBrandNumber);
        brandNumberBgImage = view.findViewById(R.id.imgBgBrandNumber);
        brandNumberIconView = view.findViewById(R.id.imgIconBrandNumber);
        brandMailBgImage = view.findViewById(R.id.imgBgBrandMail);
        brandMailIconImage = view.findViewById(R.id.imgIconBrandMail);
        brandMailView = view.findViewById(R.id.txtBrandMail);
        brandLocationBgImage = view.findViewById(R.id.imgBgBrandLocation);
        brandLocationIconImage = view.findViewById(R.id.imgIconBrandLocation);
        brandLocationView = view.findViewById(R.id.txtBrandLocation);
        brandWebBgImage = view.findViewById(R.id.imgBgBrandWeb);
        brandWebIconImage = view.findViewById(R.id.imgIconBrandWeb);
        brandWebView = view.findViewById(R.id.txtBrandWeb);
        brandPersonNameView = view.findViewById(R.id.txtBrandPersonName);
        personNameLineView = view.findViewById(R.id.viewBgLineBrandPersonName);
        socialMediaBgImage = view.findViewById(R.id.imgBgBrandSocialMedia);
        infoBgImage = view.findViewById(R.id.imgBgBrandInfo);
        personNameBgImage = view.findViewById(R.id.imgBgBrandPersonName);
        instagramBorderImage = view.findViewById(R.id.imgBgBrandBorderInstagram);
        twitterBorderImage = view.findViewById(R.id.imgBgBrandBorderTwitter);
        facebookBorderImage = view.findViewById(R.id.imgBgBrandBorderFb);
        facebookBgImage = view.findViewById(R.id.imgBgBrandFb);
        facebookIconImage = view.findViewById(R.id.imgIconBrandFb);
        instagramBgImage = view.findViewById(R.id.imgBgBrandInstagram);
        instagramIconImage = view.findViewById(R.id.imgIconBrandInstagram);
        linkedinBgImage = view.findViewById(R.id.imgBgBrandLinkedin);
        linkedinIconImage = view.findViewById(R.id.imgIconBrandLinkedin);
        twitterBgImage = view.findViewById(R.id.imgBgBrandTwitter);
        twitterIconImage = view.findViewById(R.id.imgIconBrandTwitter);
        staticCallNowView = view.findViewById(R.id.txtBrandFrameStaticCallNow);
        followUsView = view.findViewById(R.id.txtBrandFollowUs);
        staticCallForMoreInfoView = view.findViewById(R.id.txtBrandStaticCallForMoreInfo);
        brandLocationLayout = view.findViewById(R.id.layBgBrandLocation);
        brandNumberBgLayout = view.findViewById(R.id.layBgBrandNumber);
        brandFrameImage = view.findViewById(R.id.imgBrandFrame);
        brandDarkBgImage = view.findViewById(R.id.imgBrandDarkBg);
        brandFrameBorderImage = view.findViewById(R.id.imgBorderBrandFrame);
        mailSeparatorView = view.findViewById(R.id.viewBrandMailSeparator);
        webSeparatorView = view.findViewById(R.id.viewBrandWebSeparator);
        socialMediaSeparatorView = view.findViewById(R.id.viewSocialMediaSeparator);
        brandFrameBgImage = view.findViewById(R.id.imgBgBrandFrame);
        brandAccentFrameImage = view.findViewById(R.id.imgBgBrandAccentFrame);
        brandPersonNameImage = view.findViewById(R.id.imgBrandPersonName);
        personNameLayout = view.findViewById(R.id.linearBrandPersonName);
        topParentLayout = view.findViewById(R.id.layBrandTopParent);
        brandNumberLayout = view.findViewById(R.id.constraintBgBrandNumber);
        staticFollowView = view.findViewById(R.id.txtBrandStaticFollow);
        staticContactUsView = view.findViewById(R.id.txtBrandStaticContactUs);
        staticVisitWebView = view.findViewById(R.id.txtBrandStaticVisitWeb);
        staticAddressView = view.findViewById(R.id.txtBrandStaticAddress);

        return view;
    }

    /**
     * The frame container stays hidden (GONE) until resizeFrame has sized it and filled it. Until
     * then the layout never shows at its XML size with default text.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (brandFrameLayout != null) {
            brandFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sizing and filling entry point, meant to be called after the view exists with the image's
     * pixel size. It derives the strip height, spacing and margins, shows the frame container,
     * then binds brand data and palette and updates the watermark.
     */
    public final void resizeFrame(float imageWidth, float imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        try {
            if (brandFrameLayout != null) {
                brandFrameLayout.setVisibility(View.VISIBLE);
            }

            // Width over height decides the branch. For example, 1080 × 1920 gives 0.5625, which
            // is portrait. With a height of 0 and a positive width, the ratio is Infinity and the
            // landscape branch is taken. With both sides 0 the ratio is NaN, so every comparison
            // fails and the square branch is taken.
            float ratio = this.imageWidth / this.imageHeight;
            if (ratio > 1) { // landscape
                // The strip height is 10.5% of the shorter side. A 1920 × 1080 landscape image
                // gives (int)(1080 × 10.5 / 100) = 113. A portrait or square image uses the width
                // instead.
                marginSize = (int) ((imageHeight * 10.5f) / 100);
                if (ratio > 2) {
                    standardScale = false; // 150% scale
                }
            } else if (ratio < 1) { // portrait
                marginSize = (int) ((imageWidth * 10.5f) / 100);
                if (ratio < 0.5) {
                    standardScale = false; // 150% scale
                }
            } else { // square
                marginSize = (int) ((imageWidth * 10.5f) / 100);
            }

            // The strip height is clamped to a fixed pixel range for each device kind. For
            // example, 113 becomes 90 on a phone or 70 on a tablet, and a 400 × 400 image's 42 is
            // raised to 50 on a phone.
            if (useTabLayout) {
                if (marginSize < 60) {
                    marginSize = 60;
                } else if (marginSize > 70) {
                    marginSize = 70;
                }
            } else {
                if (marginSize < 50) {
                    marginSize = 50;
                } else if (marginSize > 90) {
                    marginSize = 90;
                }
            }
            // frameSpacing starts at 15% of the image height, or 10% when standardScale is false,
            // and is then kept between marginSize and 1.5 × marginSize. For example, 1920 high on
            // a phone: (int)(1920 × 15 / 100) = 288, then min(288, (int)(90 × 1.5)) = 135. A 400 ×
            // 400 image gives 60, which already lies between 50 and 75 and is kept.
            frameSpacing = (int) ((imageHeight * 15) / (standardScale ? 100 : 150));
            if (frameSpacing <= marginSize) {
                frameSpacing = marginSize;
            } else {
                frameSpacing = Math.min(frameSpacing, (int) (marginSize * 1.5));
            }

            // The strip is stretched to full width at the computed height. For example, it ends up
            // 90 pixels tall on a phone when the computed height was 113.
            if (brandParentLayout != null) {
                ViewGroup.LayoutParams params = brandParentLayout.getLayoutParams();
                params.height = marginSize;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                brandParentLayout.setLayoutParams(params);
            }

            // The outer margin is a third of the strip height, or a quarter for extreme ratios.
            // For example, 90 / 3 = 30 pixels on each side.
            int margin = (standardScale) ? marginSize / 3 : marginSize / 4;
            if (topParentLayout != null) {
                // New RelativeLayout parameters replace whatever topParentLayout had, so any
                // positioning rules from its XML are not kept. Only the width (WRAP_CONTENT), the
                // height (frameSpacing) and the margins remain.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, frameSpacing);
                params.setMargins(margin, margin, margin, margin);
                topParentLayout.setLayoutParams(params);
            }

            // The palette JSON is parsed with Gson only when it is present. Malformed JSON throws,
            // and the catch below stops the method before the data is bound and before the
            // watermark is updated.
            bindBrandData((brandColorJson == null || brandColorJson.isEmpty()) ? null : TypedHolder.getMainInstance().getPlainGson().fromJson(brandColorJson, ColorPaletteItem.class));

            // The watermark is not forced hidden here, so it shows unless the user has bought the
            // ad-free option.
            updateWatermarkVisibility(false);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Removes the watermark from layout (GONE) when the caller asks to hide it or when
     * AppStateStore reports the ad-free purchase. Otherwise the watermark is shown. Nothing
     * happens if the current layout has no watermark view.
     */
    public final void updateWatermarkVisibility(boolean hide) {
        if (watermarkLogoView != null) {
            watermarkLogoView.setVisibility((hide || AppStateStore.getInstance().isPurchasedAdFree()) ? View.GONE : View.VISIBLE);
        }
    }
}
