/*
 * Handles the two buttons of a confirmation dialog shown from the brand profile screen, with kind
 * choosing what is confirmed: 0 removes the brand logo and any other value removes the body font.
 * The negative button (-2, DialogInterface.BUTTON_NEGATIVE) only dismisses. The positive button
 * (-1, BUTTON_POSITIVE) clears the item by writing straight into the activity's fields and views.
 * The font branch does nothing at all unless the activity's context is still alive, while the logo
 * branch runs without that check.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.fragment.brand_kit.BrandProfileActivity;

import java.io.File;

/**
 * A dialog listener for the brand profile activity.
 */
public final class BrandDialogListener implements DialogClickListener {
    /**
     * 0 selects the logo branch; every other value falls to the font branch.
     */
    public final int kind;
    public final BrandProfileActivity activity;

    public BrandDialogListener(BrandProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Handles the dialog click event.
     * @param dialogInterface The dialog.
     * @param i The button that was clicked.
     */
    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int i, Integer num) {
        BrandProfileActivity brandProfileActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (i == -2) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                } else if (i == -1) {
                    // The file is deleted and the stored logo cleared only for a non-empty path.
                    // Any exception there is printed and swallowed, so the view reset below still
                    // runs.
                    if (brandProfileActivity.logoPath != null && !brandProfileActivity.logoPath.isEmpty()) {
                        try {
                            File file = new File(brandProfileActivity.logoPath);
                            file.delete();
                            int flag = BrandProfileActivity.DEFAULT_FLAG;
                            BrandJsonList brandJsonList = brandProfileActivity.brandJson;
                            if (brandJsonList != null) {
                                brandJsonList.setBrandLogo("");
                            }
                            ImageView imageView = brandProfileActivity.btnRemoveLogo;
                            if (imageView != null) {
                                imageView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for every positive click, even with no stored path, so the placeholder
                    // image is shown and the overlay hidden either way.
                    brandProfileActivity.logoPath = "";
                    ImageView logoImage = brandProfileActivity.imgLogo;
                    if (logoImage != null) {
                        logoImage.setImageResource(R.drawable.img_yr_logo);
                    }
                    View view = brandProfileActivity.logoOverlay;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            default:
                if (ActivityUtils.isContextAlive(brandProfileActivity.context)) {
                    if (i == -2) {
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                            return;
                        }
                        return;
                    } else if (i != -1 || brandProfileActivity.bodyFontPath == null || brandProfileActivity.bodyFontPath.isEmpty()) {
                        return;
                    } else {
                        TextView textView = brandProfileActivity.txtBodyFont;
                        if (textView != null) {
                            // Restores the placeholder hint and the Montserrat semi-bold typeface
                            // in place of the removed font.
                            textView.setHint("Body Font");
                            Typeface typeface = FontLoader.getFont(R.font.montserrat_semi_bold, brandProfileActivity.context);
                            brandProfileActivity.txtBodyFont.setTypeface(typeface);
                        }
                        brandProfileActivity.bodyFontPath = "";
                        TextView fontNameView = brandProfileActivity.txtBodyFontName;
                        if (fontNameView != null) {
                            fontNameView.setText("");
                        }
                        ImageView removeFontView = brandProfileActivity.btnRemoveBodyFont;
                        if (removeFontView != null) {
                            removeFontView.setVisibility(View.GONE);
                            // updateBrandKit is reached only when the remove button view exists,
                            // so a missing view also skips that call.
                            brandProfileActivity.updateBrandKit();
                        }
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
