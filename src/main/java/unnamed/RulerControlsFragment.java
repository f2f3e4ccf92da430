/*
 * Ruler pane that maps a ruler position in 20..1024 to a reversed size value and passes it to
 * EditorFragment.resizeSelectedSticker. Ruler drags arrive through onValueChanged. The two buttons
 * step the ruler one unit on press, post a RepeatRunnable after 200 ms, and remove it on release;
 * releasing a stepped button or stopping the ruler calls resetPosition. updateValueDisplay takes
 * the larger of the shared ViewDefaults offsets, clamps it and shows it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.view.rulerpicker.RulerValuePicker;

/**
 * Ruler control pane with plus/minus buttons.
 *
 * Hold-to-repeat on the buttons is implemented here via onTouchListener +
 * Handler.postDelayed().
 */
public class RulerControlsFragment extends BaseFragment3 implements RulerValueListener, View.OnTouchListener {
	public ImageView rightButton;
	public ImageView leftButton;
	public TextView valueText;
	public EditorFragment listener;
	public RulerValuePicker rulerPicker;
	/**
	 * Created on the first button press and reused afterwards; onDestroy and onDetach clear it
	 * together with repeatRunnable.
	 */
	public Handler handler;
	public RepeatRunnable repeatRunnable;
	/**
	 * Set on press: 0 for the left button and 1 for the right. It is not reset on release.
	 */
	public int pressedDirection = -1;
	public boolean isDarkMode = false;
	/**
	 * True once the current press has moved the ruler. It is cleared on each press and read on
	 * release to decide whether to call resetPosition.
	 */
	private boolean stepPushed = false;

	/**
	 * Reverses the ruler scale: 1024 maps to 20, 20 maps to 1024, and 500 maps to |500-1024|+20 =
	 * 544.
	 */
	public static int toDisplayValue(int v) {
		return Math.abs(v - 1024) + 20;
	}

	@Override
	public final void onValueChanged(int newValue, boolean fromUser) {
		// Only user drags are forwarded; programmatic selectValue calls do not resize the sticker.
		if (fromUser) {
			if (valueText != null) {
				valueText.setText(String.valueOf(toDisplayValue(newValue)));
				toDisplayValue(newValue);
			}
			if (listener != null) {
				// A value under 20 snaps the ruler back to 20 and sends toDisplayValue(20) = 1024.
				if (newValue >= 20) {
					listener.resizeSelectedSticker(toDisplayValue(newValue));
				} else {
					rulerPicker.selectValue(20);
					listener.resizeSelectedSticker(toDisplayValue(20));
				}
			}
		}
	}

	/**
	 * Moves the ruler, resizes the sticker and updates the label together, skipping each part
	 * whose target is null.
	 */
	public final void applyValue(int index) {
		if (rulerPicker != null) {
			rulerPicker.selectValue(index);
		}
		if (listener != null) {
			listener.resizeSelectedSticker(toDisplayValue(index));
		}
		if (valueText != null) {
			valueText.setText(String.valueOf(toDisplayValue(index)));
		}
	}

	public final void decrementValue() {
		if (listener == null) {
		} else if (isAdded()) {
			if (rulerPicker == null) {
			} else if (rulerPicker.getCurrentValue() != rulerPicker.getMinValue()) {
				applyValue(rulerPicker.getCurrentValue() - 1);
				stepPushed = true;
			}
		}
	}

