/*
 * Runnable that either shows (mode 0) or dismisses (any other mode) the billing manager's wait
 * dialog, which the manager keeps in billingClientWrapper.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.bg.socialcardmaker.R;

public final class ProgressDialogTask implements Runnable {
	public final int mode;
	public final BillingManager owner;

	public ProgressDialogTask(BillingManager owner, int mode) {
		this.mode = mode;
		switch (this.mode) {
			case 0 :
			default:
				this.owner = owner;
				break;
			case 1:
				this.owner = owner;
				break;
		}
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				// Shows a dialog only while the activity is valid, alive and not finishing; a
				// dialog still open is hidden first, so the field is never overwritten while it
				// holds a showing dialog.
				if (BillingManager.isContextValid(this.owner.activity) && !this.owner.activity.isDestroyed() && !this.owner.activity.isFinishing()) {
					if (this.owner.billingClientWrapper != null && this.owner.billingClientWrapper.isShowing()) {
						this.owner.hideLoading();
					}

					Context context = this.owner.activity;
					String message = context.getResources().getString(R.string.please_wait);
					String text = message;
					if (message == null || message.isEmpty()) {
						text = context.getResources().getString(R.string.please_wait);
					}

					this.owner.billingClientWrapper = new ProgressDialog2(context, text);
					this.owner.billingClientWrapper.show();
				}

				return;
			default:
				// Dismissal checks only that the context is valid and a dialog is showing.
				if (BillingManager.isContextValid(this.owner.activity) && this.owner.billingClientWrapper != null && this.owner.billingClientWrapper.isShowing()) {
					this.owner.billingClientWrapper.dismiss();
				}
		}
	}
}
