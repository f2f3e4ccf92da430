package unnamed;

import com.bg.socialcardmaker.R;

/**
 * String ids of the shape crop tools.
 */
public abstract class ShapeStrings {
    public static final int ob_cs_rotate = R.string.ob_cs_rotate;
    public static final int ob_cs_size = R.string.ob_cs_size;
}
