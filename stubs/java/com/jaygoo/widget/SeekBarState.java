// Stand-in for com.jaygoo.widget.SeekBarState (Jay-Goo RangeSeekBar, not served by Maven Central).
package com.jaygoo.widget;

/** The state of one thumb of a RangeSeekBar. */
public class SeekBarState {
    /** The thumb's value. */
    public float value;
}
