/*
 * Runs one small UI step chosen by kind on the object held in payload. Kind 9 polls a ruler's
 * scroll position and snaps its picker onto a tick once movement stops, reposting itself every 50
 * ms until then. Other kinds start an offer dialog's countdown once, scroll purchase screens to a
 * section, stop a paywall sheet from being cancelled, or forward to static fragment helpers.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.ui.view.rulerpicker.RulerValuePicker;


/**
 * Runs one of many small actions chosen by kind. The payload must have the type that kind's case
 * casts it to, or run throws ClassCastException. Any kind outside 0 to 28 falls to the default
 * branch, which expects a UserTrustFragment.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class DispatchTask
implements Runnable {
	/**
	 * Chooses the branch in run; it is fixed at construction, so one instance always repeats the
	 * same action.
	 */
	public final int kind;

	/**
	 * Each branch casts this to its own type; kind 18 unwraps several nested target fields before
	 * reaching the fragment.
	 */
	public final Object payload;

	/**
	 * The argument order is payload first, then kind, as in new DispatchTask(scrollView, 9).
	 */
	public DispatchTask(Object payload, int kind) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 9: {
				// Detects the end of a fling by polling: an unchanged scrollX since the last check
				// means scrolling has stopped.
				RulerScrollView scrollView = (RulerScrollView)this.payload;
				int scrollX = scrollView.getScrollX();
				if (scrollX == scrollView.lastScrollX) {
					RulerValuePicker picker = scrollView.picker;
					if (picker != null) {
						int tickSpacing = picker.settings.tickSpacing;
						// Worked example: with tickSpacing 20, scroll 47 gives offset 7, below 10,
						// so it moves back 7 to 40; scroll 55 gives offset 15 and moves forward 5
						// to 60; offset exactly 10 moves forward.
						int offset = picker.scroller.getScrollX() % tickSpacing;
						// snap to the nearest tick
						if (offset < tickSpacing / 2) {
							picker.scroller.scrollBy(-offset, 0);
						} else {
							picker.scroller.scrollBy(tickSpacing - offset, 0);
						}
						ColumnTextView listener = picker.listener;
						if (listener != null) {
							// The listener hears the value only once scrolling has stopped, not on
							// each poll.
							listener.onValueChange(picker.getCurrentValue());
						}
					}
				} else {
					scrollView.lastScrollX = scrollX;
					scrollView.lastScrollX = scrollView.getScrollX();
					// A fresh task is posted each time, so polling continues every 50 ms until two
					// reads match.
					scrollView.postDelayed(new DispatchTask(scrollView, 9), 50L);
				}
				return;
			}
			case 14: {
				PreTrialFragment.openSignupIfAttached((PreTrialFragment)this.payload);
				return;
			}
			case 15: {
				TrialReminderFragment.backIfBaseActive((TrialReminderFragment)this.payload);
				return;
			}
			case 17: {
				InstantOfferDialog dialog = (InstantOfferDialog)this.payload;
				// isNotified ensures the countdown starts at most once per dialog, even if this
				// task runs again.
				if (!dialog.isNotified) {
					long timeoutMillis = dialog.timeoutMillis;
					OtpCountDownTimer countDownTimer = dialog.countDownTimer = new OtpCountDownTimer(dialog, timeoutMillis);
					dialog.isNotified = true;
					countDownTimer.start();
				}
				return;
			}
			case 18: {
				TaskRunnable3 taskRunnable = (TaskRunnable3)((DispatchRunnable2)this.payload).target;
				if (AppUtils2.isActivityAlive(((FreeTrialSinglePlanFragment)((AnimationHolder)taskRunnable.target).target).activity)) {
					AnimationHolder holder = (AnimationHolder)taskRunnable.target;
					if (((FreeTrialSinglePlanFragment)holder.target).isAdded()) {
						FreeTrialSinglePlanFragment fragment = (FreeTrialSinglePlanFragment)holder.target;
						if (fragment.scrollView != null) {
							View separatorView = fragment.separatorView;
							if (separatorView != null) {
								// Example: separator bottom 1800 and visible height 1200 give 600;
								// if the separator already fits, distance is not positive and
								// nothing scrolls.
								int distance = separatorView.getBottom() - fragment.scrollView.getHeight();
								if (distance > 0) {
									// Resets to the top first; the deltas below subtract the
									// current scroll, so the animation over 1000 ms ends with the
									// separator's bottom at the viewport's bottom.
									fragment.scrollView.scrollTo(0, 0);
									NestedScrollView scrollView = fragment.scrollView;
									scrollView.smoothScrollBy(0 - scrollView.getScrollX(), distance - scrollView.getScrollY(), 1000);
								}
							}
						}
					}
				}
				return;
			}
			case 19: {
				FreeTrialOfferFragment fragment = (FreeTrialOfferFragment)this.payload;
				NestedScrollView scrollView = fragment.scrollView;
				int top = fragment.subPurchaseContainer.getTop();
				// Subtracting the current scroll turns the container's top offset into an absolute
				// target, reached over 250 ms.
				scrollView.smoothScrollBy(0 - scrollView.getScrollX(), top - scrollView.getScrollY(), 250);
				return;
			}
			case 20: {
				PurchaseScreenManager manager = (PurchaseScreenManager)this.payload;
				androidx.fragment.app.Fragment onboardingFragment = manager.onboardingFragment;
				// Skipped when no sheet is held or it is not attached.
				if (onboardingFragment != null && onboardingFragment.isAdded()) {
					// The paywall sheet can no longer be dismissed by back or an outside tap.
					manager.onboardingFragment.setCancelable(false);
				}
				return;
			}
			default: {
				UserTrustFragment.refreshViewPager((UserTrustFragment)this.payload);
				return;
			}
		}
	}
}
