/*
 * Sets the stroke size of the selected sticker with a 0–100 seek bar and two step buttons. A drag
 * only updates the label while it moves. The size reaches the editor when a drag ends or a button
 * is clicked: both go through onStopTrackingTouch, which calls setStrokeSize and then
 * applyStickerAction. refreshView shows the stored size when the view is built and whenever the
 * tab becomes visible.
 */
package unnamed;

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
 * Stroke size slider of the sticker stroke options (0–100). The value is kept in
 * ViewDefaults.trackSize; a finished drag or a step button applies it to the selected sticker.
 */
public class StrokeSizeFragment extends BaseFragment3 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * While null, drags and steps only move the bar and the label.
     */
    public EditorFragment editor;
    public ImageView decreaseButton;
    public ImageView increaseButton;
    public TextView valueText;
    public AppCompatSeekBar seekBar;

    /** Shows the stored stroke size on the bar and the label. */
    public final void refreshView() {
        // Read on every refresh rather than cached; a stored size of 15 shows 15 on the bar and
        // the label.
        int value = (int) ViewDefaults.trackSize;
        if (seekBar != null) {
            seekBar.setProgress(value);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        valueText = view.findViewById(R.id.txtValue);
        decreaseButton = view.findViewById(R.id.btnControlLeft);
        increaseButton = view.findViewById(R.id.btnControlRight);
        seekBar = view.findViewById(R.id.sbControl);
        if (seekBar != null) {
            seekBar.setMax(100);
            // The thumb drawable is set only while the activity is alive.
            if (AppUtils2.isContextAlive(this.activity)) {
                seekBar.setThumb(ResourceCompat.getDrawable(this.activity, R.drawable.ic_bkg_op_thumb));
            }
        }
        // Runs before onViewCreated attaches the listeners, so this first setProgress raises no
        // callback.
        refreshView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (decreaseButton != null) {
            decreaseButton.setOnClickListener(this);
        }
        if (increaseButton != null) {
            increaseButton.setOnClickListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (seekBar == null) {
            return;
        }
        int id = view.getId();
        // The range checks make a tap at 0, or at the maximum of 100, do nothing.
        if (id == R.id.btnControlLeft && seekBar.getProgress() > 0) {
            StringUtils.decreaseProgress(seekBar, 1);
            // A programmatic step starts no drag, so the end-of-drag handler is called to apply
            // the size at once.
            onStopTrackingTouch(seekBar);
        } else if (id == R.id.btnControlRight && seekBar.getProgress() < seekBar.getMax()) {
            StringUtils.increaseProgress(seekBar, 1);
            onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Fires for drags, button steps and refreshView alike, and only ever updates the label.
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (editor != null) {
            // A drag ending at 42 passes 42, once per finished drag or tap rather than on every
            // change.
            editor.setStrokeSize(bar.getProgress());
            editor.applyStickerAction();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed and views dropped; the null checks in onClick and refreshView
        // guard later calls.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (decreaseButton != null) {
            decreaseButton.setOnClickListener(null);
            decreaseButton = null;
        }
        if (increaseButton != null) {
            increaseButton.setOnClickListener(null);
            increaseButton = null;
        }
        valueText = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shows the stored size again each time the tab becomes visible.
        if (isVisibleToUser) {
            refreshView();
        }
    }
}
