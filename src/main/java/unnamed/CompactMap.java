package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * A small array-backed map (AndroidX's SimpleArrayMap): the animation handler keeps each delayed
 * animation's start time in one.
 */
public class CompactMap extends SimpleArrayMap<Object, Object> {
}
