/*
 * Groups integer constants named after notification layout and compat button dimensions; the class
 * is abstract, so it serves only as a holder for these static values.
 */
package unnamed;

public abstract class NotificationDimens {

    /**
     * Constants initialized in their declaration are compile-time constants, so javac copies their
     * values into the code that refers to them, and reading them does not trigger this class's
     * initialization.
     */
    public static final int compat_button_inset_horizontal_material = 2131165977;
    public static final int compat_button_inset_vertical_material = 2131165978;
    public static final int compat_button_padding_horizontal_material = 2131165979;
    public static final int compat_button_padding_vertical_material = 2131165980;
    public static final int compat_control_corner_material = 2131165981;
    /**
     * These two are assigned in the static block instead, so they are not constant expressions:
     * each read goes through the field and first runs the class initializer, and a change here
     * reaches callers without recompiling them.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size = 2131166933;
    public static final int notification_action_text_size = 2131166934;
    public static final int notification_big_circle_margin = 2131166935;
    public static final int notification_content_margin_start = 2131166936;
    public static final int notification_large_icon_height = 2131166937;
    public static final int notification_large_icon_width = 2131166938;
    public static final int notification_main_column_padding_top = 2131166939;
    public static final int notification_media_narrow_margin = 2131166940;
    public static final int notification_right_icon_size = 2131166941;
    public static final int notification_right_side_padding_top = 2131166942;
    public static final int notification_small_icon_background_padding = 2131166943;
    public static final int notification_small_icon_size_as_large = 2131166944;
    public static final int notification_subtext_size = 2131166945;
    public static final int notification_top_pad = 2131166946;
    public static final int notification_top_pad_large_text = 2131166947;

    static {
        compat_notification_large_icon_max_height = 2131165982;
        compat_notification_large_icon_max_width = 2131165983;
    }
}
