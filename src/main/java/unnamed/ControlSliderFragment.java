/*
 * A fragment with a 0 to 100 seek bar and left and right step buttons that drives the alpha of the
 * selected sticker in the card editor through the controller. Dragging the bar updates the value
 * text, stores the progress in the shared ViewDefaults.maxProgress and applies it to the current
 * StickerDrawable, and releasing it calls controller.refreshCurrentSticker. Holding a button steps
 * the bar by one and posts a repeat task after 200 ms, and lifting or cancelling the press removes
 * that task. Views are found in onCreateView, listeners are attached in onViewCreated, and both
 * are dropped in onDestroyView, while the handler and task are dropped in onDestroy and onDetach.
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
import com.ui.view.sticker.StickerView;

public class ControlSliderFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * Assigned from outside this class. While it is null, slider changes only update the text, and
     * releases refresh nothing.
     */
    public EditorFragment controller;
    public ImageView leftButton;
    public ImageView rightButton;
    public AppCompatSeekBar seekBar;
    public TextView valueText;
    
    public Handler handler;
    /**
     * Created on the first press and reused for every later press until onDestroy or onDetach
     * clears it.
     */
    public DispatchRunnable2 repeatTask;
    /**
     * Holds 0 after a left press and 1 after a right press. It stays at -1 until the first press.
     */
    public int pressDirection = -1;
    /**
     * True only on tablets, set in onAttach. It gates the refresh on configuration change.
     */
    public boolean enabled = false;


    /**
     * Does nothing once the context is gone or the fragment is detached. It stops at 0, so
     * repeated calls while the button is held never push the bar below its minimum.
     */
    public final void stepDown() {
        if (!AppUtils2.isContextAlive(this.context) || !this.isAdded()) {
            return;
        }
        ProgressBar bar = this.seekBar;
        if (bar != null && bar.getProgress() != 0) {
            StringUtils.decrementProgress(this.seekBar, 1);
        }

    }

    /**
     * Mirrors stepDown, but stops at the bar's max, which onCreateView sets to 100.
     */
    public final void stepUp() {
        if (!AppUtils2.isContextAlive(this.context) || !this.isAdded()) {
            return;
        }
        ProgressBar bar = this.seekBar;
        if (bar != null && bar.getProgress() != this.seekBar.getMax()) {
            StringUtils.incrementProgress(this.seekBar, 1);
        }

    }

    /**
     * Pushes the shared stored value back into the bar and the text, truncated to int, so 37.9
     * shows as 37. Once the change listener is attached, a changed progress goes through
     * onProgressChanged, which writes the same value back.
     */
    public final void refreshValue() {
        try {
            if (this.seekBar != null) {
                this.seekBar.setProgress((int) ViewDefaults.maxProgress);
            }

            if (this.valueText != null) {
                TextView text = this.valueText;
                text.setText(String.valueOf((int) ViewDefaults.maxProgress));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Read once per attach, so a configuration change reuses the value found at attach time.
        this.enabled = AppUtils2.isTablet(context);
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(this.context) && this.isAdded()) {
            if (this.enabled) {
                this.refreshValue();
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        AppCompatSeekBar bar;
        try {
            this.leftButton = view.findViewById(R.id.btnControlLeft);
            this.rightButton = view.findViewById(R.id.btnControlRight);
            this.valueText = view.findViewById(R.id.txtValue);
            bar = (AppCompatSeekBar) view.findViewById(R.id.sbControl);
            this.seekBar = bar;
            if (this.seekBar != null) {
                // The 0 to 100 range matches the integer alpha passed to stickers. refreshValue
                // then replaces the initial 0 with the stored value. It runs before onViewCreated
                // attaches the listener, so no sticker is touched at this point.
                bar.setMax(100);
                this.seekBar.setProgress(0);
                this.seekBar.setThumb(ResourceCompat.getDrawable(context, R.drawable.ic_bkg_op_thumb));
            }

            this.refreshValue();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the pending task keeps the repeat from running after the fragment is gone. The
        // handler and task are cleared only together.
        if (this.handler != null && this.repeatTask != null) {
            this.handler.removeCallbacks(this.repeatTask);
            this.handler = null;
            this.repeatTask = null;
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.seekBar != null) {
            // Listeners and view references are released with the view hierarchy. onCreateView
            // finds the views again and onViewCreated attaches the listeners again.
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }

        View button;
        if (this.rightButton != null) {
            button = this.rightButton;
            button.setOnClickListener(null);
            this.rightButton = null;
        }

        if (this.leftButton != null) {
            button = this.leftButton;
            button.setOnClickListener(null);
            this.leftButton = null;
        }

        if (this.valueText != null) {
            this.valueText = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.handler != null && this.repeatTask != null) {
            this.handler.removeCallbacks(this.repeatTask);
            this.handler = null;
            this.repeatTask = null;
        }

    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (this.valueText != null) {
            TextView text = this.valueText;
            text.setText(String.valueOf(bar.getProgress()));
        }

        if (this.controller != null) {
            float opacity = (float) bar.getProgress();
            EditorFragment editor = this.controller;
            if (editor.isCardEditorActive()) {
                CardEditorFragment stickerEditor = (CardEditorFragment) editor.getCurrentEditor();
                ViewDefaults.maxProgress = opacity;
                StickerView stickerView = stickerEditor.stickerView;
                if (stickerView != null) {
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    if (currentSticker != null && currentSticker instanceof StickerDrawable) {
                        currentSticker.setAlpha((int) opacity);
                        stickerEditor.stickerView.invalidate();
                    }
                }
            }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        if (this.controller != null) {
            this.controller.refreshCurrentSticker();
        }

    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 0 is ACTION_DOWN, and 1 and 3 are ACTION_UP and ACTION_CANCEL. Any other action,
        // such as a move, is ignored but still consumed.
        event.getAction();
        int action = event.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                if (AppUtils2.isContextAlive(this.context)) {
                    switch (view.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(this.context)) {
                                ProgressBar bar = this.seekBar;
                                // The refresh is skipped when the bar already sits at the end this
                                // button moves toward, for example when the left button is
                                // released at 0.
                                if (bar != null && bar.getProgress() != 0) {
                                    this.onStopTrackingTouch(this.seekBar);
                                }
                            }
                            break;
                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(this.context)) {
                                ProgressBar bar = this.seekBar;
                                if (bar != null && bar.getProgress() != this.seekBar.getMax()) {
                                    this.onStopTrackingTouch(this.seekBar);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Stops the repeat but keeps the handler and task for the next press.
                if (this.handler != null && this.repeatTask != null) {
                    this.handler.removeCallbacks(this.repeatTask);
                }

                view.setPressed(false);
            }
        } else {
            switch (view.getId()) {
                case R.id.btnControlLeft:
                    this.pressDirection = 0;
                    this.stepDown();
                    break;
                case R.id.btnControlRight:
                    this.pressDirection = 1;
                    this.stepUp();
                    break;
                default:
                    break;
            }

            view.setPressed(true);
            // Created lazily on the thread that delivers touch events, so the task later runs on
            // that thread's looper.
            if (this.handler == null) {
                this.handler = new Handler();
            }

            // Schedule the repeat task while the button is held down.
            Handler pressHandler = this.handler;
            if (this.repeatTask == null) {
                this.repeatTask = new DispatchRunnable2(this, 18);
            }

            // Waits 200 ms before the first repeat, so a short tap moves the bar only by the one
            // step above.
            pressHandler.postDelayed(this.repeatTask, 200L);
        }

        // Returning true on every event keeps this view as the touch target, so it also receives
        // the matching up or cancel event.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.refreshValue();
        }

    }
}
