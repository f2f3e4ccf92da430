/*
 * Maps each DatabaseLifecycleStage ordinal to a fixed case number from 1 to 5, so switch code can
 * branch on stable numbers whatever the enum's declaration order. Each entry sits in its own try,
 * so a constant missing at run time only skips its slot, which stays 0.
 */
package unnamed;

public abstract class DatabaseEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$DatabaseEvent;

    static {
        int[] ordinals = new int[DatabaseLifecycleStage.values().length];
        try {
            ordinals[DatabaseLifecycleStage.ON_CONFIGURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DatabaseLifecycleStage.ON_CREATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DatabaseLifecycleStage.ON_UPGRADE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DatabaseLifecycleStage.ON_DOWNGRADE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DatabaseLifecycleStage.ON_OPEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DatabaseEvent = ordinals;
    }
}
