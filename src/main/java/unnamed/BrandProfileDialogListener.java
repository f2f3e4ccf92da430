/*
 * Reacts to a dialog button by editing the brand profile tab directly through its public fields
 * and views. The listener holds no state of its own beyond the constructor values. A non-negative
 * position sends every click to the image-deletion path, whatever the mode. Otherwise mode picks
 * the logo or body-font path. Each path acts only on the positive button. The image and font paths
 * can re-enable the tab's save button.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

import java.io.File;

/**
 * mode 0 handles the logo-removal confirmation; any other mode value handles clearing the body
 * font. Built with a list position (brand images' delete confirmation), it removes that image.
 */
public final class BrandProfileDialogListener implements DialogClickListener {
    public final int mode;
    public final BrandProfileActivityTab tab;
    /** The brand image's position in tab.imageList, or -1 for the logo and font modes. */
    public final int position;

    public BrandProfileDialogListener(BrandProfileActivityTab tab, int mode) {
        this.mode = mode;
        this.tab = tab;
        // -1 marks this as a logo or font handler, so onDialogClick skips the image branch.
        this.position = -1;
    }

    /** Confirmation for deleting the brand image at {@code position}. */
    public BrandProfileDialogListener(BrandProfileActivityTab tab, int position, int kind) {
        this.mode = kind;
        this.tab = tab;
        this.position = position;
    }

    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int which, Integer num) {
        BrandProfileActivityTab tab2 = tab;
        if (position >= 0) {
            // The positive button removes the image from the list; any other button only
            // dismisses.
            if (which == DialogInterface.BUTTON_POSITIVE && position < tab2.imageList.size() && tab2.imageList.get(position) != null) {
                tab2.imageList.remove(position);
                if (tab2.imagesAdapter != null) {
                    // The adapter is notified after the removal so the list redraws without the
                    // image.
                    tab2.imagesAdapter.notifyDataSetChanged();
                }
                tab2.enableSaveButton();
            }
            // The image dialog is dismissed for every button value.
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            return;
        }
        switch(mode){
            case 0:
                // The negative button only dismisses. The positive button performs the removal.
                // Any other button value does nothing.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        String logoPath = tab2.logoPath;
                        if (logoPath != null && !logoPath.isEmpty()) {
                            try {
                                // If the delete or a later step in this block throws, the trace is
                                // printed and the remaining updates in the block are skipped, but
                                // logoPath is still cleared below.
                                new File(tab2.logoPath).delete();
                                BrandJsonList brandJsonList = tab2.brandData;
                                if (brandJsonList != null) {
                                    brandJsonList.setBrandLogo("");
                                }
                                ImageView imageView = tab2.editLogoView;
                                if (imageView != null) {
                                    imageView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Runs even when logoPath was already empty, so the tab always falls back
                        // to the placeholder logo.
                        tab2.logoPath = "";
                        ImageView brandLogoView = tab2.brandLogoView;
                        if (brandLogoView != null) {
                            brandLogoView.setImageResource(R.drawable.img_yr_logo);
                        }
                        View view = tab2.shimmerContainer;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        // On this positive branch the listener itself does not call dismiss.
                        return;
                    }
                    return;
                } else if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            default:
                // When the tab's activity is no longer alive, no button has any effect, including
                // dismissal.
                if (AppUtils2.isContextAlive(tab2.activity)) {
                    if (which != DialogInterface.BUTTON_NEGATIVE) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            String fontPath = tab2.bodyFontPath;
                            // With no body font set, the positive button changes nothing.
                            if (fontPath != null && !fontPath.isEmpty()) {
                                TextView textView = tab2.bodyFontSample;
                                if (textView != null) {
                                    textView.setHint("Body Font");
                                    // The sample text falls back to the bundled semi-bold font
                                    // resource.
                                    Typeface typeface = FontLoader.load(R.font.montserrat_semi_bold, tab2.activity);
                                    tab2.bodyFontSample.setTypeface(typeface);
                                }
                                tab2.bodyFontPath = "";
                                TextView bodyFontNameText = tab2.bodyFontNameText;
                                if (bodyFontNameText != null) {
                                    bodyFontNameText.setText("");
                                }
                                ImageView bodyDeleteView = tab2.bodyDeleteView;
                                if (bodyDeleteView != null) {
                                    bodyDeleteView.setVisibility(View.GONE);
                                    // The save button is enabled only when the delete icon view
                                    // exists.
                                    tab2.enableSaveButton();
                                }
                                if (dialogInterface != null) {
                                    dialogInterface.dismiss();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
        }



    }
}
