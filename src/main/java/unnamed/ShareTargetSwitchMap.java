/*
 * Maps each ShareTarget ordinal to a case number from 1 to 3; a constant missing from the loaded
 * enum is skipped and its slot keeps 0.
 */
package unnamed;

public abstract class ShareTargetSwitchMap {
    public static final int[] sTargetMapping = new int[ShareTarget.values().length];

    static {
        try {
            sTargetMapping[ShareTarget.FACEBOOK_PAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sTargetMapping[ShareTarget.FACEBOOK_GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sTargetMapping[ShareTarget.BOTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
