package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;
import com.ui.view.sticker.StickerView;

/**
 * Control panel for a sticker glow amount that is stored in the shared ViewDefaults.trackPadding.
 * The bar runs from 0 to 100 and the label shows its raw progress. On a touch release or a button
 * step, the value is written to trackPadding, pushed to the current card editor's StickerView
 * through setStickerStrokeGlow, and then applyStickerAction is called on the editor. Views are
 * found in onCreateView, listeners are attached in onViewCreated and released in onDestroyView.
 * syncProgress rereads trackPadding on creation and whenever the page becomes visible.
 */
public class GlowFragment extends BaseFragment3 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ImageView decreaseButton;
    public ImageView increaseButton;
    public TextView valueText;
    /**
     * When it is null, moving the bar only updates the label; nothing is stored or applied.
     */
    public EditorFragment editor;
    public AppCompatSeekBar seekBar;

    /**
     * Unlike the contrast panel there is no offset: trackPadding cast to int is used as is, e.g.
     * 35 gives progress 35 and label 35. Exceptions are printed and swallowed.
     */
    public final void syncProgress() {
        try {
            ProgressBar seekBar = this.seekBar;
            if (seekBar != null) {
                seekBar.setProgress((int) ViewDefaults.trackPadding);
            }
            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf((int) ViewDefaults.trackPadding));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        // Steps by one within 0 to max and commits at once; onStopTrackingTouch reads the bar's
        // progress directly, so the stepped value is sent whether or not onProgressChanged ran.
        switch (view.getId()) {
            case R.id.btnControlLeft:
                ProgressBar progressBar = this.seekBar;
                if (progressBar == null || progressBar.getProgress() == 0) {
                    return;
                }
                this.seekBar.getProgress();
                StringUtils.decreaseProgress(this.seekBar, 1);
                onStopTrackingTouch(this.seekBar);
                return;
            case R.id.btnControlRight:
                ProgressBar progressBar2 = this.seekBar;
                if (progressBar2 == null || progressBar2.getProgress() == this.seekBar.getMax()) {
                    return;
                }
                this.seekBar.getProgress();
                StringUtils.increaseProgress(this.seekBar, 1);
                onStopTrackingTouch(this.seekBar);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isContextAlive(this.activity)) {
            isAdded();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_controls, viewGroup, false);
        this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
        this.decreaseButton = (ImageView) inflate.findViewById(R.id.btnControlLeft);
        this.increaseButton = (ImageView) inflate.findViewById(R.id.btnControlRight);
        this.seekBar = (AppCompatSeekBar) inflate.findViewById(R.id.sbControl);
        int i = ViewDefaults.selectedPosition;
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        if (appCompatSeekBar != null) {
            // The max is fixed at 100, so a larger trackPadding shows as 100, because SeekBar
            // clamps setProgress to its max.
            appCompatSeekBar.setMax(100);
            this.seekBar.setProgress((int) ViewDefaults.trackPadding);
            AppCompatSeekBar appCompatSeekBar2 = this.seekBar;
            if (appCompatSeekBar2 != null && AppUtils2.isContextAlive(this.activity) && isAdded()) {
                appCompatSeekBar2.setThumb(ResourceCompat.getDrawable(this.activity, R.drawable.ic_bkg_op_thumb));
            }
        }
        // Listeners are not attached yet, so this sync fills the label without running
        // onProgressChanged.
        syncProgress();
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // Detaches this fragment as listener and drops the view references, so later syncProgress
        // calls skip their view updates.
        super.onDestroyView();
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
        ImageView imageView = this.decreaseButton;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.decreaseButton = null;
        }
        ImageView imageView2 = this.increaseButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(null);
            this.increaseButton = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView textView = this.valueText;
        if (textView != null) {
            textView.setText(String.valueOf(seekBar.getProgress()));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EditorFragment editorFragment = this.editor;
        if (editorFragment != null) {
            int progress = seekBar.getProgress();
            if (editorFragment.hasCurrentEditor()) {
                CardEditorFragment cardEditor = (CardEditorFragment) editorFragment.getCurrentEditor();
                // Throws NullPointerException if getCurrentEditor returned null.
                cardEditor.getClass();
                // Stored in the shared ViewDefaults before the sticker is updated, so a later
                // syncProgress shows this value even when stickerView is null.
                ViewDefaults.trackPadding = progress;
                StickerView stickerView = cardEditor.stickerView;
                if (stickerView != null) {
                    stickerView.setStickerStrokeGlow(progress);
                }
            }
        }
        EditorFragment editorFragment2 = this.editor;
        if (editorFragment2 != null) {
            editorFragment2.applyStickerAction();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Wires the buttons and bar to this fragment once onCreateView has found them; missing
        // views are skipped.
        super.onViewCreated(view, bundle);
        ImageView imageView = this.decreaseButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        ImageView imageView2 = this.increaseButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Resyncs from trackPadding each time the page becomes visible, so a value changed
        // elsewhere shows up.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            syncProgress();
        }
    }
}