	public final void incrementValue() {
		if (listener == null) {
		} else if (isAdded()) {
			if (rulerPicker == null) {
			} else if (rulerPicker.getCurrentValue() != 1024) {
				applyValue(rulerPicker.getCurrentValue() + 1);
				stepPushed = true;
			}
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		isDarkMode = AppUtils2.isTablet(context);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-reads the shared offsets only when the fragment is added and isDarkMode was set in
		// onAttach.
		if (AppUtils2.isContextAlive(activity)) {
			if (isAdded()) {
				if (isDarkMode) {
					updateValueDisplay();
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			bundle.getString("analytic_event_param_name");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common_editor_ruler_controls, container, false);
		try {
			rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
			leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
			valueText = (TextView) view.findViewById(R.id.txtValue);
			rulerPicker = (RulerValuePicker) view.findViewById(R.id.uiControl);
			if (leftButton != null) {
				leftButton.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_editor_minus));
			}
			if (rightButton != null) {
				rightButton.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_editor_plus));
			}
			if (rulerPicker != null) {
				// The range 20..1024 matches the bounds used by toDisplayValue and the step
				// methods.
				rulerPicker.setIndicatorHeight(0.8F, 0.4F);
				RulerValuePicker target = rulerPicker;
				target.setMinMaxValue(20, 1024);
			}
			// Shows the current offset as soon as the views exist.
			updateValueDisplay();
		} catch (Throwable th) {
			th.printStackTrace();
		}
		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Pending callbacks are removed only when both the handler and the runnable exist.
		if (handler != null) {
			if (repeatRunnable != null) {
				handler.removeCallbacks(repeatRunnable);
				handler = null;
				repeatRunnable = null;
			}
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (valueText != null) {
			valueText = null;
		}
		if (rightButton != null) {
			// Removing the listeners keeps the dropped views from calling back into this fragment.
			rightButton.setOnTouchListener(null);
			rightButton = null;
		}
		if (leftButton != null) {
			leftButton.setOnTouchListener(null);
			leftButton = null;
		}
		if (rulerPicker != null) {
			rulerPicker.setValuePickerListener(null);
			rulerPicker = null;
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		if (handler != null) {
			if (repeatRunnable != null) {
				handler.removeCallbacks(repeatRunnable);
				handler = null;
				repeatRunnable = null;
			}
		}
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		event.getAction();
		int action2 = event.getAction();
		// Action 0 is ACTION_DOWN; 1 and 3 below are ACTION_UP and ACTION_CANCEL.
		if (action2 == 0) {
			stepPushed = false;
			// The left button steps up and the right button steps down, one unit immediately on
			// press.
			switch (view.getId()) {
			case R.id.btnControlLeft:
				pressedDirection = 0;
				incrementValue();
				break;
			case R.id.btnControlRight:
				pressedDirection = 1;
				decrementValue();
				break;
			}
			view.setPressed(true);
			if (handler == null) {
				handler = new Handler();
			}
			// Creates the mode 1 runnable once and posts it after 200 ms.
			handler.postDelayed(repeatRunnable == null ? (repeatRunnable = new RepeatRunnable(this, 1)) : repeatRunnable, 200L);
		} else if (action2 == 1 || action2 == 3) {
			if (AppUtils2.isContextAlive(activity)) {
				int which = view.getId();
				if (which != R.id.btnControlLeft) {
					if (which != R.id.btnControlRight) {
					} else {
						// Releasing the right button resets the position only if the press
						// stepped the value.
						if (AppUtils2.isContextAlive(activity) && rulerPicker != null && stepPushed && listener != null) {
							listener.resetPosition();
						}
					}
				} else {
					// notReset is true when the press stepped nothing or the ruler is
					// unavailable. Only then does releasing the left button skip the reset.
					boolean notReset;
					if (AppUtils2.isContextAlive(activity) && rulerPicker != null) {
						notReset = !stepPushed;
					} else {
						notReset = true;
					}
					if (!notReset && listener != null) {
						listener.resetPosition();
					}
				}
			}
			// Removing the posted runnable on release or cancel stops further callbacks for this
			// press.
			if (handler != null && repeatRunnable != null) {
				handler.removeCallbacks(repeatRunnable);
			}
			view.setPressed(false);
		}
		// Returning true consumes every touch event, so the buttons get no click handling.
		return true;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (rightButton != null) {
			rightButton.setOnTouchListener(this);
		}
		if (leftButton != null) {
			leftButton.setOnTouchListener(this);
		}
		if (rulerPicker != null) {
			rulerPicker.setValuePickerListener(this);
		}
	}

	public final void updateValueDisplay() {
		// Takes the larger of offsetTop and offsetLeft. Example: top 15 and left 900 give 900; top
		// 10 and left 5 give 10, which the clamp below raises to 20.
		if (ViewDefaults.offsetTop == ViewDefaults.offsetLeft) {
			ViewDefaults.offsetBottom = ViewDefaults.offsetTop;
		} else if (ViewDefaults.offsetTop > ViewDefaults.offsetLeft) {
			ViewDefaults.offsetBottom = ViewDefaults.offsetTop;
		} else if (ViewDefaults.offsetTop < ViewDefaults.offsetLeft) {
			ViewDefaults.offsetBottom = ViewDefaults.offsetLeft;
		}
		// Clamps the value to the ruler range 20..1024.
		if (ViewDefaults.offsetBottom <= 20) {
			ViewDefaults.offsetBottom = 20;
		} else if (ViewDefaults.offsetBottom >= 1024) {
			ViewDefaults.offsetBottom = 1024;
		}
		try {
			if (AppUtils2.isContextAlive(activity) && rulerPicker != null) {
				// Defers RepeatRunnable mode 0 by 50 ms through the ruler's own message queue.
				rulerPicker.postDelayed(new RepeatRunnable(this, 0), 50L);
			}
			if (valueText != null) {
				// The label shows the offset as it is, without passing it through toDisplayValue.
				valueText.setText(String.valueOf((int) ViewDefaults.offsetBottom));
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	@Override
	public final void onRulerStop(int relativePosition) {
		if (listener != null) {
			listener.resetPosition();
		}
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Refreshes only when the fragment becomes visible.
		if (isVisibleToUser) {
			updateValueDisplay();
		}
	}
}
