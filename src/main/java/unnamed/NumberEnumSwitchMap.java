/*
 * Builds a table indexed by InterstitialType ordinal that maps FIVE to 1, FOUR to 2, THREE to 3,
 * TWO to 4 and ONE to 5, while any other constant stays 0. Each entry is guarded, so a constant
 * missing at runtime skips only its own entry.
 */
package unnamed;

public abstract class NumberEnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$NumberLevel = new int[InterstitialType.values().length];

    static {
        try {
            $SwitchMap$unnamed$NumberLevel[InterstitialType.FIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberLevel[InterstitialType.FOUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberLevel[InterstitialType.THREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberLevel[InterstitialType.TWO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberLevel[InterstitialType.ONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
