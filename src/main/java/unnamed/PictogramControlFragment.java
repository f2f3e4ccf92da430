/*
 * Adjusts a spacing value from 0 to 300 with a seekbar and two buttons. Each button press steps
 * the value by one at once and schedules a repeat while the button is held. Each change goes to
 * valueListener.applySpacing with a second argument of 2, and resetPosition runs when a drag or
 * press ends. isPressed lets onProgressChanged treat setProgress calls made during a hold like
 * user input. The shown value comes from ViewDefaults.scrollY, capped at 300, when the view is
 * built, when the fragment becomes visible and on tablet configuration changes.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

public class PictogramControlFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    
    public TextView valueText;
    /**
     * Receives every value change; it is assigned from outside this class, and while it is null
     * changes only move the views.
     */
    public EditorFragment valueListener;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public AppCompatSeekBar seekBar;
    
    public Handler repeatHandler;
    public DispatchRunnable2 repeatRunnable;
    public int pressDirection = -1; // -1 = none, 0 = decrement, 1 = increment
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL on a zoom button.
     */
    public boolean isPressed = false;
    public boolean isTablet = false;
    
    public PictogramControlFragment() {
        int selectedPosition = ViewDefaults.selectedPosition;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isTablet = AppUtils2.isTablet(context);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getString("analytic_event_param_name");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.editor_pictogram_control_fragment, container, false);
        try {
            zoomInButton = (ImageView) root.findViewById(R.id.btnZoomIn);
            zoomOutButton = (ImageView) root.findViewById(R.id.btnZoomOut);
            valueText = (TextView) root.findViewById(R.id.txtValue);
            seekBar = (AppCompatSeekBar) root.findViewById(R.id.sbControl);
            
            if (seekBar != null) {
                // The 300 maximum matches the literal limits used in incrementValue, setZoomValue
                // and syncProgressFromSettings.
                seekBar.setMax(300);
                seekBar.setProgress(0);
                seekBar.setThumb(ResourceCompat.getDrawable(activity, R.drawable.ic_bkg_op_thumb));
            }
            // The seekbar listener is attached only in onViewCreated, so these setProgress calls
            // fire no onProgressChanged and send nothing to valueListener.
            syncProgressFromSettings();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        
        return root;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        if (zoomInButton != null) {
            // onTouch returns true, so these views consume their touch events.
            zoomInButton.setOnTouchListener(this);
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        
    }
    
    
    // Handle touch events for button press and hold
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isPressed = true; // to handle on seekbar change
                // Check which button was pressed
                if (v.getId() == R.id.btnZoomOut) {
                    pressDirection = 0;
                    decrementValue();
                } else if (v.getId() == R.id.btnZoomIn) {
                    pressDirection = 1;
                    incrementValue();
                }
                
                v.setPressed(true);
                if (repeatHandler == null) {
                    // Created on first press and reused; the same runnable is posted on every
                    // press.
                    repeatHandler = new Handler();
                }
                if (repeatRunnable == null) {
                    repeatRunnable = new DispatchRunnable2(this, 20);
                }
                
                // Start repeating while the button is held
                repeatHandler.postDelayed(repeatRunnable, 200);
                
                break;
            
            
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                if (AppUtils2.isContextAlive(activity)) {
                    switch (v.getId()) {
                        case R.id.btnZoomOut: {
                            if (AppUtils2.isContextAlive(activity)) {
                                // At a bound, release skips resetPosition because
                                // onProgressChanged already called it when the hold reached 0 or
                                // 300.
                                if (seekBar != null && seekBar.getProgress() != 0) {
                                    onStopTrackingTouch(seekBar);
                                }
                            }
                            break;
                        }
                        case R.id.btnZoomIn: {
                            if (AppUtils2.isContextAlive(activity)) {
                                if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
                                    onStopTrackingTouch(seekBar);
                                }
                            }
                            break;
                        }
                    }
                }
                // Stop continuous increment/decrement
                if (repeatHandler != null && repeatRunnable != null) {
                    // Dropping the pending runnable stops stepping on release or cancel.
                    repeatHandler.removeCallbacks(repeatRunnable);
                }
                v.setPressed(false);
                break;
        }
        
        return true;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls outside a hold, such as in syncProgressFromSettings, are
        // ignored so restoring a value does not push it back.
        if (fromUser || isPressed) {
            if (valueText != null) {
                valueText.setText(String.valueOf(seekBar.getProgress()));
            }
            if (valueListener != null) {
                valueListener.applySpacing(seekBar.getProgress(), 2);
                // During a hold, reaching either end resets at once, which is why release skips it
                // there.
                if (isPressed && (seekBar.getProgress() <= 0 || seekBar.getProgress() >= 300)) {
                    valueListener.resetPosition();
                }
            }
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (valueListener != null) {
            valueListener.resetPosition();
        }
    }
    
    // Method to decrement value with limits
    public void decrementValue() {
        
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        // At 0 nothing happens; Math.max below keeps the value from going negative, e.g. 1 becomes
        // 0.
        if (seekBar != null && seekBar.getProgress() == 0) {
            return;
        }
        if (seekBar != null) {
            int currentVal = seekBar.getProgress();
            int newVal = Math.max(0, currentVal - 1);
            setZoomValue(newVal);
        }
    }
    
    // Method to increment value with limits
    public void incrementValue() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        // Checks against the seekbar's own max, which onCreateView sets to 300.
        if (seekBar != null && seekBar.getProgress() == seekBar.getMax()) {
            return;
        }
        if (seekBar != null) {
            int currentVal = seekBar.getProgress();
            int newVal = Math.min(300, currentVal + 1);
            setZoomValue(newVal);
        }
    }
    
    // Method to set value and update views
    public void setZoomValue(int value) {
        
        // Out-of-range values skip the text and the listener but still reach setProgress, which
        // the SeekBar clamps to its range.
        if (value >= 0 && value <= 300) {
            if (valueText != null) {
                valueText.setText(String.valueOf(value));
            }
            if (valueListener != null) {
                valueListener.applySpacing(value, 2);
            }
        }
        if (seekBar != null) {
            // This fires onProgressChanged with fromUser false; during a hold isPressed is true,
            // so that callback updates the text and calls applySpacing again.
            seekBar.setProgress(value);
        }
    }
    
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            // The listener is detached before the field is cleared so the released view stops
            // calling back.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (valueText != null) {
            valueText = null;
        }
        
        if (zoomInButton != null) {
            zoomInButton.setOnTouchListener(null);
            zoomInButton = null;
            
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(null);
            zoomOutButton = null;
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Removes any pending repeat so none runs after detach; both objects are recreated on the
        // next press.
        if (repeatHandler != null && repeatRunnable != null) {
            repeatHandler.removeCallbacks(repeatRunnable);
            repeatHandler = null;
            repeatRunnable = null;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (repeatHandler != null && repeatRunnable != null) {
            repeatHandler.removeCallbacks(repeatRunnable);
            repeatHandler = null;
            repeatRunnable = null;
        }
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resyncs only when the fragment is shown, not when it is hidden.
        if (isVisibleToUser) {
            syncProgressFromSettings();
        }
    }
    
    public void syncProgressFromSettings() {
        try {
            // Values above 300 are shown as 300, e.g. scrollY 450 gives progress 300 and text
            // "300".
            if (ViewDefaults.scrollY <= 300) {
                if (seekBar != null) {
                    seekBar.setProgress(ViewDefaults.scrollY);
                }
                if (valueText != null) {
                    valueText.setText(String.valueOf(ViewDefaults.scrollY));
                }
            } else {
                if (seekBar != null) {
                    seekBar.setProgress(300);
                }
                if (valueText != null) {
                    valueText.setText(String.valueOf(300));
                }
            }
            
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        // Only tablets resync the value after a configuration change.
        if (isTablet) {
            syncProgressFromSettings();
        }
    }
    
    
}
