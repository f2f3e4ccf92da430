/*
 * Drives a 0 to 100 seek bar and minus and plus buttons that set a shared scale held in
 * ViewDefaults.scaleFactor and apply it to the selected text sticker of the current card editor.
 * Each progress path here first sets ViewDefaults.cornerSides to 2, which onProgressChanged
 * requires before it stores and applies progress. Button presses step the bar by 1 and post a
 * TaskRunnable4 after 200 ms, and touching marks a press so button steps pass the same check as
 * drags. Releasing a button or ending a drag asks the callback to refresh the current sticker.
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

public class SeekBarControlFragment2 extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public EditorFragment callback;

    public Handler repeatHandler;

    public TaskRunnable4 repeatRunnable;

    public AppCompatSeekBar seekBar;

    public TextView valueText;

    public ImageView leftButton;

    public ImageView rightButton;

    /**
     * Set to 0 by a left press and 1 by a right press; it is -1 only before the first press and is
     * not reset on release.
     */
    public int pressedSide = -1;

    /**
     * True from a button's down event until its up or cancel, so onProgressChanged accepts button
     * steps that are not flagged as from the user.
     */
    public boolean touching = false;
    
    /**
     * Set from AppUtils2.isTablet in onAttach; only when true does a configuration change redraw
     * the controls.
     */
    public boolean ready = false;

    public final void startLeftRepeat() {
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            ProgressBar progressBar = seekBar;
            // Lowers progress by 1 unless it is already 0; cornerSides is set first so
            // onProgressChanged applies the new value.
            if (progressBar != null && progressBar.getProgress() != 0) {
                AppCompatSeekBar seekBar = this.seekBar;
                ViewDefaults.cornerSides = 2;
                StringUtils.decreaseProgress(seekBar, 1);
            }
        }
    }

    public final void startRightRepeat() {
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            ProgressBar progressBar = seekBar;
            // Raises progress by 1 unless it is already at the bar's maximum, which is 100 after
            // onCreateView.
            if (progressBar != null && progressBar.getProgress() != this.seekBar.getMax()) {
                AppCompatSeekBar seekBar = this.seekBar;
                ViewDefaults.cornerSides = 2;
                StringUtils.increaseProgress(seekBar, 1);
            }
        }
    }

    public final void updateValueDisplay() {
        // The scale is truncated for both the bar and the label, so 42.7 shows 42. This
        // setProgress is not a user change, so onProgressChanged does not push it back unless a
        // button is held.
        float scaleFactor = ViewDefaults.scaleFactor;
        try {
            ProgressBar progressBar = this.seekBar;
            if (progressBar != null) {
                progressBar.setProgress((int) scaleFactor);
            }
            TextView textView = valueText;
            if (textView != null) {
                textView.setText(String.valueOf((int) ViewDefaults.scaleFactor));
            }
        } catch (Throwable th) {
            // Errors are only printed, so the bar and label may be left partly updated.
            th.printStackTrace();
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        ready = AppUtils2.isTablet(context);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            if (ready) {
                updateValueDisplay();
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_controls, viewGroup, false);
        try {
            // Views are looked up only while the context is alive and the fragment is added;
            // otherwise the fields stay null and the layout is returned unwired.
            if (AppUtils2.isContextAlive(context) && isAdded()) {
                this.leftButton = inflate.findViewById(R.id.btnControlLeft);
                rightButton = inflate.findViewById(R.id.btnControlRight);
                valueText = inflate.findViewById(R.id.txtValue);
                AppCompatSeekBar seekBar2 = inflate.findViewById(R.id.sbControl);
                seekBar = seekBar2;
                if (seekBar2 != null) {
                    seekBar2.setMax(100);
                    // Progress starts at 0, and updateValueDisplay below then moves it to the
                    // stored scale.
                    seekBar.setProgress(0);
                    seekBar.setThumb(ResourceCompat.getDrawable(context, R.drawable.ic_bkg_op_thumb));
                }
                updateValueDisplay();
            }
            return inflate;
        } catch (Throwable th) {
            th.printStackTrace();
            return inflate;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending repeat and dropping the handler and runnable stops posts after
        // the fragment is gone.
        Handler handler = this.repeatHandler;
        if (handler != null && this.repeatRunnable != null) {
            handler.removeCallbacks(this.repeatRunnable);
            this.repeatHandler = null;
            this.repeatRunnable = null;
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering listeners and nulling the views makes any late call skip its view work.
        SeekBar seekBar2 = this.seekBar;
        if (seekBar2 != null) {
            seekBar2.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        View view = this.leftButton;
        if (view != null) {
            view.setOnTouchListener(null);
            this.leftButton = null;
        }
        View view2 = this.rightButton;
        if (view2 != null) {
            view2.setOnTouchListener(null);
            this.rightButton = null;
        }
        if (valueText != null) {
            valueText = null;
        }
    }

    public void onDetach() {
        super.onDetach();
        // Same cleanup as onDestroy; whichever runs second finds the fields already null.
        Handler handler = this.repeatHandler;
        if (handler != null && this.repeatRunnable != null) {
            handler.removeCallbacks(this.repeatRunnable);
            this.repeatHandler = null;
            this.repeatRunnable = null;
        }
    }

    public void onProgressChanged(SeekBar seekBar2, int i, boolean fromUser) {
        seekBar2.getProgress();
        // Changes made neither by the user nor during a button press are ignored.
        if (fromUser || this.touching) {
            TextView textView = valueText;
            if (textView != null) {
                textView.setText(String.valueOf(seekBar2.getProgress()));
            }
            EditorFragment editorFragment = this.callback;
            if (editorFragment != null) {
                // Progress is stored and applied only while cornerSides is 2.
                if (ViewDefaults.cornerSides == 2) {
                    float progress = (float) seekBar2.getProgress();
                    ViewDefaults.scaleFactor = progress;
                    ViewDefaults.cornerSides = 2;
                    if (editorFragment.hasCurrentEditor()) {
                        CardEditorFragment cardEditor = (CardEditorFragment) editorFragment.getCurrentEditor();
                        ViewDefaults.scaleFactor = progress;
                        ViewDefaults.cornerSides = 2;
                        cardEditor.backgroundApplied = true;
                        StickerView stickerView = cardEditor.stickerView;
                        if (stickerView != null) {
                            Sticker currentSticker = stickerView.getCurrentSticker();
                            // Only a TextSticker is changed: the progress goes to
                            // setTextAutoAlignment with type 2, the text is resized, and the
                            // sticker view is laid out again and redrawn. Other stickers and an
                            // empty selection leave the scale stored but unapplied.
                            if (!(currentSticker == null || !(currentSticker instanceof TextSticker))) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                textSticker.setTextAutoAlignment(progress);
                                textSticker.setCurrentType(2);
                                textSticker.resizeText();
                                cardEditor.stickerView.updateStickerLayout();
                                cardEditor.stickerView.postInvalidate();
                            }
                        }
                    }
                }
                // During a button press, reaching 0 or 100 calls resetPosition; a drag to either
                // end does not, since touching is false then.
                if (this.touching && (seekBar2.getProgress() <= 0 || seekBar2.getProgress() >= 100)) {
                    this.callback.resetPosition();
                }
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar2) {
        // Marks the drag as a scale change so that onProgressChanged applies it.
        ViewDefaults.cornerSides = 2;
    }

    public void onStopTrackingTouch(SeekBar seekBar2) {
        // Ending a drag refreshes the current sticker once rather than on every step.
        EditorFragment editorFragment = this.callback;
        if (editorFragment != null) {
            editorFragment.refreshCurrentSticker();
        }
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        motionEvent.getAction();
        int action = motionEvent.getAction();
        boolean pressed = true;
        if (action != 0) {
            if (action == 1 || action == 3) {
                if (AppUtils2.isContextAlive(context)) {
                    int id = view.getId();
                    // The release refresh is skipped when the bar sits at the end the button moves
                    // toward, so a left press ending at 0 or a right press ending at the maximum
                    // does not refresh.
                    if (id == R.id.btnControlLeft) {
                        if (AppUtils2.isContextAlive(context)) {
                            ProgressBar progressBar = seekBar;
                            if (progressBar != null && progressBar.getProgress() != 0) {
                                onStopTrackingTouch(this.seekBar);
                            }
                        }
                    } else if (id == R.id.btnControlRight && AppUtils2.isContextAlive(context)) {
                        ProgressBar progressBar2 = seekBar;
                        if (progressBar2 != null && progressBar2.getProgress() != this.seekBar.getMax()) {
                            onStopTrackingTouch(this.seekBar);
                        }
                    }
                }
                // The pending repeat is removed even if the context is gone, and touching is
                // cleared only after the release handling.
                Handler handler = this.repeatHandler;
                if (!(handler == null || this.repeatRunnable == null)) {
                    handler.removeCallbacks(this.repeatRunnable);
                }
                pressed = false;
                view.setPressed(pressed);
                touching = pressed;
            }
        } else {
            touching = true;
            int id2 = view.getId();
            if (id2 == R.id.btnControlLeft) {
                pressedSide = 0;
                startLeftRepeat();
            } else if (id2 == R.id.btnControlRight) {
                pressedSide = 1;
                startRightRepeat();
            }
            view.setPressed(true);
            // The handler and runnable are made once and reused, and every press posts the
            // runnable 200 ms later.
            if (this.repeatHandler == null) {
                this.repeatHandler = new Handler();
            }
            Handler handler2 = this.repeatHandler;
            if (this.repeatRunnable == null) {
                this.repeatRunnable = new TaskRunnable4(this, 12);
            }
            handler2.postDelayed(this.repeatRunnable, 200);
        }
        // Returning true consumes every touch, so the buttons receive no click events.
        return true;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Wiring happens here because onCreateView, which runs first, fills the fields.
        SeekBar seekBar2 = this.seekBar;
        if (seekBar2 != null) {
            seekBar2.setOnSeekBarChangeListener(this);
        }
        View view2 = this.leftButton;
        if (view2 != null) {
            view2.setOnTouchListener(this);
        }
        View view3 = this.rightButton;
        if (view3 != null) {
            view3.setOnTouchListener(this);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the bar and label from the stored scale.
        if (isVisibleToUser) {
            updateValueDisplay();
        }
    }
}
