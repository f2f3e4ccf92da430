/*
 * Shows and sets the vignette strength. The view shows progress on creation and whenever the page
 * becomes visible. Dragging only updates progress and the label. Releasing the bar, or tapping a
 * step button, sends the value to listener. The view references are released in onDestroyView,
 * while progress stays, so a recreated view shows the last value.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

/**
 * Vignette strength of the picture filters: a seek bar from 0 to 100 with step buttons. The value
 * goes to the editor as setAdjustValue(progress, "Vignette") when the user lets go or steps.
 */
public class VignetteFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public EditorFragment listener;
    public SeekBar seekBar;
    public ImageView leftButton, rightButton;
    public TextView valueText;
    /** Last value applied; kept while the view is recreated. */
    public int progress = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        leftButton = view.findViewById(R.id.btnControlLeft);
        rightButton = view.findViewById(R.id.btnControlRight);
        seekBar = view.findViewById(R.id.sbControl);
        valueText = view.findViewById(R.id.txtValue);
        // Runs before onViewCreated attaches this as the seek bar listener, so setting the
        // progress here fires no callback.
        refresh();
        return view;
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

    /** Shows the last applied value again. */
    public void refresh() {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onClick(View v) {
        if (seekBar == null) {
            return;
        }
        // Steps are one unit and stop at 0 and at the bar's maximum; a tap at a limit does
        // nothing. setProgress also fires onProgressChanged, which updates progress and the label.
        if (v.getId() == R.id.btnControlLeft && seekBar.getProgress() > 0) {
            seekBar.setProgress(seekBar.getProgress() - 1);
            // A step counts as a finished drag, so the new value reaches the editor at once.
            onStopTrackingTouch(seekBar);
        } else if (v.getId() == R.id.btnControlRight && seekBar.getProgress() < seekBar.getMax()) {
            seekBar.setProgress(seekBar.getProgress() + 1);
            onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        // Called during a drag and by setProgress; the editor is not told here, only on release.
        progress = value;
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // When listener is null the value is still kept in progress but reaches no editor.
        progress = bar.getProgress();
        if (listener != null) {
            listener.setAdjustValue(progress, "Vignette");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists or after it is destroyed; refresh skips the null
        // views.
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the listeners and dropping the references keeps the destroyed view's widgets
        // from calling back into this fragment or being held by it.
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
        valueText = null;
    }
}
