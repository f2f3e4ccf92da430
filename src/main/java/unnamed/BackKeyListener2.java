/*
 * Handles key events for a rating dialog, with kind picking one of three reactions that share one
 * rule: while the owner's config exists and its rating is not done, the back key is swallowed.
 * Kinds 0 and 3 close the dialog through closeDialogAndNotify, kind 4 through
 * RateUsDialog.finishRating, and every other kind leaves the dialog to its default key handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener2 implements DialogInterface.OnKeyListener {
   public final int kind;
   public final RateUsDialog owner;

   public BackKeyListener2(RateUsDialog owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   // The back key (code 4) is consumed while a rating is still pending.
   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // A null config lets the back key through, because the pending check needs a config to read.
      switch(this.kind) {
      case 0: {
         RateUsDialog rateDialog = this.owner;
         if (keyCode == 4) {
            RateDialogConfig config = rateDialog.config;
            if (config != null && !config.ratingDone) {
               return true;
            }
         }

         // Reached for every key that was not swallowed, including other keys and the back key
         // after the rating is done; returning false still lets the dialog process the event.
         rateDialog.closeDialogAndNotify(null);
         return false;
      }
      case 1:
         if (keyCode == 4) {
            RateDialogConfig config = this.owner.config;
            if (config != null && !config.ratingDone) {
               return true;
            }
         }

         return false;
      case 2:
         if (keyCode == 4) {
            RateDialogConfig config = this.owner.config;
            if (config != null && !config.ratingDone) {
               return true;
            }
         }

         return false;
      case 3: {
         RateUsDialog rateDialog = this.owner;
         if (keyCode == 4) {
            RateDialogConfig config = rateDialog.config;
            if (config != null && !config.ratingDone) {
               return true;
            }
         }

         rateDialog.closeDialogAndNotify(null);
         return false;
      }
      case 4: {
         RateUsDialog rateDialog = this.owner;
         if (keyCode == 4) {
            RateDialogConfig config = rateDialog.config;
            if (config != null && !config.ratingDone) {
               return true;
            }
         }

         RateUsDialog.finishRating(rateDialog, null);
         return false;
      }
      default:
         if (keyCode == 4) {
            RateDialogConfig config = this.owner.config;
            if (config != null && !config.ratingDone) {
               return true;
            }
         }

         return false;
      }
   }
}
