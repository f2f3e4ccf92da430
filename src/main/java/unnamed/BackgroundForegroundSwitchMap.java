/*
 * Maps each LayerKind constant's ordinal to a fixed case number, 1 for BACKGROUND and 2 for
 * FOREGROUND, so a switch can branch on those numbers.
 */
package unnamed;

/**
 * Switch lookup table for the {@link LayerKind} constants.
 */
public abstract class BackgroundForegroundSwitchMap {
    /**
     * Sized by the current constant count; entries not set below stay 0.
     */
    public static final int[] $SwitchMap$unnamed$LayerKind = new int[LayerKind.values().length];

    static {
        try {
            $SwitchMap$unnamed$LayerKind[LayerKind.BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerKind[LayerKind.FOREGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
