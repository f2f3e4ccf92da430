package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of icon-picker icons: the whole set the picker shows, or the part of it a search matched.
 */
public class IconCollection implements Serializable {

    private final ArrayList<IconItem> iconArrayList = new ArrayList<>();

    /** The icons; never null, filled in place. */
    public ArrayList<IconItem> getIconArrayList() {
        return iconArrayList;
    }
}
