/*
 * Serves as both a Callback and a DialogClickListener for BusinessCardMainActivity. The type value
 * chosen at construction decides which branch runs. onResult2 handles results for notification and
 * exact-alarm permissions, and each branch acts only while the activity is alive. onDialogClick
 * handles two dialogs. One is the plain info alert (type 1), whose positive button just dismisses
 * it. The other is the prompt to re-edit the last design: the positive button opens the editor on
 * that design, and the negative button saves that the prompt should no longer show and then shows
 * the type 1 info alert.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;

import com.bg.socialcardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.activity.BusinessCardMainActivity;

public final class DialogActionHandler implements Callback, DialogClickListener {
    /**
     * Used values: 0, 2 and 3 plus a default for permission results; 1 plus a default for dialog
     * clicks.
     */
    public final int type;
    public final BusinessCardMainActivity activity;

    public DialogActionHandler(BusinessCardMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // unnamed.Callback
    public final void onResult2(Object result) {
        BusinessCardMainActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // The handler only schedules when notifications are really enabled. A denied
                // result leaves the asked flag unset.
                if (AppUtils2.isActivityAlive(activity) && new NotificationHelper(activity).notificationManager.areNotificationsEnabled()) {
                    AppStateStore.getInstance().setNotificationPermissionAsked();
                    new ReminderScheduler(activity, 2).scheduleFreeTrialNotification();
                    activity.onNotificationsEnabled();
                    return;
                }
                return;
            case 2:
                if (AppUtils2.isActivityAlive(activity)) {
                    // "alarm" is the value of Context.ALARM_SERVICE.
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService("alarm");
                    // canScheduleExactAlarms exists only from API 31. The && chain stops before
                    // the call on older devices, and nothing happens unless the activity flagged
                    // an exact alarm as pending.
                    if (alarmManager != null && Build.VERSION.SDK_INT >= 31 && alarmManager.canScheduleExactAlarms() && activity.isExactAlarmPending) {
                        activity.onExactAlarmPermissionGranted();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (AppUtils2.isActivityAlive(activity)) {
                    // 0 is PackageManager.PERMISSION_GRANTED. The activity is told the permission
                    // was handled whether or not it was granted.
                    if (ResourceCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
                        new ReminderScheduler(activity, 2).scheduleFreeTrialNotification();
                    }
                    activity.onNotificationPermissionHandled();
                    return;
                }
                return;
            default:
                if (AppUtils2.isActivityAlive(activity)) {
                    activity.onNotificationPermissionHandled();
                    return;
                }
                return;
        }
    }

    @Override // unnamed.DialogClickListener
    public final void onDialogClick(DialogInterface dialogInterface, int which, Integer num) {
        BusinessCardMainActivity activity = this.activity;
        switch (this.type) {
            case 1:
                // -1 is DialogInterface.BUTTON_POSITIVE. Other buttons leave the dialog open here.
                if (AppUtils2.isContextAlive(activity) && which == -1 && dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                if (AppUtils2.isContextAlive(activity)) {
                    // -2 is BUTTON_NEGATIVE and leads to the else branch below. -1 is positive,
                    // and any other value, such as neutral, does nothing.
                    if (which != -2) {
                        if (which == -1) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                            // Sets the static category and source on Logger4 before the editor
                            // opens. The source falls back to "reedit_dialog" when the activity's
                            // event source name is null or empty.
                            Logger4.category = "my_design_template";
                            String str = activity.eventSourceName;
                            if (str == null || str.isEmpty()) {
                                Logger4.source = "reedit_dialog";
                            } else {
                                Logger4.source = activity.eventSourceName;
                            }
                            MultiPageJsonList multiPageJsonList = activity.lastEditedDesign;
                            if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList() != null && multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                                // isFree becomes 0 if any page has 0, and otherwise takes the last
                                // non-null page value. It stays -1 if none has a value. For
                                // example, pages [1, null, 0, 1] give 0, and [1, 1] give 1.
                                int isFree = -1;
                                for (SavedProject savedProject : multiPageJsonList.getJsonListObjArrayList()) {
                                    if (!(savedProject == null || savedProject.getIsFree() == null)) {
                                        isFree = savedProject.getIsFree();
                                        if (isFree == 0) {
                                            break;
                                        }
                                    }
                                }
                                // Offline designs open in mode 1 and others in mode 0. Both pass
                                // the re-edit id, or -1 when the id is null.
                                if (multiPageJsonList.getIsOffline().intValue() == 1) {
                                    int reEditId = -1;
                                    if (multiPageJsonList.getReEdit_Id() != null) {
                                        reEditId = multiPageJsonList.getReEdit_Id().intValue();
                                    }
                                    activity.openEditor(1, reEditId, isFree, false);
                                    return;
                                } else if (multiPageJsonList.getReEdit_Id() == null || multiPageJsonList.getReEdit_Id().intValue() == -1) {
                                    activity.openEditor(0, -1, isFree, false);
                                    return;
                                } else {
                                    activity.openEditor(0, multiPageJsonList.getReEdit_Id(), isFree, false);
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    } else if (activity.lastEditedDesign != null) {
                        // The design is saved again only when its row still exists under
                        // DESIGN_CONTENT_URI. It is saved as JSON from the expose-only Gson, keyed
                        // by its re-edit id, with the last-edit prompt switched off.
                        if (activity.lastEditedDesign.getReEdit_Id() != null && ((RecordExistenceChecker) ServiceLocator.getInstance().recordChecker).recordExists(BusinessCardContentProvider.DESIGN_CONTENT_URI, (long) activity.lastEditedDesign.getReEdit_Id().intValue())) {
                            activity.lastEditedDesign.setShowLastEditDialog(false);
                            DesignDataSource designDataSource = (DesignDataSource) ServiceLocator.getInstance().designDataSource;
                            String json = TypedHolder.getMainInstance().getExposeGson().toJson(activity.lastEditedDesign);
                            designDataSource.updateDesign(activity.lastEditedDesign.getReEdit_Id(), json);
                        }
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                        if (AppUtils2.isContextAlive(activity)) {
                            try {
                                activity.messageDialog = MessageDialogFragment.newAlert(activity.getResources().getString(R.string.txt_info), activity.getResources().getString(R.string.dialog_reedit_last_saving_dialog_body), activity.getResources().getString(R.string.general_ok));
                                // A type 1 handler, so this alert's positive button just dismisses
                                // it.
                                activity.messageDialog.listener = new DialogActionHandler(activity, 1);
                                Dialog dialog = activity.messageDialog.createDialog(activity);
                                if (dialog != null) {
                                    dialog.show();
                                }
                            } catch (Exception e) {
                                // Any failure while building or showing the alert is rethrown
                                // unchecked.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
                return;
        }
    }
}
