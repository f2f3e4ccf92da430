/*
 * Runs a size control made of a ruler picker, minus and plus buttons, and a value label, sending
 * sizes to listener.resizeSelectedSticker. Ruler positions 20..1024 map to shown sizes 1024..20
 * through toDisplayValue, and ruler drags, button steps and setValue all send the shown size.
 * ACTION_DOWN on a button makes one step and posts repeatRunnable on handler after 200 ms; release
 * or cancel removes it. refreshValue reads the static ViewDefaults skew fields when the view is
 * built, shown again, or reconfigured with the tablet flag set.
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

public class RulerControlFragment4 extends BaseFragment3 implements RulerValueListener, View.OnTouchListener
{
	/**
	 * Stored in direction by onTouch: the left button sets 0 and the right button sets 1.
	 */
	private static final int DIRECTION_LEFT = 0;
	private static final int DIRECTION_RIGHT = 1;
	
	public ImageView leftButton;
	public ImageView rightButton;
	public RulerValuePicker ruler;
	public TextView valueText;

	/**
	 * Every use is null-checked; without a listener, button steps are skipped and ruler drags only
	 * update the label.
	 */
	public EditorFragment listener;
	public boolean useTabLayout = false;
	/**
	 * Created on the first ACTION_DOWN together with repeatRunnable, then reused for later presses
	 * until onDestroy or onDetach nulls both.
	 */
	public Handler handler;
	public PeriodicRefreshTask repeatRunnable;
	public int direction = -1;

	public RulerControlFragment4()
	{

	}

	// The ruler runs opposite to the shown size: position 1024 shows 20
	public static int toDisplayValue(int internalValue)
	{
		// Example: ruler 1000 gives |1000 - 1024| + 20 = 44, and ruler 20 gives 1024.
		return Math.abs(internalValue - 1024) + 20;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		useTabLayout = AppUtils2.isTablet(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			arguments.getString("analytic_event_param_name");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if (rightButton != null)
		{
			rightButton.setOnTouchListener(this);
		}
		if (leftButton != null)
		{
			leftButton.setOnTouchListener(this);
		}
		if (ruler != null)
		{
			ruler.setValuePickerListener(this);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (valueText != null)
		{
			valueText = null;
		}
		if (rightButton != null)
		{
			rightButton.setOnTouchListener(null);
			rightButton = null;
		}
		if (leftButton != null)
		{
			leftButton.setOnTouchListener(null);
			leftButton = null;
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_common_editor_ruler_controls, container, false);

		try
		{
			rightButton = view.findViewById(R.id.btnControlRight);
			leftButton = view.findViewById(R.id.btnControlLeft);
			valueText = view.findViewById(R.id.txtValue);
			ruler = view.findViewById(R.id.uiControl);

			if (leftButton != null)
			{
				leftButton.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_editor_minus));
			}

			if (rightButton != null)
			{
				rightButton.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_editor_plus));
			}

			if (ruler != null)
			{
				ruler.setIndicatorRatios(0.8F, 0.4F);
				// Range in ruler units, so the shown size runs from 1024 down to 20.
				ruler.setMinMaxValue(20, 1024);
			}

			// Runs after the views are found so the label and ruler exist; an exception is printed
			// and the inflated view is still returned.
			refreshValue();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (AppUtils2.isContextAlive(context) && isAdded())
		{
			if (useTabLayout)
			{
				refreshValue();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Removes pending repeat posts only when both handler and repeatRunnable exist; whichever
		// of onDestroy and onDetach runs second finds them null.
		if (handler != null)
		{
			if (repeatRunnable != null)
			{
				handler.removeCallbacks(repeatRunnable);
				handler = null;
				repeatRunnable = null;
			}
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		if (handler != null)
		{
			if (repeatRunnable != null)
			{
				handler.removeCallbacks(repeatRunnable);
				handler = null;
				repeatRunnable = null;
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		MotionEvent action = event;
		switch (action.getAction())
		{
		// One step happens immediately, then repeatRunnable is posted 200 ms later; the view stays
		// pressed until UP or CANCEL.
		case MotionEvent.ACTION_DOWN:
			boolean isDown = true;
			switch (view.getId())
			{
			// Right steps the ruler down, which raises the shown size: ruler 500 (shown 544)
			// becomes 499 (shown 545); left does the reverse.
			case R.id.btnControlRight:
				direction = DIRECTION_RIGHT;
				stepDown();
				break;
			case R.id.btnControlLeft:
				direction = DIRECTION_LEFT;
				stepUp();
				break;
			}

			view.setPressed(isDown);
			if (handler == null)
			{
				handler = new Handler();
			}
			if (repeatRunnable == null)
			{
				repeatRunnable = new PeriodicRefreshTask(this, 1);
			}
			handler.postDelayed(repeatRunnable, 200);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_CANCEL:
		// Pending repeat posts are removed, but handler and repeatRunnable are kept for the next
		// press.
		case MotionEvent.ACTION_UP:
			if (listener != null)
			{
				listener.resetPosition();
			}
			if (handler != null)
			{
				if (repeatRunnable != null)
				{
					handler.removeCallbacks(repeatRunnable);
				}
			}
			view.setPressed(false);
			break;
		}

		// Returning true for every event keeps the gesture's later events coming to this listener.
		return true;
	}

	public void refreshValue()
	{
		try
		{
			// skewZ becomes the larger of skewX and skewY, then is clamped to 20..1024; e.g. skewX
			// 30 and skewY 1500 give 1024.
			if (ViewDefaults.skewX == ViewDefaults.skewY)
			{
				ViewDefaults.skewZ = ViewDefaults.skewX;
			}
			else if (ViewDefaults.skewX > ViewDefaults.skewY)
			{
				ViewDefaults.skewZ = ViewDefaults.skewX;
			}
			else if (ViewDefaults.skewX < ViewDefaults.skewY)
			{
				ViewDefaults.skewZ = ViewDefaults.skewY;
			}

			if (ViewDefaults.skewZ <= 20)
			{
				ViewDefaults.skewZ = 20;
			}
			else if (ViewDefaults.skewZ >= 1024)
			{
				ViewDefaults.skewZ = 1024;
			}

			if (ruler != null)
			{
				toDisplayValue((int) ViewDefaults.skewZ);

				ruler.post(new PeriodicRefreshTask(this, 0));
			}

			if (valueText != null)
			{
				valueText.setText(String.valueOf((int) ViewDefaults.skewZ));
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onRulerStop(int valueStop)
	{
		// Sizes were already sent from onValueChanged, so the stop only calls resetPosition on the
		// listener.
		if (listener != null)
		{
			listener.resetPosition();
		}
	}

	@Override
	public void onValueChanged(int value, boolean isUserAction)
	{
		// Changes not flagged as user actions are ignored.
		if (isUserAction)
		{
			int holdValue = value;

			if (valueText != null)
			{
				int displayValue = toDisplayValue(holdValue);
				valueText.setText(String.valueOf(displayValue));
			}
			if (listener != null)
			{
				// Positions under 20 snap the ruler back to 20 and send shown size 1024; this
				// happens only when a listener is set.
				if (holdValue < 20)
				{
					ruler.selectValue(20);
					listener.resizeSelectedSticker(toDisplayValue(20));
				}
				else
				{
					listener.resizeSelectedSticker(toDisplayValue(holdValue));
				}
			}
		}
	}

	/**
	 * Moves the ruler, sends the shown size and updates the label; e.g. position 1004 sends and
	 * shows 40.
	 */
	public void setValue(int value)
	{
		if (ruler != null)
		{
			ruler.selectValue(value);
		}
		if (listener != null)
		{
			listener.resizeSelectedSticker(toDisplayValue(value));
		}
		if (valueText != null)
		{
			valueText.setText(String.valueOf(toDisplayValue(value)));
		}
	}

	public void stepDown()
	{
		if (listener != null && isAdded())
		{
			if (ruler != null)
			{
				// No step at the minimum position, and none at all without a listener or when the
				// fragment is not added.
				if (ruler.getCurrentValue() != ruler.getMinValue())
				{
					setValue(ruler.getCurrentValue() - 1);
				}
			}
		}
	}

	public void stepUp()
	{
		if (listener != null && isAdded())
		{
			if (ruler != null)
			{
				if (ruler.getCurrentValue() != ruler.getMaxValue())
				{
					setValue(ruler.getCurrentValue() + 1);
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
		{
			refreshValue();
		}
	}
}
