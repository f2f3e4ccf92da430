/*
 * A fragment with a seek bar from 0 to 100 and two step buttons that edits a shared value,
 * ViewDefaults.minSize, and applies it as the letter spacing of the text sticker selected in the
 * current card editor. Moving the seek bar updates the label and the sticker. Pressing and holding
 * a button steps once, then posts a repeat task after 200 ms; releasing the button cancels that
 * task and asks the callback to refresh the sticker. Listeners are attached in onViewCreated and
 * removed, together with the view references, in onDestroyView. refreshValue loads the stored
 * value back into the views whenever the page is shown or reconfigured.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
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

public class SeekBarControlFragment extends BaseFragment3
                                    implements SeekBar.OnSeekBarChangeListener,
                                               View.OnTouchListener {
    /**
     * The host editor, used to reach the current CardEditorFragment and to commit changes. Each
     * method that uses it checks it for null first.
     */
    public EditorFragment callback;
    public AppCompatSeekBar seekBar;
    public TextView valueText;
    public ImageView leftButton;
    public ImageView rightButton;
    /**
     * Set to 0 after the left button is pressed and to 1 after the right, and -1 before any press.
     */
    public int pressedButton = -1;
    public Handler handler;
    public DeferredTask repeatRunnable;
    /**
     * True while a step button is held, so that onProgressChanged treats the button's programmatic
     * steps like user moves.
     */
    public boolean tracking = false;
    /**
     * Set in onAttach from AppUtils2.isTablet. onConfigurationChanged refreshes the views only
     * when it is true.
     */
    public boolean attached = false;

    public final void stepDown() {
        if(!AppUtils2.isContextAlive(this.context) || !this.isAdded())
            return;

        // Progress 0 is the floor, so a held left button stops stepping there. seekBar is null
        // after onDestroyView, and then this does nothing.
        if(seekBar != null) {
            if(seekBar.getProgress() != 0) {
                StringUtils.decreaseProgress(seekBar, 1);
            }
        }
    }

    public final void stepUp() {
        if(!AppUtils2.isContextAlive(this.context) || !this.isAdded())
            return;

        if(seekBar != null) {
            // Stops at the seek bar maximum, which onCreateView sets to 100.
            if(seekBar.getProgress() != seekBar.getMax()) {
                StringUtils.increaseProgress(seekBar, 1);
            }
        }
    }

    public final void refreshValue() {
        try {
            int defValue;

            // The stored float is truncated, so a value of 12.7 is shown as 12.
            defValue = (int)ViewDefaults.minSize;
            if(seekBar != null) {
                // This programmatic change reaches onProgressChanged with fromUser false, so
                // unless a button is held it does not write the value back.
                seekBar.setProgress(defValue);
            }

            if(valueText != null) {
                valueText.setText(String.valueOf(defValue));
            }
        }
        catch(Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        boolean tablet;
        super.onAttach(context);
        tablet = AppUtils2.isTablet(context);
        this.attached = tablet;
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if(!AppUtils2.isContextAlive(this.context) || !this.isAdded())
            return;

        if(this.attached) {
            this.refreshValue();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if(args != null) {
            args.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls,
                container, false);
        try {
            this.valueText = view.findViewById(R.id.txtValue);
            this.leftButton = (ImageView)view.findViewById(R.id.btnControlLeft);
            this.rightButton = (ImageView)view.findViewById(R.id.btnControlRight);
            this.seekBar = view.findViewById(R.id.sbControl);
            if(this.seekBar != null) {
                // The range starts at 0 with progress 0. refreshValue then moves the bar to the
                // stored value.
                this.seekBar.setMax(100);
                this.seekBar.setProgress(0);
                Drawable icon = ResourceCompat.getDrawable(this.context, R.drawable.ic_bkg_op_thumb);
                seekBar.setThumb(icon);
            }

            this.refreshValue();
        }
        catch(Throwable e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After these references are dropped, stepDown and stepUp find seekBar null and do
        // nothing.
        if(this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }

        if(this.leftButton != null) {
            this.leftButton.setOnTouchListener(null);
            this.leftButton = null;
        }

        if(this.rightButton != null) {
            this.rightButton.setOnTouchListener(null);
            this.rightButton = null;
        }

        if(this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBar.getProgress();
        // Programmatic changes are ignored unless a step button is held.
        if(fromUser || this.tracking) {
            if(this.valueText != null) {
                this.valueText.setText(String.valueOf(seekBar.getProgress()));
            }

            if(this.callback != null) {
                float value = (float)seekBar.getProgress();
                if(this.callback.hasEditor()) {
                    // The cast requires the current editor to be a CardEditorFragment.
                    CardEditorFragment editor = (CardEditorFragment)this.callback.getCurrentEditor();
                    ViewDefaults.minSize = value;
                    editor.backgroundApplied = true;
                    StickerView stickerView = editor.stickerView;
                    if(stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        // Other sticker types are left unchanged, although the value is still
                        // stored in ViewDefaults.minSize.
                        if(currentSticker != null && currentSticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker)currentSticker;
                            textSticker.setLetterSpacing(value);
                            textSticker.resizeText();
                            StickerView editorStickerView = editor.stickerView;
                            editorStickerView.needsRedraw = true;
                            editorStickerView.invalidate();
                        }
                    }
                }

                // While a button is held, reaching 0 or 100 commits at once, because further steps
                // in that direction change nothing.
                if(this.tracking && (seekBar.getProgress() <= 0 || seekBar.getProgress() >= 100)) {
                    this.callback.refreshCurrentSticker();
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if(this.callback != null) {
            this.callback.refreshCurrentSticker();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getAction();
        int action = event.getAction();
        // Action 0 is ACTION_DOWN, and 1 and 3 below are ACTION_UP and ACTION_CANCEL. Every other
        // action is consumed without effect.
        if(action != 0) {
            if(action == 1 || action == 3) {
                if(AppUtils2.isContextAlive(this.context)) {
                    int id = view.getId();
                    switch(id) {
                        case R.id.btnControlLeft: {
                            if(AppUtils2.isContextAlive(this.context)) {
                                // On release, the change is committed only if the bar is not at 0,
                                // because reaching 0 while held has already committed in
                                // onProgressChanged.
                                if(this.seekBar != null && this.seekBar.getProgress() != 0) {
                                    this.onStopTrackingTouch(this.seekBar);
                                }
                            }
                            break;
                        }
                        case R.id.btnControlRight: {
                            if(AppUtils2.isContextAlive(this.context)) {
                                // Likewise, the commit is skipped at the maximum, which was
                                // already committed when it was reached.
                                if(this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
                                    this.onStopTrackingTouch(this.seekBar);
                                }
                            }
                            break;
                        }
                    }
                }

                // Removes the repeat task that was posted on press.
                if(this.handler != null && this.repeatRunnable != null) {
                    this.handler.removeCallbacks(this.repeatRunnable);
                }

                view.setPressed(false);
                this.tracking = false;
            }

            return true;
        }

        // Set before stepping, so the first step's progress change is applied to the sticker.
        this.tracking = true;
        int id = view.getId();
        switch(id) {
            case R.id.btnControlLeft: {
                this.pressedButton = 0;
                this.stepDown();
                break;
            }
            case R.id.btnControlRight: {
                this.pressedButton = 1;
                this.stepUp();
                break;
            }
        }

        view.setPressed(true);
        // The Handler is created on the first press and then reused. It is bound to the looper of
        // the thread that handles touches.
        if(this.handler == null) {
            this.handler = new Handler();
        }

        Handler handler = this.handler;
        // One repeat task is created and reused, so the removeCallbacks call on release finds the
        // same instance.
        if(this.repeatRunnable == null) {
            this.repeatRunnable = new DeferredTask(this, 16);
        }

        // The first repeat runs 200 ms after the press.
        handler.postDelayed(this.repeatRunnable, 200L);
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(this);
        }

        if(this.rightButton != null) {
            this.rightButton.setOnTouchListener(this);
        }

        if(this.leftButton != null) {
            this.leftButton.setOnTouchListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Becoming visible reloads the bar and label from the current ViewDefaults.minSize.
        if(visible) {
            this.refreshValue();
        }
    }
}
