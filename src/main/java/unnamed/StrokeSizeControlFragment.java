/*
 * Drives a text sticker's stroke size from a 0–100 seek bar with step buttons on either side. Seek
 * bar progress maps to stroke size by dividing by 6.5. refreshValue maps back from
 * ViewDefaults.letterSpacing, which onProgressChanged also writes, so the stored value is restored
 * when the view is recreated. Pressing a button steps progress once, sets pressed so the change is
 * applied, and posts repeatTask after 200 ms; releasing cancels it and asks the editor to refresh
 * the current sticker. Listeners are attached in onViewCreated, after onCreateView has found the
 * views.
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

public class StrokeSizeControlFragment extends BaseFragment3 implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    // UI components
    public EditorFragment editorListener;
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView valueText;
    public AppCompatSeekBar seekBar;
    
    // State
    public int pressedButton = -1;
    /**
     * True between a button's touch down and its release; it lets onProgressChanged apply progress
     * changes that are not reported as coming from the user.
     */
    public boolean pressed = false;
    /**
     * Set in onAttach from AppUtils2.isTablet; a configuration change refreshes the displayed
     * value only when this is true.
     */
    public boolean wideLayout = false;
    
    // Handlers
    public Handler handler;
    /**
     * Created on the first touch and reused afterwards; it is removed from the handler on release
     * or cancel.
     */
    public TaskRunnable7 repeatTask;

    public final void stepDown() {
        if (AppUtils2.isContextAlive(this.context) && isAdded() && this.seekBar != null) {
            // At zero there is nothing to step down, so progress is left untouched.
            if (this.seekBar.getProgress() != 0) {
                StringUtils.decrementProgress(this.seekBar, 1);
            }
        }
    }

    public final void stepUp() {
        if (AppUtils2.isContextAlive(this.context) && isAdded() && this.seekBar != null) {
            // At the maximum (100 once onCreateView has run) the step is skipped.
            if (this.seekBar.getProgress() != this.seekBar.getMax()) {
                StringUtils.incrementProgress(this.seekBar, 1);
            }
        }
    }

    public final void refreshValue() {
        float letterSpacing = ViewDefaults.letterSpacing;
        try {
            if (this.seekBar != null) {
                Math.round(letterSpacing * 6.5f);
                // Rounds the stored stroke size to a progress value; e.g. letterSpacing 2.0 gives
                // 13, and 1.0 gives 6.5, which rounds to 7.
                this.seekBar.setProgress(Math.round(ViewDefaults.letterSpacing * 6.5f));
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf(Math.round(ViewDefaults.letterSpacing * 6.5f)));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.wideLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isContextAlive(this.context) && isAdded()) {
            if (this.wideLayout) {
                refreshValue();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_controls, viewGroup, false);
        this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
        this.leftButton = (ImageView) inflate.findViewById(R.id.btnControlLeft);
        this.rightButton = (ImageView) inflate.findViewById(R.id.btnControlRight);
        this.seekBar = inflate.findViewById(R.id.sbControl);
        if (this.seekBar != null) {
            // With a range of 0 to 100, the largest reachable stroke size is 100 / 6.5, about
            // 15.38.
            this.seekBar.setMax(100);
            this.seekBar.setProgress(0);
            this.seekBar.setThumb(ResourceCompat.getDrawable(this.context, R.drawable.ic_bkg_op_thumb));
        }
        // Runs after the seek bar is set up, so its progress reflects the stored stroke size and
        // overrides the 0 set above.
        refreshValue();
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.seekBar != null) {
            // Detaches listeners and drops view references; later guards on these fields then skip
            // their work.
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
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
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar2, int i, boolean fromUser) {
        // Programmatic changes are ignored unless a button is held, so the setProgress call in
        // refreshValue does not write back to the sticker.
        if (fromUser || this.pressed) {
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf(seekBar2.getProgress()));
            }
            if (this.editorListener != null) {
                int progress = seekBar2.getProgress();
                if (this.editorListener.hasCurrentEditor()) {
                    // The current editor is cast to CardEditorFragment, and only a TextSticker
                    // selection is changed.
                    CardEditorFragment cardEditorFragment = (CardEditorFragment) this.editorListener.getCurrentEditor();
                    StickerView stickerView = cardEditorFragment.stickerView;
                    if (stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                            // e.g. progress 13 gives stroke size 2.0, which is stored back into
                            // ViewDefaults.letterSpacing.
                            float strokeSize = (float) progress / 6.5f;
                            ViewDefaults.letterSpacing = strokeSize;
                            TextSticker textSticker = (TextSticker) currentSticker;
                            textSticker.setStrokeSize(strokeSize);
                            textSticker.resizeText();
                            // Flags the sticker view and invalidates it so it is drawn again with
                            // the resized text.
                            cardEditorFragment.stickerView.needsRedraw = true;
                            cardEditorFragment.stickerView.invalidate();
                        }
                    }
                }
                // While a button is held, reaching either end of the range refreshes the sticker
                // at once, because the release handler skips the refresh at the ends.
                if (this.pressed && (seekBar2.getProgress() <= 0 || seekBar2.getProgress() >= 100)) {
                    this.editorListener.refreshCurrentSticker();
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar2) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar2) {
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
            // 0 is MotionEvent.ACTION_DOWN: the left button steps down and the right button steps
            // up, once each, before the delayed repeatTask is posted.
            case 0:
                this.pressed = true;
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
                // The handler is created lazily on the first press, on the thread that handles the
                // touch.
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                Handler handler2 = this.handler;
                if (this.repeatTask == null) {
                    this.repeatTask = new TaskRunnable7(this, 4);
                }
                handler2.postDelayed(this.repeatTask, 200);
                break;
            // 1 and 3 are ACTION_UP and ACTION_CANCEL. Both refresh the sticker unless progress
            // sits at the end that button moves toward, then cancel the pending repeat.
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
                this.pressed = false;
                return true;
        }
        // Every event is consumed, so the buttons' own click handling does not run.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.seekBar != null) {
            // Listeners are attached only after onCreateView, so progress set there does not reach
            // onProgressChanged.
            this.seekBar.setOnSeekBarChangeListener(this);
        }
        if (this.rightButton != null) {
            this.rightButton.setOnTouchListener(this);
        }
        if (this.leftButton != null) {
            this.leftButton.setOnTouchListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the fragment becomes visible.
        if (isVisibleToUser) {
            refreshValue();
        }
    }
}
