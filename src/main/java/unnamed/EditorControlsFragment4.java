/*
 * Fragment pairing a 0 to 100 seek bar with left and right step buttons to drive an editor's
 * shadow radius, starting from the static saturation value in ViewDefaults. Any change to the bar,
 * whether dragged or set in code, is forwarded to the EditorFragment listener through
 * onProgressChanged, and ending a drag or releasing a step button triggers the listener's sticker
 * action. The progress field is the value that code-driven updates must land on, so each
 * programmatic step writes it before calling setProgress. Listeners are wired in onViewCreated and
 * detached, with the view references, in onDestroyView.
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

public class EditorControlsFragment4 extends BaseFragment3 implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set in onAttach from AppUtils2.isTablet; only when true does a configuration change refresh
     * the controls.
     */
    public boolean isReady = false;
    /**
     * Not assigned in this class; while it is null, changes and sticker actions are not forwarded.
     */
    public EditorFragment listener;
    public Handler handler;
    /**
     * Created on the first button press and reused; posted 200 ms after each press and removed
     * again on release or cancel.
     */
    public TaskRunnable3 repeatRunnable;

    public ImageView btnLeft;
    public ImageView btnRight;
    public AppCompatSeekBar seekBar;
    public TextView valueText;

    public int progress;
    /**
     * Records the last pressed button: 0 for left, 1 for right, -1 before any press.
     */
    public int direction = -1;

    /**
     * Steps the bar up by one unless it is already at its max, so 57 becomes 58 while 100 stays
     * 100. The progress field is written before setProgress because the non-user branch of
     * onProgressChanged resets the bar to that field.
     */
    public final void incrementProgress() {
        if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
            progress = seekBar.getProgress();
            progress += 1;
            seekBar.setProgress(progress);
        }
    }

    public final void refreshProgress() {
        // Reloads from ViewDefaults.saturationValue truncated to int, so 42.9 shows as 42; any
        // exception is printed and swallowed.
        float value = ViewDefaults.saturationValue;
        try {
            if (seekBar != null) {
                progress = (int) value;
                seekBar.setProgress(progress);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf((int) ViewDefaults.saturationValue));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isReady = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes only on tablets, and only while the activity is alive and the fragment is
        // attached.
        if (AppUtils2.isContextAlive(activity) && isAdded() && isReady) {
            refreshProgress();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
        this.btnLeft = (ImageView) inflate.findViewById(R.id.btnControlLeft);
        this.btnRight = (ImageView) inflate.findViewById(R.id.btnControlRight);
        this.seekBar = (AppCompatSeekBar) inflate.findViewById(R.id.sbControl);
        // The views are bound and the bar is initialised here, before onViewCreated attaches this
        // fragment as listener, so these setProgress calls reach no callback.
        this.progress = (int) ViewDefaults.saturationValue;
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setMax(100);
            seekBar.setProgress((int) ViewDefaults.saturationValue);
        }
        refreshProgress();
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared and references dropped so the fragment keeps no destroyed views;
        // later callbacks find null views and skip their work.
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
        View view;
        if (this.btnLeft != null) {
            view = this.btnLeft;
            view.setOnClickListener(null);
            this.btnLeft = null;
        }
        if (this.btnRight != null) {
            view = this.btnRight;
            view.setOnClickListener(null);
            this.btnRight = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // A user drag forwards the bar's own value. A code-driven change, such as a button
            // step or a refresh, resets the bar to the progress field and forwards that, which is
            // why progress must be set first.
            if (fromUser) {
                EditorFragment editorFragment = this.listener;
                if (editorFragment != null) {
                    editorFragment.applyShadowRadius(seekBar.getProgress());
                }
            } else {
                seekBar.setProgress(this.progress);
                EditorFragment editorFragment = this.listener;
                if (editorFragment != null) {
                    editorFragment.applyShadowRadius(this.progress);
                }
            }
            // The label shows the bar's progress, whereas refreshProgress writes the saturation
            // value.
            if (valueText != null) {
                valueText.setText(String.valueOf(seekBar.getProgress()));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Also called from onTouch when a step button is released, so the sticker action runs
        // after drags and after button presses alike.
        EditorFragment editorFragment = this.listener;
        if (editorFragment != null) {
            editorFragment.applyStickerAction();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getAction();
        int action = event.getAction();
        // Action 0 is ACTION_DOWN; 1 and 3 are ACTION_UP and ACTION_CANCEL, both of which end the
        // press, and other actions are ignored.
        if (action != 0) {
            if (action == 1 || action == 3) {
                AppCompatSeekBar seekBarRef = this.seekBar;
                if (seekBarRef != null) {
                    this.onStopTrackingTouch(seekBarRef);
                }

                Handler handler = this.handler;
                if (handler != null) {
                    TaskRunnable3 runnable = this.repeatRunnable;
                    if (runnable != null) {
                        // Cancels the pending delayed post so nothing runs after the finger lifts.
                        handler.removeCallbacks(runnable);
                    }
                }

                view.setPressed(false);
            }
        } else {
            switch (view.getId()) {
                case R.id.btnControlLeft:
                    direction = 0;
                    // The left step stops at 0; the right step relies on incrementProgress to stop
                    // at the max.
                    if (seekBar != null && seekBar.getProgress() != 0) {
                        progress = seekBar.getProgress() - 1;
                        seekBar.setProgress(progress);
                    }
                    break;
                case R.id.btnControlRight:
                    direction = 1;
                    this.incrementProgress();
                    break;
                default:
                    break;
            }

            view.setPressed(true);
            // The handler and runnable are created once and kept; the no-argument Handler binds to
            // the looper of the thread delivering touches.
            if (this.handler == null) {
                this.handler = new Handler();
            }
            Handler handler = this.handler;
            if (this.repeatRunnable == null) {
                this.repeatRunnable = new TaskRunnable3(this, 5);
            }

            // repeats the step while the button stays pressed
            handler.postDelayed(this.repeatRunnable, 200L);
        }

        // Returning true consumes every event, including ACTION_DOWN, so the button keeps
        // receiving the matching up or cancel.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached here, after onCreateView has bound the views; a view that was not found is
        // skipped.
        View button = this.btnLeft;
        if (button != null) {
            button.setOnTouchListener(this);
        }

        button = this.btnRight;
        if (button != null) {
            button.setOnTouchListener(this);
        }

        SeekBar saturationSeekBar = this.seekBar;
        if (saturationSeekBar != null) {
            saturationSeekBar.setOnSeekBarChangeListener(this);
        }

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes from the saturation value each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            this.refreshProgress();
        }

    }
}
