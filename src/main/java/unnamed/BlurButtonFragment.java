/*
 * Fragment that drives a 0–100 seek bar and two arrow buttons from one shared value,
 * ViewDefaults.saturationMax. refreshProgress copies that value into lastProgress, the bar and the
 * label. Arrow presses and the repeat runnable move the bar one step at a time through stepDown or
 * stepUp. Changes made after onViewCreated reach onProgressChanged, which passes the value to the
 * editor listener, and a finished drag or a released arrow commits it through onStopTrackingTouch.
 * Views exist only between onCreateView and onDestroyView, so each method checks them for null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

/**
 * Editor control for ViewDefaults.saturationMax on a 0–100 bar. Holding an arrow repeats steps,
 * each change goes to listener.applyOpacity, and applyStickerAction runs when a drag ends or an
 * arrow is released.
 */
public class BlurButtonFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public AppCompatSeekBar       seekBar;
    public TextView          valueText;
    public ImageView         rightButton;
    public ImageView         leftButton;
    /**
     * Last value written by a step or a refresh; onProgressChanged puts the bar back to it on any
     * non-user change.
     */
    public int               lastProgress;
    /**
     * Editor that receives each value through applyOpacity and each commit through
     * applyStickerAction; while null, the bar still moves but nothing is applied.
     */
    public EditorFragment listener;

    /**
     * Created on the first press and reused; posts repeatRunnable and cancels it.
     */
    public Handler            handler;
    public TaskRunnable3 repeatRunnable;
    /**
     * 0 after a left press and 1 after a right press; stays -1 until the first press and is not
     * reset on release.
     */
    public int               pressDirection = -1;
    /**
     * Set in onAttach from AppUtils2.isTablet; a configuration change refreshes the controls only
     * when this is true.
     */
    public boolean           isReady        = false;
    
    public BlurButtonFragment () {
    
    }
    
    /**
     * Lowers the bar by one unless it is already at 0, so 37 becomes 36. lastProgress is updated
     * before setProgress because onProgressChanged, called for this non-user change, writes
     * lastProgress back to the bar and sends it to the listener. Nothing happens once the activity
     * is gone or the fragment is detached.
     */
    public final void stepDown () {
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            if (seekBar != null) {
                int progress = seekBar.getProgress();
                if (progress != 0) {
                    lastProgress = seekBar.getProgress() - 1;
                    seekBar.setProgress(lastProgress);
                }
            }
        }
    }
    
    /**
     * Mirror of stepDown: raises the bar by one up to getMax(), which is 100 as set in
     * onCreateView, so 100 stays 100.
     */
    public final void stepUp () {
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            if (seekBar != null) {
                if (seekBar.getProgress() != seekBar.getMax()) {
                    lastProgress = seekBar.getProgress() + 1;
                    seekBar.setProgress(lastProgress);
                }
            }
        }
    }

    public final void refreshProgress () {
        try {
            if (isAdded()) {
                // The float is truncated, so 42.9 shows as 42. lastProgress is set first so that
                // the callback fired by setProgress reapplies this value rather than an older one.
                lastProgress = (int) ViewDefaults.saturationMax;

                if (seekBar != null) {
                    seekBar.setProgress((int) ViewDefaults.saturationMax);
                }

                if (valueText != null) {
                    valueText.setText(String.valueOf((int) ViewDefaults.saturationMax));
                }
            }            
        } catch (@NonNull Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach (@NonNull Context context) {
        super.onAttach(context);
        isReady = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged (@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils2.isContextAlive(baseActivity) && isAdded() && isReady) {
            refreshProgress();
        }        
    }

    @Override
    public final void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);

        try {
            valueText = view.findViewById(R.id.txtValue);

            rightButton = view.findViewById(R.id.btnControlRight);
            leftButton = view.findViewById(R.id.btnControlLeft);
            seekBar = view.findViewById(R.id.sbControl);

            if (seekBar != null) {
                // Fixes the range to 0–100. No change listener is attached yet, so neither these
                // calls nor refreshProgress below reach the editor.
                seekBar.setMax(100);
                seekBar.setProgress(0);
                Drawable drawable = ResourceCompat.getDrawable(baseActivity, R.drawable.ic_bkg_op_thumb);
                seekBar.setThumb(drawable);
            }

            refreshProgress();
        } catch (@NonNull Throwable npe) {
            npe.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroyView () {
        super.onDestroyView();

        // Listeners are detached and fields cleared, so the null-checking steps and refreshes do
        // nothing once the view is gone.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }

        if (rightButton != null) {
            rightButton.setOnTouchListener(null);
            rightButton = null;
        }

        if (leftButton != null) {
            leftButton.setOnTouchListener(null);
            leftButton = null;
        }

        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public final void onProgressChanged (@NonNull SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // fromUser is true only for drags on the bar itself; steps and refreshes arrive here
            // as false.
            if (fromUser) {
                if (listener != null) {
                    int progress1 = seekBar.getProgress();
                    listener.applyOpacity(progress1);
                }
            } else {
                if (this.seekBar != null) {
                    // Re-applies lastProgress. When the bar already holds that value, ProgressBar
                    // does not notify again, so this does not loop.
                    this.seekBar.setProgress(lastProgress);
                }
                if (listener != null) {
                    listener.applyOpacity(lastProgress);
                }
            }


            if (valueText != null) {
                // The label shows the bar's value after the branch above.
                valueText.setText(String.valueOf(seekBar.getProgress()));
            }
        } catch (@NonNull Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStartTrackingTouch (@NonNull SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch (@NonNull SeekBar seekBar) {
        if (listener != null) {
            listener.applyStickerAction();
        }
    }

    @Override
    public final boolean onTouch (@NonNull View v, @NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                switch (v.getId()) {
                    case R.id.btnControlLeft:
                        // One step happens at once on touch; the runnable posted below follows
                        // after 200 ms while the finger stays down.
                        pressDirection = 0;
                        stepDown();
                        break;
                    case R.id.btnControlRight:
                        pressDirection = 1;
                        stepUp();
                        break;
                }
                // Start repeating key
                v.setPressed(true);
                if (handler == null) {
                    handler = new Handler();
                }
                // The runnable is built once with this fragment and reused, so removeCallbacks on
                // release cancels the same instance that was posted.
                handler.postDelayed((repeatRunnable == null) ? (repeatRunnable = new TaskRunnable3(this, 12)) : repeatRunnable, 200);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (AppUtils2.isContextAlive(baseActivity)) {
                    switch (v.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(baseActivity)) {
                                if (seekBar != null) {
                                    int progress = seekBar.getProgress();
                                    // The left arrow commits only if the bar is above 0 on
                                    // release. The check reads the bar after stepping, so a press
                                    // from 1 to 0 followed by release also skips the commit.
                                    if (progress != 0) {
                                        onStopTrackingTouch(seekBar);
                                    }
                                }
                            }

                            break;
                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(baseActivity)) {
                                if (seekBar != null) {
                                    // Likewise, the right arrow commits only when the bar is below
                                    // its maximum on release.
                                    if (seekBar.getProgress() != seekBar.getMax()) {
                                        onStopTrackingTouch(seekBar);
                                    }
                                }
                            }
                            break;
                    }
                }
                // Stops the pending repeat. This runs even when the activity is gone, so nothing
                // keeps posting after release.
                if (handler != null && repeatRunnable != null) {
                    handler.removeCallbacks(repeatRunnable);
                }
                v.setPressed(false);
                break;
        }
        return true;
    }

    @Override
    public final void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached only here, after onCreateView has set the initial value, so that
        // value is not sent to the editor.
        if (rightButton != null) {
            rightButton.setOnTouchListener(this);
        }

        if (leftButton != null) {
            leftButton.setOnTouchListener(this);
        }

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint (boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refreshes when the page becomes visible, so the bar reflects a saturationMax changed
        // elsewhere.
        if (isVisibleToUser) {
            refreshProgress();
        }
    }
}
