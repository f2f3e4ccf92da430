/*
 * A control panel whose seek bar, plus and minus buttons and value label drive
 * editor.applyItemCount. onCreateView finds the views, caps the bar at 100 and loads it from
 * ViewDefaults.tickInterval, onViewCreated attaches the listeners, and onDestroyView detaches and
 * drops them. Drags reach the editor through onProgressChanged and re-place the grid once on
 * release, while each button press steps by one and re-places at once through applyZoom. The
 * editor field must be set from outside; while it is null, input only moves the bar.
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

/**
 * The seek bar and the plus/minus buttons set the total item count (1..100) of the selected
 * pictogram grid through the editor.
 */
public class ZoomControlFragment extends BaseFragment3 implements
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    /**
     * Assigned from outside; every editor call checks it for null first.
     */
    public EditorFragment editor;
    public AppCompatSeekBar seekBar;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public TextView valueText;
    /**
     * Overwritten on each button press from the bar's progress; if the bar is null, the previous
     * value is applied again.
     */
    public int zoomLevel = 20;// Default start value
    /**
     * Set in onAttach; only tablets reload the bar on configuration change.
     */
    public boolean isTablet = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnZoomIn:
                if (seekBar != null) {
                    // At progress 100 this gives 101: the bar is clamped to 100, and applyZoom
                    // rejects 101, so nothing is applied.
                    zoomLevel = seekBar.getProgress() + 1;
                    if (zoomLevel <= 100) {
                        // Progress set from code reaches onProgressChanged with fromUser false, so
                        // the editor is not called twice.
                        seekBar.setProgress(zoomLevel);
                    } else {
                        seekBar.setProgress(100);
                    }
                }
                applyZoom(zoomLevel);
                break;
            case R.id.btnZoomOut:
                if (seekBar != null) {
                    // At progress 1 this gives 0: the bar stays at 1, and applyZoom ignores 0.
                    zoomLevel = seekBar.getProgress() - 1;
                    if (zoomLevel >= 1) {
                        seekBar.setProgress(zoomLevel);
                    } else {
                        seekBar.setProgress(1);
                    }
                }
                applyZoom(zoomLevel);
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets reset the bar, to ViewDefaults.tickInterval, after a configuration change.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (isTablet)
                refreshProgress();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get bundle
        final Bundle bundle = getArguments();
        // has bundle
        if (bundle != null) {
            // retrieve analytic event param name
            bundle.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.editor_pictogram_control_fragment, container, false);
        try {
            zoomInButton = view.findViewById(R.id.btnZoomIn);
            zoomOutButton = view.findViewById(R.id.btnZoomOut);
            valueText = view.findViewById(R.id.txtValue);
            seekBar = view.findViewById(R.id.sbControl);
            if (seekBar != null) {
                // The bar's minimum is 0, so the 1 floor is enforced in onProgressChanged and
                // applyZoom.
                seekBar.setMax(100);
                seekBar.setProgress(0);
                // Set thumb
                seekBar.setThumb(ResourceCompat.getDrawable(activity, R.drawable.ic_bkg_op_thumb));
            }
            // Replaces the 0 set above with the shared tickInterval value.
            refreshProgress();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            // The listener is cleared before the reference is dropped, so a late callback cannot
            // reach this fragment after its view is gone.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (valueText != null) {
            valueText = null;
        }
        if (zoomInButton != null) {
            zoomInButton.setOnClickListener(null);
            zoomInButton = null;
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnClickListener(null);
            zoomOutButton = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the editor; progress set from code is ignored here.
        if (fromUser) {
            if (fromUser && editor != null) {
                // A drag to 0 is pushed back to 1 and applies 1, keeping the count in the 1..100
                // range.
                if (seekBar.getProgress() >= 1) {
                    editor.applyItemCount(seekBar.getProgress());
                    if (valueText != null) {
                        valueText.setText(String.valueOf(seekBar.getProgress()));
                    }
                } else {
                    // This call from code re-enters with fromUser false, so applyItemCount runs
                    // once.
                    seekBar.setProgress(1);
                    editor.applyItemCount(1);
                    if (valueText != null) {
                        valueText.setText(String.valueOf(1));
                    }
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Re-places the grid once on release rather than on every drag step.
        if (editor != null) {
            editor.resetPosition();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (zoomInButton != null) {
            zoomInButton.setOnClickListener(this);
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnClickListener(this);
        }
        if (seekBar != null) {
            // onViewCreated runs after onCreateView, so the views found there are already set.
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the bar is reloaded from the shared tickInterval.
        if (isVisibleToUser) {
            refreshProgress();
        }
    }

    /**
     * Applies an item count between 1 and 100 to the selected pictogram grid and re-places it.
     */
    public final void applyZoom(int level) {
        // Out-of-range levels, such as 0 or 101 from the buttons, are dropped without updating the
        // label or the editor.
        if (editor != null && level >= 1 && level <= 100) {
            if (valueText != null) {
                valueText.setText(String.valueOf(level));
            }
            editor.applyItemCount(level);
            editor.resetPosition();
        }
    }

    public final void refreshProgress() {
        try {
            if (seekBar != null) {
                // tickInterval is a static shared value; setting it from code does not call the
                // editor.
                seekBar.setProgress(ViewDefaults.tickInterval);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(ViewDefaults.tickInterval));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
