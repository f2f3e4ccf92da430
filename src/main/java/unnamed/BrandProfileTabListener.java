/*
 * Forwards dialog buttons and colour-list check events to a brand profile tab, reading and writing
 * the tab's fields directly. A positive press on the confirm dialog clears the chosen header font
 * and restores the default hint and typeface, while a negative press only dismisses. A checked
 * item opens a colour picker seeded with the tab's last colour. An unchecked item asks to confirm
 * deleting the colour at that position, and both paths share the tab's startTime debounce.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

import java.util.ArrayList;

public final class BrandProfileTabListener implements ItemCallback, DialogClickListener {

    public final BrandProfileActivityTab tab;

    public BrandProfileTabListener(BrandProfileActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int option, Integer id) {
        BrandProfileActivityTab brandProfileMainActivityTab = tab;
        // Nothing is touched once isContextAlive reports the tab's activity gone, not even the
        // dialog's dismissal.
        if (!AppUtils2.isContextAlive(brandProfileMainActivityTab.activity)) return;

        if (option == DialogInterface.BUTTON_NEGATIVE) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            // Any other button, such as neutral, is ignored and leaves the dialog open.
            if (option != DialogInterface.BUTTON_POSITIVE) return;

            String headerFontPath = brandProfileMainActivityTab.headerFontPath;
            // With no header font path set, the positive button changes nothing and does not
            // dismiss the dialog either.
            if (headerFontPath != null && !headerFontPath.isEmpty()) {

                TextView headerFontInput = brandProfileMainActivityTab.headerFontInput;
                if (headerFontInput != null) {
                    headerFontInput.setHint("Header Font");
                    Typeface loadFont = FontLoader.loadFont(R.font.montserrat_semi_bold, brandProfileMainActivityTab.activity);
                    headerFontInput.setTypeface(loadFont);
                }
                // The empty string counts as "no font" in the check above, the same as null.
                brandProfileMainActivityTab.headerFontPath = "";
                TextView textView2 = brandProfileMainActivityTab.headerFontNameText;
                if (textView2 != null) {
                    textView2.setText("");
                }
                ImageView imageView = brandProfileMainActivityTab.headerDeleteView;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                    // The save button is enabled only when the delete view exists, since the call
                    // sits inside that null check.
                    brandProfileMainActivityTab.enableSaveButton();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {

        BrandProfileActivityTab brandProfileMainActivityTab = tab;
        int unsetValue = BrandProfileActivityTab.UNSET;

        // Events within 1000 ms of the last accepted one are dropped, and only accepted events
        // move startTime; with startTime at 5000, a check at 5600 is ignored, while one at 6100
        // runs and sets startTime to 6100.
        if (SystemClock.elapsedRealtime() - brandProfileMainActivityTab.startTime > 1000) {
            brandProfileMainActivityTab.startTime = SystemClock.elapsedRealtime();

            // true opens the colour picker and false asks to confirm deleting the colour at
            // position.
            if (checked) {

                try {
                    if (AppUtils2.isContextAlive(brandProfileMainActivityTab)) {
                        BrandProfileActivityTab brandProfileMainActivityTab2 = brandProfileMainActivityTab.activity;
                        ColorPickerDialog newInstance = ColorPickerDialog.create(brandProfileMainActivityTab2, brandProfileMainActivityTab2, ColorPickerDialog.DEFAULT_STYLE);
                        if (newInstance != null) {
                            newInstance.colorListener = new SubheaderDeleteListener(brandProfileMainActivityTab);
                            newInstance.setCancelable(false);
                            ArrayList arrayList = brandProfileMainActivityTab.colorList;
                            // The picker starts on the last entry of colorList; an empty list
                            // makes get(-1) throw, which the catch below prints, so no picker
                            // appears.
                            newInstance.setColor((String) arrayList.get(arrayList.size() - 1));
                            newInstance.show();
                        }
                    }
                } catch (Throwable throwable) {
                    // Any failure while building or showing the picker is printed and swallowed.
                    throwable.printStackTrace();
                }
            } else {
                try {
                    MessageDialogFragment messageDialogFragment = MessageDialogFragment.newConfirm(brandProfileMainActivityTab.getString(R.string.dialog_delete_brand_color_title), brandProfileMainActivityTab.getString(R.string.dialog_delete_brand_color_msg), brandProfileMainActivityTab.getString(R.string.yes), brandProfileMainActivityTab.getString(R.string.no));
                    // The position travels with the confirmation so that the matching colour is
                    // deleted.
                    messageDialogFragment.listener = new ColorDeleteListener(brandProfileMainActivityTab, position, 0);
                    if (AppUtils2.isContextAlive(brandProfileMainActivityTab)) {
                        Dialog createDialog = messageDialogFragment.createDialog(brandProfileMainActivityTab);
                        if (createDialog != null) {
                            // A null result from createDialog means nothing is shown.
                            createDialog.show();
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Item clicks of every shape are ignored; only onItemChecked reacts to the list.
     */
    @Override
    public void onItemClick(int position, Object item) {
    }

    @Override
    public void onItemClick(int position, String value) {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClick(int position, Bundle extras) {
    }
}
