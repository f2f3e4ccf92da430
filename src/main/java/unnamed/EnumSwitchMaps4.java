/*
 * Builds two lookup tables, filled once when the class is initialized, that map each PivotPosition
 * and ScaleMode constant's ordinal to a fixed number from 1 upward. A switch on those numbers
 * keeps working if the enums' declaration order changes. Each store sits in its own try, so a
 * constant missing from the enum at run time raises NoSuchFieldError for that entry alone; the
 * other entries are still filled, and the missing one's slot stays 0.
 */
package unnamed;

public abstract class EnumSwitchMaps4 {
    /**
     * Indexed by PivotPosition ordinal; holds 1 to 9 for the listed constants and 0 for any other.
     */
    public static final int[] $SwitchMap$unnamed$PivotPosition;
    /**
     * Indexed by ScaleMode ordinal; holds 1 to 26 for the listed constants and 0 for any other.
     */
    public static final int[] $SwitchMap$unnamed$ScaleMode;

    static {
        // Sized from values(), so every ordinal present at run time is a valid index, even if the
        // enum gains constants.
        int[] iArr = new int[PivotPosition.values().length];
        $SwitchMap$unnamed$PivotPosition = iArr;
        try {
            // Numbering runs left column, then center, then right, each from top to bottom, so
            // LEFT_BOTTOM is 3 and CENTER_TOP is 4.
            iArr[PivotPosition.LEFT_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$PivotPosition[PivotPosition.LEFT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$PivotPosition[PivotPosition.LEFT_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$PivotPosition[PivotPosition.CENTER_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$unnamed$PivotPosition[PivotPosition.CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$unnamed$PivotPosition[PivotPosition.CENTER_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$unnamed$PivotPosition[PivotPosition.RIGHT_TOP.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$unnamed$PivotPosition[PivotPosition.RIGHT_CENTER.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$unnamed$PivotPosition[PivotPosition.RIGHT_BOTTOM.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        // Filled the same way; the first five numbers go to NONE and the FIT_ modes.
        int[] iArr2 = new int[ScaleMode.values().length];
        $SwitchMap$unnamed$ScaleMode = iArr2;
        try {
            iArr2[ScaleMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.FIT_XY.ordinal()] = 2;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.FIT_CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.FIT_START.ordinal()] = 4;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError unused14) {
        }
        // Numbers 6 to 14 are the nine anchored modes, in the same column-then-row order as
        // PivotPosition, so LEFT_TOP is 6 and RIGHT_BOTTOM is 14.
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.LEFT_TOP.ordinal()] = 6;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.LEFT_CENTER.ordinal()] = 7;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.LEFT_BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError unused17) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.CENTER_TOP.ordinal()] = 9;
        } catch (NoSuchFieldError unused18) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.CENTER.ordinal()] = 10;
        } catch (NoSuchFieldError unused19) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.CENTER_BOTTOM.ordinal()] = 11;
        } catch (NoSuchFieldError unused20) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.RIGHT_TOP.ordinal()] = 12;
        } catch (NoSuchFieldError unused21) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.RIGHT_CENTER.ordinal()] = 13;
        } catch (NoSuchFieldError unused22) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.RIGHT_BOTTOM.ordinal()] = 14;
        } catch (NoSuchFieldError unused23) {
        }
        // Numbers 15 to 23 repeat that order for the _CROP variants: each crop mode is its
        // anchored counterpart's number plus 9, e.g. CENTER_CROP 19 against CENTER 10.
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.LEFT_TOP_CROP.ordinal()] = 15;
        } catch (NoSuchFieldError unused24) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.LEFT_CENTER_CROP.ordinal()] = 16;
        } catch (NoSuchFieldError unused25) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.LEFT_BOTTOM_CROP.ordinal()] = 17;
        } catch (NoSuchFieldError unused26) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.CENTER_TOP_CROP.ordinal()] = 18;
        } catch (NoSuchFieldError unused27) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.CENTER_CROP.ordinal()] = 19;
        } catch (NoSuchFieldError unused28) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.CENTER_BOTTOM_CROP.ordinal()] = 20;
        } catch (NoSuchFieldError unused29) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.RIGHT_TOP_CROP.ordinal()] = 21;
        } catch (NoSuchFieldError unused30) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.RIGHT_CENTER_CROP.ordinal()] = 22;
        } catch (NoSuchFieldError unused31) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.RIGHT_BOTTOM_CROP.ordinal()] = 23;
        } catch (NoSuchFieldError unused32) {
        }
        // The last three, 24 to 26, are the _INSIDE modes in start, center, end order.
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.START_INSIDE.ordinal()] = 24;
        } catch (NoSuchFieldError unused33) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.CENTER_INSIDE.ordinal()] = 25;
        } catch (NoSuchFieldError unused34) {
        }
        try {
            $SwitchMap$unnamed$ScaleMode[ScaleMode.END_INSIDE.ordinal()] = 26;
        } catch (NoSuchFieldError unused35) {
        }
    }
}
