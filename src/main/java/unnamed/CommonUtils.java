package unnamed;

/**
 * Screen-wide analytics context: where the canvas auto post screen was opened from and the
 * template type of the last template tap. Set by the screen that opens the next one; read by
 * the events that screen logs.
 */
public final class CommonUtils {
    /** Source screen name passed on to the canvas auto post events, e.g. "home_menu_my_design". */
    public static String SOURCE_FROM_WHERE_CANVAS_AUTO_POST = "";
    /** Template type of the last template tap, e.g. "my_design_template". */
    public static String TEMPLATE_TYPE_EVENT = "";

    private CommonUtils() {
    }
}
