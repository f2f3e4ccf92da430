/*
 * Fragment with a 0 to 100 seek bar and left and right step buttons that edits the line spacing of
 * the text sticker selected in the current card editor. The spacing lives in the shared static
 * ViewDefaults.stepSize and is shown offset by 15, so a spacing of -5 appears as 10.
 * updateValueText pushes the stored value into the views, and onProgressChanged maps changes back,
 * applies them to the sticker and redraws it. Holding a button steps once and schedules a reused
 * DeferredTask after 200 ms; release cancels it and refreshes the sticker through the
 * EditorFragment listener.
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

public class SliderControlFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public EditorFragment listener;
    /**
     * Set to 0 for the left button and 1 for the right when a press starts; -1 until the first
     * press.
     */
    public int pressDirection = -1;
    public Handler handler;
    /**
     * Created on the first press and reused, so the same instance can be removed from the handler
     * on release.
     */
    public DeferredTask repeatTask;
    public ImageView rightButton, leftButton;
    public AppCompatSeekBar seekBar;
    public TextView valueText;
    /**
     * True while a button is held. This lets onProgressChanged act on stepped changes even when
     * they are not reported as coming from the user.
     */
    public boolean trackingTouch = false;

    public boolean isTablet = false;

    public SliderControlFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Tablet status is read once at attach and used later to decide whether a configuration
        // change re-syncs the views.
        isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        try {
            valueText = (TextView) rootView.findViewById(R.id.txtValue);
            leftButton = (ImageView) rootView.findViewById(R.id.btnControlLeft);
            rightButton = (ImageView) rootView.findViewById(R.id.btnControlRight);
            seekBar = (AppCompatSeekBar) rootView.findViewById(R.id.sbControl);
            if (seekBar != null) {
                // With a maximum of 100 and an offset of 15, the slider covers spacings from -15
                // to 85.
                seekBar.setMax(100);
                seekBar.setProgress(0);
                seekBar.setThumb(ResourceCompat.getDrawable(activity, R.drawable.ic_bkg_op_thumb));
            }
            updateValueText();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    /**
     * Both branches of each expression reduce to stored value + 15. For example, a spacing of -5
     * gives 15 - 5 = 10, and 20 gives 35.
     */
    public final void updateValueText() {
        try {

            float newValue = ViewDefaults.stepSize;

            // Setting progress in code reports fromUser as false, so onProgressChanged ignores it
            // unless a button is being held.
            if(seekBar != null)
                seekBar.setProgress((int) (newValue > 0 ? newValue + 15.0F : 15.0F - Math.abs(newValue)));

            if (valueText != null){
                float textValue = ViewDefaults.stepSize;
                valueText.setText(String.valueOf((int)(textValue > 0 ? textValue + 15.0F : 15.0F - Math.abs(textValue))));
            }
        } catch (Throwable ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progress = seekBar.getProgress();
        boolean isTracking = trackingTouch;
        // Changes made in code while no button is held leave the text, the sticker and the shared
        // value untouched.
        if (fromUser || isTracking) {
            if(valueText != null) {
                valueText.setText(String.valueOf(seekBar.getProgress()));
            }

            if (listener != null) {
                float currentProgress = seekBar.getProgress();
                // Inverts the display offset, giving progress - 15 in both branches. For example,
                // progress 40 gives a spacing of 25, and 10 gives -5.
                float newProgressValue = currentProgress > 15.0F ? (currentProgress - 15.0F) : 0.0F - (15.0F - (currentProgress));
                // The shared value and the edited flag are only updated when an editor exists. The
                // cast assumes the current editor is a CardEditorFragment.
                if (listener.hasCurrentEditor()) {
                    CardEditorFragment editor = (CardEditorFragment) listener.getCurrentEditor();
                    ViewDefaults.stepSize = newProgressValue;
                    editor.isEdited = true;
                    StickerView stickerView = editor.stickerView;
                    if (stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker != null && currentSticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) currentSticker;
                            // The new spacing goes in as the first argument with 1.0 as the
                            // second. The text is then resized and the editor view is flagged and
                            // invalidated so the change is drawn.
                            textSticker.setLineSpacing(newProgressValue, 1.0F);
                            textSticker.resizeText();
                            StickerView editorView = editor.stickerView;
                            editorView.needsRedraw = true;
                            editorView.postInvalidate();
                        }
                    }
                }

                // While a button is held, reaching either end of the bar refreshes the sticker
                // immediately, because stepping stops there.
                if (isTracking) {
                    if (seekBar.getProgress() <= 0 || seekBar.getProgress() >= 100)
                        listener.refreshCurrentSticker();
                }
            }
        }
    }



    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null)
            listener.refreshCurrentSticker();
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Marks the press first, so the immediate step below passes the tracking check in
                // onProgressChanged.
                trackingTouch = true;
                switch (view.getId()) {
                    case R.id.btnControlLeft:
                        pressDirection = 0;
                        decreaseProgress();
                        break;
                    case R.id.btnControlRight:
                        pressDirection = 1;
                        increaseProgress();
                        break;
                    default:
                        break;
                }
                view.setPressed(true);
                if (handler == null) {
                    handler = new Handler();
                }
                // The first repeat fires 200 ms after the press. The task is created once and then
                // reused.
                handler.postDelayed(repeatTask == null ? repeatTask = new DeferredTask(this, 17) : repeatTask, 200);

                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The release check below only refreshes away from the end the button moves
                // toward. That end was already refreshed by onProgressChanged while tracking.
                trackingTouch = false;
                if (AppUtils2.isContextAlive(activity)) {
                    switch (view.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(activity)) {
                                if (seekBar != null && seekBar.getProgress() != 0) {
                                    onStopTrackingTouch(seekBar);
                                }
                            }
                            break;
                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(activity)) {
                                if (seekBar != null && seekBar.getProgress() != seekBar.getMax())
                                    onStopTrackingTouch(seekBar);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Cancels any pending repeat, so stepping stops on release or cancel.
                if(handler != null && repeatTask != null)
                    handler.removeCallbacks(repeatTask);
                view.setPressed(false);
                return true;

        }
        return true;
    }

    public final void decreaseProgress() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (seekBar != null) {
                // Already at the minimum, so nothing is stepped or reported.
                if (seekBar.getProgress() == 0) return;
                StringUtils.stepDown(seekBar, 1);
            }
        }
    }

    public final void increaseProgress() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (seekBar != null) {
                // Already at the maximum, so nothing is stepped or reported.
                if (seekBar.getProgress() == seekBar.getMax())
                    return;
                StringUtils.stepUp(seekBar, 1);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rightButton != null)
            rightButton.setOnTouchListener(this);

        if (leftButton != null)
            leftButton.setOnTouchListener(this);

        if (seekBar != null)
            seekBar.setOnSeekBarChangeListener(this);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are cleared so the null checks elsewhere turn later callbacks into no-ops once the
        // view is gone.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }

        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }
        if(valueText != null){
            valueText = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("analytic_event_param_name");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if(isTablet) {
                updateValueText();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads the shared spacing each time the page becomes visible, so the bar matches the
        // latest stored value.
        if(isVisibleToUser){
            updateValueText();
        }
    }




}
