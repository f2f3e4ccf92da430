/*
 * A seek bar with two step buttons edits a shadow blur value on a 0 to 100 scale and reports every
 * change to an EditorFragment listener. The bar is seeded from ViewDefaults.shadowBlur times four
 * when the view is built, when the fragment becomes visible, and on configuration changes while
 * attached is true. Pressing a side button steps the bar once and posts repeatRunnable on the
 * handler after 200 ms; releasing removes it and asks the listener to refresh the current sticker.
 * onCreateView finds the views, onViewCreated then binds the listeners, and onDestroyView unbinds
 * them.
 */
package unnamed;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

public class EditorControlsFragment6 extends BaseFragment3 implements View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * These values are stored in pressDirection to record which step button was pressed last; NONE
     * is the value before any press.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int NONE = -1;
    public TextView valueText;
    public ImageView leftButton, rightButton;
    public AppCompatSeekBar seekBar;
    public EditorFragment listener;
    public Handler handler;
    /**
     * Holds the result of AppUtils2.isTablet from onAttach and decides whether
     * onConfigurationChanged resyncs the bar.
     */
    public boolean attached = false;

    /**
     * Created on the first button press and reused by later presses; onDestroy and onDetach clear
     * it together with handler.
     */
    public TaskRunnable7 repeatRunnable;
    /**
     * The value that programmatic changes are pinned to: onProgressChanged resets the bar to it
     * whenever a change does not come from the user.
     */
    public int currentProgress;
    public int pressDirection = NONE;

    public EditorControlsFragment6() {
    }

    /**
     * Steps the bar up by one unless it is already at its maximum, so at 100 a press changes
     * nothing. currentProgress is set before setProgress because the non-user branch of
     * onProgressChanged re-applies currentProgress and forwards it to the listener.
     */
    public void incrementProgress() {
        if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
            currentProgress = seekBar.getProgress() + 1;
            seekBar.setProgress(currentProgress);
        }
    }

    public void syncProgress() {
        try {
            if (seekBar != null) {
                // The stored value is scaled by four onto the 0 to 100 bar; for example, a
                // shadowBlur of 5 shows as progress 20 and as the label text "20".
                currentProgress = ViewDefaults.shadowBlur * 4;
                seekBar.setProgress(ViewDefaults.shadowBlur * 4);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(ViewDefaults.shadowBlur * 4));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = AppUtils2.isTablet(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resyncs only while the activity is alive, the fragment is added and attached is true;
        // otherwise the bar keeps what it showed.
        if (AppUtils2.isContextAlive(baseActivity)) {
            if (isAdded()) {
                if (attached) {
                    syncProgress();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls,
                                     container, false);
        valueText = view.findViewById(R.id.txtValue);
        leftButton = view.findViewById(R.id.btnControlLeft);
        rightButton = view.findViewById(R.id.btnControlRight);
        seekBar = view.findViewById(R.id.sbControl);
        // The range is fixed at 0 to 100 here; the syncProgress call below replaces the initial 0
        // with the scaled stored value.
        if (seekBar != null) {
            seekBar.setMax(100);
            seekBar.setProgress(0);
            seekBar.setThumb(ResourceCompat.getDrawable(baseActivity,
                                                        R.drawable.ic_bkg_op_thumb));
        }
        // Runs before onViewCreated binds this fragment as the change listener, so this first
        // setProgress is not reported to the listener.
        syncProgress();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending repeats are removed only when both handler and repeatRunnable exist; if either
        // is null, both fields keep their values.
        if (handler != null) {
            if (repeatRunnable != null) {
                handler.removeCallbacks(repeatRunnable);
                handler = null;
                repeatRunnable = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            // Unbinds the seek bar and buttons and nulls the view fields; the null checks
            // elsewhere then skip work until onCreateView finds new views.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (valueText != null) {
            valueText = null;
        }

        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            if (repeatRunnable != null) {
                handler.removeCallbacks(repeatRunnable);
                handler = null;
                repeatRunnable = null;
            }
        }
    }

    /**
     * A user drag forwards the bar's own progress. Any other change, such as a button step or
     * syncProgress, is set back to currentProgress before being sent, so the listener and the
     * label get the value the bar ends up holding.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        try {
            if (fromUser) {
                if (listener != null) {
                    listener.setShadowBlur(seekBar.getProgress());
                }
            } else {
                seekBar.setProgress(currentProgress);
                if (listener != null) {
                    listener.setShadowBlur(currentProgress);
                }
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(seekBar.getProgress()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.refreshCurrentSticker();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns true for every event, so the whole touch sequence on the step buttons is
        // consumed here and the buttons' own click handling does not run.
        int i = event.getAction();
        switch (i) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (AppUtils2.isContextAlive(baseActivity)) {
                    switch (view.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(baseActivity)) {
                                // Refreshes on release only when the bar is not at the end this
                                // button pushes toward; for example, releasing the left button at
                                // progress 0 skips the refresh.
                                if (seekBar != null && seekBar.getProgress() != 0) {
                                    onStopTrackingTouch(seekBar);
                                }
                            }
                            break;

                        case R.id.btnControlRight:

                            if (AppUtils2.isContextAlive(baseActivity)) {
                                if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
                                    onStopTrackingTouch(seekBar);
                                }
                            }
                            break;


                    }
                }
                // Stops the repeats started by ACTION_DOWN; this runs whether or not the activity
                // is still alive.
                if (handler != null && repeatRunnable != null) {

                    handler.removeCallbacks(repeatRunnable);
                }
                view.setPressed(false);

                break;



            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case R.id.btnControlLeft:
                        pressDirection = LEFT;

                        if (seekBar != null) {
                            if (seekBar.getProgress() == 0) {
                                // This break leaves only the inner switch, so at progress 0 the
                                // button is still shown pressed and the repeat is still scheduled.
                                break;
                            }
                            // currentProgress is set first so the non-user branch of
                            // onProgressChanged keeps this value and forwards it; for example, 20
                            // becomes 19.
                            currentProgress = seekBar.getProgress() - 1;
                            seekBar.setProgress(currentProgress);
                        }
                        break;
                    case R.id.btnControlRight:
                        pressDirection = RIGHT;
                            incrementProgress();

                        break;
                }

                view.setPressed(true);
                if (handler == null) {
                    handler = new Handler();
                }
                if (repeatRunnable == null) {
                    repeatRunnable = new TaskRunnable7(this,
                                                                              1);
                }
                // The first repeat is posted 200 ms after the press; what it does is defined by
                // TaskRunnable7.
                handler.postDelayed(repeatRunnable, 200);

                break;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound only while the activity is alive and the fragment is added;
        // otherwise this view's buttons and bar have no handlers.
        if (AppUtils2.isContextAlive(baseActivity)) {
            if (isAdded()) {
                if (leftButton != null) {
                    leftButton.setOnTouchListener(this);
                }
                if (rightButton != null) {
                    rightButton.setOnTouchListener(this);
                }
                if (seekBar != null) {
                    seekBar.setOnSeekBarChangeListener(this);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the bar and currentProgress are reset from
        // ViewDefaults.
        if (isVisibleToUser) {
            syncProgress();
        }
    }
}
