/*
 * A fragment with a 0–100 seek bar and left/right step buttons that sets the opacity of the
 * selected text sticker in the editor reached through listener. Each progress change writes the
 * value to ViewDefaults.currentOpacity and, for a TextSticker, to its alpha. Pressing a button
 * steps once and posts a shared RepeatRunnable2 after 200 ms. Releasing it removes that task and,
 * unless the bar is at that end, calls onStopTrackingTouch so the listener refreshes the sticker.
 * postUpdate runs a RepeatRunnable2 with argument 0 on the UI thread. Views are dropped in
 * onDestroyView, pending tasks in onDestroy and onDetach.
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
import com.ui.view.sticker.StickerView;

public class EditorControlsFragment3 extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * Values stored in direction: IDLE until the first press, then LEFT or RIGHT for the button
     * pressed last.
     */
    private static final int IDLE = -1;
    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    /**
     * Editor that owns the stickers; while null, progress changes only update the label.
     */
    public EditorFragment listener;

    public TextView valueText;
    public ImageView leftButton;
    public ImageView rightButton;
    public AppCompatSeekBar seekBar;

    /**
     * Created on the first press and reused for every later press of either button.
     */
    public RepeatRunnable2 repeatTask;
    public Handler handler;

    public int direction = IDLE;

    /**
     * Set in onAttach; only when true does a configuration change trigger postUpdate.
     */
    public boolean canRefresh = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        canRefresh = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(activity) && isAdded() && canRefresh) {
            postUpdate();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View layout = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        // Any failure while binding is printed and the layout is still returned, so fields may
        // stay null; every later use checks for null.
        try {
            valueText = layout.findViewById(R.id.txtValue);

            leftButton = layout.findViewById(R.id.btnControlLeft);
            rightButton = layout.findViewById(R.id.btnControlRight);

            seekBar = layout.findViewById(R.id.sbControl);
            if (seekBar != null) {
                // Progress runs 0 to 100 and is passed as-is to the sticker's alpha, so a progress
                // of 50 gives setAlpha(50).
                seekBar.setMax(100);
                seekBar.setProgress(0);
                seekBar.setThumb(DrawableUtils.getDrawable(
                        activity,
                        R.drawable.ic_bkg_op_thumb));
            }

            postUpdate();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return layout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, after onCreateView has bound the views.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(this);
        }

        if (leftButton != null) {
            leftButton.setOnTouchListener(this);
        }

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refreshes each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            postUpdate();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The handler is dropped only together with a pending task; a handler with no task is
        // kept.
        if (handler != null) {
            if (repeatTask != null) {
                handler.removeCallbacks(repeatTask);
                handler = null;
                repeatTask = null;
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (handler != null) {
            if (repeatTask != null) {
                handler.removeCallbacks(repeatTask);
                handler = null;
                repeatTask = null;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clearing listeners and view references means nothing points at the destroyed view; the
        // null checks elsewhere rely on this.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }

        if (rightButton != null) {
            rightButton.setOnTouchListener(null);
            rightButton = null;
        }

        if (leftButton != null) {
            leftButton.setOnTouchListener(null);
            leftButton = null;

        }

        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows the raw progress number, not a percentage sign.
        if (valueText != null) valueText.setText(String.valueOf(seekBar.getProgress()));
        if (listener != null) {
            float opacity = (float) seekBar.getProgress();
            // Assumes the current editor is a CardEditorFragment; any other type throws
            // ClassCastException here.
            if(listener.isEditorAttached()){
                CardEditorFragment editor = (CardEditorFragment) listener.getCurrentEditor();
                // The opacity is stored and hasChanges set even when no text sticker is selected.
                ViewDefaults.currentOpacity = opacity;
                editor.hasChanges = true;
                StickerView stickerView = editor.stickerView;
                if (stickerView != null) {
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    // Only text stickers take the opacity change
                    if (currentSticker != null && currentSticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) currentSticker;
                        // The float is cast back to int, so progress 73 gives alpha 73; resizeText
                        // and postInvalidate then redraw the sticker.
                        textSticker.setAlpha((int) opacity);
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                    }
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Asks the listener to refresh the sticker once a drag or a button press has ended.
        if (listener != null) {
            listener.refreshCurrentSticker();
        }
    }

    /**
     * Moves down one unit through StringUtils.decrease, skipping the call when progress is already
     * 0; it does nothing once the fragment is detached or its activity is gone.
     */
    public final void stepDown() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (seekBar != null) {
                if (seekBar.getProgress() != 0) {
                    StringUtils.decrease(seekBar, 1);
                }
            }
        }
    }

    /**
     * Mirror of stepDown: skips the StringUtils.increase call when progress already equals the
     * bar's maximum.
     */
    public final void stepUp() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (seekBar != null) {
                if (seekBar.getProgress() != seekBar.getMax()) {
                    StringUtils.increase(seekBar, 1);
                }
            }
        }
    }

    public final void postUpdate() {

        int width = ViewDefaults.selectedPosition;
        try {
            // Runs only while the activity is alive and the fragment attached; any exception is
            // printed and swallowed.
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                activity.runOnUiThread(new RepeatRunnable2(this, 0));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true in every case so the view consumes the whole gesture and still receives UP and
     * CANCEL.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.btnControlLeft:
                        direction = LEFT;
                        stepDown();
                        break;

                    case R.id.btnControlRight:
                        direction = RIGHT;
                        stepUp();
                        break;
                }
                // Pressed state is set by hand because the consumed touch stops the view from
                // doing it.
                v.setPressed(true);
                // Created on the first press; the no-argument Handler uses the looper of the
                // thread delivering touches.
                if (handler == null) {
                    handler = new Handler();
                }

                // Keep stepping while the button is held
                handler.postDelayed(
                        repeatTask == null ?
                                repeatTask = new RepeatRunnable2(
                                        this, 1) : repeatTask,
                        200L);

                break;
            // On release, e.g. the left button with progress 0, no refresh is sent since nothing
            // could have changed; otherwise onStopTrackingTouch reports the final value.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (AppUtils2.isContextAlive(activity)) {
                    switch (v.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(activity)) {
                                if (seekBar != null) {
                                    if (seekBar.getProgress() != 0) {
                                        onStopTrackingTouch(seekBar);
                                    }
                                }
                            }
                            break;
                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(activity)) {
                                if (seekBar != null) {
                                    if (seekBar.getProgress() != seekBar.getMax()) {
                                        onStopTrackingTouch(seekBar);
                                    }
                                }
                            }
                            break;
                    }
                }
                // Cancels the pending repeat while keeping repeatTask for the next press.
                if (handler != null) {
                    if (repeatTask != null) {
                        handler.removeCallbacks(repeatTask);
                    }
                }
                v.setPressed(false);
                break;
        }
        return true;
    }
}
