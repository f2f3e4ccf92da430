/*
 * Steps the shadow alpha by one per button press and forwards every change to the editor, and also
 * forwards drags of the bar. On touch-down the pressed side calls decreaseProgress or
 * increaseProgress once, then a TaskRunnable7 is posted on repeatHandler after 200 ms; release or
 * cancel removes it and may ask the editor to refresh the sticker. pendingProgress is shared by
 * the step and reset methods and onProgressChanged, which writes it back into the bar on every
 * change the user did not make. Views are bound in onCreateView, get listeners in onViewCreated
 * and are released in onDestroyView.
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
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

/**
 * Stepper and seek bar for a value from 0 to 100, sent to the editor through setTextShadowAlphaValue.
 * Holding a side button repeats the step.
 */
public class ControlFragment extends BaseFragment3 implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Receives each new value and the end-of-change refresh; may be null, and every use checks it.
     */
    public EditorFragment callback;
    public AppCompatSeekBar seekBar;
    public TextView valueText;
    public ImageView leftButton;
    public ImageView rightButton;
    /**
     * Created on the first touch-down and reused; removeCallbacks on release, destroy and detach
     * cancels the one repeatRunnable instance.
     */
    public Handler repeatHandler;
    public TaskRunnable7 repeatRunnable;

    /**
     * 0 after a left press, 1 after a right press; -1 until the first press.
     */
    public int pressDirection = -1;
    /**
     * Taken from AppUtils2.isTablet on attach; only tablets reset the bar on a configuration
     * change.
     */
    public boolean useTabLayout;
    /**
     * The value the bar must hold; onProgressChanged resets the bar to it whenever fromUser is
     * false.
     */
    public int pendingProgress;

    public ControlFragment() {
        this.useTabLayout = false;
    }

    /**
     * Does nothing if the bar is missing or already at 0. pendingProgress is set before the
     * subtraction so a non-user onProgressChanged keeps the stepped value, e.g. 37 becomes 36 in
     * the bar, the label and the editor.
     */
    public final void decreaseProgress() {
        ProgressBar progressBar = this.seekBar;
        int progress = 0;
        if (progressBar != null && progressBar.getProgress() != progress) {
            progress = this.seekBar.getProgress();
            this.pendingProgress = progress - 1;
            StringUtils.subtractProgress(this.seekBar, 1);
            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(this.seekBar.getProgress()));
            }

            EditorFragment editorFragment = this.callback;
            if (editorFragment != null) {
                editorFragment.setTextShadowAlphaValue(this.seekBar.getProgress());
            }

        }
    }

    /**
     * Stops at getMax, 100 as set in onCreateView: from 99 the value becomes 100, and at 100 the
     * call does nothing.
     */
    public final void increaseProgress() {
        ProgressBar progressBar = this.seekBar;
        if (progressBar != null && progressBar.getProgress() != this.seekBar.getMax()) {
            this.pendingProgress = this.seekBar.getProgress() + 1;
            StringUtils.addProgress(this.seekBar, 1);
            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(this.seekBar.getProgress()));
            }

            EditorFragment editorFragment = this.callback;
            if (editorFragment != null) {
                editorFragment.setTextShadowAlphaValue(this.seekBar.getProgress());
            }

        }
    }

    /**
     * Sets pendingProgress together with the bar, so the non-user onProgressChanged raised by
     * setProgress keeps the default instead of overwriting it. The label is set from
     * ViewDefaults.gradientLevel even when the bar is null; any error is printed and swallowed.
     */
    public final void resetProgress() {
        int gradientLevel = ViewDefaults.gradientLevel;
        try {
            ProgressBar progressBar = this.seekBar;
            if (progressBar != null) {
                this.pendingProgress = gradientLevel;
                progressBar.setProgress(gradientLevel);
            }

            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(ViewDefaults.gradientLevel));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Needs a live activity and an attached fragment before touching the views.
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.useTabLayout) {
            this.resetProgress();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        this.valueText = (TextView) view.findViewById(R.id.txtValue);
        this.leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
        this.rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
        this.seekBar = (AppCompatSeekBar) view.findViewById(R.id.sbControl);
        AppCompatSeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            // Fixes the range at 0 to 100 before resetProgress moves the bar to the default level.
            seekBar.setMax(100);
            this.seekBar.setProgress(0);
            this.seekBar.setThumb(ResourceCompat.getDrawable(this.activity, R.drawable.ic_bkg_op_thumb));
        }

        // The seek bar listener is attached only in onViewCreated, so this reset changes the bar
        // and label without notifying the editor.
        this.resetProgress();
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels a pending repeat so it cannot run against this fragment after destroy.
        if (this.repeatHandler != null && this.repeatRunnable != null) {
            this.repeatHandler.removeCallbacks(this.repeatRunnable);
            this.repeatHandler = null;
            this.repeatRunnable = null;
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppCompatSeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            // Unhooks the listener before dropping the bar so a late change cannot call back into
            // a fragment with no views.
            seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }

        if (this.valueText != null) {
            this.valueText = null;
        }

        if (this.leftButton != null) {
            this.leftButton.setOnTouchListener(null);
            this.leftButton = null;
        }

        if (this.rightButton != null) {
            this.rightButton.setOnTouchListener(null);
            this.rightButton = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Same cleanup as onDestroy; whichever runs first does the work and the second sees null
        // fields.
        if (this.repeatHandler != null && this.repeatRunnable != null) {
            this.repeatHandler.removeCallbacks(this.repeatRunnable);
            this.repeatHandler = null;
            this.repeatRunnable = null;
        }

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            EditorFragment editorFragment;
            if (fromUser) {
                editorFragment = this.callback;
                if (editorFragment != null) {
                    editorFragment.setTextShadowAlphaValue(seekBar.getProgress());
                }
            } else {
                seekBar.setProgress(this.pendingProgress);
                editorFragment = this.callback;
                if (editorFragment != null) {
                    editorFragment.setTextShadowAlphaValue(this.pendingProgress);
                }
            }

            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(seekBar.getProgress()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EditorFragment editorFragment = this.callback;
        if (editorFragment != null) {
            editorFragment.refreshCurrentSticker();
        }

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        int action = event.getAction();
        // 0 = down: step once and start repeating; 1 = up, 3 = cancel: stop repeating
        switch(action) {
            case 0:
                switch(v.getId()) {
                    case R.id.btnControlLeft:
                        // pressDirection records the side before the first step runs.
                        this.pressDirection = 0;
                        this.decreaseProgress();
                        break;
                    case R.id.btnControlRight:
                        this.pressDirection = 1;
                        this.increaseProgress();
                        break;
                }

                v.setPressed(true);
                if (this.repeatHandler == null) {
                    // new Handler() binds to the looper of the thread delivering touches, so the
                    // repeat runs on that thread.
                    this.repeatHandler = new Handler();
                }

                Handler handler = this.repeatHandler;
                if (this.repeatRunnable == null) {
                    this.repeatRunnable = new TaskRunnable7(this, 2);
                }

                // A tap lifted within 200 ms has its post removed in the release branch, so it
                // yields exactly one step.
                handler.postDelayed(this.repeatRunnable, 200L);
                break;
            case 1:
            case 3:
                // The refresh is skipped when the bar sits at the limit on the pressed side, e.g.
                // releasing the left button at 0.
                if( AppUtils2.isContextAlive(this.activity) ) {
                    switch(v.getId()) {
                        case R.id.btnControlLeft:
                            if( AppUtils2.isContextAlive(this.activity) && this.seekBar != null && this.seekBar.getProgress() != 0) {
                                this.onStopTrackingTouch(this.seekBar);
                            }
                            break;
                        case R.id.btnControlRight:
                            if( AppUtils2.isContextAlive(this.activity) && this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
                                this.onStopTrackingTouch(this.seekBar);
                            }
                            break;
                    }
                }

                // The pending repeat is removed even when the activity is no longer alive.
                if (this.repeatHandler != null && this.repeatRunnable != null) {
                    this.repeatHandler.removeCallbacks(this.repeatRunnable);
                }

                v.setPressed(false);
        }

        // Returning true consumes the down event, so this view receives the matching up or cancel
        // that stops the repeat.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only while the activity is alive and the fragment is added.
        if( AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
            if (this.leftButton != null) {
                this.leftButton.setOnTouchListener(this);
            }

            if (this.rightButton != null) {
                this.rightButton.setOnTouchListener(this);
            }

            if (this.seekBar != null) {
                this.seekBar.setOnSeekBarChangeListener(this);
            }

        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.resetProgress();
        }

    }
}
