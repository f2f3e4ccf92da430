/*
 * Keeps two copies of one number: exposure, the bar's raw progress, and value, the label text.
 * refresh() loads both from ViewDefaults.blueLevel, and dragging changes only them and the label.
 * The editor hears of a change only through onStopTrackingTouch, which the arrow taps also call.
 * Views are found in onCreateView, wired in onViewCreated, and unwired and dropped in
 * onDestroyView; every later use of them checks for null.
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

/**
 * Exposure control of the image sticker's adjust panel (SubOptionsFragment). Like the brightness
 * control, the bar is centred at 50 (shown as 0); the raw progress goes to the editor as
 * "Exposure" when a drag ends or an arrow is tapped. The current sticker's exposure is kept in
 * ViewDefaults.blueLevel by StickerEditFragment2.
 */
public class ExposureFragment extends BaseFragment
        implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    /**
     * The label number, kept equal to exposure minus 50; for example, progress 30 gives -20.
     */
    public int value = 0;
    public int exposure = 50;
    public AppCompatSeekBar seekBar;
    public ImageView leftButton, rightButton;
    public TextView valueText;
    /**
     * The receiver of changes; while it is null, drags and taps update only this panel.
     */
    public EditorFragment listener;
    /**
     * Set in onAttach; only tablets reload the values on a configuration change.
     */
    public boolean isTablet = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isTablet = ActivityUtils.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        // A failure here is printed and the view is still returned, so the panel shows with some
        // fields left null.
        try {
            leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
            rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
            seekBar = (AppCompatSeekBar) view.findViewById(R.id.sbControl);
            valueText = (TextView) view.findViewById(R.id.txtValue);
            if (seekBar != null && ActivityUtils.isContextAlive(context) && isAdded()) {
                seekBar.setThumb(DrawableUtils.getDrawable(context, R.drawable.ic_bkg_op_thumb));
            }
            // This runs before onViewCreated attaches the change listener, so this first
            // setProgress does not reach onProgressChanged and refresh sets the label itself.
            refresh();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return view;
    }

    /** Shows the current sticker's exposure: progress as stored, label as progress minus 50. */
    public final void refresh() {
        try {
            // The cast drops any fraction of the stored level; a stored 62 gives progress 62 and
            // label 12.
            this.exposure = (int) ViewDefaults.blueLevel;
            this.value = this.exposure - 50;
            if (seekBar != null) {
                // On later calls the listener is attached, so this also fires onProgressChanged,
                // but the editor is not told.
                seekBar.setProgress(this.exposure);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(this.value));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are nulled so that a refresh() after the view is gone skips them through the null
        // checks.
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
        valueText = null;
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
        // Every move updates the label, but nothing reaches the editor until the drag ends.
        this.exposure = seekBar.getProgress();
        this.value = this.exposure - 50;
        if (valueText != null) {
            valueText.setText(String.valueOf(this.value));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            // Sends the raw progress, not the label: progress 70 goes out as 70 while the label
            // reads 20.
            listener.setAdjustValue(this.exposure, "Exposure");
        }
    }

    @Override
    public void onClick(View v) {
        if (seekBar == null) {
            return;
        }
        int id = v.getId();
        // The end checks make a tap at 0 or at the maximum send nothing. Otherwise the bar moves
        // and onStopTrackingTouch is called by hand, because no drag took place: progress 50 and a
        // right tap give 51, label 1.
        if (id == R.id.btnControlLeft && seekBar.getProgress() != 0) {
            BillingUtils.decreaseProgress(seekBar, 1);
            onStopTrackingTouch(seekBar);
        } else if (id == R.id.btnControlRight && seekBar.getProgress() != seekBar.getMax()) {
            BillingUtils.increaseProgress(seekBar, 1);
            onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from the store whenever the page becomes visible.
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads only on tablets, and only while the fragment is attached to a live context.
        if (isTablet && ActivityUtils.isContextAlive(context) && isAdded()) {
            refresh();
        }
    }
}
