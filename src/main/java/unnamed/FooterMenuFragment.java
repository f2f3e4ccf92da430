/*
 * Inflates the eraser menu layout, then in onViewCreated finds the sliders, labels and colour
 * swatch and, when host is set, seeds both sliders from the host's brush size and last offset.
 * Every slider change goes through apply, which calls the host's setBrushParam or setOffset with
 * persist false while dragging and true once the drag ends, and mirrors the value into the
 * matching label. host has to be assigned before the view is created, since the seeding and the
 * slider listeners are set up only then.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * The eraser's footer panel: brush size and cursor offset sliders, and a button that cycles the
 * colour shown behind the image so erased areas stand out. Values go to the host eraser, which
 * stores them when a drag ends.
 */
public class FooterMenuFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Order the colour button cycles through; as bgColorIndex starts at 0, the first click moves
     * to white and the fourth returns to transparent.
     */
    private static final int[] BACKGROUND_COLORS = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.GRAY};

    public EraserFragment host;
    public NavigationCallbacks listener;
    public SeekBar sizeSeekBar;
    public SeekBar offsetSeekBar;
    public TextView sizeValueText;
    public TextView offsetValueText;
    public ImageView bgColorView;
    public int bgColorIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.bg.socialcardmaker.R.layout.fragment_menu_eraser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sizeSeekBar = view.findViewById(com.bg.socialcardmaker.R.id.seekbar_size);
        offsetSeekBar = view.findViewById(com.bg.socialcardmaker.R.id.seekbar_offset);
        sizeValueText = view.findViewById(com.bg.socialcardmaker.R.id.seekBarManualSizeValue);
        offsetValueText = view.findViewById(com.bg.socialcardmaker.R.id.seekBarCursorOffsetValue);
        bgColorView = view.findViewById(com.bg.socialcardmaker.R.id.bgColor);
        // Without a host the sliders keep their layout values and get no change listener, so
        // nothing reaches the eraser. For example a stored brush size of 35.6 rounds to 36 and the
        // slider shows 16; sizes under 20 show as 0.
        if (host != null) {
            // The host keeps the brush size with 20 added; the slider shows the stored value.
            setUp(sizeSeekBar, sizeValueText, Math.max(0, Math.round(host.brushSize) - 20));
            setUp(offsetSeekBar, offsetValueText, host.lastOffset);
        }
        View colorButton = view.findViewById(com.bg.socialcardmaker.R.id.btnBGColor);
        if (colorButton != null) {
            colorButton.setOnClickListener(v -> nextBackgroundColor());
        }
    }

    /**
     * Progress is set before the listener is attached, so seeding the initial value does not call
     * apply and push it back to the host.
     */
    private void setUp(SeekBar seekBar, TextView valueText, int value) {
        if (seekBar == null) {
            return;
        }
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(this);
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
        }
    }

    /** Shows the next background colour behind the erased image. */
    public final void nextBackgroundColor() {
        // Wraps with modulo, so after gray at index 3 the next click shows transparent again.
        bgColorIndex = (bgColorIndex + 1) % BACKGROUND_COLORS.length;
        int color = BACKGROUND_COLORS[bgColorIndex];
        if (bgColorView != null) {
            bgColorView.setBackgroundColor(color);
        }
        // The same colour is also set on the host's container, behind the image, not only on the
        // swatch.
        if (host != null && host.containerView != null) {
            host.containerView.setBackgroundColor(color);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires while dragging and on any programmatic change once the listener is attached;
        // fromUser is ignored and the value is not yet stored.
        apply(seekBar, progress, false);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is stored once the drag ends.
        apply(seekBar, seekBar.getProgress(), true);
    }

    /**
     * The slider is told apart by identity against the two fields; if the host or its brush view
     * is missing, neither the host nor the label is updated.
     */
    private void apply(SeekBar seekBar, int progress, boolean persist) {
        if (host == null || host.brushView == null) {
            return;
        }
        if (seekBar == sizeSeekBar) {
            host.setBrushParam(progress, persist);
            if (sizeValueText != null) {
                sizeValueText.setText(String.valueOf(progress));
            }
        } else if (seekBar == offsetSeekBar) {
            host.setOffset(progress, persist);
            if (offsetValueText != null) {
                offsetValueText.setText(String.valueOf(progress));
            }
        }
    }
}
