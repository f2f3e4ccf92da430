package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;

import com.facebook.appevents.UserDataStore;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.common.base.Ascii;
import com.google.common.util.concurrent.Futures;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.ui.view.rulerpicker.RulerValuePicker;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.io.ByteArrayInputStream;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;

/**
 * Runs one of many small actions chosen by kind. The payload must have the type that kind's case
 * casts it to, or run throws ClassCastException. Any kind outside 0 to 28 falls to the default
 * branch, which expects a UserTrustFragment.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class DispatchTask
implements Runnable {
	public final int kind;

	public final Object payload;

	public DispatchTask(Object obj, int kind) {
		this.kind = kind;
		this.payload = obj;
	}

	/**
	 * Always builds a kind 0 task. The name is not stored; running the task rethrows the
	 * violation.
	 */
	public DispatchTask(String name, FragmentException violation) {
		this.kind = 0;
		this.payload = violation;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				FragmentException fragmentException = (FragmentException)this.payload;
				Preconditions2.checkNotNullParameter(fragmentException, "$violation");
				// Throwing is the whole action of kind 0, so the violation escapes from run() on
				// whatever thread runs it.
				throw fragmentException;
			}
			case 1: {
				Futures.b((ScheduledFuture)this.payload);
				return;
			}
			case 2: {
				CancellableTask cancellableTask = (CancellableTask)this.payload;
				// A null payload is accepted and does nothing.
				if (cancellableTask == null) return;
				cancellableTask.cancel(null);
				return;
			}
			case 3: {
				StreamHelper.closeStream((ByteArrayInputStream)this.payload);
				return;
			}
			case 4: {
				LottieDrawable lottieDrawable = (LottieDrawable)this.payload;
				Semaphore semaphore = lottieDrawable.frameSemaphore;
				ResultSink resultSink = lottieDrawable.frameCallback;
				// Without a callback, no permit is taken and no frame is read.
				if (resultSink == null) return;
				// A permit is held while the frame is read and handed on. The finally block
				// releases it even when submit throws.
				try {
					semaphore.acquire();
					resultSink.submit(lottieDrawable.frameSource.getFrame());
				}
				catch (InterruptedException interruptedException) {
				}
				finally {
					semaphore.release();
				}
				return;
			}
			case 5: {
				((Worker)this.payload).execute();
				return;
			}
			case 6: {
				MaterialTimePicker.l0((MaterialTimePicker)this.payload);
				return;
			}
			case 7: {
				((MaterialBackOrchestrator)this.payload).startListeningForBackCallbacksWithPriorityOverlay();
				return;
			}
			case 8: {
				WeakExecutorCallback callback = (WeakExecutorCallback)this.payload;
				// The owner is held weakly, so once it is collected this task does nothing.
				RulerValueAdapter rulerValueAdapter = (RulerValueAdapter)callback.ownerRef.get();
				if (rulerValueAdapter == null) return;
				int state = callback.listener.getState();
				Session session = rulerValueAdapter.session;
				// Every read and reset of the session happens under its monitor, as one step.
				synchronized (session) {
					int lastState = session.lastState;
					// Acts only on the first state (lastState 0) or when forceUpdate is set, and
					// only if the state changed or no country is cached yet.
					if ((lastState == 0 || session.forceUpdate) && (lastState != state || session.country == null)) {
						session.lastState = state;
						// States 0, 1 and 8 are recorded but cause no report or reset.
						if (state != 1 && state != 0 && state != 8) {
							if (session.country == null) {
								Context context = session.context;
								String emptyValue = ArrayUtils.EMPTY;
								String country;
								TelephonyManager telephonyManager;
								String networkCountryIso;
								// The network country from TelephonyManager is preferred. The
								// default locale's country is used when there is no context, no
								// service or an empty ISO. Ascii upper-casing keeps the result
								// free of locale case rules.
								if (context != null
										&& (telephonyManager = (TelephonyManager)context.getSystemService("phone")) != null
										&& !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
									country = Ascii.toUpperCase(networkCountryIso);
								} else {
									country = Ascii.toUpperCase(Locale.getDefault().getCountry());
								}
								session.country = country;
							}
							session.currentValue = session.resolveState(state);
							long elapsedRealtime = SystemClock.elapsedRealtime();
							// The first report (sampleCount 0) gets an interval of 0. Otherwise
							// the interval is the milliseconds since lastTime, cast to int:
							// lastTime 10000 and now 12500 give 2500.
							session.report(session.sampleCount > 0 ? (int)(elapsedRealtime - session.lastTime) : 0, session.accumulated, session.currentValue);
							// Everything is reset after the report so the next interval counts
							// from zero.
							session.lastTime = elapsedRealtime;
							session.accumulated = 0L;
							session.counterA = 0L;
							session.counterB = 0L;
							Counter counter = session.counter;
							counter.entries.clear();
							counter.index = -1;
							counter.offset = 0;
							counter.total = 0;
						}
					}
				}
				return;
			}
			case 9: {
				RulerScrollView scrollView = (RulerScrollView)this.payload;
				int scrollX = scrollView.getScrollX();
				// The scroll counts as settled only when scrollX is unchanged between two checks
				// 50 ms apart.
				if (scrollX == scrollView.lastScrollX) {
					RulerValuePicker picker = scrollView.picker;
					if (picker != null) {
						int tickSpacing = picker.settings.tickSpacing;
						// With tickSpacing 20, scrollX 47 gives offset 7, below 10, so it snaps
						// back to 40. Offset 15 snaps forward 5. A tickSpacing of 0 throws
						// ArithmeticException.
						int offset = picker.scroller.getScrollX() % tickSpacing;
						// snap to the nearest tick
						if (offset < tickSpacing / 2) {
							picker.scroller.scrollBy(-offset, 0);
						} else {
							picker.scroller.scrollBy(tickSpacing - offset, 0);
						}
						ColumnTextView listener = picker.listener;
						if (listener != null) {
							listener.onValueChange(picker.getCurrentValue());
						}
					}
				} else {
					scrollView.lastScrollX = scrollX;
					scrollView.lastScrollX = scrollView.getScrollX();
					// The task re-posts itself every 50 ms until scrolling stops.
					scrollView.postDelayed(new DispatchTask(scrollView, 9), 50L);
				}
				return;
			}
			case 10: {
				((Refresher)this.payload).refresh();
				return;
			}
			case 11: {
				--((PendingCounter)this.payload).count;
				return;
			}
			case 12: {
				((ControllerHandle)this.payload).dispatch();
				return;
			}
			case 13: {
				((PlayerView)this.payload).invalidate();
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
			case 16: {
				LifecycleState lifecycleState = (LifecycleState)this.payload;
				int pauseCount = lifecycleState.pauseCount;
				EventRegistry registry = lifecycleState.registry;
				// ON_PAUSE fires only when pauseCount is 0. ON_STOP also requires paused, so it
				// never comes before ON_PAUSE.
				if (pauseCount == 0) {
					lifecycleState.paused = true;
					registry.dispatch(Event2.ON_PAUSE);
				}
				if (lifecycleState.stopCount == 0 && lifecycleState.paused) {
					registry.dispatch(Event2.ON_STOP);
					lifecycleState.stopped = true;
				}
				return;
			}
			case 17: {
				InstantOfferDialog dialog = (InstantOfferDialog)this.payload;
				// The isNotified flag lets the timer start at most once per dialog.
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
				// If any guard fails, the task ends without scrolling.
				if (AppUtils2.isActivityAlive(((FreeTrialSinglePlanFragment)((AnimationHolder)taskRunnable.target).target).activity)) {
					AnimationHolder holder = (AnimationHolder)taskRunnable.target;
					if (((FreeTrialSinglePlanFragment)holder.target).isAdded()) {
						FreeTrialSinglePlanFragment fragment = (FreeTrialSinglePlanFragment)holder.target;
						if (fragment.scrollView != null) {
							View separatorView = fragment.separatorView;
							if (separatorView != null) {
								// Distance is how far the separator's bottom lies below the
								// visible height: a bottom of 1800 and a height of 1200 give 600.
								// Nothing happens if it is already visible.
								int distance = separatorView.getBottom() - fragment.scrollView.getHeight();
								if (distance > 0) {
									fragment.scrollView.scrollTo(0, 0);
									NestedScrollView scrollView = fragment.scrollView;
									// Offsets are passed relative to the current scroll, so the
									// target is x 0, y distance.
									scrollView.p(0 - scrollView.getScrollX(), distance - scrollView.getScrollY(), 1000, false);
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
				// Offsets are relative to the current scroll, so the target is the container's
				// top.
				scrollView.p(0 - scrollView.getScrollX(), top - scrollView.getScrollY(), 250, false);
				return;
			}
			case 20: {
				PurchaseScreenManager manager = (PurchaseScreenManager)this.payload;
				androidx.fragment.app.Fragment onboardingFragment = manager.onboardingFragment;
				if (onboardingFragment != null && onboardingFragment.isAdded()) {
					manager.onboardingFragment.H0 = false;
				}
				return;
			}
			case 21: {
				RadialPickerLayout layout = (RadialPickerLayout)this.payload;
				int amOrPmPressed = layout.L;
				AmPmView amPmView = layout.r;
				amPmView.setAmOrPmPressed(amOrPmPressed);
				amPmView.invalidate();
				return;
			}
			case 22: {
				SearchBar.q((SearchBar)this.payload);
				return;
			}
			case 24: {
				Task.Companion.f((TaskCompletionSource)this.payload);
				return;
			}
			case 25: {
				TextInputLayout.a((TextInputLayout)this.payload);
				return;
			}
			case 26: {
				ToolTipPopup.a((ToolTipPopup)this.payload);
				return;
			}
			case 27: {
				UserDataStore.a((Bundle)this.payload);
				return;
			}
			case 28: {
				UserMetadata.a((UserMetadata)this.payload);
				return;
			}
			default: {
				UserTrustFragment.refreshViewPager((UserTrustFragment)this.payload);
				return;
			}
		}
	}
}
