/*
 * Maps each CombineMode ordinal to a switch case number, ADD to 1 and INVERT to 2; a constant
 * missing at run time is skipped, and every other ordinal stays 0.
 */
package unnamed;

public abstract class CombineModeOrdinalMapping {
    public static final int[] $SwitchMap$unnamed$CombineMode = new int[CombineMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$CombineMode[CombineMode.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CombineMode[CombineMode.INVERT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
