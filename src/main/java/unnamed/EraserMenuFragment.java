/*
 * Options panel for an eraser screen. It has a cursor-offset seek bar, a second seek bar that sets
 * the brush size or a threshold, and a button that switches the canvas between light and dark.
 * Values are sent to the host EraserFragment while a bar is dragged, with the flag false, and once
 * more on release, with the flag true. Starting values come from the UserSession preferences. A
 * static mode set by newInstance decides which controls show and what the second bar means.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

public class EraserMenuFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public ImageView bgColorIcon;

    public LinearLayout bgColorButton;

    public TextView labelText;

    public LinearLayout toolPanel;

    public TextView offsetValueText;

    public TextView sizeValueText;

    /**
     * Set only by newInstance; each handler checks it for null, so an instance created any other
     * way ignores every seek bar and button event.
     */
    public EraserFragment host = null;

    /**
     * Static, so every instance shares it, and each newInstance call overwrites it; onViewCreated
     * reads it to choose the panel setup.
     */
    public static int mode = 0;

    public static EraserMenuFragment newInstance(EraserFragment host1, int mode1) {
        EraserMenuFragment fragment = new EraserMenuFragment();
        fragment.host = host1;
        mode = mode1;
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Flips the shared EraserFragment.isDarkBackground flag and updates the canvas background
        // to match; the icon always shows the opposite theme, the one a tap would switch to.
        if (v.getId() == R.id.btnBGColor && host != null) {
            if (EraserFragment.isDarkBackground) {
                EraserFragment.isDarkBackground = false;
                host.containerView.setBackgroundResource(R.drawable.er_canvas_background);
                bgColorIcon.setImageResource(R.drawable.er_img_icon_change_bg_dark);
            } else {
                EraserFragment.isDarkBackground = true;
                host.containerView.setBackgroundResource(R.drawable.er_canvas_background_dark);
                bgColorIcon.setImageResource(R.drawable.er_img_icon_change_bg_light);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_eraser, container, false);
        this.offsetValueText = (TextView) view.findViewById(R.id.seekBarCursorOffsetValue);
        this.sizeValueText = (TextView) view.findViewById(R.id.seekBarManualSizeValue);
        this.labelText = (TextView) view.findViewById(R.id.seekBarLabel);
        this.bgColorButton = (LinearLayout) view.findViewById(R.id.btnBGColor);
        this.bgColorIcon = (ImageView) view.findViewById(R.id.bgColor);
        this.toolPanel = (LinearLayout) view.findViewById(R.id.toolPanel);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int sizeProgress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekbar_offset:
                if (this.host != null) {
                    // The label shows half the progress while the host gets the raw value; for
                    // example, progress 400 is labelled 200.
                    this.offsetValueText.setText(String.format(getString(R.string.text_int), new Object[]{Integer.valueOf(sizeProgress / 2)}));
                    this.host.setOffset(sizeProgress, false);
                    return;
                }
                return;
            case R.id.seekbar_size:
                if (this.host != null) {
                    // Maps the progress onto the range from the minimum brush size up to the maximum
                    float minSize = EraserDefaults.minBrushSize;
                    float max = seekBar.getMax();
                    // Example with a minimum of 10 and a max of 100: progress 50 gives floor(90 /
                    // 100 * 50 + 10) = 55, progress 0 gives 10 and progress 100 gives 100. The
                    // same mapping is used whatever max the bar was given.
                    int progressValue1 = (int) Math.floor((max - minSize) / max * sizeProgress + minSize);
                    this.sizeValueText.setText(String.format(getString(R.string.text_int), new Object[]{Integer.valueOf(progressValue1)}));
                    this.host.setBrushParam(progressValue1, false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release the final progress is sent again with the flag true, after the drag updates
        // sent with false.
        switch (seekBar.getId()) {
            case R.id.seekbar_offset:
                if (this.host != null) {
                    this.host.setOffset(seekBar.getProgress(), true);
                    return;
                }
                return;
            case R.id.seekbar_size:
                if (this.host != null) {
                    float minSize = EraserDefaults.minBrushSize;
                    float max = seekBar.getMax();
                    // Repeats the mapping from onProgressChanged, so the committed size equals the
                    // last value shown on the label.
                    int progressValue = (int) Math.floor((max - minSize) / max * seekBar.getProgress() + minSize);
                    this.host.setBrushParam(progressValue, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatSeekBar seekBarErase = (AppCompatSeekBar) view.findViewById(R.id.seekbar_size);
        AppCompatSeekBar seekBarOffset = (AppCompatSeekBar) view.findViewById(R.id.seekbar_offset);
        // The tool panel shows for every mode except 0.
        if (mode != 0) {
            toolPanel.setVisibility(View.VISIBLE);
        } else {
            toolPanel.setVisibility(View.GONE);
        }
        // Both bars get their progress before any listener is attached, so restoring saved values
        // does not call onProgressChanged or send anything to the host.
        seekBarOffset.setMax(400);
        seekBarOffset.setProgress(((SharedPreferences) UserSession.getInstance().preferences).getInt("eraser_last_offset", EraserDefaults.defaultOffset));
        this.offsetValueText.setText(String.format(getString(R.string.text_int), new Object[]{Integer.valueOf(((SharedPreferences) UserSession.getInstance().preferences).getInt("eraser_last_offset", EraserDefaults.defaultOffset) / 2)}));
        seekBarErase.setEnabled(true);
        // Modes 1, 2 and 7 fall through to the size setup below, mode 4 sets up a threshold bar,
        // and any other mode hides the tool panel and keeps the size bar's layout range.
        if (mode != 1 && mode != 2) {
            if (mode == 4) {
                // Threshold mode: range 0 to 50, restored from "eraser_auto_last_threshold"; the
                // label shows the stored value without the size mapping.
                seekBarErase.setMax(50);
                seekBarErase.setProgress(((SharedPreferences) UserSession.getInstance().preferences).getInt("eraser_auto_last_threshold", EraserDefaults.defaultThreshold));
                this.labelText.setText(R.string.label_threshold);
                this.sizeValueText.setText(String.format(getString(R.string.text_int), new Object[]{Integer.valueOf(((SharedPreferences) UserSession.getInstance().preferences).getInt("eraser_auto_last_threshold", EraserDefaults.defaultThreshold))}));
                seekBarErase.setOnSeekBarChangeListener(this);
                seekBarOffset.setOnSeekBarChangeListener(this);
                this.bgColorButton.setOnClickListener(this);
                return;
            }
            if (mode != 7) {
                this.toolPanel.setVisibility(View.GONE);
                seekBarErase.setOnSeekBarChangeListener(this);
                seekBarOffset.setOnSeekBarChangeListener(this);
                this.bgColorButton.setOnClickListener(this);
                return;
            }
            // Mode 7 gets the same size setup but with the bar disabled.
            seekBarErase.setEnabled(false);
        }
        seekBarErase.setMax(100);
        // The size is stored as a float and truncated to an int, with 70 when nothing is stored.
        seekBarErase.setProgress((int) ((SharedPreferences) UserSession.getInstance().preferences).getFloat("eraser_last_size", 70.0f));
        this.labelText.setText(R.string.manual_size);
        this.sizeValueText.setText(String.format(getString(R.string.text_int), new Object[]{Integer.valueOf((int) ((SharedPreferences) UserSession.getInstance().preferences).getFloat("eraser_last_size", 70.0f))}));
        // Every path through this method attaches the same three listeners.
        seekBarErase.setOnSeekBarChangeListener(this);
        seekBarOffset.setOnSeekBarChangeListener(this);
        this.bgColorButton.setOnClickListener(this);
    }
}
