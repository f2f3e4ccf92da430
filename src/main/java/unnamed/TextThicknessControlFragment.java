/*
 * Sets the thickness of a text effect from a 0–100 seek bar and two step buttons, with
 * ViewDefaults.minStep as the lowest thickness applied. Every progress change writes the thickness
 * into textEffect and hands it to the editor through applyTextEffect2; values below minStep are
 * shown and applied as minStep. refreshValue loads progress from ViewDefaults.defaultOpacity and
 * is called on view creation and on every visibility hint. Holding a button steps once and posts
 * repeatTask after 200 ms; release cancels it, and the pending callback is also removed in
 * onDestroy and onDetach.
 */
package unnamed;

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

import java.util.Objects;

public class TextThicknessControlFragment extends BaseFragment3 implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    // UI components
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView valueText;
    public AppCompatSeekBar seekBar;
    
    // Dependencies
    public EditorFragment editorListener;
    /**
     * Must be set whenever editorListener is, because onProgressChanged dereferences it without a
     * null check.
     */
    public TextEffect textEffect;
    
    // State
    public int pressedButton = -1;
    /**
     * Checked in onProgressChanged; stepDown and stepUp clear it.
     */
    public boolean pressed = false;
    public Handler handler;
    /**
     * Built with this fragment and 28 on the first press, then reused.
     */
    public TaskRunnable3 repeatTask;

    public TextThicknessControlFragment() {
        int position = ViewDefaults.selectedPosition;
    }

    public final void stepDown() {
        this.pressed = false;
        // Steps one below the current progress but not below minStep. With minStep 5, progress 5
        // stays 5 and progress 3 is raised to 5; at 0 nothing happens.
        if (this.seekBar != null && this.seekBar.getProgress() != 0) {
            int progress = this.seekBar.getProgress() - 1;
            int i = ViewDefaults.minStep;
            if (progress >= i) {
                this.seekBar.setProgress(progress);
            } else {
                this.seekBar.setProgress(i);
            }
        }
    }

    public final void stepUp() {
        this.pressed = false;
        // Skipped at the maximum, which is 100 after onCreateView.
        if (this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
            StringUtils.incrementProgress(this.seekBar, 1);
        }
    }

    public final void refreshValue() {
        try {
            if (this.seekBar != null) {
                // The label is set after setProgress, so it shows defaultOpacity as it is, even
                // when that is below minStep.
                this.seekBar.setProgress(ViewDefaults.defaultOpacity);
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf(ViewDefaults.defaultOpacity));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_controls, viewGroup, false);
        // Any failure while finding or setting up views is printed, and the inflated view is still
        // returned, possibly with null fields.
        try {
            this.leftButton = (ImageView) inflate.findViewById(R.id.btnControlLeft);
            this.rightButton = (ImageView) inflate.findViewById(R.id.btnControlRight);
            this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
            this.seekBar =  inflate.findViewById(R.id.sbControl);
            if (this.seekBar != null) {
                this.seekBar.setMax(100);
                this.seekBar.setProgress(0);
                this.seekBar.setThumb(ResourceCompat.getDrawable(this.context, R.drawable.ic_bkg_op_thumb));
            }
            // Called before listeners are attached in onViewCreated, so the progress set here does
            // not trigger onProgressChanged.
            refreshValue();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Callbacks are removed and both fields cleared only when handler and repeatTask both
        // exist; onDetach repeats the same cleanup.
        Handler handler2 = this.handler;
        if (handler2 != null) {
            TaskRunnable3 taskRunnable3 = this.repeatTask;
            if (taskRunnable3 != null) {
                handler2.removeCallbacks(taskRunnable3);
                this.handler = null;
                this.repeatTask = null;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View view = this.leftButton;
        if (view != null) {
            view.setOnClickListener(null);
            this.leftButton = null;
        }
        View view2 = this.rightButton;
        if (view2 != null) {
            view2.setOnClickListener(null);
            this.rightButton = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
        // Clearing the listener stops progress updates from reaching a destroyed view; the null
        // fields make later guards skip their work.
        SeekBar seekBar2 = this.seekBar;
        if (seekBar2 != null) {
            seekBar2.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Handler handler2 = this.handler;
        if (handler2 != null) {
            TaskRunnable3 taskRunnable3 = this.repeatTask;
            if (taskRunnable3 != null) {
                handler2.removeCallbacks(taskRunnable3);
                this.handler = null;
                this.repeatTask = null;
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
        // When a change is not from the user, a button is held and defaultOpacity equals
        // defaultSaturation, the label and slider are reset to defaultOpacity. Otherwise the label
        // shows progress floored at minStep; e.g. minStep 5 and progress 2 show 5.
        if (!fromUser && ViewDefaults.defaultOpacity == ViewDefaults.defaultSaturation && this.pressed) {
            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(ViewDefaults.defaultOpacity));
            }
            ProgressBar progressBar = this.seekBar;
            if (progressBar != null) {
                progressBar.setProgress(ViewDefaults.defaultOpacity);
            }
        } else if (this.valueText != null) {
            if (seekBar2.getProgress() >= ViewDefaults.minStep) {
                this.valueText.setText(String.valueOf(seekBar2.getProgress()));
            } else {
                this.valueText.setText(String.valueOf(ViewDefaults.minStep));
            }
        }
        // Runs on every change whenever an editor is attached, including programmatic changes such
        // as those from refreshValue.
        if (this.editorListener != null && seekBar2 != null) {
            if (seekBar2.getProgress() >= ViewDefaults.minStep) {
                // Thickness is the progress when it is at least minStep, otherwise minStep; e.g.
                // progress 40 applies 40, and progress 1 with minStep 5 applies 5.
                this.textEffect.setTextEffectThickness(seekBar2.getProgress());
                EditorFragment editorFragment = this.editorListener;
                if (editorFragment != null) {
                    editorFragment.applyTextEffect2(this.textEffect);
                    return;
                }
                return;
            }
            this.textEffect.setTextEffectThickness(ViewDefaults.minStep);
            EditorFragment editorFragment2 = this.editorListener;
            if (editorFragment2 != null) {
                editorFragment2.applyTextEffect2(this.textEffect);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar2) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar2) {
        Objects.toString(this.textEffect);
        seekBar2.getProgress();
        if (this.editorListener != null) {
            // Called when the slider is released, and from onTouch when a button is released.
            this.editorListener.refreshCurrentSticker();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        motionEvent.getAction();
        int action = motionEvent.getAction();
        switch (action) {
            // ACTION_DOWN: the left button steps down and the right button steps up, then
            // repeatTask is posted to run after 200 ms.
            case 0:
                int id = view.getId();
                switch (id) {
                    case R.id.btnControlLeft:
                        this.pressedButton = 0;
                        stepDown();
                        break;
                    case R.id.btnControlRight:
                        this.pressedButton = 1;
                        stepUp();
                        break;
                    default:
                        break;
                }
                view.setPressed(true);
                // The handler is created on the first press, on the thread handling the touch, and
                // reused afterwards, as is repeatTask.
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                Handler handler2 = this.handler;
                if (this.repeatTask == null) {
                    this.repeatTask = new TaskRunnable3(this, 28);
                }
                handler2.postDelayed(this.repeatTask, 200);
                return true;
            // ACTION_UP and ACTION_CANCEL refresh the sticker unless progress sits at the end that
            // button moves toward, then cancel the pending repeat.
            case 1:
            case 3:
                int id2 = view.getId();
                switch (id2) {
                    case R.id.btnControlLeft:
                        if (AppUtils2.isContextAlive(this.context) && this.seekBar != null) {
                            if (this.seekBar.getProgress() != 0) {
                                onStopTrackingTouch(this.seekBar);
                            }
                        }
                        break;
                    case R.id.btnControlRight:
                        if (AppUtils2.isContextAlive(this.context) && this.seekBar != null) {
                            if (this.seekBar.getProgress() != this.seekBar.getMax()) {
                                onStopTrackingTouch(this.seekBar);
                            }
                        }
                        break;
                    default:
                        break;
                }
                if (this.handler != null && this.repeatTask != null) {
                    this.handler.removeCallbacks(this.repeatTask);
                }
                view.setPressed(false);
                // All events are consumed, so the buttons' own click handling does not run.
                return true;
            default:
                return true;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are wired here, after onCreateView has found the views.
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(this);
        }
        if (this.leftButton != null) {
            this.leftButton.setOnTouchListener(this);
        }
        if (this.rightButton != null) {
            this.rightButton.setOnTouchListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the value on every hint, including when the fragment becomes hidden.
        refreshValue();
    }
}
