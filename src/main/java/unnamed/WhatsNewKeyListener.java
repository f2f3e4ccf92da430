/*
 * Handles keys on the activity's popups, with kind choosing which analytics event marks the close.
 * When the activity passes AppUtils2.isContextAlive, a back key logs the event, cancels the dialog
 * and, if showNextDialogOnClose is set, calls showNextDialog; any other key, or a context that
 * fails the check, returns false so the dialog handles the key itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ui.activity.BusinessCardMainActivity;

public final class WhatsNewKeyListener implements DialogInterface.OnKeyListener {
   public final int kind;
   public final BusinessCardMainActivity activity;

   public WhatsNewKeyListener(BusinessCardMainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   // Closes the popup on the back key (code 4) and logs the close event.
   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      boolean handled = false;
      BusinessCardMainActivity mainActivity = this.activity;
      int stateCode = BusinessCardMainActivity.STATE_CODE;
      // The liveness check comes first, so no event is logged and nothing is cancelled once the
      // activity no longer passes it.
      if (AppUtils2.isContextAlive(mainActivity)) {
         switch(this.kind) {
         case 0:
            if (keyCode == 4) {
               // Kind 0 logs before its null check, so the close event is recorded even without a
               // dialog, and it alone passes the activity's analyticsSource as the last argument.
               TransformUtils.getSharedInstance().logEventWithParams("whats_new_popup_close", "home_menu_templates", null, mainActivity.analyticsSource);
               if (dialog != null) {
                  dialog.cancel();
               }

               // Both paths return true, so the back key is consumed whether or not the next
               // dialog is shown.
               if (mainActivity.showNextDialogOnClose) {
                  mainActivity.showNextDialog();
                  return true;
               }

               return true;
            }
            break;
         case 1:
            if (keyCode == 4) {
               if (dialog != null) {
                  // Kinds 1, 4 and any unlisted kind log the same event; from kind 1 on, the event
                  // is logged only when a dialog is present.
                  TransformUtils.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                  dialog.cancel();
               }

               if (mainActivity.showNextDialogOnClose) {
                  mainActivity.showNextDialog();
                  return true;
               }

               return true;
            }
            break;
         case 2:
            if (keyCode == 4) {
               if (dialog != null) {
                  // Kind 2 logs its own close event with its own pair of strings.
                  TransformUtils.getSharedInstance().logEventWithParams("whats_new_ig_profile_popup_close", "whats_new_ig_profile_popup", null, null);
                  dialog.cancel();
               }

               if (mainActivity.showNextDialogOnClose) {
                  mainActivity.showNextDialog();
                  return true;
               }

               return true;
            }
            break;
         case 3:
            if (keyCode == 4) {
               if (dialog != null) {
                  // Kind 3 logs the same event names as kind 0 but with the fixed source
                  // "whats_new" instead of analyticsSource.
                  TransformUtils.getSharedInstance().logEventWithParams("whats_new_popup_close", "home_menu_templates", null, "whats_new");
                  dialog.cancel();
               }

               if (mainActivity.showNextDialogOnClose) {
                  mainActivity.showNextDialog();
                  return true;
               }

               return true;
            }
            break;
         case 4:
            if (keyCode == 4) {
               if (dialog != null) {
                  TransformUtils.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                  dialog.cancel();
               }

               if (mainActivity.showNextDialogOnClose) {
                  mainActivity.showNextDialog();
                  return true;
               }

               return true;
            }
            break;
         default:
            if (keyCode == 4) {
               if (dialog != null) {
                  TransformUtils.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                  dialog.cancel();
               }

               if (mainActivity.showNextDialogOnClose) {
                  mainActivity.showNextDialog();
                  return true;
               }

               return true;
            }
         }
      }

      return handled;
   }
}
