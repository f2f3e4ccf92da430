/*
 * Editor control page for warmth: a seek bar with left and right step buttons and a label showing
 * the progress centred on 50. The UI is filled from the shared ViewDefaults.hueShift on creation,
 * on becoming visible and, on tablets, on configuration change. Every finished change, dragged or
 * stepped with a button, is sent to the listener as the raw progress under the name "Warmth".
 * Listeners are attached in onViewCreated and removed together with the view references in
 * onDestroyView.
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

public class WarmthFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public EditorFragment listener;

    public ImageView imvLeft, imvRight;
    public AppCompatSeekBar seekBar;
    public TextView txtValue;
    /**
     * Signed value shown in the label, progress minus 50.
     */
    public int value = 0;
    public boolean isTablet = false;
    /**
     * Raw progress last seen by onProgressChanged; this, not the signed value, is what goes to the
     * listener.
     */
    public int tempValue = 0;

    /**
     * Example: hueShift 70 sets progress 70 and shows 20, 30 shows -20, and 50 shows 0. value is
     * only made signed when the label exists.
     */
    public final void setUiParams() {
        try {
            if (seekBar != null) seekBar.setProgress((int) ViewDefaults.hueShift);
            value = (int) ViewDefaults.hueShift;
            if (txtValue != null) {
                if (value == 50) {
                    value = 0;
                    txtValue.setText(String.valueOf(value));
                } else {
                    value = value - 50;
                    txtValue.setText(String.valueOf(value));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read once on attach; only tablets redraw the controls on a configuration change.
        isTablet = AppUtils2.isTablet(context);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnControlLeft:
                // Steps down by one unless already at 0, then calls onStopTrackingTouch so the
                // change reaches the listener without a drag.
                if (seekBar != null && seekBar.getProgress() != 0) {
                    StringUtils.decreaseProgress(seekBar, 1);
                    onStopTrackingTouch(seekBar);
                }
                break;
            case R.id.btnControlRight:
                // Mirrors the left button, stopping at the seek bar's maximum.
                if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
                    StringUtils.increaseProgress(seekBar, 1);
                    onStopTrackingTouch(seekBar);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            if (isTablet) {
                setUiParams();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        try {
            imvLeft = mainView.findViewById(R.id.btnControlLeft);
            imvRight = mainView.findViewById(R.id.btnControlRight);
            seekBar = mainView.findViewById(R.id.sbControl);
            txtValue = mainView.findViewById(R.id.txtValue);
            if (seekBar != null && AppUtils2.isContextAlive(context) && isAdded()) {
                    seekBar.setThumb(ResourceCompat.getDrawable(context, R.drawable.ic_bkg_op_thumb));
            }
            setUiParams();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (seekBar != null) {
            // Listener is detached before the reference is dropped, so the old view cannot call
            // back into this fragment.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (imvLeft != null) {
            imvLeft.setOnClickListener(null);
            imvLeft = null;
        }
        if (imvRight != null) {
            imvRight.setOnClickListener(null);
            imvRight = null;
        }
        if (txtValue != null)
            txtValue = null;


    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both paths store the raw progress in tempValue and show progress minus 50; progress 80
        // shows 30 and sets tempValue to 80.
        value = 0;
        value = seekBar.getProgress();

        if (txtValue != null) {
            txtValue.setText("");
            if (fromUser) {
                if (value == 50) {
                    value = 0;
                    tempValue = 50;
                    txtValue.setText(String.valueOf(value));
                } else {
                    value = value - 50;
                    tempValue = seekBar.getProgress();
                    txtValue.setText(String.valueOf(value));
                }
            } else {
                tempValue = seekBar.getProgress();
                txtValue.setText(String.valueOf(seekBar.getProgress() - 50));
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // tempValue is only updated in onProgressChanged when txtValue exists, so without a label
        // the last stored value, 0 at first, is sent.
        if (listener != null) {
            listener.setAdjustValue(tempValue, "Warmth");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached after onCreateView has run setUiParams, so that first programmatic setProgress
        // happens before this listener exists and reports nothing.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (imvLeft != null) {
            imvLeft.setOnClickListener(this);
        }
        if (imvRight != null) {
            imvRight.setOnClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the controls from hueShift each time the page is marked visible, picking up
        // changes made elsewhere.
        if (isVisibleToUser) {
            setUiParams();
        }
    }
}
