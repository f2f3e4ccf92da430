/*
 * Pairs an array of 18 attribute ids with index constants 0 to 17, so each index constant selects
 * the matching element of PageIndicatorView. The array values rise by one from 2130969838 to
 * 2130969855 and the indices follow the same order, so index n points at 2130969838 + n.
 */
package unnamed;

public abstract class PageIndicatorStyleable {
    public static final int PageIndicatorView_piv_animationDuration;
    public static final int PageIndicatorView_piv_animationType;
    public static final int PageIndicatorView_piv_autoVisibility;
    public static final int PageIndicatorView_piv_count;
    public static final int PageIndicatorView_piv_dynamicCount;
    public static final int PageIndicatorView_piv_fadeOnIdle;
    public static final int PageIndicatorView_piv_idleDuration;
    public static final int PageIndicatorView_piv_interactiveAnimation;
    public static final int PageIndicatorView_piv_orientation;
    public static final int PageIndicatorView_piv_padding;
    public static final int PageIndicatorView_piv_radius;
    public static final int PageIndicatorView_piv_rtl_mode;
    public static final int PageIndicatorView_piv_scaleFactor;
    public static final int PageIndicatorView_piv_select;
    public static final int PageIndicatorView_piv_selectedColor;
    public static final int PageIndicatorView_piv_strokeWidth;
    public static final int PageIndicatorView_piv_unselectedColor;
    public static final int PageIndicatorView_piv_viewPager;
    /**
     * An array field can never be a compile-time constant, and the int indices are also assigned
     * in the static block, so none of these values are inlined into other classes.
     */
    public static final int[] PageIndicatorView;

    static {
        // Order matters here: inserting or removing an id shifts every later position, and the
        // index constants below must be renumbered to match. For example,
        // PageIndicatorView_piv_radius = 10 selects 2130969848.
        PageIndicatorView = new int[]{2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855};
        PageIndicatorView_piv_animationDuration = 0;
        PageIndicatorView_piv_animationType = 1;
        PageIndicatorView_piv_autoVisibility = 2;
        PageIndicatorView_piv_count = 3;
        PageIndicatorView_piv_dynamicCount = 4;
        PageIndicatorView_piv_fadeOnIdle = 5;
        PageIndicatorView_piv_idleDuration = 6;
        PageIndicatorView_piv_interactiveAnimation = 7;
        PageIndicatorView_piv_orientation = 8;
        PageIndicatorView_piv_padding = 9;
        PageIndicatorView_piv_radius = 10;
        PageIndicatorView_piv_rtl_mode = 11;
        PageIndicatorView_piv_scaleFactor = 12;
        PageIndicatorView_piv_select = 13;
        PageIndicatorView_piv_selectedColor = 14;
        PageIndicatorView_piv_strokeWidth = 15;
        PageIndicatorView_piv_unselectedColor = 16;
        PageIndicatorView_piv_viewPager = 17;
    }

}
