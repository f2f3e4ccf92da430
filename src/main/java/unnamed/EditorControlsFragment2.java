/*
 * Drives one background-blur control: a seek bar, a value label and left and right step buttons,
 * with the static EditorConstants.sweepCount as the stored value. The bar runs 0 to 100 and the
 * label shows half of it. Dragging updates only the label. Lifting the thumb, or releasing a
 * button after it moved the bar away from sweepCount, goes through onStopTrackingTouch. That
 * method stores the value, re-renders the current CardEditorFragment's background and writes its
 * settings. Listeners are attached in onViewCreated and removed in onDestroyView, and the repeat
 * task is cancelled on release, onDestroy and onDetach.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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

public class EditorControlsFragment2 extends BaseFragment implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Supplies the editor page; when null, onStopTrackingTouch commits nothing, so neither the bar
     * nor the buttons change sweepCount.
     */
    public EditorFragment host;
    /**
     * Holds ActivityUtils.isTablet's result from onAttach; onConfigurationChanged refreshes the
     * bar and label only when it is true.
     */
    public boolean isAttachedToContext = false;

    public ImageView leftButton;
    public ImageView rightButton;

    public AppCompatSeekBar seekBar;
    public TextView valueText;

    /**
     * Created on the first button press and reused; onDestroy and onDetach cancel the pending task
     * and null both fields, so a later press creates them again.
     */
    public Handler repeatHandler;
    public TaskRunnable4 repeatTask;
    /**
     * Set to 0 by a left press and 1 by a right press; stays -1 until the first press.
     */
    public int pressedSide = -1;

    /**
     * Pushes the stored blur into the view: with sweepCount 60 the thumb goes to 60 and the label
     * reads 30. Either view may be null before onCreateView or after onDestroyView, and any error
     * is printed rather than thrown.
     */
    public final void updateValueText() {
        try {
            int sweep = EditorConstants.sweepCount;
            if (seekBar != null) {
                seekBar.setProgress(sweep);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(EditorConstants.sweepCount / 2));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isAttachedToContext = ActivityUtils.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skips the refresh when the context is gone or the fragment is not added, since the views
        // may not exist then.
        if (ActivityUtils.isContextAlive(super.context)) {
            if (isAdded() && isAttachedToContext) {
                updateValueText();
            }
        }
    }

    @Override
    public final android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle bundle) {
        // Any view lookup may yield null, so each field is checked before use elsewhere in this
        // fragment.
        View rootView = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);

        try {
            leftButton = rootView.findViewById(R.id.btnControlLeft);
            rightButton = rootView.findViewById(R.id.btnControlRight);
            valueText = rootView.findViewById(R.id.txtValue);
            seekBar = rootView.findViewById(R.id.sbControl);
            if (seekBar != null) {
                // Max 100 with the label at half gives a shown range of 0 to 50.
                seekBar.setMax(100);
                seekBar.setProgress(0);
                seekBar.setThumb(DrawableUtils.getDrawable(context, R.drawable.ic_bkg_op_thumb));
            }
            // Replaces the 0 above with the stored sweepCount; no seek bar listener is attached
            // yet, so this does not reach onProgressChanged.
            updateValueText();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDetach does the same cancellation; whichever of the two runs second finds null fields
        // and does nothing.
        if (repeatHandler != null && repeatTask != null) {
            repeatHandler.removeCallbacks(repeatTask);
            repeatHandler = null;
            repeatTask = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops the listeners and view references tied to the destroyed view; onCreateView and
        // onViewCreated set them up again for a new view.
        super.onDestroyView();
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }
        if (valueText != null) {
            valueText = null;
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (repeatHandler != null && repeatTask != null) {
            repeatHandler.removeCallbacks(repeatTask);
            repeatHandler = null;
            repeatTask = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the bar rather than the argument; both hold the new value. Integer division shows
        // 37 as 18. sweepCount stays untouched until onStopTrackingTouch.
        int newProgress = seekBar.getProgress();
        if (valueText != null) {
            valueText.setText(String.valueOf(newProgress / 2));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Called by the seek bar when a drag ends and by onTouch on button release. The value is
        // committed only with a host, an attached editor and isSupportedOpenElgs true; otherwise
        // sweepCount keeps its old value while the bar shows the new one.
        if (host != null) {
            int sweep = seekBar.getProgress();
            if (host.isEditorAttached()) {
                // The cast expects the current editor to be a CardEditorFragment; the getClass
                // call throws if it is null.
                CardEditorFragment editor = (CardEditorFragment) host.getCurrentEditor();
                editor.getClass();
                if (UserSession.getInstance().isSupportedOpenElgs()) {
                    EditorConstants.sweepCount = sweep;
                    // The page's GPU renderer does the blur; without one nothing below runs, but
                    // backgroundApplied is already set.
                    editor.backgroundApplied = true;
                    if (editor.gpuImage != null) {
                        // backgroundBitmap4 is the unblurred source; if it is null or recycled,
                        // nothing is redrawn or saved.
                        Bitmap sourceBitmap = editor.backgroundBitmap4;
                        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                            // Re-render the background with the new blur, then the active filter
                            int blur = EditorConstants.sweepCount;
                            // Blur 0 skips the GPU pass and takes backgroundBitmap4 as is;
                            // otherwise the radius is progress times 0.01, so 40 becomes 0.4 and
                            // 100 becomes 1.0.
                            if (blur > 0) {
                                float blurStrength = blur * 0.01F;
                                BlurConfig blurFilter = editor.blurConfig;
                                if (blurFilter != null) {
                                    blurFilter.setRadius(blurStrength);
                                    editor.gpuImage.setGlRenderer(editor.blurConfig);
                                }
                                // Without a backgroundView no blurred image is produced here and
                                // backgroundBitmap5 keeps its earlier content, which the filter
                                // step then works on.
                                if (editor.backgroundView != null) {
                                    Bitmap source = editor.backgroundBitmap4;
                                    if (source != null && !source.isRecycled()) {
                                        editor.backgroundBitmap5 = editor.gpuImage.applyGpuFilter(editor.backgroundBitmap4);
                                    }
                                }
                            } else {
                                editor.backgroundBitmap5 = editor.backgroundBitmap4;
                            }
                            // A non-empty fontName is the filter choice and wins. Only when it is
                            // empty does a defaultColorIndex other than null or -1 apply a custom
                            // filter, and only with customFilter set, using brightness as
                            // strength.
                            String filterName = EditorConstants.fontName;
                            if (filterName != null && !filterName.isEmpty()) {
                                editor.applyFilterIntensity(EditorConstants.opacityPercent);
                                editor.backgroundBitmap5 = editor.gpuImage.applyGpuFilter(editor.backgroundBitmap5);
                            } else {
                                Integer customFilterId = EditorConstants.defaultColorIndex;
                                if (customFilterId != null && customFilterId.intValue() != -1 && editor.customFilter != null) {
                                    editor.backgroundBitmap5 = editor.applyFilterById(editor.backgroundBitmap5, customFilterId, EditorConstants.brightness);
                                }
                            }
                            // The view shows backgroundBitmap5 only if it exists and is not
                            // recycled.
                            if (editor.backgroundView != null) {
                                Bitmap displayBitmap = editor.backgroundBitmap5;
                                if (displayBitmap != null && !displayBitmap.isRecycled()) {
                                    editor.backgroundView.setImageBitmap(editor.backgroundBitmap5);
                                }
                            }
                            // Saves the whole background state from the current EditorConstants
                            // and KeyboardUtils border values, with the colour set to an empty
                            // string and the gradient to null next to the image URL.
                            editor.backgroundSettings.setBackgroundImage(editor.backgroundImageUrl);
                            editor.backgroundSettings.setBackgroundColor("");
                            editor.backgroundSettings.setBackgroundBlur(EditorConstants.sweepCount);
                            editor.backgroundSettings.setBackgroundFilterName(EditorConstants.fontName);
                            editor.backgroundSettings.setBackgroundFilterIntensity(EditorConstants.opacityPercent);
                            editor.backgroundSettings.setBackgroundBlendName(EditorConstants.nameText);
                            editor.backgroundSettings.setBackgroundBlendOpacity(EditorConstants.progressValue);
                            editor.backgroundSettings.setBackgroundImageScale(EditorConstants.lineWidth);
                            editor.backgroundSettings.setBackgroundTexture(EditorConstants.valueText);
                            editor.backgroundSettings.setBackgroundTextureType(EditorConstants.tickCount);
                            editor.backgroundSettings.setBackgroundCustomFilterIntensity(EditorConstants.brightness);
                            editor.backgroundSettings.setBackgroundCustomFilterId(EditorConstants.defaultColorIndex);
                            editor.backgroundSettings.setObGradientColor(null);
                            editor.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
                            editor.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
                            editor.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
                            editor.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
                            editor.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
                            editor.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);
                            editor.backgroundSettings.toString();
                            // After saving, notifies the editor with code 12 and posts
                            // DeferredFragmentTask variant 3 on the editor's handler 150 ms later.
                            editor.applyStickerChange(12, null);
                            editor.getHandler().postDelayed(new DeferredFragmentTask(editor, 3), 150L);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        motionEvent.getAction();
        int action = motionEvent.getAction();
        switch (action) {
            // A press steps the bar by 2 right away unless it already sits at 0 (left) or at max
            // (right), then schedules repeatTask 200 ms later.
            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case R.id.btnControlLeft:
                        pressedSide = 0;
                        if (seekBar != null) {
                            if (seekBar.getProgress() != 0) {
                                SeekBarUtils.decreaseProgress(seekBar, 2);
                            }
                        }
                        break;
                    case R.id.btnControlRight:
                        pressedSide = 1;
                        if (seekBar != null) {
                            if (seekBar.getProgress() != seekBar.getMax()) {
                                SeekBarUtils.increaseProgress(seekBar, 2);
                            }
                        }
                        break;
                }

                // Runs for any view this listener is on, even one that matches neither button id.
                view.setPressed(true);
                // Handler and task are created once and reused across presses.
                if (repeatHandler == null) {
                    repeatHandler = new Handler();
                }
                Handler handler = repeatHandler;
                if (repeatTask == null) {
                    repeatTask = new TaskRunnable4(this, 13);
                }
                handler.postDelayed(repeatTask, 200L);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the value is committed through onStopTrackingTouch. This is skipped
                // when the context is dead or progress already equals the stored blur.
                if (ActivityUtils.isContextAlive(super.context)) {
                    switch (view.getId()) {
                        case R.id.btnControlLeft:
                            if (ActivityUtils.isContextAlive(super.context)) {
                                if (seekBar != null) {
                                    if (seekBar.getProgress() != EditorConstants.sweepCount) {
                                        onStopTrackingTouch(seekBar);
                                    }
                                }
                            }
                            break;
                        case R.id.btnControlRight:
                            if (ActivityUtils.isContextAlive(super.context)) {
                                if (seekBar != null) {
                                    if (seekBar.getProgress() != EditorConstants.sweepCount) {
                                        onStopTrackingTouch(seekBar);
                                    }
                                }
                            }
                            break;
                    }
                }

                // Cancels the pending repeat step on every release or cancel, whether or not a
                // commit happened above.
                if (repeatHandler != null && repeatTask != null) {
                    repeatHandler.removeCallbacks(repeatTask);
                }
                view.setPressed(false);
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what lets the button receive the later
        // ACTION_UP or ACTION_CANCEL.
        return true;
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        // Listeners are attached here rather than in onCreateView, after the initial progress has
        // been set.
        super.onViewCreated(view, bundle);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (leftButton != null) {
            leftButton.setOnTouchListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        // sweepCount is static and can change elsewhere, so the bar and label are reloaded each
        // time the page becomes visible.
        super.setUserVisibleHint(visible);
        if (visible) {
            updateValueText();
        }
    }
}
