/*
 * Fragment with a seek bar and two arrow buttons for a blur amount kept in ViewDefaults.offsetY.
 * refreshProgress shows the stored value. Moving the bar only updates the label; the blur is
 * applied when a drag ends or an arrow is clicked, both through onStopTrackingTouch. That method
 * writes the value back to ViewDefaults.offsetY and applies it to the current editor's selected
 * image or, failing that, to its current sticker, then calls applyStickerAction. Views exist
 * between onCreateView and onDestroyView and are checked for null throughout.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

public class BlurSliderFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public AppCompatSeekBar       seekBar;
    public TextView          valueText;
    public ImageView         rightButton;
    public ImageView         leftButton;
    /**
     * Editor that supplies the current CardEditorFragment; while this is null, nothing is applied
     * or committed.
     */
    public EditorFragment listener;
    /**
     * Set in onAttach from AppUtils2.isTablet; a configuration change refreshes the controls only
     * when this is true.
     */
    public boolean           isReady = false;

    public BlurSliderFragment () {
    }

    /**
     * Truncates the float, so 12.7 shows as 12. There is no isAdded check here; it relies on the
     * view fields being null when no view exists.
     */
    public final void refreshProgress () {
        try {
            if (seekBar != null) {
                seekBar.setProgress((int) ViewDefaults.offsetY);
            }

            if (valueText != null) {
                valueText.setText(String.valueOf((int) ViewDefaults.offsetY));
            }
        } catch (@NonNull Throwable npe) {
            npe.printStackTrace();
        }
    }

    @Override
    public final void onAttach (@NonNull Context context) {
        super.onAttach(context);
        isReady = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick (@NonNull View v) {
        switch (v.getId()) {
            case R.id.btnControlLeft:
            
                if (seekBar != null) {
                    int progress = seekBar.getProgress();
                    if (progress != 0) {
                        StringUtils.decreaseProgress(seekBar, 1);
                        onStopTrackingTouch(seekBar);
                    }
                }
                
                break;
            case R.id.btnControlRight:
                
                if (seekBar != null) {
                    if (seekBar.getProgress() != seekBar.getMax()) {
                        StringUtils.increaseProgress(seekBar, 1);
                        onStopTrackingTouch(seekBar);
                    }
                }
                
                break;
        }
    }

    @Override
    public final void onConfigurationChanged (@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils2.isContextAlive(baseActivity) && isAdded() && isReady) {
            refreshProgress();
        }
    }

    @Override
    public final void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);

        try {
            valueText = view.findViewById(R.id.txtValue);

            rightButton = view.findViewById(R.id.btnControlRight);
            leftButton = view.findViewById(R.id.btnControlLeft);
            seekBar = view.findViewById(R.id.sbControl);

            // The thumb is set only while the activity is alive and the fragment is added;
            // otherwise the layout's own thumb stays.
            if (seekBar != null && AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                Drawable drawable = ResourceCompat.getDrawable(baseActivity, R.drawable.ic_bkg_op_thumb);
                seekBar.setThumb(drawable);
            }

            // Listeners are not attached yet, so this initial value is shown without being
            // applied.
            refreshProgress();
        } catch (@NonNull Throwable npe) {
            npe.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroyView () {
        super.onDestroyView();

        if (seekBar != null) {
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

        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public final void onProgressChanged (@NonNull SeekBar seekBar, int progress, boolean fromUser) {

        if (valueText != null) {
            valueText.setText(String.valueOf(seekBar.getProgress()));
        }
    }

    @Override
    public final void onStartTrackingTouch (@NonNull SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch (@NonNull SeekBar seekBar) {
        if (listener != null) {

            int progress = seekBar.getProgress();

            if (listener.hasCurrentEditor()) {
                CardEditorFragment currentEditFragment = (CardEditorFragment) listener.getCurrentEditor();
                float blurValue = progress;
                // Stored so that a later refreshProgress, for example when the page becomes
                // visible again, shows the applied value.
                ViewDefaults.offsetY = blurValue;
                // Blur goes to the selected image when there is one, else to the current sticker
                CustomImageView imageView = currentEditFragment.customImageView;
                if (imageView != null && currentEditFragment.frameStickerView != null) {
                    imageView.setStickerBlurChange(blurValue);
                    currentEditFragment.frameStickerView.refreshImage(currentEditFragment.customImageView);
                } else {
                    StickerView stickerView = currentEditFragment.stickerView;
                    if (stickerView != null) {
                        // Stickers take the blur as an int; the float holds a whole number because
                        // it came from progress.
                        stickerView.setBlurValuesOnCurrentSticker((int) blurValue);
                        currentEditFragment.stickerView.refreshCurrentSticker();
                    }
                }
            }

            // The commit runs even when no editor is current, after any blur has been applied.
            listener.applyStickerAction();
        }
    }

    @Override
    public final void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }

        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint (boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            refreshProgress();
        }
    }
}
