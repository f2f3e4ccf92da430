/*
 * Builds a table from each AnimationType constant's ordinal to a fixed case number from 1 to 10,
 * for use by switch statements over that enum. Slots not assigned keep 0, which matches no case.
 */
package unnamed;

public abstract class AnimationTypeMap {
    /**
     * Sized from the enum's current constant count. For example, whatever ordinal SCALE has, its
     * slot holds 3.
     */
    public static final int[] $SwitchMap$unnamed$AnimationType = new int[AnimationType.values().length];

    // constants missing at runtime are skipped
    static {
        try {
            // Case numbers follow the order written here, not the constants' ordinals.
            $SwitchMap$unnamed$AnimationType[AnimationType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnimationType[AnimationType.COLOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnimationType[AnimationType.SCALE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnimationType[AnimationType.WORM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnimationType[AnimationType.SLIDE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnimationType[AnimationType.FILL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnimationType[AnimationType.THIN_WORM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnimationType[AnimationType.DROP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnimationType[AnimationType.SWAP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnimationType[AnimationType.SCALE_DOWN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
