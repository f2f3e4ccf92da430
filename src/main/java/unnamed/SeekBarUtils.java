package unnamed;

import android.widget.SeekBar;

/**
 * Step buttons of the seek bars: move the bar by step; the bar clamps to its own range.
 */
public final class SeekBarUtils {
    private SeekBarUtils() {
    }

    public static void increaseProgress(SeekBar seekBar, int step) {
        StringUtils.increaseProgress(seekBar, step);
    }

    public static void decreaseProgress(SeekBar seekBar, int step) {
        StringUtils.decreaseProgress(seekBar, step);
    }
}
