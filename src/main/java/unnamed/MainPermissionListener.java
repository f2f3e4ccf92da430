/*
 * Receives Dexter multi-permission results for BusinessCardMainActivity in one of two modes. Both
 * modes continue the request when a rationale is due. Mode 0 marks permissions as checked. It then
 * sets up notifications if POST_NOTIFICATIONS is granted, or otherwise asks through a confirm
 * dialog. Other modes tell the activity when all permissions are granted and show a
 * permission-request dialog when any is permanently denied.
 */
package unnamed;

import android.app.Dialog;

import com.bg.socialcardmaker.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.activity.BusinessCardMainActivity;

import java.util.List;

public final class MainPermissionListener implements MultiplePermissionsListener {
   public final int mode;
   public final BusinessCardMainActivity activity;

   public MainPermissionListener(BusinessCardMainActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
      switch(this.mode) {
      case 0:
         token.continuePermissionRequest();
         return;
      default:
         token.continuePermissionRequest();
      }
   }

   @Override
   public final void onPermissionsChecked(MultiplePermissionsReport report) {
      BusinessCardMainActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         // Results that arrive after the activity's context is no longer alive are dropped.
         if (AppUtils2.isContextAlive(activity)) {
            activity.permissionsChecked = true;
            // 0 is PackageManager.PERMISSION_GRANTED. Otherwise a themed confirm dialog is built,
            // and its answers go to MainDialogListener mode 0.
            if (ContextHelper.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
               new NotificationHelper(activity, 2).setup();
               activity.onNotificationPermissionReady();
            } else {
               // Any failure while building or showing the dialog is printed and swallowed, so
               // this callback does not throw.
               try {
                  if (AppUtils2.isContextAlive(activity)) {
                     MessageDialogFragment dialogFragment = MessageDialogFragment.newConfirm(activity.getResources().getString(R.string.notification_dialog_title), activity.getResources().getString(R.string.notification_dialog_msg), activity.getResources().getString(R.string.notification_dialog_yes), activity.getResources().getString(R.string.notification_dialog_no));
                     dialogFragment.themeResId = R.style.ThemeOverlay_App_MaterialAlertDialog;
                     dialogFragment.listener = new MainDialogListener(activity, 0);
                     Dialog dialog = dialogFragment.createDialog(activity);
                     // createDialog may return null, and then nothing is shown.
                     if (dialog != null) {
                        dialog.show();
                     }
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }
         }
         return;
      default:
         // The two checks are independent. Full grant notifies the activity, and any permanent
         // denial shows a dialog whose answers go to TaggedHolder2 with 12.
         if (report.areAllPermissionsGranted()) {
            activity.onAllPermissionsGranted();
         }

         if (report.isAnyPermissionPermanentlyDenied()) {
            try {
               if (AppUtils2.isContextAlive(activity)) {
                  MessageDialogFragment dialogFragment = MessageDialogFragment.newConfirm(activity.getResources().getString(R.string.txt_req_permission_title), activity.getResources().getString(R.string.txt_req_permission_desc), activity.getResources().getString(R.string.txt_req_permission_positive), activity.getResources().getString(R.string.txt_req_permission_negative));
                  dialogFragment.listener = new TaggedHolder2(activity, 12);
                  Dialog dialog = dialogFragment.createDialog(activity);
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
}
