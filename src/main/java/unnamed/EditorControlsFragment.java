/*
 * Fragment with a seek bar and left/right buttons that scale whatever the presenter's current card
 * editor has selected. The bar runs 0 to 30 and is reset to its middle, 15. Each movement is
 * compared with lastProgress to choose a 10% grow or shrink step. A button press scales once and
 * posts a repeat task after 200 ms; releasing the button removes it and resets the presenter's
 * position. Listeners are attached in onViewCreated and cleared in onDestroyView. Pending repeats
 * are removed in onDestroy and onDetach.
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

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

public class EditorControlsFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * May be null; every use is guarded so the controls do nothing without it.
     */
    public EditorFragment presenter;
    public AppCompatSeekBar seekBar;
    public ImageView rightButton;
    public ImageView leftButton;

    public Handler repeatHandler;
    public DispatchRunnable2 repeatTask;
    /**
     * 0 after a left press, 1 after a right press, and -1 before any press.
     */
    public int pressedButton = -1;

    /**
     * Previous bar position, compared with each new one to decide the scaling direction.
     */
    public int lastProgress = (int) ViewDefaults.radius;
    /**
     * True while a button is held, so progress changes made then are handled even when not from
     * the user.
     */
    public boolean isPressed = false;
    /**
     * Set from AppUtils2.isTablet in onAttach and used to decide whether a configuration change
     * resets the bar.
     */
    public boolean hasContext = false;

    /**
     * Moves the bar back to its middle value of 15; any Throwable is printed and swallowed.
     */
    public final void resetProgress() {
        try {
            if (seekBar != null) {
                seekBar.setProgress(15);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        hasContext = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Resets only when the activity is alive, the fragment is added and hasContext is true.
        if (AppUtils2.isContextAlive(activity) && isAdded() && hasContext) {
            resetProgress();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        try {
            rightButton = rootView.findViewById(R.id.btnControlRight);
            leftButton = rootView.findViewById(R.id.btnControlLeft);
            seekBar = rootView.findViewById(R.id.sbControl);

            if (seekBar != null) {
                // A 0 to 30 range centred on 15 leaves the bar room to move either way from its
                // resting point.
                seekBar.setMax(30);
                seekBar.setProgress(15);
                seekBar.setThumb(ResourceCompat.getDrawable(activity, R.drawable.ic_bkg_op_thumb));
            }
            resetProgress();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops a pending repeat from running after destruction; nulling
        // both lets the next press create fresh ones.
        if (repeatHandler != null && repeatTask != null) {
            repeatHandler.removeCallbacks(repeatTask);
            repeatHandler = null;
            repeatTask = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            // Listeners are detached and views dropped so the fragment keeps no reference to a
            // destroyed view hierarchy.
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
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (repeatHandler != null && repeatTask != null) {
            repeatHandler.removeCallbacks(repeatTask);
            repeatHandler = null;
            repeatTask = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress from resetProgress is not from the user, so with no button held it is
        // ignored and does not scale anything.
        if ((fromUser || isPressed) && presenter != null) {
            int thisProgress = seekBar.getProgress();
            // Compare with the last progress to tell whether the bar moved up or down
            boolean increase = false;
            // increase is true only when the new position is strictly above lastProgress; e.g. 15
            // to 16 grows, while 16 to 16 or 16 to 14 shrinks.
            if (thisProgress > 15) {
                if (thisProgress <= lastProgress) {
                    lastProgress = thisProgress;
                    increase = false;
                } else {
                    lastProgress = thisProgress;
                    increase = true;
                }
            } else {
                if (thisProgress <= lastProgress) {
                    lastProgress = thisProgress;
                    increase = false;
                } else {
                    lastProgress = thisProgress;
                    increase = true;
                }
            }
            if (presenter.hasCurrentEditor()) {
                CardEditorFragment fragment = (CardEditorFragment) presenter.getCurrentEditor();
                if (fragment.customImageView != null) {
                    // The image view's current state and offsets are re-applied before the scale
                    // step.
                    fragment.customImageView.applyState(
                            fragment.customImageView.currentState,
                            fragment.customImageView.offsetX,
                            fragment.customImageView.offsetY
                    );
                    if (!fragment.customImageView.isLocked) {
                        if (increase) {
                            // Each step multiplies scale by 1.1 or 0.9, so one step up then one
                            // down leaves 0.99 of the start, not 1.
                            fragment.customImageView.setScaleX(fragment.customImageView.getScaleX() * 1.1f);
                            fragment.customImageView.setScaleY(fragment.customImageView.getScaleY() * 1.1f);
                        } else {
                            fragment.customImageView.setScaleX(fragment.customImageView.getScaleX() * 0.9f);
                            fragment.customImageView.setScaleY(fragment.customImageView.getScaleY() * 0.9f);
                        }
                        fragment.customImageView.invalidate();
                    }
                } else {
                    // Stickers are scaled only when the editor is not dirty and a sticker is
                    // selected. A locked sticker shows the unlock tooltip and stops.
                    // hasBackgroundChange keeps the tooltip to one showing until an unlocked
                    // sticker clears it.
                    if (!fragment.isDirty && fragment.selectedSticker != null) {
                        if (fragment.selectedSticker.isStickerLock()) {
                            if (!fragment.hasBackgroundChange) {
                                fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                                fragment.hasBackgroundChange = true;
                            }
                            return;
                        } else {
                            fragment.hasBackgroundChange = false;
                        }
                        // Image stickers are scaled by imageStickerView, and all other stickers by
                        // stickerView.
                        if (fragment.selectedSticker instanceof ImageSticker) {
                            if (fragment.imageStickerView != null) {
                                fragment.imageStickerView.scaleSticker(increase);
                            }
                        } else {
                            if (fragment.stickerView != null) {
                                fragment.stickerView.scaleSticker(increase);
                            }
                        }
                    } else {
                        // With no usable sticker, the same unlock tooltip is shown once.
                        if (!fragment.hasBackgroundChange) {
                            fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                            fragment.hasBackgroundChange = true;
                        }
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
        // Also called when a button is released, so dragging and pressing end the same way.
        if (presenter != null) {
            presenter.resetPosition();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // A press scales one step at once, then posts the repeat task 200 ms later; the
            // Handler is created lazily on the current thread's looper.
            case MotionEvent.ACTION_DOWN:
                isPressed = true;
                switch (v.getId()) {
                    case R.id.btnControlLeft:
                        pressedButton = 0;
                        if (AppUtils2.isContextAlive(activity) && isAdded() && presenter != null && presenter.hasCurrentEditor()) {
                            ((CardEditorFragment) presenter.getCurrentEditor()).scaleDownSticker();
                        }
                        break;
                    case R.id.btnControlRight:
                        pressedButton = 1;
                        if (AppUtils2.isContextAlive(activity) && isAdded() && presenter != null && presenter.hasCurrentEditor()) {
                            ((CardEditorFragment) presenter.getCurrentEditor()).scaleUpSticker();
                        }
                        break;
                }
                v.setPressed(true);

                // Keep repeating the action while the button is held down
                if (repeatHandler == null) {
                    repeatHandler = new Handler();
                }
                Handler handler = this.repeatHandler;
                if (repeatTask == null) {
                    // The task is created once and reused by later presses.
                    repeatTask = new DispatchRunnable2(this, 21);
                }
                handler.postDelayed(repeatTask, 200L);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing or cancelling either button ends the gesture as if a drag had stopped,
                // resetting the presenter's position.
                if (AppUtils2.isContextAlive(activity)) {
                    switch (v.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(activity)) {
                                if (seekBar != null) {
                                    onStopTrackingTouch(seekBar);
                                }
                            }
                            break;
                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(activity)) {
                                if (seekBar != null) {
                                    onStopTrackingTouch(seekBar);
                                }
                            }
                            break;
                    }
                }
                // Only the pending repeat is removed; the handler and task are kept for the next
                // press.
                if (repeatHandler != null && repeatTask != null) {
                    repeatHandler.removeCallbacks(repeatTask);
                }
                v.setPressed(false);
                isPressed = false;
        }
        // Consuming every event makes sure the view keeps receiving the gesture through to
        // ACTION_UP or ACTION_CANCEL.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only while the activity is alive and the fragment is added.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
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
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The bar returns to its middle each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            resetProgress();
        }
    }

}
