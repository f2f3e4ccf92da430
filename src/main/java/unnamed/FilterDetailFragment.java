/*
 * onCreate reads the filter name. onCreateView seeds the slider and its label from the shared
 * ViewDefaults.stickerFilterValue, which FilterFragment resets to 50 when a filter is picked. The
 * editor field must be set by the creator before the user drags. Otherwise moves only update the
 * label.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

/**
 * Intensity slider (0-100) of the sticker filter named in the "filter_name" argument; every move
 * re-applies that filter at the new intensity through the editor.
 */
public class FilterDetailFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener {
    /**
     * Set by the fragment that opens this slider; while null, no move reaches the sticker.
     */
    public EditorFragment editor;
    public String filterName = "";
    public SeekBar seekBar;
    public TextView valueText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing argument leaves the name empty, and onProgressChanged then never applies
            // anything.
            filterName = getArguments().getString("filter_name", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
        valueText = (TextView) view.findViewById(R.id.txtValue);
        seekBar = (SeekBar) view.findViewById(R.id.sbControl);
        if (seekBar != null) {
            seekBar.setMax(100);
            // The stored value is clamped for the slider only; a stored 130 puts the thumb at 100,
            // while the label below still shows 130.
            seekBar.setProgress(Math.max(0, Math.min(100, ViewDefaults.stickerFilterValue)));
            seekBar.setOnSeekBarChangeListener(this);
        }
        showValue(ViewDefaults.stickerFilterValue);
        return view;
    }

    private void showValue(int value) {
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showValue(progress);
        // Changes made in code report fromUser false, so they update the label but never re-apply
        // the filter.
        if (fromUser && editor != null && filterName != null && !filterName.isEmpty()) {
            // Stored before applying, so a slider opened again for this sticker starts where this
            // one stopped.
            ViewDefaults.stickerFilterValue = progress;
            editor.setFilterValue(progress, filterName);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            // The listener is removed first so a late progress event cannot reach a fragment whose
            // views are gone.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        valueText = null;
    }
}
