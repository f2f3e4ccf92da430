/*
 * Reacts to brand-profile UI events for a BrandProfileActivity. Dialog button presses clear the
 * header font, and checked toggles on color items either open a color picker or ask whether to
 * delete a color. State such as headerFontPath, lastClickTime and colorList lives on the activity,
 * and this listener reads and writes it directly.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.fragment.brand_kit.BrandProfileActivity;

import java.util.ArrayList;

public final class BrandColorListener implements ItemCallback, DialogClickListener {
   public final BrandProfileActivity activity;

   public BrandColorListener(BrandProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDialogClick(DialogInterface dialog, int which, Integer value) {
      BrandProfileActivity profileActivity = this.activity;
      // Nothing happens once the activity's context is no longer alive, so in that case the dialog
      // stays open.
      if (AppUtils2.isContextAlive(profileActivity.activity)) {
         // -2 and -1 are Android's DialogInterface negative and positive button ids. Negative just
         // dismisses, positive clears the header font, and any other id is ignored.
         if (which != -2) {
            if (which == -1) {
               // With no header font set, the positive press returns early and leaves the dialog
               // open.
               if (profileActivity.headerFontPath == null || profileActivity.headerFontPath.isEmpty()) {
                  return;
               }

               if (profileActivity.txtHeaderFont != null) {
                  profileActivity.txtHeaderFont.setHint("Header Font");
                  Typeface typeface = FontLoader.getFont(R.font.montserrat_semi_bold, profileActivity.activity);
                  profileActivity.txtHeaderFont.setTypeface(typeface);
               }

               profileActivity.headerFontPath = "";
               if (profileActivity.txtHeaderFontName != null) {
                  profileActivity.txtHeaderFontName.setText("");
               }

               if (profileActivity.btnClearHeaderFont != null) {
                  profileActivity.btnClearHeaderFont.setVisibility(View.GONE);
                  // onBrandChanged runs only when the clear button exists, so the change notice
                  // depends on that view being present.
                  profileActivity.onBrandChanged();
               }

               if (dialog != null) {
                  dialog.dismiss();
               }
            }
         } else if (dialog != null) {
            dialog.dismiss();
         }
      }

   }

   @Override
   public void onItemChecked(int position, Boolean checked) {
      int initFlag = BrandProfileActivity.INIT_FLAG;
      long now = SystemClock.elapsedRealtime();
      BrandProfileActivity profileActivity = this.activity;
      // Ignore clicks that arrive within one second of the previous one
      if (now - profileActivity.lastClickTime > 1000L) {
         profileActivity.lastClickTime = SystemClock.elapsedRealtime();
         // checked is unboxed here, outside any try block, so a null Boolean throws
         // NullPointerException.
         if (checked) {
            try {
               if (AppUtils2.isContextAlive(profileActivity)) {
                  BrandProfileActivity context = profileActivity.activity;
                  ColorPickerDialog colorDialog = ColorPickerDialog.create(context, context, ColorPickerDialog.DEFAULT_STYLE);
                  if (colorDialog != null) {
                     colorDialog.colorListener = new BrandProfileCallbacks(profileActivity);
                     colorDialog.setCancelable(false);
                     ArrayList colors = profileActivity.colorList;
                     // The picker starts from the last entry of colorList. An empty list makes
                     // get(-1) throw, and the catch below only prints the exception.
                     colorDialog.setColor((String) colors.get(colors.size() - 1));
                     colorDialog.show();
                  }
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
         } else {
            try {
               MessageDialogFragment confirmDialog = MessageDialogFragment.newConfirm(profileActivity.getString(R.string.dialog_delete_brand_color_title), profileActivity.getString(R.string.dialog_delete_brand_color_msg), profileActivity.getString(R.string.yes), profileActivity.getString(R.string.no));
               // Confirming the deletion is handed to BrandListDeleteListener along with the
               // tapped position.
               confirmDialog.listener = new BrandListDeleteListener(profileActivity, position, 0);
               if (AppUtils2.isContextAlive(profileActivity)) {
                  Dialog dialog = confirmDialog.createDialog(profileActivity);
                  if (dialog != null) {
                     dialog.show();
                  }
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }

      }
   }

   /**
    * The four onItemClick overloads do nothing; only checked toggles and dialog presses act.
    */
   @Override
   public void onItemClick(int position, Bundle bundle) {
   }

   @Override
   public void onItemClick(int position, Object item) {
   }

   @Override
   public void onItemClick(int position, String text) {
   }

   @Override
   public void onItemClick(View view, int position) {
   }
}
