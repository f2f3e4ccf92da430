/*
 * Callback that receives the RangeSeekBar whose range has changed.
 */
package unnamed;

import com.jaygoo.widget.RangeSeekBar;

public interface RangeSeekBarListener {
    void onRangeChanged(RangeSeekBar view);
}
