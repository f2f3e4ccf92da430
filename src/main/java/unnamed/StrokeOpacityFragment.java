/*
 * Keeps the selected text sticker's stroke opacity and a 0–100 seek bar in step. refreshValue
 * copies the sticker's value into the bar and label without applying it back. User drags, and
 * steps from the two buttons, are written to the sticker in onProgressChanged, which redraws the
 * sticker view. The pressed flag lets the buttons' non-user progress changes through. Releasing a
 * button or ending a drag cancels the pending repeat and asks the editor to refresh the current
 * sticker once.
 */
package unnamed;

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
import com.ui.view.sticker.StickerView;

/**
 * Edits the stroke opacity (0–100) of the selected text sticker with a seek bar and two step
 * buttons; holding a button repeats the step every 200 ms.
 */
public class StrokeOpacityFragment extends BaseFragment3 implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Gives access to the current editor; while it is null, no sticker is found and no change is
     * applied.
     */
    public EditorFragment editorListener;
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView valueText;
    public AppCompatSeekBar seekBar;

    /** The held button: 0 decrease, 1 increase, -1 none. */
    public int pressDirection = -1;
    /**
     * Set on ACTION_DOWN and cleared on release, so onProgressChanged accepts the non-user
     * progress changes the step buttons cause.
     */
    public boolean pressed = false;

    /**
     * Created on the first press and reused, so removeCallbacks on release reaches the same queue
     * the repeat was posted to.
     */
    public Handler handler;
    public TaskRunnable7 repeatRunnable;

    /** The selected text sticker, or null when none is selected. */
    public final TextSticker currentTextSticker() {
        // No editor, or no active one, counts as no selection.
        if (editorListener == null || !editorListener.hasCurrentEditor()) {
            return null;
        }
        // Assumes the current editor is a CardEditorFragment; its stickerView holds the selection.
        CardEditorFragment editor = (CardEditorFragment) editorListener.getCurrentEditor();
        StickerView stickerView = editor.stickerView;
        if (stickerView == null) {
            return null;
        }
        Sticker sticker = stickerView.getCurrentSticker();
        // Any sticker type other than TextSticker also gives null.
        return sticker instanceof TextSticker ? (TextSticker) sticker : null;
    }

    public final void decreaseOpacity() {
        // Does nothing once the fragment is detached or the bar is already at 0, so a held button
        // cannot go below the bottom.
        if (AppUtils2.isContextAlive(this.context) && isAdded() && seekBar != null && seekBar.getProgress() != 0) {
            StringUtils.decrementProgress(seekBar, 1);
        }
    }

    public final void increaseOpacity() {
        // Same guard at the top: nothing happens once the progress equals the maximum of 100.
        if (AppUtils2.isContextAlive(this.context) && isAdded() && seekBar != null
                && seekBar.getProgress() != seekBar.getMax()) {
            StringUtils.incrementProgress(seekBar, 1);
        }
    }

    /** Shows the selected text sticker's stroke opacity (100 when there is none). */
    public final void refreshValue() {
        TextSticker sticker = currentTextSticker();
        // A missing sticker and a null opacity both show 100; a sticker with stroke opacity 40
        // sets the bar and the label to 40.
        Integer opacity = sticker != null ? sticker.getStrokeOpcity() : null;
        int value = opacity != null ? opacity : 100;
        if (seekBar != null) {
            // With pressed false and fromUser false, onProgressChanged ignores this change, so
            // showing a value never writes it back to the sticker.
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
        leftButton = view.findViewById(R.id.btnControlLeft);
        rightButton = view.findViewById(R.id.btnControlRight);
        seekBar = view.findViewById(R.id.sbControl);
        if (seekBar != null) {
            seekBar.setMax(100);
            seekBar.setThumb(ResourceCompat.getDrawable(this.context, R.drawable.ic_bkg_op_thumb));
        }
        // Runs before onViewCreated attaches the listener, so this first setProgress raises no
        // callback.
        refreshValue();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (leftButton != null) {
            leftButton.setOnTouchListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(this);
        }
    }

    /** Applies user drags and held-button steps to the sticker; refreshValue's own change is not applied. */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only drags and held-button steps reach the sticker; any other programmatic setProgress
        // stops here.
        if (!fromUser && !pressed) {
            return;
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
        TextSticker sticker = currentTextSticker();
        if (sticker != null) {
            sticker.setStrokeOpacity(progress);
            CardEditorFragment editor = (CardEditorFragment) editorListener.getCurrentEditor();
            // Marks the sticker view for redrawing and invalidates it, so the new opacity is
            // drawn.
            editor.stickerView.needsRedraw = true;
            editor.stickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (editorListener != null) {
            // Called once per finished drag or button release, not for every step.
            editorListener.refreshCurrentSticker();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Set before the step, so the progress change it causes passes the guard in
            // onProgressChanged.
            pressed = true;
            if (view.getId() == R.id.btnControlLeft) {
                pressDirection = 0;
                decreaseOpacity();
            } else if (view.getId() == R.id.btnControlRight) {
                pressDirection = 1;
                increaseOpacity();
            }
            view.setPressed(true);
            if (handler == null) {
                handler = new Handler();
            }
            if (repeatRunnable == null) {
                repeatRunnable = new TaskRunnable7(this, 3);
            }
            // The repeat is posted 200 ms after the press and removed again on release or cancel.
            handler.postDelayed(repeatRunnable, 200);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (handler != null && repeatRunnable != null) {
                handler.removeCallbacks(repeatRunnable);
            }
            if (seekBar != null) {
                // Button steps never start a seek-bar drag, so the end-of-drag refresh is called
                // here directly.
                onStopTrackingTouch(seekBar);
            }
            view.setPressed(false);
            pressed = false;
        }
        // Returns true for every event, which keeps ACTION_UP or ACTION_CANCEL coming to this view
        // after ACTION_DOWN.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any pending repeat once the view is gone.
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
        }
        // Listeners are detached and view references dropped; the null checks in the step and
        // refresh methods guard later calls.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (leftButton != null) {
            leftButton.setOnTouchListener(null);
            leftButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(null);
            rightButton = null;
        }
        valueText = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the opacity again each time the tab is shown, because the selected sticker may
        // have changed meanwhile.
        if (isVisibleToUser) {
            refreshValue();
        }
    }
}
