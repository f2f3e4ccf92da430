/*
 * Control panel for a contrast setting that is stored in the shared ViewDefaults.greenLevel. The
 * bar's raw progress is shown in the label shifted down by 50. On a touch release or a button
 * step, the raw progress is handed to the editor through setAdjustValue. Views are found in
 * onCreateView, listeners are attached in onViewCreated, and both are released in onDestroyView.
 * syncProgress rereads greenLevel on creation, when the page becomes visible, and after a
 * configuration change if ready is set.
 */
package unnamed;

import android.content.Context;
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

public class ContrastFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Receives the value on each touch release or button step; when it is null, changes only
     * update the label.
     */
    public EditorFragment editor;
    public ImageView decreaseButton;
    public ImageView increaseButton;
    public TextView valueText;
    public AppCompatSeekBar seekBar;
    /**
     * After syncProgress or a user drag, holds the signed offset shown in the label (progress
     * minus 50); after a programmatic change it holds the raw progress instead.
     */
    public int progressValue = 0;
    /**
     * Raw bar progress last seen by onProgressChanged; this, not progressValue, is what
     * onStopTrackingTouch sends to the editor.
     */
    public int lastValue = 0;
    /**
     * Result of AppUtils2.isTablet at attach time; onConfigurationChanged resyncs only when it is
     * true.
     */
    public boolean ready = false;

    /**
     * Copies greenLevel, cast to int, into the bar and the label; e.g. a level of 70 gives
     * progress 70 and label 20. If the listener is already attached, setProgress may also run
     * onProgressChanged, which records lastValue. Any exception is printed and swallowed.
     */
    public final void syncProgress() {
        try {
            ProgressBar seekBar = this.seekBar;
            if (seekBar != null) {
                seekBar.setProgress((int) ViewDefaults.greenLevel);
            }
            // Read from greenLevel again rather than from the bar, so progressValue is still set
            // when the bar is null.
            int progress = (int) ViewDefaults.greenLevel;
            this.progressValue = progress;
            TextView valueText = this.valueText;
            if (valueText != null) {
                // The bar's midpoint (50) is shown as 0.
                if (progress == 50) {
                    this.progressValue = 0;
                    valueText.setText(String.valueOf(0));
                } else {
                    int i = progress - 50;
                    this.progressValue = i;
                    valueText.setText(String.valueOf(i));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ready = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        // Each button moves the bar by one step and then commits at once through
        // onStopTrackingTouch; a tap at 0 or at the bar's max does nothing.
        switch (view.getId()) {
            case R.id.btnControlLeft:
                ProgressBar progressBar = this.seekBar;
                if (progressBar == null || progressBar.getProgress() == 0) {
                    return;
                }
                StringUtils.decreaseProgress(this.seekBar, 1);
                // Commits lastValue, which only reflects this step if it went through
                // onProgressChanged while valueText was present.
                onStopTrackingTouch(this.seekBar);
                return;
            case R.id.btnControlRight:
                ProgressBar progressBar2 = this.seekBar;
                if (progressBar2 == null || progressBar2.getProgress() == this.seekBar.getMax()) {
                    return;
                }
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
        // Resyncs only while the hosting activity is alive, the fragment is added, and ready was
        // set in onAttach.
        if (AppUtils2.isContextAlive(this.activity) && isAdded() && this.ready) {
            syncProgress();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views are looked up here, but their listeners are attached only later, in onViewCreated.
        View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_controls, viewGroup, false);
        try {
            this.decreaseButton = (ImageView) inflate.findViewById(R.id.btnControlLeft);
            this.increaseButton = (ImageView) inflate.findViewById(R.id.btnControlRight);
            this.seekBar = (AppCompatSeekBar) inflate.findViewById(R.id.sbControl);
            this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
            if (this.seekBar != null && AppUtils2.isContextAlive(this.activity) && isAdded()) {
                this.seekBar.setThumb(ResourceCompat.getDrawable(this.activity, R.drawable.ic_bkg_op_thumb));
            }
            // Runs before onViewCreated attaches the bar listener, so this first sync does not
            // change lastValue.
            syncProgress();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // Detaches this fragment as listener and drops the view references, so later callbacks and
        // syncProgress calls see nulls and skip their view updates.
        super.onDestroyView();
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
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
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        this.progressValue = 0;
        // progressValue now holds the raw progress; the fromUser branch below may shift it.
        this.progressValue = seekBar.getProgress();
        TextView textView = this.valueText;
        if (textView != null) {
            textView.setText("");
            // A user change stores the shifted value in progressValue, while a
            // programmatic change leaves progressValue raw. lastValue is always raw: a progress of
            // 30 shows -20 and keeps lastValue at 30.
            if (fromUser) {
                int progress = this.progressValue;
                if (progress == 50) {
                    this.progressValue = 0;
                    this.lastValue = 50;
                    this.valueText.setText(String.valueOf(0));
                } else {
                    this.progressValue = progress - 50;
                    this.lastValue = seekBar.getProgress();
                    this.valueText.setText(String.valueOf(this.progressValue));
                }
            } else {
                this.lastValue = seekBar.getProgress();
                // The label shows the offset even though progressValue stays raw on this path;
                // lastValue and the label are only updated while valueText exists.
                this.valueText.setText(String.valueOf(seekBar.getProgress() - 50));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EditorFragment editorFragment = this.editor;
        if (editorFragment != null) {
            editorFragment.setAdjustValue(this.lastValue, "Contrast");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        ImageView imageView = this.decreaseButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        ImageView imageView2 = this.increaseButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            syncProgress();
        }
    }
}
