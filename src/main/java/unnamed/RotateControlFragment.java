/*
 * Rotation control for the crop-shape editor: a seek bar plus two hold-to-repeat buttons. Progress
 * 360 means zero rotation, and one progress unit is half a degree, so the label shows (progress −
 * 360) / 2. onProgressChanged turns a user drag into a rotation from −180 to 180 and passes it to
 * the editor. Pressing a button does one step at once, records the direction in pendingDirection
 * and posts a DeferredTask after 200 ms; releasing cancels the task and logs an event for that
 * direction. listener is never assigned in this class, and every method that uses it casts it to
 * CropShapeEditor.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public class RotateControlFragment extends androidx.fragment.app.Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {

    public SeekBar seekBar;
    public MaterialButton clockwiseButton;
    public MaterialButton antiClockwiseButton;
    public TextView valueText;
    public BaseActivity listener;
    /**
     * Delay in milliseconds before the repeat task first runs while a rotate button is held.
     */
    public final int holdDelay = 200;
    public Handler handler;
    public DeferredTask repeatRunnable;
    /**
     * -1 means none, 0 anti-clockwise and 1 clockwise; a button press sets it and
     * onStopTrackingTouch reads it to choose which event to log.
     */
    public int pendingDirection = -1;
    public final int clockwiseDirection = 1;

    public final void stepAntiClockwise() {
        // Stops at progress 0. The label is written from the current progress before the editor
        // call; for example, progress 380 shows (380 − 360) / 2 = 10.
        if (AppUtils2.isActivityAlive(getActivity()) && isAdded() && valueText != null && seekBar != null && seekBar.getProgress() != 0) {
            if (listener != null) {
                valueText.setText(String.valueOf((seekBar.getProgress() - 360) / 2));
                ((CropShapeEditor) listener).rotateAntiClockwise();
            }
        }
    }

    public final void stepClockwise() {
        // Stops at the bar's maximum, mirroring the zero check in stepAntiClockwise.
        if (AppUtils2.isActivityAlive(getActivity()) && isAdded() && valueText != null && seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
            if (listener != null) {
                valueText.setText(String.valueOf((seekBar.getProgress() - 360) / 2));
                ((CropShapeEditor) listener).rotateClockwise();
            }
        }
    }

    public final void onClick(View view) {
        if (view.getId() == ViewIds.btnCancel) {
            try {
                // Pops the parent back stack when it has entries; otherwise the child stack count
                // is read and nothing is popped.
                final androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    Logger3.trace();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                    Logger3.trace();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(CropLayouts.ob_cs_rotate_ui_control_fragment, viewGroup, false);
        try {
            antiClockwiseButton = (MaterialButton) inflate.findViewById(ViewIds.btnAntiClockWiseRotate);
            clockwiseButton = (MaterialButton) inflate.findViewById(ViewIds.btnClockWiseRotate);
            valueText = (TextView) inflate.findViewById(ViewIds.txtValue);
            SeekBar seekBar = (SeekBar) inflate.findViewById(ViewIds.uiControl);
            this.seekBar = seekBar;
            if (seekBar != null) {
                // Starts at zero rotation; onViewCreated sets the label to 0 to match.
                seekBar.setProgress(360);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    public final void onDestroy() {
        super.onDestroy();
        if (this.seekBar != null) {
            this.seekBar = null;
        }
        if (clockwiseButton != null) {
            clockwiseButton = null;
        }
        if (antiClockwiseButton != null) {
            antiClockwiseButton = null;
        }
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags rotate the shape; programmatic setProgress calls, such as the reset in
        // setUserVisibleHint, arrive with fromUser false and are ignored.
        if (fromUser && listener != null) {
            // Example: progress 401 gives round(200.5) = 201 degrees, which falls in 181–359, so
            // the rotation is 21, while the label shows (401 − 360) / 2 = 20.
            int degrees = Math.round(seekBar.getProgress() / 2.0f);
            float rotation;
            // For 0 through 360, every branch works out to degrees − 180: 359 gives 179, 1 gives
            // −179, 0 gives −180, 360 gives 180, and 180 falls to the zero branch.
            if (degrees >= 181 && degrees <= 359) {
                rotation = Math.abs(180 - degrees);
            } else if (degrees >= 1 && degrees <= 179) {
                rotation = 0 - (180 - degrees);
            } else if (degrees == 0) {
                rotation = -180.0f;
            } else if (degrees != 360) {
                rotation = 0.0f;
            } else {
                rotation = 180.0f;
            }
            ((CropShapeEditor) listener).applyRotation(rotation);
            if (valueText != null) {
                valueText.setText(String.valueOf((seekBar.getProgress() - 360) / 2));
            }
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // onTouch calls this when a button is released, so a pending direction means a button
        // hold; it is reset to -1 after logging. A plain drag leaves it at -1 and logs
        // seekbar_use.
        if (pendingDirection == clockwiseDirection) {
            ActivityUtils.logEvent("btn_rotation_clockwise", "cropshape_menu_adjustment_rotate", AppConfig.getInstance().listener);
            pendingDirection = -1;
        } else if (pendingDirection == 0) {
            ActivityUtils.logEvent("btn_rotation_anti_clockwise", "cropshape_menu_adjustment_rotate", AppConfig.getInstance().listener);
            pendingDirection = -1;
        } else {
            ActivityUtils.logEvent("seekbar_use", "cropshape_menu_adjustment_rotate", AppConfig.getInstance().listener);
        }
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN; 1 and 3 below are ACTION_UP and ACTION_CANCEL, the only actions
        // that stop the repeat.
        if (action == 0) {
            if (view.getId() == ViewIds.btnAntiClockWiseRotate) {
                pendingDirection = 0;
                stepAntiClockwise();
            } else if (view.getId() == ViewIds.btnClockWiseRotate) {
                pendingDirection = clockwiseDirection;
                stepClockwise();
            }
            view.setPressed(true);
            if (handler == null) {
                // The handler and repeat task are made once and reused, so removeCallbacks on
                // release cancels the same task that was posted.
                handler = new Handler();
            }
            Handler handler = this.handler;
            if (repeatRunnable == null) {
                repeatRunnable = new DeferredTask(this, 27);
            }
            handler.postDelayed(repeatRunnable, holdDelay);
        } else {
            // Moves and all other actions are consumed with no effect, so the press and any
            // scheduled repeat keep going.
            if (action != 1 && action != 3) {
                return true;
            }
            // On release the button event is logged through onStopTrackingTouch, even though the
            // seek bar was never dragged.
            if (AppUtils2.isActivityAlive(getActivity())) {
                if (isAdded() && seekBar != null) {
                    onStopTrackingTouch(seekBar);
                }
            }
            if (handler != null && repeatRunnable != null) {
                handler.removeCallbacks(repeatRunnable);
            }
            view.setPressed(false);
        }
        return true;
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (antiClockwiseButton != null) {
            antiClockwiseButton.setOnTouchListener(this);
        }
        if (clockwiseButton != null) {
            clockwiseButton.setOnTouchListener(this);
        }

        if (AppUtils2.isActivityAlive(getActivity())) {
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(this);
                seekBar.setThumb(ResourceCompat.getDrawable(getActivity(), DrawableResources.ob_cs_ic_bkg_op_thumb));
            }
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(0));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger3.trace();
            try {
                if (seekBar != null) {
                    seekBar.setProgress(360);
                }
                if (valueText != null) {
                    valueText.setText(String.valueOf(0));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            Logger3.trace();
        }
    }
}
