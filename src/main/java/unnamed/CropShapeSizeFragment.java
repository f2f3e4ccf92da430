/*
 * A crop-shape size control that turns seek bar drags and held plus or minus buttons into zoom
 * steps on the callback, which is cast to ShapeFooter. A drag compares the new progress with the
 * last one kept in zoomValue to choose zoom in or zoom out. A button press zooms once at once,
 * marks pendingAction, and posts a DeferredTask after repeatDelay milliseconds. Release or cancel
 * removes that task and logs through onStopTrackingTouch, which names the event from
 * pendingAction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;

public class CropShapeSizeFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {

    public MaterialButton zoomInButton, zoomOutButton;
    /**
     * Last progress seen; the next user change is compared to it. It starts at 15, the same value
     * onCreateView sets on the bar.
     */
    public int zoomValue = 15;
    public SeekBar seekBar;
    /**
     * Any non-null value must be a ShapeFooter, because every use casts it.
     */
    public BaseActivity callback;
    public Handler handler;
    /**
     * Posted while a zoom button is held; it is created once and reused for later presses.
     */
    public DeferredTask repeatRunnable;
    /**
     * Delay in milliseconds before the posted task runs after a button press.
     */
    public final int repeatDelay = 200;
    /**
     * Button that started the current change: 1 for zoom in, 0 for zoom out, -1 for none. It is
     * read and reset by onStopTrackingTouch.
     */
    public int pendingAction = -1;
    public final int increaseAction = 1;

    @Override
    public final void onClick(View v) {
        // Only the cancel button is handled. It pops the parent manager's back stack when that
        // stack has entries, and any error is printed, not thrown.
        if (v.getId() == ViewIds.btnCancel) {
            try {
                FragmentManager fragmentManager = this.getFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    Logger3.log();
                } else {
                    this.getChildFragmentManager().getBackStackEntryCount();
                    Logger3.log();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ObColorLayouts.ob_cs_zoom_ui_control_fragment, container, false);
        zoomInButton = (MaterialButton) view.findViewById(ViewIds.btnZoomIn);
        zoomOutButton = (MaterialButton) view.findViewById(ViewIds.btnZoomOut);
        this.seekBar = (SeekBar) view.findViewById(ViewIds.sbControl);
        // Set before onViewCreated attaches the listener, so no zoom callback fires here.
        this.seekBar.setProgress(15);

        return view;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references when the fragment is destroyed.
        if (seekBar != null) {
            seekBar = null;
        }

        if (zoomInButton != null) {
            zoomInButton = null;
        }
        if (zoomOutButton != null) {
            zoomOutButton = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes reach the callback; progress set in code, as in setUserVisibleHint,
        // does not zoom. Example: zoomValue 15, drag to 20 gives zoom in and stores 20; then a
        // drag to 18 gives zoom out and stores 18.
        if (fromUser && callback != null) {
            int value = seekBar.getProgress();
            Logger3.log();
            // zoom in when the value grew since the last change, otherwise zoom out
            boolean shouldZoomIn;
            if (value > 15) {
                if (value > this.zoomValue) {
                    shouldZoomIn = true;
                    this.zoomValue = value;
                } else {
                    shouldZoomIn = false;
                    this.zoomValue = value;
                }
            } else if (value > this.zoomValue) {
                shouldZoomIn = true;
                this.zoomValue = value;
            } else {
                shouldZoomIn = false;
                this.zoomValue = value;
            }
            ((ShapeFooter) this.callback).onZoomChanged(shouldZoomIn);

        }


    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The log name follows pendingAction. A drag leaves it at -1, so "seekbar_use" is logged
        // and the flag is not reset.
        if (pendingAction == increaseAction) {
            ActivityUtils.logEvent("btn_increase", "cropshape_menu_adjustment_size", AppConfig.getInstance().listener);
            pendingAction = -1;
        } else if (pendingAction == 0) {
            ActivityUtils.logEvent("btn_decrease", "cropshape_menu_adjustment_size", AppConfig.getInstance().listener);
            pendingAction = -1;
        } else {
            ActivityUtils.logEvent("seekbar_use", "cropshape_menu_adjustment_size", AppConfig.getInstance().listener);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // The values are the MotionEvent constants: 1 and 3 are up and cancel, and 0 is down.
        switch (action) {
            case 1:
            case 3:
                if (Assertions.isActivityValid(this.getActivity()) && this.isAdded() && this.seekBar != null) {
                    // Logs the change from this press; the name comes from the pendingAction set
                    // on the down event.
                    this.onStopTrackingTouch(this.seekBar);
                }

                if (this.handler != null) {
                    if (this.repeatRunnable != null) {
                        // Stops the posted task when the button is let go.
                        this.handler.removeCallbacks(this.repeatRunnable);
                    }
                }

                v.setPressed(false);
                break;
            case 0:
                if (v.getId() == ViewIds.btnZoomOut) {
                    this.pendingAction = 0;
                    if (Assertions.isActivityValid(this.getActivity()) && this.isAdded() && this.callback != null) {
                        ((ShapeFooter) this.callback).onZoomOut();
                    }
                } else if (v.getId() == ViewIds.btnZoomIn) {
                    this.pendingAction = 1;
                    if (Assertions.isActivityValid(this.getActivity()) && this.isAdded() && this.callback != null) {
                        ((ShapeFooter) this.callback).onZoomIn();
                    }
                }

                // Pressed state is set by hand because this method returns true, so the button's
                // own touch handling does not run.
                v.setPressed(true);

                if (this.handler == null) {
                    this.handler = new Handler();
                }

                Handler activeHandler = this.handler;
                if (this.repeatRunnable == null) {
                    this.repeatRunnable = new DeferredTask(this, 28);
                }

                // The first zoom step already ran above; the task runs only after the delay.
                activeHandler.postDelayed(this.repeatRunnable, (long) this.repeatDelay);
                break;
        }

        // Consumes every event, so the buttons' own click handling never runs.
        return true;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.zoomInButton != null) {
            // The zoom buttons use touch events rather than clicks so that press and release can
            // be told apart.
            this.zoomInButton.setOnTouchListener(this);
        }

        if (this.zoomOutButton != null) {
            this.zoomOutButton.setOnTouchListener(this);
        }

        // The seek bar listener and thumb are set only while the activity is valid; otherwise
        // drags report nothing.
        if (Assertions.isActivityValid(this.getActivity())) {
            if (this.seekBar != null) {
                this.seekBar.setOnSeekBarChangeListener(this);
                SeekBar bar = this.seekBar;
                if (bar != null) {
                    bar.setThumb(ResourceCompat.getDrawable(this.getActivity(), DrawableResources.ob_cs_ic_bkg_op_thumb));
                }
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger3.log();
            try {
                // The progress is set in code, so fromUser is false and no zoom is called.
                // zoomValue is read back from the bar because the bar may cap 360 at its maximum.
                // Errors, such as a bar that is still null before the view exists, are printed.
                this.seekBar.setProgress(360);
                this.zoomValue = this.seekBar.getProgress();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Logger3.log();
        }
    }


}
