/*
 * Handles long presses for three targets, chosen by kind. Kinds 0 and 1 ask BrandProfileActivity
 * or BrandProfileActivityTab to confirm deleting the brand logo, and any other kind flips a
 * CheckBoxHolder's checkbox. target must be the type its kind expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

public final class LongClickHandler2 implements View.OnLongClickListener {
	public final int kind;
	public final Object target;

	public LongClickHandler2(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public boolean onLongClick(View view) {
		switch (kind) {
			case 0: {
				BrandProfileActivity activity = (BrandProfileActivity) target;
				String s = activity.logoPath;
				// Without a logo path the press returns false, so it is not consumed and the
				// view's normal handling goes on.
				if (s != null && !s.isEmpty()) {
					// Applies a 1000 ms debounce on the activity's startTime. A press 600 ms after
					// the last shown dialog is ignored but still returns true.
					if (SystemClock.elapsedRealtime() - activity.startTime > 1000L) {
						activity.startTime = SystemClock.elapsedRealtime();
						// Any failure while building or showing the dialog is printed and
						// swallowed, so the press still reports as handled.
						try {
							MessageDialogFragment messageDialogFragment = MessageDialogFragment.newConfirm(activity.getString(R.string.dialog_delete_brand_logo_title), activity.getString(R.string.dialog_delete_brand_logo_msg), activity.getString(R.string.yes), activity.getString(R.string.no));
							// The user's answer to the confirm dialog goes to BrandDialogListener.
							messageDialogFragment.listener = new BrandDialogListener(activity, 0);
							if (AppUtils2.isContextAlive(activity)) {
								Dialog alertDialog = messageDialogFragment.createDialog(activity);
								if (alertDialog != null) {
									alertDialog.show();
								}
							}
						} catch (Throwable throwable) {
							throwable.printStackTrace();
						}
					}
					return true;
				} else {
					return false;
				}
			}

			case 1: {
				// Follows the same flow as kind 0, with the tab activity's own startTime debounce
				// and BrandProfileDialogListener for the answer.
				BrandProfileActivityTab activityTab = (BrandProfileActivityTab) target;
				String s = activityTab.logoPath;
				if (s != null && !s.isEmpty()) {
					if (SystemClock.elapsedRealtime() - activityTab.startTime > 1000L) {
						activityTab.startTime = SystemClock.elapsedRealtime();
						try {
							MessageDialogFragment newInstance = MessageDialogFragment.newConfirm(activityTab.getString(R.string.dialog_delete_brand_logo_title), activityTab.getString(R.string.dialog_delete_brand_logo_msg), activityTab.getString(R.string.yes), activityTab.getString(R.string.no));
							newInstance.listener = new BrandProfileDialogListener(activityTab, 0);
							if (AppUtils2.isContextAlive(activityTab)) {
								Dialog createDialog = newInstance.createDialog(activityTab);
								if (createDialog != null) {
									createDialog.show();
								}
							}
						} catch (Throwable throwable) {
							throwable.printStackTrace();
						}
					}
					return true;
				} else {
					return false;
				}
			}

			default: {
				CheckBoxHolder holder = (CheckBoxHolder) target;
				MaterialCheckBox materialCheckBox = holder.checkBox;
				// A holder without a checkbox leaves the press unconsumed.
				if (materialCheckBox != null) {
					boolean isChecked = materialCheckBox.isChecked();
					materialCheckBox.setChecked(!isChecked);
					return true;
				} else {
					return false;
				}
			}

		}
	}
}
