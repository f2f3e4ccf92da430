/*
 * Maps each Rotation constant's ordinal to a switch case number from 1 to 4. A slot left
 * unassigned keeps 0, and the NoSuchFieldError catches let the class load even if a constant is
 * absent.
 */
package unnamed;

public abstract class RotationSwitchMap {
    public static final int[] $SwitchMap$unnamed$Pu0 = new int[Rotation.values().length];

    static {
        try {
            $SwitchMap$unnamed$Pu0[Rotation.ROTATION_90.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Pu0[Rotation.ROTATION_180.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Pu0[Rotation.ROTATION_270.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Pu0[Rotation.NORMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
