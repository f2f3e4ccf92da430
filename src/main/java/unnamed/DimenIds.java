/*
 * Three int ids; the two assigned in the static block are not compile-time constants, so readers
 * fetch them at run time instead of inlining them.
 */
package unnamed;

public abstract class DimenIds {
    public static final int exo_media_button_opacity_percentage_disabled;
    public static final int exo_media_button_opacity_percentage_enabled;
    public static final int status_bar_notification_info_maxnum = 2131427404;

    static {
        exo_media_button_opacity_percentage_disabled = 2131427341;
        exo_media_button_opacity_percentage_enabled = 2131427342;
    }

}
