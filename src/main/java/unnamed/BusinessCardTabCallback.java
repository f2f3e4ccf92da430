/*
 * Lets one class answer several prompts of the tablet home screen, with the action code given at
 * construction picking the branch in both handlers. As an activity-result callback, it rechecks
 * notification and exact-alarm state when the user returns, schedules the free-trial reminder and
 * moves on to the next prompt or to the what's-new dialog. As a dialog listener, action 0 drives
 * the re-edit dialog for the last edited design, and any other action only dismisses on the
 * positive button. Every branch first checks that the tab activity is still alive.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bg.socialcardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.activity.BusinessCardMainActivityTab;

import java.util.Iterator;

public final class BusinessCardTabCallback implements DialogClickListener, Callback, ActivityResultCallback<ActivityResult> {

    public final int action;
    public final BusinessCardMainActivityTab tab;

    public BusinessCardTabCallback(BusinessCardMainActivityTab businessCardMainActivityTab, int action) {
        this.action = action;
        this.tab = businessCardMainActivityTab;
    }

    /** The activity-result launchers of the tablet home screen deliver here. */
    @Override
    public void onActivityResult(ActivityResult result) {
        // The branch is chosen by the action code, not by the contents of the result.
        onResult2(result);
    }

    @Override
    public void onResult2(Object data) {
        BusinessCardMainActivityTab tab = this.tab;
        int action = this.action;
        ActivityResult activityResult = (ActivityResult) data;
        int i = BusinessCardMainActivityTab.DEFAULT_FLAG;
        switch (action) {
            case 1:

                // Action 1 acts only when notifications are now enabled. It then records the
                // grant, schedules the reminder and starts the alarm check, in that order.
                if (AppUtils2.isActivityAlive(tab) && new NotificationHelper(tab).notificationManager.areNotificationsEnabled()) {
                    AppStateStore.getInstance().markNotificationPermissionGranted();
                    new ReminderScheduler(tab, 2).scheduleFreeTrialNotification();
                    tab.checkAlarmPermission();
                }
                break;
            case 2:

                if (AppUtils2.isActivityAlive(tab)) {

                    AlarmManager alarmManager = (AlarmManager) tab.getSystemService(Context.ALARM_SERVICE);
                    // Action 2 depends on exact-alarm access, which exists only from API 31, so
                    // older devices never reach the notification request. fromPreTrialFlag must
                    // also be set.
                    if (alarmManager != null && Build.VERSION.SDK_INT >= 31
                            && alarmManager.canScheduleExactAlarms() && tab.fromPreTrialFlag) {
                        tab.requestNotificationPermission();
                    }
                }
                break;

            case 3:

                if (AppUtils2.isActivityAlive(tab)) {

                    // Action 3 treats 0 as PackageManager.PERMISSION_GRANTED. The what's-new
                    // dialog opens whether or not the reminder was scheduled.
                    if (ResourceCompat.checkSelfPermission(tab, "android.permission.POST_NOTIFICATIONS") == 0) {
                        new ReminderScheduler(tab, 2).scheduleFreeTrialNotification();
                    }
                    tab.showWhatsNewDialog();
                }
                break;


            default:

                // Any other action code goes straight to the what's-new dialog.
                if (AppUtils2.isActivityAlive(tab)) tab.showWhatsNewDialog();


        }
    }


    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer value) {

        BusinessCardMainActivityTab tab = this.tab;
        switch (action) {
            case 0:

                int i2 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                if (AppUtils2.isContextAlive(tab)) {

                    // For action 0, the negative button clears the re-edit prompt and the positive
                    // button reopens the design. Other buttons, such as neutral, do nothing.
                    if (which != DialogInterface.BUTTON_NEGATIVE) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (dialogInterface != null) dialogInterface.dismiss();

                            // The logging source falls back to reedit_dialog when no push source
                            // was recorded.
                            Logger4.screenName = "my_design_template";
                            if (tab.reeditPushSource == null || tab.reeditPushSource.isEmpty())
                                Logger4.source = "reedit_dialog";
                            else Logger4.source = tab.reeditPushSource;
                            MultiPageJsonList lastEditConfig = tab.lastEditConfig;
                            if (lastEditConfig != null && lastEditConfig.getJsonListObjArrayList() != null && lastEditConfig.getJsonListObjArrayList().size() > 0) {

                                // is_free ends as the last non-null flag seen, but the scan stops
                                // early at the first 0. Flags 1, null, 0, 1 give 0; flags 1, 1
                                // give 1; and with no non-null flag it stays -1.
                                int is_free = -1;
                                Iterator<SavedProject> it = lastEditConfig.getJsonListObjArrayList().iterator();
                                while (true) {
                                    if (!it.hasNext()) break;
                                    SavedProject next = it.next();
                                    if (next != null) {
                                        if (next.getIsFree() != null) {
                                            is_free = next.getIsFree();
                                            if (is_free == 0) break;
                                        }
                                    }
                                }

                                // Offline designs open in mode 1 with their id, or -1 when there
                                // is none. Online designs open in mode 0, again with -1 when no
                                // saved id is present.
                                if (lastEditConfig.getIsOffline() == 1) {
                                    int id = -1;
                                    if (lastEditConfig.getReEdit_Id() != null) {
                                        id = lastEditConfig.getReEdit_Id();
                                    }
                                    tab.openEditor(1, id, is_free, false);

                                } else if (lastEditConfig.getReEdit_Id() == null || lastEditConfig.getReEdit_Id() == -1) {
                                    tab.openEditor(0, -1, is_free, false);
                                } else {
                                    tab.openEditor(0, lastEditConfig.getReEdit_Id(), is_free, false);
                                }
                            }
                        }
                    } else if (tab.lastEditConfig != null) {
                        // The flag that turns off the last-edit dialog is written into the stored
                        // design JSON only when a record with that id exists.
                        if (tab.lastEditConfig.getReEdit_Id() != null && ((RecordExistenceChecker) ServiceLocator.getInstance().recordChecker).recordExists(BusinessCardContentProvider.CONTENT_URI, (long) tab.lastEditConfig.getReEdit_Id())) {
                            tab.lastEditConfig.setShowLastEditDialog(false);
                            DesignDataSource iProjectDatabase = (DesignDataSource) ServiceLocator.getInstance().designSource;
                            String exposeGsonJson = TypedHolder.getMainInstance().getExposeGson().toJson(tab.lastEditConfig);
                            iProjectDatabase.updateDesign(tab.lastEditConfig.getReEdit_Id(), exposeGsonJson);
                        }

                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                        if (AppUtils2.isContextAlive(tab))
                            try {
                                String screen_info = tab.getResources().getString(R.string.txt_info);
                                String message = tab.getResources().getString(R.string.dialog_reedit_last_saving_dialog_body);
                                String txt_yes = tab.getResources().getString(R.string.general_ok);
                                // The follow-up info alert gets a new callback with action 5,
                                // which takes the default branch below and only dismisses on OK.
                                // Any failure while building the alert is rethrown unchecked.
                                tab.confirmDialog = MessageDialogFragment.newAlert(screen_info, message, txt_yes);
                                tab.confirmDialog.listener = new BusinessCardTabCallback(tab, 5);
                                Dialog confirmAlertDialog = tab.confirmDialog.createDialog(tab);
                                if (confirmAlertDialog != null) confirmAlertDialog.show();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                    }
                }
                break;

            default:

                int i3 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                // In the default branch, the dialog is dismissed only for the positive button and
                // only on a live context.
                if (AppUtils2.isContextAlive(tab) && which == DialogInterface.BUTTON_POSITIVE && dialogInterface != null) {
                    dialogInterface.dismiss();
                }


        }

    }
}
