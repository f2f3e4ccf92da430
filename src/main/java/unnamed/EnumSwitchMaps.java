/*
 * Holds two lookup tables, indexed by enum ordinal, that map each DismissType and PointerType
 * constant to a small case number: outside 1 through outsideTargetAndMessage 5, and circle 1,
 * arrow 2, none 3.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$DismissType = new int[DismissType.values().length];
    public static final int[] $SwitchMap$unnamed$PointerType;

    static {
        try {
            // Each assignment has its own try, so a constant missing from the enum at run time
            // leaves its slot at 0 instead of failing class initialisation.
            $SwitchMap$unnamed$DismissType[DismissType.outside.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DismissType[DismissType.anywhere.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DismissType[DismissType.targetView.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DismissType[DismissType.selfView.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DismissType[DismissType.outsideTargetAndMessage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PointerType = new int[PointerType.values().length];
        try {
            $SwitchMap$unnamed$PointerType[PointerType.circle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PointerType[PointerType.arrow.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PointerType[PointerType.none.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
