/*
 * Runnable that, for a CreatePostActivityTab, reports a successful post or dismisses one of its
 * dialogs, picked by an action code fixed at construction.
 */
package unnamed;

import android.app.Dialog;

import com.ui.social_share.activity.CreatePostActivityTab;

public final class DialogDismissTask implements Runnable {
   /**
    * 0 calls onPostResult(true), 1 dismisses mediaLoader, and any other value dismisses
    * activeProgressDialog.
    */
   public final int action;
   public final CreatePostActivityTab tab;

   public DialogDismissTask(CreatePostActivityTab tab, int action) {
      this.action = action;
      this.tab = tab;
   }

   @Override
   public final void run() {
      CreatePostActivityTab activity = this.tab;
      switch(this.action) {
      case 0:
         activity.onPostResult(true);
         break;
      case 1:
         // Dismisses only while the activity is alive and the dialog is non-null and showing.
         if(CreatePostActivityTab.isActivityAlive(activity)) {
            Dialog loader = activity.mediaLoader;
            if(loader != null && loader.isShowing()) {
               activity.mediaLoader.dismiss();
               return;
            }
         }
         break;
      default:
         if(CreatePostActivityTab.isActivityAlive(activity)) {
            Dialog progressDialog = activity.activeProgressDialog;
            if(progressDialog != null && progressDialog.isShowing()) {
               activity.activeProgressDialog.dismiss();
               return;
            }
         }
      }

   }
}
