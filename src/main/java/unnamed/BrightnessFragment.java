/*
 * Shows a brightness seek bar with left and right step buttons and a label that shows the progress
 * minus 50, so a progress of 50 reads as 0. refreshProgress loads the stored value from
 * EditorConstants.brightnessValue into the bar and the label. Drags and button taps pass through
 * onProgressChanged, which keeps the raw progress in brightness. onStopTrackingTouch then hands
 * that raw progress to the EditorFragment listener under the name "Brightness". Views are found in
 * onCreateView, listeners are attached in onViewCreated, and both are cleared in onDestroyView.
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

public class BrightnessFragment extends BaseFragment
        implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    /**
     * Signed offset shown in the label, equal to progress minus 50; for example, progress 80 gives
     * 30.
     */
    public int value = 0;
    /**
     * Raw seek bar progress from the last change; onStopTrackingTouch sends this value, not the
     * offset.
     */
    public int brightness = 0;
    public AppCompatSeekBar seekBar;
    public ImageView leftButton, rightButton;
    public TextView valueText;
    /**
     * Receives the setAdjustValue calls; when it is null, changes only update this fragment's own
     * views.
     */
    public EditorFragment listener;
    public boolean isTablet = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Decides whether onConfigurationChanged reloads the value, which it does only on tablets.
        isTablet = ActivityUtils.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        try {
            leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
            rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
            seekBar = (AppCompatSeekBar) view.findViewById(R.id.sbControl);
            valueText = (TextView) view.findViewById(R.id.txtValue);
            if (seekBar != null) {
                // The thumb drawable is set only while the context is alive and the fragment is
                // added.
                if (ActivityUtils.isContextAlive(context) && isAdded()) {
                    seekBar.setThumb(DrawableUtils.getDrawable(context, R.drawable.ic_bkg_op_thumb));
                }
            }
            // Runs before onViewCreated attaches the change listener, so this first setProgress
            // does not reach onProgressChanged and brightness stays unchanged.
            refreshProgress();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return view;
    }

    // The seek bar is centred at 50, which is shown as 0.
    public final void refreshProgress() {
        try {
            // The stored float is cut to an int; for example, 62.7 becomes progress 62 and the
            // label shows 12.
            float brightness = EditorConstants.brightnessValue;

            this.value = (int) brightness;
            if (seekBar != null) {
                seekBar.setProgress((int) (brightness));
            }
            if (valueText != null) {
                // Both branches give progress minus 50; the 50 case just writes 0 directly.
                if (this.value == 50) {
                    this.value = 0;
                    valueText.setText(String.valueOf(0));
                } else {
                    this.value = this.value - 50;
                    valueText.setText(String.valueOf(this.value));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            // Listeners are detached and views dropped so the fragment keeps no reference to a
            // destroyed view hierarchy; onViewCreated reattaches them for a new view.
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
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        value = 0;
        // The progress argument is ignored; the bar is read again, and value ends as the signed
        // offset.
        value = seekBar.getProgress();

        if (valueText != null) {
            valueText.setText("");
            if (fromUser) {
                if (value == 50) {
                    value = 0;
                    this.brightness = 50;
                    valueText.setText(String.valueOf(0));
                } else {
                    value = value - 50;
                    this.brightness = seekBar.getProgress();
                    valueText.setText(String.valueOf(value));
                }
            } else {
                // Changes made in code, such as refreshProgress after the listener is attached,
                // still update brightness; for example, progress 20 stores 20 and shows -20.
                this.brightness = seekBar.getProgress();
                valueText.setText(String.valueOf(seekBar.getProgress() - 50));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the raw progress (0 to the bar's max), not the signed offset shown in the label.
        int progress = this.brightness;
        if (listener != null) {
            listener.setAdjustValue(progress, "Brightness");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnControlLeft: {
                if (seekBar != null) {
                    // The left button steps only when progress is above 0, and the right one only
                    // when progress is below max, so a tap at either end does nothing.
                    if (seekBar.getProgress() != 0) {
                        BillingUtils.decreaseProgress(seekBar, 1);
                        // Called directly because a button tap has no touch tracking; it pushes
                        // whatever brightness onProgressChanged last stored.
                        onStopTrackingTouch(seekBar);
                    }
                }
                break;
            }
            case R.id.btnControlRight: {
                if (seekBar != null) {
                    if (seekBar.getProgress() != seekBar.getMax()) {
                        BillingUtils.increaseProgress(seekBar, 1);
                        onStopTrackingTouch(seekBar);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads from EditorConstants each time the page becomes visible.
            refreshProgress();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ActivityUtils.isContextAlive(context) && isAdded()) {
            // Only tablets reload the value on a configuration change.
            if (isTablet) {
                refreshProgress();
            }
        }
    }
}
