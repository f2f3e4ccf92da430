/*
 * Drives a seek bar with plus and minus buttons that sets the editor's column count through the
 * EditorFragment callback, keeping a value label in step. onCreateView inflates the views and
 * seeds them from the static ViewDefaults.tickInterval and gridSpacing, onViewCreated attaches
 * this fragment as listener, and onDestroyView detaches and drops them. Drags go through
 * onProgressChanged and button taps through onClick and setZoom. resetPosition runs when a drag
 * ends, on touch release or after setZoom. Every path checks the callback and view fields for
 * null, so the editor is never told anything while callback is unset.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

public class ZoomControlFragment2 extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener
{
    /**
     * Nothing in this class assigns it; while it is null, button taps only move the seek bar and
     * drags change nothing.
     */
    public EditorFragment callback;
    /**
     * Starts false and is set in onAttach from AppUtils2.isTablet; it gates only the refresh on
     * configuration changes.
     */
    public boolean enabled;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public AppCompatSeekBar zoomSeekBar;
    /**
     * Last level computed by a button tap, starting at 20; it is stored before the bounds check,
     * so it can hold 0 or 101.
     */
    public int zoomLevel;
    public TextView valueText;
    
    public ZoomControlFragment2() {
        this.zoomLevel = 20;
        final int position = ViewDefaults.selectedPosition;
        this.enabled = false;
    }
    
    /**
     * Accepts only 1 to 100 with a non-null callback; anything else returns before touching the
     * label or callback. A valid value updates the label, sets the column count, then calls
     * resetPosition.
     */
    public final void setZoom(int gridSpacing) {
        if (this.callback == null || gridSpacing < 1 || gridSpacing > 100) {
            return;
        }
        if (this.valueText != null) {
            this.valueText.setText(String.valueOf(gridSpacing));
        }
        this.callback.setColumnCount(gridSpacing);
        this.callback.resetPosition();
    }
    
    /**
     * Copies the shared ViewDefaults into the views: tickInterval becomes the seek bar maximum and
     * gridSpacing its progress. The label shows gridSpacing capped at tickInterval, e.g.
     * gridSpacing 30 with tickInterval 20 shows 20, matching the bar, which clamps progress to its
     * maximum. Any exception is printed and swallowed.
     */
    public final void refreshZoomViews() {
        try {
            final AppCompatSeekBar zoomSeekBar = this.zoomSeekBar;
            if (zoomSeekBar != null) {
                zoomSeekBar.setMax(ViewDefaults.tickInterval);
            }
            if (this.zoomSeekBar != null) {
                this.zoomSeekBar.setProgress(ViewDefaults.gridSpacing);
            }
            if (this.valueText != null) {
                final int gridSpacing = ViewDefaults.gridSpacing;
                final int tickInterval = ViewDefaults.tickInterval;
                final TextView valueText = this.valueText;
                String s;
                if (gridSpacing > tickInterval) {
                    s = String.valueOf(tickInterval);
                }
                else {
                    s = String.valueOf(ViewDefaults.gridSpacing);
                }
                valueText.setText(s);
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.enabled = AppUtils2.isTablet(context);
    }
    
    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            // At progress 1 the new level is 0, so the bar is held at 1 but setZoom(0) is rejected
            // and the callback is not called. The setProgress here is not from the user, so
            // onProgressChanged ignores it, which is why setZoom is called explicitly.
            case R.id.btnZoomOut: {
                if (this.zoomSeekBar != null) {
                    final int zoomLevel = this.zoomSeekBar.getProgress() - 1;
                    this.zoomLevel = zoomLevel;
                    if (zoomLevel >= 1) {
                        this.zoomSeekBar.setProgress(zoomLevel);
                    }
                    else {
                        this.zoomSeekBar.setProgress(1);
                    }
                }
                this.setZoom(this.zoomLevel);
                break;
            }
            // At progress 100 the level becomes 101, the bar is set to 100, and setZoom receives
            // the bar's progress rather than the stored level.
            case R.id.btnZoomIn: {
                if (this.zoomSeekBar != null) {
                    this.zoomLevel = this.zoomSeekBar.getProgress() + 1;
                    if (this.zoomLevel <= 100) {
                        StringUtils.incrementProgress(this.zoomSeekBar, 1);
                    }
                    else {
                        this.zoomSeekBar.setProgress(100);
                    }
                    this.setZoom(this.zoomSeekBar.getProgress());
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Refreshes only when the context is alive, the fragment is added and the onAttach flag is
        // set, so the views are re-seeded from ViewDefaults after the change.
        if (AppUtils2.isContextAlive(this.context) && this.isAdded() && this.enabled) {
            this.refreshZoomViews();
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.editor_pictogram_control_fragment, viewGroup, false);
        try {
            this.zoomInButton = (ImageView)inflate.findViewById(R.id.btnZoomIn);
            this.zoomOutButton = (ImageView)inflate.findViewById(R.id.btnZoomOut);
            this.valueText = (TextView)inflate.findViewById(R.id.txtValue);
            // The seek bar gets its maximum, a starting progress of 10 and a thumb drawable,
            // though refreshZoomViews right after replaces that progress with
            // ViewDefaults.gridSpacing.
            if ((this.zoomSeekBar = (AppCompatSeekBar)inflate.findViewById(R.id.sbControl)) != null) {
                this.zoomSeekBar.setMax(ViewDefaults.tickInterval);
                this.zoomSeekBar.setProgress(10);
                this.zoomSeekBar.setThumb(ResourceCompat.getDrawable(this.context, R.drawable.ic_bkg_op_thumb));
            }
            this.refreshZoomViews();
        }
        catch (Throwable t) {
            // A failed lookup or cast is printed and the inflated view is still returned, possibly
            // with some fields unset.
            t.printStackTrace();
        }
        return inflate;
    }
    
    @Override
    public final void onDestroyView() {
        // Detaches listeners and clears the view fields so the fragment holds no reference to the
        // destroyed hierarchy; the null checks in every handler then turn late calls into no-ops.
        super.onDestroyView();
        if (this.zoomSeekBar != null) {
            this.zoomSeekBar.setOnSeekBarChangeListener(null);
            this.zoomSeekBar = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
        if (this.zoomInButton != null) {
            this.zoomInButton.setOnTouchListener(null);
            this.zoomInButton = null;
        }
        if (this.zoomOutButton != null) {
            this.zoomOutButton.setOnTouchListener(null);
            this.zoomOutButton = null;
        }
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // Only user changes are handled, so setProgress calls made by this class, including the
        // one below, do not re-enter here. A drag to 0 is forced back to 1 with column count 1;
        // any other value goes to the callback unchanged.
        if (b) {
            if (b) {
                if (this.callback != null) {
                    if (seekBar.getProgress() >= 1) {
                        this.callback.setColumnCount(seekBar.getProgress());
                        if (this.valueText != null) {
                            this.valueText.setText(String.valueOf(seekBar.getProgress()));
                        }
                    }
                    else {
                        seekBar.setProgress(1);
                        this.callback.setColumnCount(1);
                        if (this.valueText != null) {
                            this.valueText.setText(String.valueOf(1));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        // Positions are reset once per drag, when it ends, rather than on every progress step.
        if (this.callback != null) {
            this.callback.resetPosition();
        }
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        motionEvent.getAction();
        // Only a touch release resets the position; returning true consumes every event, so the
        // touched view's own click handling does not run.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (this.callback != null) {
                this.callback.resetPosition();
            }
        }
        return true;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        // Listeners are attached here, after onCreateView has seeded the seek bar, so the start-up
        // values send no events to this fragment.
        super.onViewCreated(view, bundle);
        if (this.zoomInButton != null) {
            this.zoomInButton.setOnClickListener(this);
        }
        if (this.zoomOutButton != null) {
            this.zoomOutButton.setOnClickListener(this);
        }
        if (this.zoomSeekBar != null) {
            this.zoomSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(final boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        // Becoming visible re-reads the shared ViewDefaults into the views; being hidden changes
        // nothing.
        if (userVisibleHint) {
            this.refreshZoomViews();
        }
    }
}
