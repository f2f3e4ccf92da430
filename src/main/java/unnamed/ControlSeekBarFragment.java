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

/**
 * Seek bar with one-step buttons. The text shows the bar position minus 50, so 50 reads 0 and 20
 * reads -30. The raw position is what gets reported, under "Saturation".
 */
public class ControlSeekBarFragment extends BaseFragment3 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public AppCompatSeekBar seekBar;
    public ImageView decreaseButton;
    public ImageView increaseButton;
    public TextView valueText;
    public int progress = 0;
    public int savedProgress = 0;
    public EditorFragment listener;

    public boolean isLargeScreen = false;

    public ControlSeekBarFragment() {
        //empty constructor
    }

    public final void syncProgress() {

        try {

            if (seekBar != null) {
                // The cast drops any fraction, so 62.7 sets position 62, shown as 12.
                seekBar.setProgress((int) ViewDefaults.alphaLevel);
            }

            progress = (int) ViewDefaults.alphaLevel;
            if (null != valueText) {

                // the bar is centred on 50, shown as 0
                if (progress == 50) {
                    progress = 0;
                    valueText.setText(String.valueOf(progress));
                } else {
                    progress -= 50;
                    valueText.setText(String.valueOf(progress));
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isLargeScreen = AppUtils2.isLargeScreen(context);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnControlLeft:
                // Each button stops at 0 or at max. A press moves one step and reports right away,
                // because no touch gesture ends it.
                if (null != seekBar && seekBar.getProgress() != 0) {
                    StringUtils.decrementProgress(seekBar, 1);
                    onStopTrackingTouch(seekBar);
                }
                break;
            case R.id.btnControlRight:
                if (null != seekBar && seekBar.getProgress() != seekBar.getMax()) {
                    StringUtils.incrementProgress(seekBar, 1);
                    onStopTrackingTouch(seekBar);
                }
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (!ActivityUtils.isActivityValid(activity) || !isAdded() || !isLargeScreen) {
            return;
        }

        syncProgress();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);

        try {

            // Listeners are attached only in onViewCreated, so the syncProgress call below moves
            // the bar without reaching onProgressChanged.
            decreaseButton = rootView.findViewById(R.id.btnControlLeft);
            increaseButton = rootView.findViewById(R.id.btnControlRight);
            seekBar = rootView.findViewById(R.id.sbControl);
            valueText = rootView.findViewById(R.id.txtValue);

            if (null != seekBar && ActivityUtils.isActivityValid(activity) && isAdded()) {
                // Needs the activity, so the thumb is set only while attached.
                seekBar.setThumb(ResourceCompat.getDrawable(activity, R.drawable.ic_bkg_op_thumb));
            }

            //to set progress and text
            syncProgress();

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (null != seekBar) {
            // Listeners are cleared so the detached views cannot call back into this fragment.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (null != decreaseButton) {
            decreaseButton.setOnClickListener(null);
            decreaseButton = null;
        }
        if (null != increaseButton) {
            increaseButton.setOnClickListener(null);
            increaseButton = null;
        }
        if (null != valueText) {
            valueText = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        // progress holds the shown, offset value and savedProgress the raw position. Bar at 70
        // gives text "20" and savedProgress 70.
        progress = 0;
        progress = seekBar.getProgress();
        // Without valueText, savedProgress is not updated and a later report sends the old value.
        if (null != valueText) {
            valueText.setText("");
            if (b) {

                if (progress == 50) {
                    progress = 0;
                    savedProgress = 50;
                    valueText.setText(String.valueOf(progress));
                } else {
                    progress -= 50;
                    savedProgress = seekBar.getProgress();
                    valueText.setText(String.valueOf(progress));
                }
            } else {
                // Changes not made by the user show the same offset text.
                savedProgress = seekBar.getProgress();
                valueText.setText(String.valueOf(seekBar.getProgress() - 50));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            // Sends the raw position from 0 upward, not the offset value on screen.
            listener.setAdjustValue(savedProgress, "Saturation");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != seekBar) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (null != decreaseButton) {
            decreaseButton.setOnClickListener(this);
        }

        if (null != increaseButton) {
            increaseButton.setOnClickListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            syncProgress();
        }
    }
}
