package unnamed;

import com.bg.socialcardmaker.R;

/**
 * View ids of the icon picker's list item.
 */
public final class IconPickerIds {

    private IconPickerIds() {
    }

    public static final int tagItem = R.id.tagItem;
    public static final int image_Icon = R.id.image_Icon;
    public static final int relative_Protag = R.id.relative_Protag;
}
