/*
 * Lookup tables that map each enum constant's ordinal to a small case number from 1 to 4, used
 * when switching on FacebookPermissionType and SocialLoginType values. Each entry is set in its
 * own try block, so a constant missing at runtime raises a NoSuchFieldError that is swallowed,
 * leaving that slot at 0, which matches no case.
 */
package unnamed;

public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$FacebookPermissionType = new int[FacebookPermissionType.values().length];
    public static final int[] $SwitchMap$unnamed$SocialLoginType;

    static {
        try {
            // For example, FB_PAGE_AND_FB_GROUP maps to case 1, so a switch reads this array at
            // the value's ordinal and branches on 1.
            $SwitchMap$unnamed$FacebookPermissionType[FacebookPermissionType.FB_PAGE_AND_FB_GROUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FacebookPermissionType[FacebookPermissionType.FACEBOOK_GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FacebookPermissionType[FacebookPermissionType.LOGIN_PERMISSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FacebookPermissionType[FacebookPermissionType.FACEBOOK_PAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Sized from values() so every ordinal has a slot; any constant not listed below keeps 0.
        $SwitchMap$unnamed$SocialLoginType = new int[SocialLoginType.values().length];
        try {
            $SwitchMap$unnamed$SocialLoginType[SocialLoginType.GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SocialLoginType[SocialLoginType.TWITTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SocialLoginType[SocialLoginType.FACEBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SocialLoginType[SocialLoginType.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
