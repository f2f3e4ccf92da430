/*
 * Provides a sharpness slider with one-step buttons on each side. The label shows the bar's raw
 * progress minus 50, so a progress of 50 reads as 0. syncSeekBarProgress loads the bar from
 * ViewDefaults.lightShift when the view is built, when the fragment becomes visible, and on
 * configuration changes on tablets. Dragging only updates the label and the fields.
 * onStopTrackingTouch passes the raw progress to the EditorFragment as a "Sharpness" adjustment,
 * and each button step also calls it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

public class SharpnessControlFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public AppCompatSeekBar seekBar;
    public ImageView leftButton, rightButton;
    public TextView valueText;
    /**
     * Signed value shown in the label, which is progress minus 50 after user changes.
     */
    public int value = 0;
    public boolean bTablet = false;
    /**
     * Raw bar progress last seen in onProgressChanged; this, not value, is sent to the listener.
     */
    public int progress = 0;

    public EditorFragment listener;


    public SharpnessControlFragment() {

    }


    /**
     * Example: lightShift 70 sets the bar to 70 and the label to "20"; lightShift 50 shows "0".
     */
    public void syncSeekBarProgress() {
        try {
            if (seekBar != null) {
                seekBar.setProgress((int) ViewDefaults.lightShift);
            }
            int modifiedProgress = (int) ViewDefaults.lightShift;
            value = modifiedProgress;
            if(valueText != null) {
                // The 50 case gives the same 0 that the subtraction would.
                if (modifiedProgress == 50) {
                    modifiedProgress = 0;
                    value = 0;
                    valueText.setText(String.valueOf(modifiedProgress));
                } else {
                    value = modifiedProgress - 50;
                    valueText.setText(String.valueOf(value));
                }
            }
        } catch (Throwable throwable) {
            // Errors are printed and swallowed, so a failed sync leaves the previous bar and label
            // in place.
            throwable.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read once at attach time; onConfigurationChanged resyncs only when this is true.
        this.bTablet = AppUtils2.isTablet(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnControlLeft:
                if (seekBar != null) {
                    // The left button does nothing at 0 and the right does nothing at max, so a
                    // step never leaves the range.
                    if (seekBar.getProgress() != 0) {
                        StringUtils.decreaseProgress(seekBar, 1);
                        // Called directly so that a button step reaches the listener the same way
                        // as the end of a drag.
                        onStopTrackingTouch(seekBar);
                    }
                }
                break;
            case R.id.btnControlRight:
                if (seekBar != null) {
                    if (seekBar.getProgress() != seekBar.getMax()) {
                        StringUtils.increaseProgress(seekBar, 1);
                        onStopTrackingTouch(seekBar);
                    }
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(activity) && isAdded() && bTablet) {
            syncSeekBarProgress();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        try {
            leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
            rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
            seekBar = (AppCompatSeekBar) view.findViewById(R.id.sbControl);
            valueText = (TextView) view.findViewById(R.id.txtValue);
            // The custom thumb is set only while the activity is alive and the fragment is
            // attached.
            if (seekBar != null && AppUtils2.isContextAlive(activity) && isAdded()) {
                seekBar.setThumb(ResourceCompat.getDrawable(activity, R.drawable.ic_bkg_op_thumb));
            }
            syncSeekBarProgress();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
        return view;
    }



    /**
     * Detaches listeners before dropping the view references, so no callback reaches this fragment
     * after its view is gone.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }
        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, final int i, boolean fromUser) {
        value = 0;
        value = seekBar.getProgress();
        // progress and the label are updated only inside this block, so they change only while the
        // label view exists.
        if (valueText != null) {
            valueText.setText("");
            // User changes store the shifted value (progress 30 gives -20). Programmatic changes
            // keep the raw progress in value, though the label still shows progress minus 50.
            if (fromUser) {
                if (value == 50) {
                    value = 0;
                    progress = 50;
                    valueText.setText(String.valueOf(value));
                } else {
                    value = value - 50;
                    progress = seekBar.getProgress();
                    valueText.setText(String.valueOf(value));
                }
            } else {
                progress = seekBar.getProgress();
                valueText.setText(String.valueOf(seekBar.getProgress()-50));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the raw 0-to-max progress, not the shifted value shown to the user.
        if (listener != null) {
            listener.setAdjustValue(progress, "Sharpness");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resyncs each time the fragment becomes visible, picking up any change to lightShift.
        if (isVisibleToUser) {
            syncSeekBarProgress();
        }
    }
}
