/*
 * Fragment with a seek bar and left and right step buttons that adjust the highlights value. The
 * bar and its text start from the shared EditorConstants.highlightValue. Dragging updates only the
 * shown number; the value reaches listener.setAdjustValue with the label "Highlights" when a drag
 * ends or a button steps it. Views are looked up in onCreateView, listeners are attached in
 * onViewCreated, and both are released in onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

public class EditorControlsFragment5 extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public ImageView leftButton;
    public ImageView rightButton;
    public AppCompatSeekBar seekBar;
    /**
     * Last progress read from the bar in onProgressChanged.
     */
    public int progress = 0;
    /**
     * Set from AppUtils2.isTablet on attach; only when true does a configuration change re-sync
     * the bar.
     */
    public boolean isWideLayout = false;
    /**
     * Receives the value on release; while it is null, changes only update the on-screen number.
     */
    public EditorFragment listener;
    public TextView valueText;


    /**
     * Pushes the shared value into the bar and the label. Either view may be null before creation
     * or after destruction, and any failure is printed rather than thrown. Once listeners are
     * attached, setProgress also fires onProgressChanged, which only refreshes the text.
     */
    public final void updateProgressText() {
        try {
            if (seekBar != null) {
                seekBar.setProgress((int) EditorConstants.highlightValue);
            }
            if(valueText != null) {
                valueText.setText(String.valueOf((int) EditorConstants.highlightValue));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isWideLayout = AppUtils2.isTablet(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnControlLeft:
                // Stepping stops at 0 and at the bar's max. Calling onStopTrackingTouch directly
                // sends the new value to the listener just as a finished drag would.
                if (seekBar != null && seekBar.getProgress() != 0) {
                    StringUtils.decrementProgress(seekBar, 1);
                    onStopTrackingTouch(seekBar);
                }
                break;
            case R.id.btnControlRight:
                if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
                    StringUtils.incrementProgress(seekBar, 1);
                    onStopTrackingTouch(seekBar);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Does nothing when the activity is gone or the fragment is detached.
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }
        if (isWideLayout) {
            updateProgressText();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        try {
            leftButton = (ImageView) rootView.findViewById(R.id.btnControlLeft);
            rightButton = (ImageView) rootView.findViewById(R.id.btnControlRight);
            seekBar = (AppCompatSeekBar) rootView.findViewById(R.id.sbControl);
            valueText = (TextView) rootView.findViewById(R.id.txtValue);
            // The thumb drawable needs a live activity, so it is set only while the fragment is
            // added.
            if (seekBar != null && AppUtils2.isContextAlive(activity) && isAdded()) {
                seekBar.setThumb(ResourceCompat.getDrawable(this.activity, R.drawable.ic_bkg_op_thumb));
            }
            updateProgressText();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listeners and dropping the references leaves the fragment holding no
        // destroyed views.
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
        if (valueText != null) {
            valueText = null;
        }
    }


    @Override
    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        progress = 0;
        progress = bar.getProgress();
        if (valueText != null) {
            valueText.setText("");
            valueText.setText(String.valueOf(progress));
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.setAdjustValue(seekBar.getProgress()
                , "Highlights"
            );
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, after onCreateView has found the views, so the initial
        // updateProgressText call there does not reach onProgressChanged.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }

        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
       
        // Re-syncs from the shared value each time the page becomes visible.
        if (visible) {
            updateProgressText();
        }

    }
}
