/*
 * Drives a rotation panel made of a ruler picker spanning 0–360 and two buttons that step its
 * value by one. Each value is mapped to a signed angle by toRotationDegrees and sent to the
 * EditorFragment controller through rotateSticker. Drags arrive through onValueChanged, and button
 * presses through onTouch, which steps via applyValue and posts repeatRunnable on a lazily made
 * Handler. Ending a drag, releasing a button, or a held button reaching an end of the range can
 * call resetPosition. Views are bound in onCreateView, get listeners in onViewCreated and are
 * cleared in onDestroyView, while pending callbacks are dropped in onDestroy and onDetach.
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
 * Z-axis rotate controls (RulerControlsFragment2) using RulerValuePicker.
 */
public class RulerControlsFragment2 extends BaseFragment3
        implements OnValuePickerListener, View.OnTouchListener {
  public Handler handler;

  public TextView valueText;

  public ImageView leftButton, rightButton;

  public RulerValuePicker rulerPicker;

  public boolean isSupported = false;

  public EditorFragment controller;

  public int lastValue = (int) HelperUnits.FULL_ANGLE_DEGREES;

  public int pressedDirection = -1;// 0 left , 1 right

  public boolean isPressing = false;

  public RulerControlsRunnable repeatRunnable;

  // ─────────────────────────────────────────────────────────────────────────────
  // Coordinate conversion: ruler value space → screen degrees
  // ─────────────────────────────────────────────────────────────────────────────

  /**
   * Converts a ruler value to a rotation angle in degrees, within [-180°, +180°].
   */
  public static float toRotationDegrees(float rulerValue) {
    // Trace: 90 gives 90, 270 gives -90 in the next branch, 0 gives 180, and 359 or more gives
    // -180. Exactly 180 and any negative value match no branch and return 0. Below 180 the
    // difference is already positive, so Math.abs leaves it unchanged.
    if (rulerValue > 0f && rulerValue < 180f)
      return Math.abs(180.0F - rulerValue);
    if (rulerValue > 180f && rulerValue < 359f)
      return 180f - rulerValue;
    if (rulerValue == 0f || (rulerValue) == 0f)
      return 180f;
    if (rulerValue == 359f || rulerValue > 359f)
      return -180f;
    return 0f;
  }

  // ─────────────────────────────────────────────────────────────────────────────
  // OnValuePickerListener
  // ─────────────────────────────────────────────────────────────────────────────

  @Override
  public final void onTrackingStopped(int value) {
    // Ending a drag on the picker always asks the controller to reset, whatever value it stopped
    // at.
    if (controller != null) controller.resetPosition();
  }

  @Override
  public final void onValueChanged(int value, boolean fromUser) {
    // Changes that are neither from the user nor made while a button is held are ignored, so
    // setting the picker from code while idle sends nothing to the controller.
    if (fromUser || isPressing) {
      if (valueText != null)
        valueText.setText(String.valueOf(Math.round(toRotationDegrees(value))));

      if (controller != null) {
        // The controller is told to rotate only when the picker's value differs from the last
        // value sent, so repeated callbacks at, say, 45 rotate it once.
        if (rulerPicker != null && lastValue != rulerPicker.getCurrentValue()) {
          controller.rotateSticker(toRotationDegrees(rulerPicker.getCurrentValue()), 3);
          lastValue = rulerPicker.getCurrentValue();
        }
        if (isPressing) {
          // While a button is held, reaching either end of the range (0 or below, 359 or above)
          // triggers resetPosition.
          if (value <= 0 || value >= 359) controller.resetPosition();
        }
      }
    }
  }

  public final void applyValue(int val) {
    // Out-of-range values are dropped entirely, so stepping right from 0 (giving -1) or left from
    // 359 (giving 360) changes nothing. Otherwise the picker, the text and the controller are
    // updated together.
    if (val < 0 || val > 359) return;
    if (rulerPicker != null) rulerPicker.selectValue(val);
    if (valueText != null) valueText.setText(String.valueOf(Math.round(toRotationDegrees(val))));
    if (controller != null) controller.rotateSticker(toRotationDegrees(val), 3);
  }

  // ─────────────────────────────────────────────────────────────────────────────
  // Refresh display
  // ─────────────────────────────────────────────────────────────────────────────

  public final void refreshValueText() {
    // Any Throwable is caught and printed, so a failed refresh never reaches the lifecycle method
    // that called it.
    try {
      if (!(AppUtils2.isContextAlive(activity) && AppUtils2.isContextAlive(activity))) return;
      // A RulerControlsRunnable constructed with 0 is queued on the picker to run 50 ms later
      // instead of running now.
      if (rulerPicker != null) rulerPicker.postDelayed(new RulerControlsRunnable(this, 0), 50L);
      if (valueText != null) {
        // The text comes from HelperUnits.FULL_ANGLE_DEGREES, not from the picker. A value of
        // exactly 180 is shown as 360, and any other value is rounded.
        float d = HelperUnits.FULL_ANGLE_DEGREES;
        valueText.setText(
          String.valueOf(d == 180.0F ? 360 : Math.round(d)));
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  // ─────────────────────────────────────────────────────────────────────────────
  // Fragment lifecycle
  // ─────────────────────────────────────────────────────────────────────────────

  @Override
  public final void onAttach(Context ctx) {
    super.onAttach(ctx);
    // isSupported is set from AppUtils2.isTablet and gates only the refresh in
    // onConfigurationChanged.
    isSupported = AppUtils2.isTablet(ctx);
  }

  @Override
  public final void onConfigurationChanged(Configuration cfg) {
    super.onConfigurationChanged(cfg);
    if (AppUtils2.isContextAlive(activity) && isAdded() && isSupported) refreshValueText();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
    // Inflation happens outside the try block, so the root is still returned if a lookup below
    // throws. Listeners are attached later, in onViewCreated.
    View root = inflater.inflate(R.layout.fragment_common_editor_ruler_controls, container, false);
    try {
      leftButton = (ImageView) root.findViewById(R.id.btnControlLeft);
      rightButton = (ImageView) root.findViewById(R.id.btnControlRight);
      valueText = (TextView) root.findViewById(R.id.txtValue);
      rulerPicker = (RulerValuePicker) root.findViewById(R.id.uiControl);

      // Left rotates clockwise (+1 each tick), right rotates anti-clockwise (-1).
      if (leftButton != null)
        leftButton.setImageDrawable(
          ResourceCompat.getDrawable(activity, R.drawable.ic_sticker_z_rotate_clockwise));
      if (rightButton != null)
        rightButton.setImageDrawable(
          ResourceCompat.getDrawable(activity, R.drawable.ic_sticker_z_rotate_anti_clockwise));

      if (rulerPicker != null) {
        // The picker accepts 0–360, but applyValue and the release checks in onTouch accept only
        // 0–359.
        rulerPicker.setIndicatorHeightRatio(0.8f, 0.4f);
        rulerPicker.setValueRange(0, 360);
      }

      refreshValueText();
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return root;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // This is the same cleanup as in onDetach. Whichever of the two runs first nulls both fields,
    // so the other finds null and skips.
    if (handler != null && repeatRunnable != null) {
      handler.removeCallbacks(repeatRunnable);
      handler = null;
      repeatRunnable = null;
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Listeners and view references are cleared so the fragment holds no views once its hierarchy
    // is gone. onViewCreated attaches the listeners again for a new view.
    if (rulerPicker != null) {
      rulerPicker.setValuePickerListener(null);
      rulerPicker = null;
    }
    if (rightButton != null) {
      rightButton.setOnTouchListener(null);
      rightButton = null;
    }
    if (leftButton != null) {
      leftButton.setOnTouchListener(null);
      leftButton = null;
    }
    if (valueText != null) valueText = null;
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    if (handler != null && repeatRunnable != null) {
      handler.removeCallbacks(repeatRunnable);
      handler = null;
      repeatRunnable = null;
    }
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // isPressing is set before stepping, so onValueChanged treats the press as user input and
        // applies its end-of-range reset.
        isPressing = true;
        int id = view.getId();
        // The right button steps down by one (for example 100 to 99) and also requires a
        // controller. The left button steps up without that check.
        if (id == R.id.btnControlRight) {
          pressedDirection = 1;
          if (controller != null && rulerPicker != null)
            applyValue(rulerPicker.getCurrentValue() - 1);
        } else if (id == R.id.btnControlLeft) {
          pressedDirection = 0;
          if (rulerPicker != null) applyValue(rulerPicker.getCurrentValue() + 1);
        }
        view.setPressed(true);
        // The handler and the runnable are created once and then reused. This means
        // removeCallbacks on release, in onDestroy or in onDetach targets the same instance that
        // was posted after 200 ms.
        if (handler == null) handler = new Handler();
        Handler h = handler;
        if (repeatRunnable == null) repeatRunnable = new RulerControlsRunnable(this, 1);
        h.postDelayed(repeatRunnable, 200L);
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // On release or cancel, resetPosition runs only if one more step in that button's
        // direction would still fall within 0–359. For example, releasing the right button at 0
        // gives -1, so the reset is skipped.
        if (AppUtils2.isContextAlive(activity)) {
          int id2 = view.getId();
          if (id2 == R.id.btnControlRight) {
            if (AppUtils2.isContextAlive(activity) && rulerPicker != null) {
              int next = rulerPicker.getCurrentValue() - 1;
              if (next >= 0 && next <= 359 && controller != null) controller.resetPosition();
            }
          } else if (id2 == R.id.btnControlLeft) {
            if (AppUtils2.isContextAlive(activity) && rulerPicker != null) {
              int next = rulerPicker.getCurrentValue() + 1;
              if (next >= 0 && next <= 359 && controller != null) controller.resetPosition();
            }
          }
        }
        // The pending runnable is removed before isPressing is cleared.
        if (handler != null && repeatRunnable != null) handler.removeCallbacks(repeatRunnable);
        view.setPressed(false);
        isPressing = false;
        break;
    }
    // Returning true for every action keeps the button receiving the rest of the gesture,
    // including the UP that ends the press.
    return true;
  }

  @Override
  public final void onViewCreated(View view, Bundle b) {
    super.onViewCreated(view, b);
    // Listeners are attached only to the views that onCreateView found.
    if (leftButton != null) leftButton.setOnTouchListener(this);
    if (rightButton != null) rightButton.setOnTouchListener(this);
    if (rulerPicker != null) rulerPicker.setValuePickerListener(this);
  }

  @Override
  public final void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    // Each time the fragment becomes visible, the displayed value text is refreshed.
    if (visible) refreshValueText();
  }
}
