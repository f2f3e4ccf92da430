/*
 * Builds a lookup table from each ConstraintSide constant's ordinal to a case number from 1 to 9,
 * filled once in the static initializer. Any constant not assigned below keeps the array default
 * of 0.
 */
package unnamed;

public abstract class AlignmentSwitchMap {
    /**
     * Sized from ConstraintSide.values() at class load, so every ordinal of the runtime enum is a
     * valid index.
     */
    public static final int[] $SwitchMap$unnamed$AnchorType = new int[ConstraintSide.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing from the runtime enum raises
        // NoSuchFieldError for that entry alone and leaves it at 0 while the others are still
        // filled.
        try {
            $SwitchMap$unnamed$AnchorType[ConstraintSide.LEFT.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AnchorType[ConstraintSide.TOP.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AnchorType[ConstraintSide.RIGHT.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AnchorType[ConstraintSide.BOTTOM.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AnchorType[ConstraintSide.BASELINE.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AnchorType[ConstraintSide.CENTER.ordinal()] = 6;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AnchorType[ConstraintSide.CENTER_X.ordinal()] = 7;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AnchorType[ConstraintSide.CENTER_Y.ordinal()] = 8;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AnchorType[ConstraintSide.NONE.ordinal()] = 9;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}
