/*
 * Holds fixed Android style resource IDs as plain int constants for any API expecting a style
 * resource. The values are used directly, not looked up by name, so they must match the app's
 * resource IDs.
 */
package unnamed;

public abstract class StyleResIds {
    public static final int ScrollingPagerIndicator = 2132017637;

    public static final int TextAppearance_Compat_Notification = 2132017758;

    public static final int TextAppearance_Compat_Notification_Info = 2132017759;

    public static final int TextAppearance_Compat_Notification_Line2 = 2132017761;

    public static final int TextAppearance_Compat_Notification_Time = 2132017764;

    public static final int TextAppearance_Compat_Notification_Title = 2132017766;

    public static final int Widget_Compat_NotificationActionContainer = 2132018142;

    public static final int Widget_Compat_NotificationActionText = 2132018143;
}
