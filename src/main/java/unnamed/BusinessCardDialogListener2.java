/*
 * Handles the end of the purchase flow and the buttons of a startup dialog on the business card
 * main tab. The positive button leads through exact-alarm access and then notification permission
 * before the what's-new dialog; the negative button goes straight to what's new.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ui.activity.BusinessCardMainActivityTab;

public final class BusinessCardDialogListener2 implements PaywallCallback, DialogClickListener {
	public final BusinessCardMainActivityTab tab;

	public BusinessCardDialogListener2(BusinessCardMainActivityTab tab) {
		this.tab = tab;
	}

	@Override
	public void onDialogShown() {
	}

	@Override
	public void onFlowComplete(androidx.fragment.app.FragmentActivity activity) {
		// The flag is cleared first, so the tab sees the flow as over even when the activity is
		// gone and no dialogs follow.
		BusinessCardMainActivityTab tab = this.tab;
		tab.purchaseFlowStarted = false;
		if (AppUtils2.isActivityAlive(activity)) {
			tab.showStartupDialogs();
		}

	}

	@Override
	public void onDialogClick(DialogInterface dialogInterface, int which, Integer num) {
		// -2 and -1 are the platform's negative and positive button ids; any other id does
		// nothing.
		if (which != -2) {
			if (which == -1) {
				if (dialogInterface != null) {
					dialogInterface.cancel();
				}
				if (AppUtils2.isActivityAlive(this.tab)) {
					boolean canScheduleExactAlarms = this.tab.canScheduleExactAlarms2();
					boolean isNotificationEnabled = true;
					// Below Android 13 the permission is not checked and counts as granted; a
					// nonzero check result counts as not granted.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ResourceCompat.checkSelfPermission(this.tab, "android.permission.POST_NOTIFICATIONS") != 0) {
						isNotificationEnabled = false;
					}
					// Missing exact-alarm access is handled first, and the notification check is
					// left for a later pass.
					if (!canScheduleExactAlarms) {
						try {
							if (this.tab.galleryLauncher != null) {
								Intent intent = new Intent();
								intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
								intent.setData(Uri.parse("package:" + this.tab.getPackageName()));
								this.tab.galleryLauncher.launch(intent, null);
							}
						} catch (Throwable th) {
							th.printStackTrace();
						}
					} else if (!isNotificationEnabled) {
						// Without the pre-trial flag, a missing notification permission ends here
						// with no dialog.
						if (this.tab.fromPreTrialFlag) {
							this.tab.requestNotificationPermission();
							return;
						}
						return;
					} else {
						this.tab.showWhatsNewDialog();
					}
				}
			}
		} else {
			if (dialogInterface != null) {
				dialogInterface.cancel();
			}
			this.tab.showWhatsNewDialog();
		}
	}

	@Override
	public void onDismiss() {
	}
}
