/*
 * Editor control that bends the selected text sticker. A SeekBar from 0 to 720, centered at 360,
 * maps to a curve value from -360 to 360. That value is shown in valueText and, for a card editor,
 * written to ViewDefaults.translateX and to the current TextSticker. The left and right buttons
 * step the bar by one on press, post repeatTask on a handler after 200 ms, remove it on release
 * and then refresh the sticker through editor. ViewDefaults.cornerSides is set to 1 before
 * changes, and onProgressChanged applies them only while it is 1.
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

public class TextCurveFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public ImageView leftButton;
    public ImageView rightButton;
    public AppCompatSeekBar curveSeekBar;
    public TextView valueText;
    /**
     * When editor is null, bar changes only update the text.
     */
    public EditorFragment editor;
    
    /**
     * True on tablets. It gates the refresh after a configuration change.
     */
    public boolean ready = false;
    public Handler handler;
    public TaskRunnable4 repeatTask;
    /**
     * True while a button is held down, which lets progress changes made by code through
     * onProgressChanged's guard.
     */
    public boolean pressed = false;
    /**
     * 0 after a press on the left button, 1 after the right, and -1 before any press.
     */
    public int direction = -1;

    /**
     * Despite its name, this steps the bar up by one unless it is already at max. cornerSides
     * becomes 1 even when nothing moves.
     */
    public final void seekToEnd() {
        ViewDefaults.cornerSides = 1;
        if (curveSeekBar == null || curveSeekBar.getProgress() == curveSeekBar.getMax())
            return;
        StringUtils.increaseProgress(curveSeekBar,1);
    }

    public final void updateValueDisplay()  {
        float value = ViewDefaults.translateX;
        try {
            if(curveSeekBar !=null){
                // The curve value is shifted by 360 into bar units. A translateX of -45 gives
                // progress 315 and text "-45"; the int cast truncates, so 12.7 shows "12".
                int index = (int) (value + 360);
                curveSeekBar.setProgress(index);
            }
            if(valueText !=null){
                int v = (int) ViewDefaults.translateX;
                valueText.setText(String.valueOf(v));
            }
        }
        catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ready = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing is done once the activity is gone or the fragment is detached.
        if (!AppUtils2.isContextAlive(this.activity) || !isAdded())
            return;
        if (this.ready)
            updateValueDisplay();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        try {
            this.valueText = v.findViewById(R.id.txtValue);
            this.leftButton = v.findViewById(R.id.btnControlLeft);
            this.rightButton = v.findViewById(R.id.btnControlRight);
            this.curveSeekBar = v.findViewById(R.id.sbControl);
            // Prepare SeekBar
            if(curveSeekBar !=null ){
                // Max 720 and start 360 set up the mapping that onProgressChanged and
                // updateValueDisplay rely on.
                curveSeekBar.setMax(720);
                curveSeekBar.setProgress(360);
                curveSeekBar.setThumb(ResourceCompat.getDrawable(this.activity, R.drawable.ic_bkg_op_thumb));

            }
            if(leftButton !=null ){
                leftButton.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_text_curve_top));
            }
            if(rightButton !=null ){
                rightButton.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_text_curve_bottom));
            }


            // Brings the bar and the text in line with the stored translateX when the view is
            // built.
            updateValueDisplay();
        } catch (Throwable th) {
            th.printStackTrace();

        }
        return v;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Callbacks are removed, and the handler and task dropped, only when both exist. onDetach
        // repeats this cleanup.
        if (this.handler != null) {
            TaskRunnable4 taskRunnableenum = this.repeatTask;
            if (taskRunnableenum != null) {
                this.handler.removeCallbacks(taskRunnableenum);
                this.handler = null;
                this.repeatTask = null;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        SeekBar seekBar = this.curveSeekBar;
        if (seekBar != null) {
            // Listeners are cleared before the references are dropped, so the old views no longer
            // call back into this fragment.
            seekBar.setOnSeekBarChangeListener(null);
            this.curveSeekBar = null;
        }
        View imageView = this.rightButton;
        if (imageView != null) {
            imageView.setOnTouchListener(null);
            this.rightButton = null;
        }
        imageView = this.leftButton;
        if (imageView != null) {
            imageView.setOnTouchListener(null);
            this.leftButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.handler != null) {
            TaskRunnable4 taskRunnableenum = this.repeatTask;
            if (taskRunnableenum != null) {
                this.handler.removeCallbacks(taskRunnableenum);
                this.handler = null;
                this.repeatTask = null;
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBar.getProgress();
        // Progress set by code, such as in updateValueDisplay, is ignored unless a button is held,
        // so showing the stored value does not write it back.
        if( !this.pressed && !fromUser ){
            return;
        }
        float dx=0, value;
        value = (float) seekBar.getProgress();
        // Both branches give progress minus 360, and 360 itself leaves dx at 0. Progress 500 gives
        // 140; progress 100 gives -260.
        if (value > 360) {
            dx = 360 - (720 - value);
        }
        else if (value<360 ) {
            dx = 0 - (360 - value);
        }
        TextView textView = this.valueText;
        if (textView != null) {
            int v = (int) dx;
            textView.setText("" + v);
        }
        EditorFragment editorFragment = this.editor;
        if(editorFragment !=null){
            // Only a card editor with cornerSides at 1 receives the change, and its current editor
            // is cast to CardEditorFragment.
            if(ViewDefaults.cornerSides == 1 && editorFragment.isCardEditor()) {
                CardEditorFragment cardEditorFragment = (CardEditorFragment) editorFragment.getCurrentEditor();
                ViewDefaults.translateX = dx;
                ViewDefaults.cornerSides = 1;

                cardEditorFragment.backgroundApplied = true;
                StickerView stickerView = cardEditorFragment.stickerView;
                if (stickerView != null) {
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    // Only text stickers are bent. The curve is set first, then the segments are
                    // measured and the text resized, and only after that is the layout updated and
                    // a redraw posted.
                    if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                        TextSticker textSticker = (TextSticker) currentSticker;
                        textSticker.setTextCurve(dx);
                        textSticker.setCurrentType(1);
                        textSticker.setSegmentHeightWidth();
                        textSticker.resizeText();
                        cardEditorFragment.stickerView.updateStickerLayout();
                        cardEditorFragment.stickerView.postInvalidate();
                    }
                }
            }
            // While a button is held, reaching either end (progress 0 or 720, so dx of -360 or
            // 360) calls resetPosition.
            if(pressed && (dx <= -360.0f || dx >= 360.0f)) {
                editorFragment.resetPosition();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Sets the flag that onProgressChanged needs to apply drag changes to the sticker.
        ViewDefaults.cornerSides = 1;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Runs when a drag ends and when a button is released.
        EditorFragment ectorFragment = this.editor;
        if (ectorFragment != null)
            ectorFragment.refreshCurrentSticker();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getAction();
        // Actions other than down, up and cancel are consumed without effect.
        switch (event.getAction()) {
            default:

                return true;
            case MotionEvent.ACTION_DOWN:
                // pressed is set before the step below, so the progress change that step causes
                // passes the guard in onProgressChanged.
                this.pressed = true;
                switch (view.getId()) {
                    case R.id.btnControlLeft:
                        this.direction = 0;
                        ViewDefaults.cornerSides = 1;
                        ProgressBar progressBar = this.curveSeekBar;
                        if (progressBar != null && progressBar.getProgress() != 0)
                            StringUtils.decreaseProgress(this.curveSeekBar,1);
                        break;
                    case R.id.btnControlRight:
                        this.direction = 1;
                        seekToEnd();
                        break;
                }
                view.setPressed(true);
                // The handler and the task are created once and reused on later presses, so a
                // press posts the same runnable again.
                if (this.handler == null)
                    this.handler = new Handler();
                Handler handler = this.handler;
                if (this.repeatTask == null)
                    this.repeatTask = new TaskRunnable4(this,21);
                handler.postDelayed(repeatTask, 200L);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release the sticker is refreshed only if the bar is not already at the end in
                // that button's direction.
                if (AppUtils2.isContextAlive(this.activity))
                    switch (view.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(this.activity) && this.curveSeekBar != null && this.curveSeekBar.getProgress() != 0) {
                                onStopTrackingTouch(this.curveSeekBar);
                                break;
                            }
                            break;
                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(this.activity) &&
                                    this.curveSeekBar != null && this.curveSeekBar.getProgress() != this.curveSeekBar.getMax())
                                onStopTrackingTouch(this.curveSeekBar);
                            break;
                        default:
                            break;

                    }
                // Only the pending repeat is removed; the handler and the task stay for the next
                // press.
                if (this.handler != null) {
                    TaskRunnable4 taskRunnableenum = this.repeatTask;
                    if (taskRunnableenum != null)
                        this.handler.removeCallbacks(taskRunnableenum);
                }
                view.setPressed(false);
                this.pressed = false;
                return true;
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself handles touches on both buttons and changes of the bar;
        // onDestroyView detaches these.
        View imageView = this.leftButton;
        if (imageView != null)
            imageView.setOnTouchListener(this);
        imageView = this.rightButton;
        if (imageView != null)
            imageView.setOnTouchListener(this);
        SeekBar seekBar = this.curveSeekBar;
        if (seekBar != null)
            seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the stored value whenever the page becomes visible.
        if (isVisibleToUser) {
            updateValueDisplay();
        }
    }
}
